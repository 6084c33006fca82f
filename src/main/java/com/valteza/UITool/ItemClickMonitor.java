package com.valteza.UITool;

import android.view.View;
import android.widget.AdapterView;
import com.app.widget.CommonUtils;
import com.app.widget.EventReporter;

final class ItemClickMonitor implements AdapterView.OnItemClickListener
{
	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position,  long id)
	{
		EventReporter localEventReporter = new EventReporter(MonitorHub.context);
		// The id and widget recorded are the list's, not the row's. st_pN and st_iD identify the
		// clicked row.
		localEventReporter.put("st_vId", Integer.valueOf(paramAdapterView.getId()));
		localEventReporter.put("st_vW", paramAdapterView);
		localEventReporter.put("st_pN", Integer.valueOf(position));
		localEventReporter.put("st_iD", Long.valueOf(id));
		localEventReporter.execute(CommonUtils.substringBetween(((Object[]) paramAdapterView.getTag())[2].toString(), "<4 type=\"clickitem\">", "</4>"));
	}
}
