/*
 * Click listener that builds a new EventReporter for each click, stores the view and its id, and
 * sends the handler name found between the clicki tags in the third element of the view's Object[]
 * tag.
 */
package com.app.widget;

import android.view.View;

/**
 * View Event Listener (Click)
 */
final class ViewClickListener implements View.OnClickListener {
    final EventReporter owner;

    ViewClickListener(EventReporter reference) {
        this.owner = reference;
    }

    @Override
    public final void onClick(View view) {
        EventReporter eventReporter = new EventReporter(this.owner.context);
        eventReporter.put("st_vId", view.getId());
        eventReporter.put("st_vW", view);
        Object[] tagObject = (Object[]) view.getTag();
        String clickFunction = CommonUtils.substringBetween(tagObject[2].toString(), "<4 type=\"clicki\">", "</4>");
        eventReporter.send(clickFunction);
    }
}
