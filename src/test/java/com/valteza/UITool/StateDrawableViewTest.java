/*
 * Tests for StateDrawableView's state-list builders, which take three values in pressed, focused,
 * default order. Each check sets a state set on the StateListDrawable and inspects getCurrent(),
 * either as a ColorDrawable colour or as a BitmapDrawable bitmap.
 */
package com.valteza.UITool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StateDrawableViewTest {

    /**
     * PRESSED also carries enabled, while DISABLED_FOCUSED drops it, to show that the focused
     * entry matches without the enabled state.
     */
    private static final int[] PRESSED = { android.R.attr.state_pressed, android.R.attr.state_enabled };
    private static final int[] FOCUSED = { android.R.attr.state_enabled, android.R.attr.state_focused };
    private static final int[] ENABLED = { android.R.attr.state_enabled };
    private static final int[] DISABLED_FOCUSED = { android.R.attr.state_focused };

    /**
     * The state must be set before getCurrent is read, since the drawable keeps whatever state was
     * set last.
     */
    private static Drawable in(StateListDrawable drawable, int[] state) {
        drawable.setState(state);
        return drawable.getCurrent();
    }

    private static int color(StateListDrawable drawable, int[] state) {
        return ((ColorDrawable) in(drawable, state)).getColor();
    }

    @Test
    public void colorSelectorGivesEachStateItsColour() {
        StateListDrawable drawable = StateDrawableView.createColorSelector(Color.RED, Color.GREEN, Color.BLUE);
        assertEquals(Color.RED, color(drawable, PRESSED));
        assertEquals(Color.GREEN, color(drawable, FOCUSED));
        assertEquals(Color.BLUE, color(drawable, ENABLED));
        assertEquals(Color.GREEN, color(drawable, DISABLED_FOCUSED));
        // An empty state set selects the third colour, so the default entry catches any state not
        // matched earlier.
        assertEquals(Color.BLUE, color(drawable, new int[0]));
    }

    @Test
    public void stateDrawableFromEachKindOfValue() throws Exception {
        StateDrawableView view = new StateDrawableView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Values may be mixed: an int colour, a Bitmap, and a "#0000FF" string that is parsed into
        // Color.BLUE.
        StateListDrawable drawable = view.createStateDrawable(Color.RED, bitmap, "#0000FF");
        assertEquals(Color.RED, color(drawable, PRESSED));
        assertEquals(bitmap, ((BitmapDrawable) in(drawable, FOCUSED)).getBitmap());
        assertEquals(Color.BLUE, color(drawable, ENABLED));

        // A 3x5 PNG is written to external storage so that the "%/pressed.png" value below loads
        // from there. The height of 5 confirms this file was the one read.
        File png = new File(Environment.getExternalStorageDirectory(), "pressed.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        drawable = view.createStateDrawable("%/pressed.png", Color.GREEN, Color.BLUE);
        Bitmap loaded = ((BitmapDrawable) in(drawable, PRESSED)).getBitmap();
        assertNotNull(loaded);
        assertEquals(5, loaded.getHeight());

        // A plain word such as "red", or a Float value, gives null rather than a drawable.
        assertNull(view.createStateDrawable(Color.RED, "red", Color.BLUE));
        assertNull(view.createStateDrawable(Color.RED, Color.GREEN, 1.5f));
    }
}
