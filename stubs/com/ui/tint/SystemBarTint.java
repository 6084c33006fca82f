/*
 * Stand-in for the system bar tint library: for each enabled bar a view of the bar's height is
 * added to the window's decor view, and setTintColor colours them.
 */
package com.ui.tint;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class SystemBarTint {

    private final Activity activity;
    private View statusBarView;
    private View navigationBarView;

    public SystemBarTint(Activity activity) {
        this.activity = activity;
    }

    public void enableStatusBarTint() {
        statusBarView = addBar("status_bar_height", Gravity.TOP);
    }

    public void enableNavigationBarTint() {
        navigationBarView = addBar("navigation_bar_height", Gravity.BOTTOM);
    }

    public void setTintColor(int color) {
        if (statusBarView != null) statusBarView.setBackgroundColor(color);
        if (navigationBarView != null) navigationBarView.setBackgroundColor(color);
    }

    private View addBar(String heightName, int gravity) {
        int id = activity.getResources().getIdentifier(heightName, "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, gravity);
        View bar = new View(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(bar, params);
        return bar;
    }
}
