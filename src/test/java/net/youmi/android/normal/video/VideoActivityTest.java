/*
 * Drives VideoActivity through create, start and resume with no ad component loaded, and checks
 * that back marks it as finishing. It then runs pause, stop and destroy and expects the activity
 * to end up destroyed.
 */
package net.youmi.android.normal.video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void lifecycleRunsWithoutAComponentAndBackFinishes() {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class).create().start().resume();
        VideoActivity activity = controller.get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
