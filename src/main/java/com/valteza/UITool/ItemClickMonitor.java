/*
 * Runs the "clickitem" section of the AdapterView's tag script when a row is clicked.
 */
package com.valteza.UITool;

import android.view.View;
import android.widget.AdapterView;
import com.app.widget.CommonUtils;
import com.app.widget.EventReporter;

final class ItemClickMonitor implements AdapterView.OnItemClickListener
{
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		EventReporter eventReporter = new EventReporter(MonitorHub.context);
		// The id and widget reported belong to the parent AdapterView, not the row view, so the
		// row is known only by its position (st_pN) and adapter id (st_iD).
		eventReporter.put("st_vId", parent.getId());
		eventReporter.put("st_vW", parent);
		eventReporter.put("st_pN", position);
		eventReporter.put("st_iD", id);
		eventReporter.execute(CommonUtils.substringBetween(((Object[]) parent.getTag())[2].toString(), "<4 type=\"clickitem\">", "</4>"));
	}
}
