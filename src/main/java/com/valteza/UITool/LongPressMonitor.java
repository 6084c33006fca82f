/*
 * Sends long presses to MonitorHub.dispatch as "press" events. A true result consumes the long
 * click, so Android does not fire the click that would follow it.
 */
package com.valteza.UITool;

import android.view.View;
import com.app.widget.EventReporter;

final class LongPressMonitor implements View.OnLongClickListener
{
	@Override
	public final boolean onLongClick(View view)
	{
		EventReporter eventReporter = new EventReporter(MonitorHub.context);
		eventReporter.put("st_vId", view.getId());
		eventReporter.put("st_vW", view);
		return MonitorHub.dispatch(eventReporter, "press", ((Object[]) view.getTag())[2].toString());
	}
}
