/*
 * Robolectric checks of StatusBarHelper. In translucent mode the given view and the content root
 * fit system windows and both bars take the colour; in opaque mode the view is painted and both
 * bars are left transparent. addOverlayView hands a view to the window manager with the given
 * position, size, type and flags.
 */
package com.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

    /**
     * Sets a FrameLayout as content so the content frame has a child to inspect.
     */
    private Activity activityWithContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /**
     * The view passed to setContentView is the first child of android.R.id.content.
     */
    private static View contentChild(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void translucentColoursTheBarsAndFitsTheViews() {
        Activity activity = activityWithContent();
        View view = new View(activity);
        StatusBarHelper.applyStatusBar(activity, Color.RED, true, view);
        assertTrue(view.getFitsSystemWindows());
        assertTrue(contentChild(activity).getFitsSystemWindows());
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertEquals(Color.RED, activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void opaqueColoursTheViewAndClearsTheBars() {
        Activity activity = activityWithContent();
        View view = new View(activity);
        StatusBarHelper.applyStatusBar(activity, Color.RED, false, view);
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
        // In opaque mode the content child does not fit system windows.
        assertFalse(contentChild(activity).getFitsSystemWindows());
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(Color.TRANSPARENT, activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void addOverlayViewAddsTheViewThroughTheWindowManager() {
        Activity activity = activityWithContent();
        View overlay = new View(activity);
        // Width 0 comes back as WRAP_CONTENT while height 300 is kept; x and y are 10 and 20.
        StatusBarHelper.addOverlayView(activity, overlay, 10, 20, 0, 300, 0, 0, 1, 0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        // A parent shows the window manager really added the view.
        assertNotNull(overlay.getParent());
        assertEquals(10, params.x);
        assertEquals(20, params.y);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(300, params.height);
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, params.type);
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, params.flags);
    }
}
