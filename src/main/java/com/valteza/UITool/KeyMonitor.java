package com.valteza.UITool;

import android.view.KeyEvent;
import android.view.View;
import com.app.widget.EventReporter;

final class KeyMonitor implements View.OnKeyListener
{
	@Override
	public final boolean onKey(View paramView, int keyCode, KeyEvent paramKeyEvent)
	{
		EventReporter localEventReporter = new EventReporter(MonitorHub.context);
		localEventReporter.put("st_vId", Integer.valueOf(paramView.getId()));
		localEventReporter.put("st_vW", paramView);
		localEventReporter.put("st_kC", Integer.valueOf(keyCode));
		// This fires for both key down and key up, so scripts must check st_eA. st_eR counts
		// auto-repeats of a held key.
		localEventReporter.put("st_eA", Integer.valueOf(paramKeyEvent.getAction()));
		localEventReporter.put("st_eR", Integer.valueOf(paramKeyEvent.getRepeatCount()));
		return MonitorHub.dispatch(localEventReporter, "keyboard", ((Object[]) paramView.getTag())[2].toString());
	}
}
