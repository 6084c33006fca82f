import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;

import com.valteza.UITool.MonitorHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example: a button tagged with a clicki script, wired by MonitorHub.monitor and clicked, shows
 * the script's text with the button's id filled in. Run with: mvn -B -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class ClickExample {

    @Test
    public void clickTaggedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        button.setId(42);
        // Entry 2 of the tag array is the script; entries 0 and 1 are not read when wiring.
        button.setTag(new Object[] { null, null, "<4 type=\"clicki\">Button st_vId was clicked</4>" });
        activity.setContentView(button);
        // Wiring reads the tag at this call, so the tag must already be set. A tag set afterwards
        // adds no listeners.
        MonitorHub.monitor(activity, button);
        button.performClick();
        // The reporter posts its work as a handler message, so the dialog exists only after the
        // main looper runs.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog says: " + shadowOf(dialog).getMessage());
    }
}
