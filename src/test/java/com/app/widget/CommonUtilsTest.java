/*
 * Robolectric tests that pin down CommonUtils results for random ranges, density conversion,
 * number and colour parsing, file names, substring extraction, MD5 and per-byte URL encoding.
 */
package com.app.widget;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The hdpi qualifier sets the density to 1.5, which the dp and px expectations below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class CommonUtilsTest {

    @Test
    public void randomIntStaysInRangeAndReachesBothEnds() {
        // Both ends are inclusive: seen[value - 3] marks 3, 4 and 5, and 1000 draws make it all
        // but certain that each one appears.
        boolean[] seen = new boolean[3];
        for(int i = 0; i < 1000; i++) {
            int value = CommonUtils.randomInt(3, 5);
            assertTrue(value >= 3 && value <= 5);
            seen[value - 3] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }

    @Test
    public void densityConversionsRoundToNearest() {
        Context context = RuntimeEnvironment.getApplication();
        // At 1.5, 10dp is 15px and 1dp is 1.5px, rounded up to 2; the other way, 15px is 10dp and
        // 1px is about 0.67dp, rounded to 1.
        assertEquals(15, CommonUtils.dpToPx(context, 10));
        assertEquals(2, CommonUtils.dpToPx(context, 1));
        assertEquals(10, CommonUtils.pxToDp(context, 15));
        assertEquals(1, CommonUtils.pxToDp(context, 1));
    }

    @Test
    public void parsing() {
        assertEquals(12, CommonUtils.parseIntOr("12", 7));
        // A string that is not a number gives the fallback.
        assertEquals(7, CommonUtils.parseIntOr("x", 7));
        // A six-digit hex colour comes back with full alpha added, and a plain decimal string, a
        // negative one included, parses as that int.
        assertEquals(0xFFFF0000, CommonUtils.parseColor("#FF0000"));
        assertEquals(-16777216, CommonUtils.parseColor("-16777216"));
    }

    @Test
    public void getFileNameHandlesBothSeparators() {
        assertEquals("a.txt", CommonUtils.getFileName("C:\\dir\\a.txt"));
        assertEquals("c.txt", CommonUtils.getFileName("c.txt"));
    }

    @Test
    public void substringBetween() {
        // The close marker is searched for after the open one, so "]a[c]" gives "c"; a null marker
        // stands for the start or end of the string, and a marker that is not found gives null.
        assertEquals("b", CommonUtils.substringBetween("a[b]c]", "[", "]"));
        assertEquals("ab", CommonUtils.substringBetween("ab]c", null, "]"));
        assertEquals("bc", CommonUtils.substringBetween("a[bc", "[", null));
        assertEquals("c", CommonUtils.substringBetween("]a[c]", "[", "]"));
        assertNull(CommonUtils.substringBetween("abc]", "[", "]"));
        assertNull(CommonUtils.substringBetween("a[bc", "[", "]"));
    }

    @Test
    public void md5OfKnownString() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.md5("abc"));
    }

    @Test
    public void urlEncodeWritesTwoHexDigitsPerByte() {
        // U+0100 in UTF-16BE is the bytes 01 and 00, each written as two hex digits with the
        // leading zero kept; ASCII, space included, passes through as is, and with an unknown
        // charset non-ASCII characters are dropped.
        assertEquals("%01%00", CommonUtils.urlEncode("\u0100", "UTF-16BE"));
        assertEquals("a b%E4%B8%AD", CommonUtils.urlEncode("a b\u4e2d", "UTF-8"));
        assertEquals("ab", CommonUtils.urlEncode("a\u4e2db", "no-such-charset"));
    }
}
