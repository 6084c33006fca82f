package com.valteza.UITool;

import android.view.View;
import com.app.widget.CommonUtils;
import com.app.widget.EventReporter;

final class FocusMonitor implements View.OnFocusChangeListener
{
	@Override
	public final void onFocusChange(View paramView, boolean hasFocus)
	{
		EventReporter localEventReporter = new EventReporter(MonitorHub.context);
		localEventReporter.put("st_vId", Integer.valueOf(paramView.getId()));
		localEventReporter.put("st_vW", paramView);
		localEventReporter.put("st_hF", Boolean.valueOf(hasFocus));
		// This runs on both gaining and losing focus, and st_hF tells the script which. Only the
		// focuschange section runs.
		localEventReporter.execute(CommonUtils.substringBetween(((Object[]) paramView.getTag())[2].toString(), "<4 type=\"focuschange\">", "</4>"));
	}
}
