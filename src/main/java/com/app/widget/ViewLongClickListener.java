/*
 * Long-click listener that puts the view and its id into a new EventReporter, then dispatches
 * under the press event name with the third tag element as the handler, returning the result as
 * consumed.
 */
package com.app.widget;

import android.view.View;

/**
 * View Event Listener (Long Click)
 */
final class ViewLongClickListener implements View.OnLongClickListener {
    final EventReporter owner;

    ViewLongClickListener(EventReporter reference) {
        this.owner = reference;
    }

    @Override
    public final boolean onLongClick(View view) {
        EventReporter eventReporter = new EventReporter(this.owner.context);
        eventReporter.put("st_vId", view.getId());
        eventReporter.put("st_vW", view);
        Object[] tagObject = (Object[]) view.getTag();
        String longClickFunction = tagObject[2].toString();
        return EventReporter.dispatchEvent(eventReporter, "press", longClickFunction);
    }
}
