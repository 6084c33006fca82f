/*
 * Runs the "focuschange" section of the view's tag script each time the view gains or loses focus,
 * passing the view, its id and the new state as st_hF.
 */
package com.valteza.UITool;

import android.view.View;
import com.app.widget.CommonUtils;
import com.app.widget.EventReporter;

final class FocusMonitor implements View.OnFocusChangeListener
{
	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		EventReporter eventReporter = new EventReporter(MonitorHub.context);
		eventReporter.put("st_vId", view.getId());
		eventReporter.put("st_vW", view);
		eventReporter.put("st_hF", hasFocus);
		eventReporter.execute(CommonUtils.substringBetween(((Object[]) view.getTag())[2].toString(), "<4 type=\"focuschange\">", "</4>"));
	}
}
