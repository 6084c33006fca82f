/*
 * Pins StringSplitter's token rules: plain splits drop empty tokens, splitPreservingEmpty keeps
 * them, a null separator means white space, and null input gives null while empty input gives the
 * shared empty array.
 */
package com.app.widget;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class StringSplitterTest {

    @Test
    public void splitByCharDropsEmptyTokens() {
        assertArrayEquals(new String[] { "a", "b" }, StringSplitter.splitByChar(",a,,b,", ','));
    }

    @Test
    public void splitByStringDropsAndPreservingKeepsEmptyTokens() {
        assertArrayEquals(new String[] { "a", "b", "c" }, StringSplitter.splitByString("a--b----c", "--"));
        // "----" is two separators back to back, which leaves one empty token between b and c when
        // preserving.
        assertArrayEquals(new String[] { "a", "b", "", "c" }, StringSplitter.splitPreservingEmpty("a--b----c", "--"));
        // a trailing separator, or one alone, leaves an empty token only when preserving
        assertArrayEquals(new String[] { "a" }, StringSplitter.splitByString("a--", "--"));
        assertArrayEquals(new String[0], StringSplitter.splitByString("--", "--"));
        assertArrayEquals(new String[] { "a", "" }, StringSplitter.splitPreservingEmpty("a--", "--"));
    }

    @Test
    public void nullSeparatorSplitsOnWhitespace() {
        assertArrayEquals(new String[] { "a", "b", "c" }, StringSplitter.splitByString(" a  b\tc ", null));
        // Two spaces in a row give one empty token, and the trailing space gives a last empty one.
        assertArrayEquals(new String[] { "a", "", "b", "" }, StringSplitter.splitPreservingEmpty("a  b ", null));
    }

    @Test
    public void nullAndEmptyInput() {
        assertNull(StringSplitter.splitByChar(null, ','));
        assertNull(StringSplitter.splitByString(null, ","));
        // Empty input returns the EMPTY_STRINGS constant itself, not a new array.
        assertSame(StringSplitter.EMPTY_STRINGS, StringSplitter.splitByChar("", ','));
        assertSame(StringSplitter.EMPTY_STRINGS, StringSplitter.splitPreservingEmpty("", null));
    }
}
