package com.app.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String Utilities Class
 */
@SuppressWarnings("ALL")
public final class StringSplitter {
    public static final String[] EMPTY_STRINGS = {};
    /**
     * Matches one whitespace character followed by any run of further whitespace.
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("(?: |\\u00A0|\\s|[\\s&&[^ ]])\\s*");

    /**
     * Split Using A Single Character
     * @param str The String To Be Split
     * @param separator The Character Used As Separator
     * @return The String Array Of Split
     */
    public static String[] splitByChar(String str, char separator) {
        if(str == null) return null;
        final int len = str.length();
        // Null input returns null while empty input returns the shared empty array.
        if(len == 0) return EMPTY_STRINGS;
        List<String> list = new ArrayList<String>();
        int i = 0, start = 0;
        boolean match = false;
        while(i < len) {
            if(str.charAt(i) == separator) {
                // Consecutive separators produce no empty tokens, since a token is only added
                // after a non-separator character.
                if(match) {
                    list.add(str.substring(start, i));
                    match = false;
                }
                start = ++i;
                continue;
            }
            match = true;
            i++;
        }
        // Adds the trailing token when the string does not end with a separator.
        if(match) { list.add(str.substring(start, i)); }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Split Using A String
     * @param str The String To Be Split
     * @param separator The String Used As Separator
     * @return The String Array Of Split
     */
    public static String[] splitByString(String str, String separator) {
        return splitInternal(str, separator, false);
    }

    /**
     * Split String Internal Process
     * @param str The String To Be Split
     * @param separator The String Used As Separator Or Null For Whitespace
     * @param preserveAllTokens Return Empty Tokens
     * @return The String Array Of Split
     */
    private static String[] splitInternal(String str, String separator, boolean preserveAllTokens) {
        if(str == null) return null;
        final int len = str.length();
        if(len == 0) return EMPTY_STRINGS;
        // A null or empty separator switches to whitespace splitting with no token limit.
        if(separator == null || "".equals(separator)) {
            // split on whitespace
            return splitWorker(str, -1, preserveAllTokens);
        } else {
            // split on the separator string
            final int seplen = separator.length();
            int i = 0, matchend = 0, count = 0;
            List<String> list = new ArrayList<String>();
            while(i < len) {
                // Searching from matchend means overlapping separators are never matched twice.
                i = str.indexOf(separator, matchend);
                if(i >= 0) {
                    if(i > matchend) {
                        count++;
                        // The counter is only incremented from zero, so this branch is reached
                        // only after int overflow.
                        if(count == -1) {
                            // too many substrings, so add rest of string to list and exit
                            list.add(str.substring(matchend));
                            i = len;
                        } else {
                            list.add(str.substring(matchend, i));
                            matchend = i + seplen;
                        }
                    } else {
                        // match is zero sized, only add an empty token when preserving all tokens
                        if(preserveAllTokens) {
                            count++;
                            if(count == -1) {
                                list.add(str.substring(matchend));
                                i = len;
                            } else {
                                list.add("");
                            }
                        }
                        // Skips past an adjacent separator whether or not an empty token was
                        // recorded.
                        matchend = i + seplen;
                    }
                } else {
                    // no more separators, add the rest of the string unless it is an empty token
                    // to be dropped
                    if(preserveAllTokens || matchend < len) list.add(str.substring(matchend));
                    i = len;
                }
            }
            return list.toArray(new String[list.size()]);
        }
    }

    /**
     * Split On Whitespace
     * @param str The String To Be Split
     * @param max The Maximum Number Of Tokens, -1 For No Limit
     * @param preserveAllTokens Return Empty Tokens
     * @return The String Array Of Split
     */
    private static String[] splitWorker(String str, int max, boolean preserveAllTokens) {
        if(str == null) return null;
        final int len = str.length();
        if(len == 0) return EMPTY_STRINGS;
        int i = 0;
        boolean match = false;
        boolean lastMatch = false;
        List<String> list = new ArrayList<String>();
        int matchend = i, count = 1;
        while(i < len) {
            if(Character.isWhitespace(str.charAt(i))) {
                // When preserving tokens, each whitespace character closes a token, so two spaces
                // produce an empty token between them.
                if(match || preserveAllTokens) {
                    // With max -1 the post-incremented count never equals it, so no limit applies.
                    if(count++ == max) {
                        // Too Many Substrings, So Add Rest Of String To List And Exit
                        i = len;
                        lastMatch = false;
                    } else {
                        lastMatch = true;
                    }
                    list.add(str.substring(matchend, i));
                    match = false;
                }
                i++;
                matchend = i;
                continue;
            }
            lastMatch = false;
            match = true;
            i++;
        }
        // A trailing whitespace character adds a final empty token only in preserve mode.
        if(match || preserveAllTokens && lastMatch) list.add(str.substring(matchend, i));
        return list.toArray(new String[list.size()]);
    }

    /**
     * Split Using A String Preserving All Tokens
     * @param str The String To Be Split
     * @param separator The String Used As Separator Or Null For Whitespace
     * @return The String Array Of Split
     */
    public static String[] splitPreservingEmpty(String str, String separator) {
        return splitInternal(str, separator, true);
    }
}
