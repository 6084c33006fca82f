package com.valteza.UITool;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import com.app.widget.EventReporter;

final class TouchMonitor implements View.OnTouchListener
{
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		EventReporter localEventReporter = new EventReporter(MonitorHub.context);
		localEventReporter.put("st_vId", Integer.valueOf(paramView.getId()));
		localEventReporter.put("st_vW", paramView);
		localEventReporter.put("st_eA", Integer.valueOf(paramMotionEvent.getAction()));
		localEventReporter.put("st_eX", Float.valueOf(paramMotionEvent.getX()));
		localEventReporter.put("st_eY", Float.valueOf(paramMotionEvent.getY()));
		localEventReporter.put("st_rX", Float.valueOf(paramMotionEvent.getRawX()));
		localEventReporter.put("st_rY", Float.valueOf(paramMotionEvent.getRawY()));
		// The tag must be an Object[] with at least three entries, and entry 2 holds the script
		// text. Returning true consumes the touch.
		return MonitorHub.dispatch(localEventReporter, "touchmonitor", ((Object[]) paramView.getTag())[2].toString());
	}
}
