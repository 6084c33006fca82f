/*
 * Adjusts an activity's system bars and adds floating overlay windows. applyStatusBar picks a path
 * by API level: from Lollipop it sets the window's bar colors directly, on KitKat it makes the
 * status bar translucent and tints it with SystemBarTintManager, and below KitKat it does nothing.
 * In both paths a non-translucent request paints the given view with the color and makes the bars
 * transparent. addOverlayView builds window layout parameters in which a zero argument selects a
 * default, then adds the view through the application's window manager.
 */
package com.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Status Bar Customization
 */
public final class StatusBarHelper {
    /**
     * Setting The Status Bar Color
     * @param activity The Activity
     * @param color The Color
     * @param isTranslucent The Window Status Bar Coloring
     * @param view The View The Application Might Have
     */
    @SuppressLint("NewApi")
    public static void applyStatusBar(Activity activity, int color, boolean isTranslucent, View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(isTranslucent) {
                if(view != null) view.setFitsSystemWindows(true);
            } else {
                if(view != null) view.setBackgroundColor(color);
                // The color moves to the view, so the bars get none; red with isTranslucent false
                // gives a red view and clear bars.
                color = Color.TRANSPARENT;
            }
            Window window = activity.getWindow();
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so the
            // translucent flags are cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These layout flags let the content extend behind the status and navigation bars.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Without this flag the window does not draw the bar backgrounds, and the two color
            // calls below would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
            ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
            View childAt = container.getChildAt(0);
            // Only the first child of the content frame gets fitsSystemWindows, set to
            // isTranslucent, so a translucent layout is padded clear of the bars.
            if(childAt != null) ViewCompat.setFitsSystemWindows(childAt, isTranslucent);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(isTranslucent) {
                if(view != null) view.setFitsSystemWindows(true);
            } else {
                if(view != null) view.setBackgroundColor(color);
                color = Color.TRANSPARENT;
            }
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // OR-ing keeps the window's existing flags and only adds translucency.
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
            // KitKat has no setStatusBarColor, so the tint manager supplies the colored bar
            // backgrounds.
            SystemBarTintManager status = new SystemBarTintManager(activity);
            status.setStatusBarTintEnabled(true);
            status.setNavigationBarTintEnabled(true);
            status.setTintColor(color);
        }
    }

    /**
     * Adding An Overlay View
     * @param context The Context
     * @param view The View To Be Added
     * @param x The X-Axis Location
     * @param y The Y-Axis Location
     * @param width The Width
     * @param height The Height
     * @param type The Type
     * @param gravity The Gravity
     * @param flags The Flags
     * @param format The Format
     */
    public static void addOverlayView(Context context, View view, int x, int y, int width, int height, int type, int gravity, int flags, int format) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams inflatedParams = new WindowManager.LayoutParams();
        inflatedParams.x = x;
        inflatedParams.y = y;
        // Zero means wrap content, so a width or height of 0 cannot request a zero-size window.
        if(width == 0) inflatedParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        else inflatedParams.width = width;
        if(height == 0) inflatedParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        else inflatedParams.height = height;
        // A type of 0 falls back to TYPE_SYSTEM_ALERT.
        if(type == 0) inflatedParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        else inflatedParams.type = type;
        if(gravity == 0) inflatedParams.gravity = Gravity.TOP | Gravity.LEFT;
        else inflatedParams.gravity = gravity;
        // 0 and 1 act as shortcuts and are not passed as raw flags; any other value is used as
        // given.
        if(flags == 0) inflatedParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        else if(flags == 1) inflatedParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        else inflatedParams.flags = flags;
        // A format of 0 falls back to PixelFormat.TRANSLUCENT.
        if(format == 0) inflatedParams.format = PixelFormat.TRANSLUCENT;
        else inflatedParams.format = format;
        windowManager.addView(view, inflatedParams);
    }
}
