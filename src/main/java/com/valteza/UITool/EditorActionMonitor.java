package com.valteza.UITool;

import android.view.KeyEvent;
import android.widget.TextView;
import com.app.widget.EventReporter;

final class EditorActionMonitor implements TextView.OnEditorActionListener
{
	@Override
	public final boolean onEditorAction(TextView paramTextView, int actionId, KeyEvent paramKeyEvent)
	{
		EventReporter localEventReporter = new EventReporter(MonitorHub.context);
		localEventReporter.put("st_vId", Integer.valueOf(paramTextView.getId()));
		localEventReporter.put("st_vW", paramTextView);
		// st_aI carries the IME action id, such as EditorInfo.IME_ACTION_DONE. Returning true
		// stops the default editor action from running. The key event is null unless the action
		// came from an Enter key, so st_eA and st_eR are put only when there is one.
		localEventReporter.put("st_aI", Integer.valueOf(actionId));
		if (paramKeyEvent != null)
		{
			localEventReporter.put("st_eA", Integer.valueOf(paramKeyEvent.getAction()));
			localEventReporter.put("st_eR", Integer.valueOf(paramKeyEvent.getRepeatCount()));
		}
		return MonitorHub.dispatch(localEventReporter, "editormonitor", ((Object[]) paramTextView.getTag())[2].toString());
	}
}
