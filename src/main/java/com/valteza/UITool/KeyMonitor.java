/*
 * Forwards every key event on a view to MonitorHub.dispatch as a "keyboard" event, and returns the
 * result as whether the key was consumed.
 */
package com.valteza.UITool;

import android.view.KeyEvent;
import android.view.View;
import com.app.widget.EventReporter;

final class KeyMonitor implements View.OnKeyListener
{
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent)
	{
		EventReporter eventReporter = new EventReporter(MonitorHub.context);
		eventReporter.put("st_vId", view.getId());
		eventReporter.put("st_vW", view);
		eventReporter.put("st_kC", keyCode);
		// Both key down and key up arrive here, so st_eA lets the script tell them apart.
		eventReporter.put("st_eA", keyEvent.getAction());
		eventReporter.put("st_eR", keyEvent.getRepeatCount());
		return MonitorHub.dispatch(eventReporter, "keyboard", ((Object[]) view.getTag())[2].toString());
	}
}
