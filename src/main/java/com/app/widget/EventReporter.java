package com.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Event Reporter: Keeps A View Event's Values And Runs The Script Sections Of The View's Tag.
 * Stand-in: the script language is not part of this library, so running a script here only shows
 * its text with each event value's name replaced by the value.
 */
public final class EventReporter {
    /**
     * showMessage builds its AlertDialog with this context, so it must be able to show a window,
     * such as an Activity.
     */
    final Context context;
    private final MessageHandler handler;
    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public EventReporter(Context context) {
        this.context = context;
        this.handler = new MessageHandler(this);
    }

    /**
     * Keep An Event Value
     * @param name The Name The Script Uses
     * @param value The Value
     */
    public final void put(String name, Object value) {
        values.put(name, value);
    }

    /**
     * Run A Script (Shown As A Toast)
     * @param script The Script, Or Null To Do Nothing
     */
    public final void execute(String script) {
        // The script is filled when the message is queued, so values put after this call do not
        // change it. send uses message 2 for the same text.
        if(script != null) handler.obtainMessage(1, fill(script)).sendToTarget();
    }

    final void send(String script) {
        if(script != null) handler.obtainMessage(2, fill(script)).sendToTarget();
    }

    final void showMessage(String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", new DismissClickListener(this, null)).show();
    }

    /**
     * Every occurrence of each name is replaced by String.valueOf of its value, so a null value
     * becomes "null". HashMap order is unspecified, so a name contained in another name can give
     * either result.
     */
    private String fill(String script) {
        for(Map.Entry<String, Object> entry : values.entrySet()) {
            script = script.replace(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return script;
    }

    /**
     * Run The Section Of A Script For An Event Type
     * @param reporter The Reporter Holding The Event Values
     * @param type The Event Type
     * @param script The Whole Script
     * @return Whether The Script Has That Section
     */
    public static boolean dispatchEvent(EventReporter reporter, String type, String script) {
        // This takes the text from the first opening tag of the type to the first </4> after it,
        // so sections cannot nest. An opening tag with no closing tag counts as absent.
        String section = CommonUtils.substringBetween(script, "<4 type=\"" + type + "\">", "</4>");
        if(section == null) return false;
        reporter.execute(section);
        return true;
    }

    /**
     * Set The Listeners For Each Event Section The View's Tag Script Has
     * @param view The View, Tagged With An Object Array Whose Entry 2 Is The Script
     */
    public final void listen(View view) {
        // A tag that is missing or not an Object[], or a null entry 2, throws here.
        String script = ((Object[]) view.getTag())[2].toString();
        // Only the types the script contains replace a listener. A listener the view already has
        // for any other kind stays as it is.
        if(script.contains("<4 type=\"clicki\">")) view.setOnClickListener(new ViewClickListener(this));
        if(script.contains("<4 type=\"press\">")) view.setOnLongClickListener(new ViewLongClickListener(this));
        if(script.contains("<4 type=\"touchmonitor\">")) view.setOnTouchListener(new ViewTouchListener(this));
        if(script.contains("<4 type=\"keyboard\">")) view.setOnKeyListener(new ViewKeyListener(this));
    }
}
