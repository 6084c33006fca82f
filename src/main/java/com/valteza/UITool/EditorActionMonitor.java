package com.valteza.UITool;

import android.view.KeyEvent;
import android.widget.TextView;
import com.app.widget.EventReporter;

final class EditorActionMonitor implements TextView.OnEditorActionListener
{
	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
	{
		EventReporter eventReporter = new EventReporter(MonitorHub.context);
		eventReporter.put("st_vId", textView.getId());
		eventReporter.put("st_vW", textView);
		// st_aI carries the IME action id, such as EditorInfo.IME_ACTION_DONE. Returning true
		// stops the default editor action from running. The key event is null unless the action
		// came from an Enter key, so st_eA and st_eR are put only when there is one.
		eventReporter.put("st_aI", actionId);
		if (keyEvent != null)
		{
			eventReporter.put("st_eA", keyEvent.getAction());
			eventReporter.put("st_eR", keyEvent.getRepeatCount());
		}
		return MonitorHub.dispatch(eventReporter, "editormonitor", ((Object[]) textView.getTag())[2].toString());
	}
}
