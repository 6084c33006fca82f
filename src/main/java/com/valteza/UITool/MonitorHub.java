package com.valteza.UITool;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import com.app.widget.EventReporter;
import java.util.HashMap;

public final class MonitorHub
{
	/**
	 * This is overwritten on every monitor call, so it holds the context of the last view wired.
	 */
	static Context context;
	// Context menu item id to the action of its case block, filled while the menu is built
	static final HashMap<Integer, String> menuActions = new HashMap<Integer, String>();
	/**
	 * onContextItemSelected uses this whenever menuActions has the item's id, so it must be set
	 * whenever an action is added.
	 */
	static EventReporter menuReporter;

	/**
	 * Wires a view whose tag is an Object[] with the script in entry 2: each section the script
	 * has gets its listener.
	 */
	public static void monitor(Context context, View view)
	{
		MonitorHub.context = context;
		// The reporter sets the click, long-click, touch and key listeners; the checks below add
		// the rest. Each call makes a new reporter, so event values are never shared between
		// views.
		new EventReporter(context).listen(view);
		String script = ((Object[]) view.getTag())[2].toString();
		if (script.contains("<4 type=\"focuschange\">"))
			view.setOnFocusChangeListener(new FocusMonitor());
		if (script.contains("<4 type=\"pressmenu\">"))
			view.setOnCreateContextMenuListener(new ContextMenuMonitor());
		// An editor section on a view that is not a TextView is ignored.
		if (script.contains("<4 type=\"editormonitor\">") && (view instanceof TextView))
			((TextView) view).setOnEditorActionListener(new EditorActionMonitor());
		if (view instanceof AbsListView)
		{
			if (script.contains("<4 type=\"clickitem\">"))
				((AbsListView) view).setOnItemClickListener(new ItemClickMonitor());
			// One listener serves both scroll sections.
			if (script.contains("<4 type=\"onscroll\">") || script.contains("<4 type=\"onscrollstatechanged\">"))
				((AbsListView) view).setOnScrollListener(new ScrollMonitor());
		}
	}

	/**
	 * Called from an activity's own onContextItemSelected: runs the chosen item's action.
	 */
	public static boolean onContextItemSelected(MenuItem item)
	{
		String action = menuActions.get(item.getItemId());
		// Ids not added while building the menu return false, so the activity can handle them
		// itself.
		if (action == null)
			return false;
		menuReporter.execute(action);
		return true;
	}

	static boolean dispatch(EventReporter reporter, String type, String script)
	{
		return EventReporter.dispatchEvent(reporter, type, script);
	}
}
