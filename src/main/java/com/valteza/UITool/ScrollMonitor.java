/*
 * Sends list scrolling to the scripts in the list view's tag. Each callback first looks up its own
 * section, "onscroll" or "onscrollstatechanged", and builds and runs a reporter only when that
 * section is present.
 */
package com.valteza.UITool;

import android.widget.AbsListView;
import com.app.widget.CommonUtils;
import com.app.widget.EventReporter;

final class ScrollMonitor implements AbsListView.OnScrollListener
{
	@Override
	public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		String section = CommonUtils.substringBetween(((Object[]) listView.getTag())[2].toString(), "<4 type=\"onscroll\">", "</4>");
		// onScroll fires often during a fling, so looking up the section first means no reporter
		// is built for lists that have no scroll script.
		if (section != null)
		{
			EventReporter eventReporter = new EventReporter(MonitorHub.context);
			eventReporter.put("st_vId", listView.getId());
			eventReporter.put("st_vW", listView);
			// Rows 10 through 14 visible out of 50 give st_fM 10, st_vT 5 and st_bT 50.
			eventReporter.put("st_fM", firstVisibleItem);
			eventReporter.put("st_vT", visibleItemCount);
			eventReporter.put("st_bT", totalItemCount);
			eventReporter.execute(section);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState)
	{
		String section = CommonUtils.substringBetween(((Object[]) listView.getTag())[2].toString(), "<4 type=\"onscrollstatechanged\">", "</4>");
		if (section != null)
		{
			EventReporter eventReporter = new EventReporter(MonitorHub.context);
			eventReporter.put("st_vId", listView.getId());
			eventReporter.put("st_vW", listView);
			// st_sE is SCROLL_STATE_IDLE (0), SCROLL_STATE_TOUCH_SCROLL (1) or SCROLL_STATE_FLING
			// (2).
			eventReporter.put("st_sE", scrollState);
			eventReporter.execute(section);
		}
	}
}
