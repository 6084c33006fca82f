/*
 * Key listener that puts the view, its id, the key code, the event action and the repeat count
 * into a new EventReporter. It then dispatches under the keyboard event name, with the third
 * element of the view's tag as the handler.
 */
package com.app.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * View Event Listener (Key)
 */
final class ViewKeyListener implements View.OnKeyListener {
    final EventReporter owner;

    ViewKeyListener(EventReporter reference) {
        this.owner = reference;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        EventReporter eventReporter = new EventReporter(this.owner.context);
        eventReporter.put("st_vId", view.getId());
        eventReporter.put("st_vW", view);
        eventReporter.put("st_kC", keyCode);
        eventReporter.put("st_eA", keyEvent.getAction());
        eventReporter.put("st_eR", keyEvent.getRepeatCount());
        Object[] tagObject = (Object[]) view.getTag();
        String keyFunction = tagObject[2].toString();
        // The result is returned as whether the key was consumed.
        return EventReporter.dispatchEvent(eventReporter, "keyboard", keyFunction);
    }
}
