/*
 * Checks that CallbackHandler, built on the ComponentLoader singleton after load and
 * setSplashCallback, forwards only message 1003 to the splash listener's onSplashDismissed.
 * Messages 1004 and 1000 are still handled and return true, but they leave the count at 0.
 */
package net.youmi.android.normal.manager;

import android.os.Message;

import net.youmi.android.normal.splash.SplashListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ComponentLoaderTest {

    @Test
    public void splashDismissedMessageReachesTheSplashListenerOnly() {
        final int[] dismissed = { 0 };
        ComponentLoader loader = ComponentLoader.getInstance();
        loader.load(RuntimeEnvironment.getApplication());
        loader.setSplashCallback(new SplashListener() {
            @Override
            public void onSplashDismissed() {
                dismissed[0]++;
            }
        });
        CallbackHandler handler = new CallbackHandler(loader);
        // Message.obtain with a null target only carries the what code, and handleMessage is
        // called directly rather than through a looper.
        assertTrue(handler.handleMessage(Message.obtain(null, 1004)));
        assertTrue(handler.handleMessage(Message.obtain(null, 1000)));
        assertEquals(0, dismissed[0]);
        assertTrue(handler.handleMessage(Message.obtain(null, 1003)));
        assertEquals(1, dismissed[0]);
    }
}
