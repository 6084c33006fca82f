package com.valteza.UITool;

import android.widget.AbsListView;
import com.app.widget.CommonUtils;
import com.app.widget.EventReporter;

final class ScrollMonitor implements AbsListView.OnScrollListener
{
	@Override
	public final void onScroll(AbsListView paramAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// onScroll fires often, so the section lookup comes first. No reporter is built when the
		// view has no onscroll section.
		String str = CommonUtils.substringBetween(((Object[]) paramAbsListView.getTag())[2].toString(), "<4 type=\"onscroll\">", "</4>");
		if (str != null)
		{
			EventReporter localEventReporter = new EventReporter(MonitorHub.context);
			localEventReporter.put("st_vId", Integer.valueOf(paramAbsListView.getId()));
			localEventReporter.put("st_vW", paramAbsListView);
			// For example, 0, 8 and 20 mean rows 0 to 7 of 20 are visible.
			localEventReporter.put("st_fM", Integer.valueOf(firstVisibleItem));
			localEventReporter.put("st_vT", Integer.valueOf(visibleItemCount));
			localEventReporter.put("st_bT", Integer.valueOf(totalItemCount));
			localEventReporter.execute(str);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView, int scrollState)
	{
		String str = CommonUtils.substringBetween(((Object[]) paramAbsListView.getTag())[2].toString(), "<4 type=\"onscrollstatechanged\">", "</4>");
		if (str != null)
		{
			EventReporter localEventReporter = new EventReporter(MonitorHub.context);
			localEventReporter.put("st_vId", Integer.valueOf(paramAbsListView.getId()));
			localEventReporter.put("st_vW", paramAbsListView);
			// scrollState is SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL or SCROLL_STATE_FLING.
			localEventReporter.put("st_sE", Integer.valueOf(scrollState));
			localEventReporter.execute(str);
		}
	}
}
