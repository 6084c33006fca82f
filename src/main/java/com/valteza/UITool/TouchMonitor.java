/*
 * Sends every touch event on a view to MonitorHub.dispatch as a "touchmonitor" event. Returning
 * true consumes the touch before the view's own onTouchEvent sees it.
 */
package com.valteza.UITool;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import com.app.widget.EventReporter;

final class TouchMonitor implements View.OnTouchListener
{
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		EventReporter eventReporter = new EventReporter(MonitorHub.context);
		eventReporter.put("st_vId", view.getId());
		eventReporter.put("st_vW", view);
		eventReporter.put("st_eA", motionEvent.getAction());
		// st_eX and st_eY are relative to the view's top-left corner, while st_rX and st_rY are
		// relative to the screen. st_eA is the raw getAction value, which can include pointer
		// index bits during multi-touch.
		eventReporter.put("st_eX", motionEvent.getX());
		eventReporter.put("st_eY", motionEvent.getY());
		eventReporter.put("st_rX", motionEvent.getRawX());
		eventReporter.put("st_rY", motionEvent.getRawY());
		return MonitorHub.dispatch(eventReporter, "touchmonitor", ((Object[]) view.getTag())[2].toString());
	}
}
