/*
 * Checks that a confirm listener with a message shows it in a dialog, and that the dialog's own OK
 * button, built with a null message, only dismisses it.
 */
package com.app.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogListenerTest {

    @Test
    public void buttonWithMessageShowsItAndWithoutShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventReporter reporter = new EventReporter(activity);
        // The dialog argument is null, and the message dialog is already showing when the next
        // line reads it, with no looper idling before.
        new ConfirmClickListener(reporter, "saved").onClick(null, DialogInterface.BUTTON_POSITIVE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("saved", shadowOf(dialog).getMessage());

        // the OK button that showMessage gives carries no message
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work the click posted, so the dismissal has happened before
        // isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // No newer dialog replaced it, so the null message showed nothing.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
