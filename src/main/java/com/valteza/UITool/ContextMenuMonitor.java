package com.valteza.UITool;

import android.view.ContextMenu;
import android.view.View;
import com.app.widget.CommonUtils;
import com.app.widget.EventReporter;

final class ContextMenuMonitor implements View.OnCreateContextMenuListener
{
	@Override
	public final void onCreateContextMenu(ContextMenu paramContextMenu, View paramView,  ContextMenu.ContextMenuInfo paramContextMenuInfo)
	{
		// Only the pressmenu section of the tag script is used. The header title is the text after
		// "title:" up to the next newline.
		String str1 = CommonUtils.substringBetween(((Object[]) paramView.getTag())[2].toString(), "<4 type=\"pressmenu\">", "</4>");
		paramContextMenu.setHeaderTitle(CommonUtils.substringBetween(str1, "title:", "\n"));
		// Cleared first so ids from an earlier menu never map to stale actions.
		MonitorHub.menuActions.clear();
		// Each "case" block becomes a menu item, keyed by its index
		String[] arrayOfString = str1.split("\ncase ");
		// Entry 0 is the text before the first case, so item ids start at 1.
		for (int i = 1; i < arrayOfString.length; i++)
		{
			paramContextMenu.add(0, i, 0, CommonUtils.substringBetween(arrayOfString[i], null, ":"));
			MonitorHub.menuActions.put(i, CommonUtils.substringBetween(arrayOfString[i], ":", "\nbreak"));
		}
		String str2 = CommonUtils.substringBetween(str1, "\ndefault:", "\nbreak");
		MonitorHub.menuReporter = new EventReporter(MonitorHub.context);
		MonitorHub.menuReporter.put("st_vId", Integer.valueOf(paramView.getId()));
		MonitorHub.menuReporter.put("st_vW", paramView);
		// The default block runs while the menu is built, not when an item is chosen.
		if (str2 != null)
			MonitorHub.menuReporter.execute(str2);
	}
}
