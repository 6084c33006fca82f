/*
 * Robolectric tests for MonitorHub, which reads a script of typed sections from a view's tag and
 * runs the section that matches each event the view receives. Each test builds its view with
 * monitored. That helper sets id 42, stores the script, adds the view to the layout and only then
 * calls MonitorHub.monitor, so the listeners attach to a view already inside the activity. Results
 * are read from the latest toast or alert dialog. The boolean an event returns shows whether the
 * hub consumed it.
 */
package com.valteza.UITool;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorHubTest {

    private Activity activity;
    private LinearLayout layout;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the views added to it
        // can take focus and receive events.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(activity);
        activity.setContentView(layout);
    }

    /**
     * Every monitored view gets id 42, which is why the expected texts contain 42. The script goes
     * in the third element of a three-slot Object[] tag.
     */
    private <T extends View> T monitored(T view, String script) {
        view.setId(42);
        view.setTag(new Object[] { null, null, script });
        layout.addView(view);
        MonitorHub.monitor(activity, view);
        return view;
    }

    private static String latestToast() {
        // Toasts are posted to the main looper, so it is drained first; otherwise the toast from
        // the event just fired might not yet be the latest one.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void clickShowsTheClickiSectionWithTheViewIdFilledIn() {
        Button button = monitored(new Button(activity), "<4 type=\"clicki\">clicked st_vId</4>");
        button.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("clicked 42", shadowOf(dialog).getMessage());
    }

    @Test
    public void touchLongClickAndKeyRunTheirSectionsAndAreConsumed() {
        // ACTION_DOWN has the value 0, so this touch section yields "touch 42 0".
        View view = monitored(new View(activity), "<4 type=\"touchmonitor\">touch st_vId st_eA</4>"
                + "<4 type=\"press\">press st_vId</4><4 type=\"keyboard\">key st_kC</4>");
        long now = SystemClock.uptimeMillis();
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0)));
        assertEquals("touch 42 0", latestToast());
        assertTrue(view.performLongClick());
        assertEquals("press 42", latestToast());
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals("key " + KeyEvent.KEYCODE_A, latestToast());
    }

    @Test
    public void viewWithoutTheSectionsDoesNotConsumeTheEvents() {
        View view = monitored(new View(activity), "<4 type=\"focuschange\">focus</4>");
        long now = SystemClock.uptimeMillis();
        // With only a focuschange section present, the touch, long-click and key handlers find
        // nothing to run and return false, so the events are not consumed.
        assertFalse(view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0)));
        assertFalse(view.performLongClick());
        assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void focusChangeShowsItsSection() {
        View view = monitored(new View(activity), "<4 type=\"focuschange\">focus st_vId st_hF</4>");
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        assertTrue(view.requestFocus());
        assertEquals("focus 42 true", latestToast());
    }

    @Test
    public void keyboardDoneActionShowsTheEditormonitorSection() {
        EditText editText = monitored(new EditText(activity), "<4 type=\"editormonitor\">action st_aI</4>");
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("action " + EditorInfo.IME_ACTION_DONE, latestToast());
    }

    @Test
    public void listItemClickAndScrollShowTheirSections() {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
        monitored(list, "<4 type=\"clickitem\">item st_pN of st_vId</4>"
                + "<4 type=\"onscrollstatechanged\">state st_sE</4>");
        // Position 2 fills st_pN and the view id fills st_vId, giving "item 2 of 42".
        list.performItemClick(null, 2, 2L);
        assertEquals("item 2 of 42", latestToast());
        // The listener is read back through the shadow, because ListView offers no public getter
        // for the scroll listener MonitorHub installed.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertEquals("state " + AbsListView.OnScrollListener.SCROLL_STATE_FLING, latestToast());
    }

    @Test
    public void contextMenuIsBuiltFromThePressmenuSectionAndRunsTheChosenAction() {
        View view = monitored(new View(activity), "<4 type=\"pressmenu\">title:Choose\ncase Open:open st_vId\nbreak"
                + "\ncase Delete:delete st_vId\nbreak\ndefault:menu st_vId\nbreak</4>");
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // Building the menu runs the default branch (toast "menu 42"), makes the title line the
        // header and adds one item per case, in order.
        view.createContextMenu(menu);
        assertEquals("menu 42", latestToast());
        assertEquals("Choose", menu.getHeaderTitle());
        assertEquals(2, menu.size());
        assertEquals("Open", menu.getItem(0).getTitle());
        assertEquals("Delete", menu.getItem(1).getTitle());

        // findItem(2) returns Delete, so selecting it runs that case's line. An item whose id,
        // like 9, matches no case returns false.
        assertTrue(MonitorHub.onContextItemSelected(menu.findItem(2)));
        assertEquals("delete 42", latestToast());
        assertFalse(MonitorHub.onContextItemSelected(menu.add(0, 9, 0, "other")));
    }
}
