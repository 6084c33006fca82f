package com.valteza.UITool;

import android.view.View;
import com.app.widget.EventReporter;

final class LongPressMonitor implements View.OnLongClickListener
{
	@Override
	public final boolean onLongClick(View paramView)
	{
		EventReporter localEventReporter = new EventReporter(MonitorHub.context);
		localEventReporter.put("st_vId", Integer.valueOf(paramView.getId()));
		localEventReporter.put("st_vW", paramView);
		// Entry 2 of the tag array holds the script. Returning true consumes the press, so no
		// context menu follows.
		return MonitorHub.dispatch(localEventReporter, "press", ((Object[]) paramView.getTag())[2].toString());
	}
}
