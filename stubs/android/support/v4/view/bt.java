/*
 * Stand-in for the support library's view helper, under the name StatusBarHelper calls it by.
 * Only the one member it calls.
 */
package android.support.v4.view;

import android.view.View;

public final class bt {

    /**
     * Sets whether the view fits the system windows.
     */
    public static void a(View view, boolean fitSystemWindows) {
        view.setFitsSystemWindows(fitSystemWindows);
    }
}
