/*
 * Touch listener that copies each MotionEvent's action, view-relative x and y, and screen-raw x
 * and y, plus the view and its id, into a new EventReporter, then dispatches it under the
 * touchmonitor event name.
 */
package com.app.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * View Event Listener (Touch)
 */
final class ViewTouchListener implements View.OnTouchListener {
    final EventReporter owner;

    ViewTouchListener(EventReporter reference) {
        this.owner = reference;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EventReporter eventReporter = new EventReporter(this.owner.context);
        eventReporter.put("st_vId", view.getId());
        eventReporter.put("st_vW", view);
        eventReporter.put("st_eA", motionEvent.getAction());
        eventReporter.put("st_eX", motionEvent.getX());
        eventReporter.put("st_eY", motionEvent.getY());
        eventReporter.put("st_rX", motionEvent.getRawX());
        eventReporter.put("st_rY", motionEvent.getRawY());
        // The view's tag must be an Object[] of at least three elements; the third, as text, names
        // the handler.
        Object[] tagObject = (Object[]) view.getTag();
        String touchFunction = tagObject[2].toString();
        // The dispatch result is returned as whether the touch was consumed.
        return EventReporter.dispatchEvent(eventReporter, "touchmonitor", touchFunction);
    }
}
