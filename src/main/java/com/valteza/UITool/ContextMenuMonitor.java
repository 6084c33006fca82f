/*
 * Builds a context menu from the "pressmenu" section of the script held at index 2 of the view's
 * tag array. The title comes from the "title:" line, and each case block becomes a menu item whose
 * action is stored in MonitorHub.menuActions under the item id. A default block, if present, runs
 * at once through a reporter kept in MonitorHub.menuReporter.
 */
package com.valteza.UITool;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import com.app.widget.CommonUtils;
import com.app.widget.EventReporter;

final class ContextMenuMonitor implements View.OnCreateContextMenuListener
{
	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
	{
		String menuScript = CommonUtils.substringBetween(((Object[]) view.getTag())[2].toString(), "<4 type=\"pressmenu\">", "</4>");
		menu.setHeaderTitle(CommonUtils.substringBetween(menuScript, "title:", "\n"));
		// The ids restart at 1 for every menu, so clearing the map first keeps a shorter menu from
		// inheriting actions left over from a longer one.
		MonitorHub.menuActions.clear();
		// Each "case" block becomes a menu item, keyed by its index
		String[] cases = menuScript.split("\ncase ");
		// Piece 0 is the text before the first case, such as the title line, so the loop starts at
		// 1. For example "title:T\ncase Copy:a\nbreak\ncase Cut:b\nbreak" becomes items 1 "Copy"
		// and 2 "Cut".
		for (int i = 1; i < cases.length; i++)
		{
			menu.add(Menu.NONE, i, Menu.NONE, CommonUtils.substringBetween(cases[i], null, ":"));
			MonitorHub.menuActions.put(i, CommonUtils.substringBetween(cases[i], ":", "\nbreak"));
		}
		String defaultAction = CommonUtils.substringBetween(menuScript, "\ndefault:", "\nbreak");
		// The reporter is stored in shared static state, so it stays available after this method
		// returns.
		MonitorHub.menuReporter = new EventReporter(MonitorHub.context);
		MonitorHub.menuReporter.put("st_vId", view.getId());
		MonitorHub.menuReporter.put("st_vW", view);
		if (defaultAction != null)
			MonitorHub.menuReporter.execute(defaultAction);
	}
}
