package com.app.widget;

import android.content.Context;
import android.graphics.Color;

import java.security.MessageDigest;

/**
 * General Utility Methods Related To Android.
 */
public final class CommonUtils {

    /**
     * Return A Random Value In Range
     * @param min The Minimum Value (Inclusive)
     * @param max The Maximum Value (Inclusive)
     * @return The Random Value
     */
    public static int randomInt(int min, int max) {
        // Width of the range is max - min + 1, so min 3 and max 5 gives Math.random() times 3 plus
        // 3, truncated to 3, 4 or 5; max below min yields values outside the range.
        return (int) (Math.random() * (max + 1 - min) + min);
    }

    /**
     * Convert DP To Pixels
     * @param context The Instance Of Context
     * @param value The Value To Be Converted
     * @return The Value In Pixels
     * @noinspection UnnecessaryLocalVariable
     */
    public static int dpToPx(Context context, float value) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative results, e.g. 10 dp at
        // density 1.5 gives 15.5, truncated to 15.
        return (int) (value * density + 0.5f);
    }

    /**
     * Integer Parser
     * @param str The String
     * @param def The Default Value If String Not An Integer
     * @return The String As An Integer
     */
    public static int parseIntOr(String str, int def) {
        try {
            // A null, empty or non-numeric string, or a value outside the int range, falls through
            // to the default.
            return Integer.parseInt(str);
        } catch(Exception e) {
            return def;
        }
    }

    /**
     * Get File Name From The Given Path
     * @param path The Absolute Path
     * @return The File Name
     */
    public static String getFileName(String path) {
        // Backslashes are normalised first so both Windows and Unix separators are found by the
        // single slash search below.
        path = path.replace('\\', '/');
        int slash = path.lastIndexOf('/');
        // A path ending in a slash returns an empty string.
        if(slash != -1) return path.substring(slash + 1);
        else return path;
    }

    /**
     * URL Encoding For Characters Above 0xFF
     * @param str The String To Be Encoded
     * @param charset The Unicode Encoding (Charset) To Use
     * @return The Encoded String
     */
    public static String urlEncode(String str, String charset) {
        StringBuffer buf = new StringBuffer();
        int ch;
        int l = str.length();
        byte[] bytes;
        for(int i = 0; i < l; i++) {
            ch = str.charAt(i);
            // Characters up to 0xFF are copied as is, so spaces, percent signs and other reserved
            // ASCII characters are not escaped.
            if(ch >= 0x0000 && ch <= 0x00FF) { // Naturally 0 To 255
                buf.append((char) ch);
            } else {
                try {
                    bytes = String.valueOf((char) ch).getBytes(charset);
                } catch(Exception e) {
                    // An unsupported charset name drops the character entirely instead of failing
                    // the whole string.
                    bytes = new byte[0];
                }
                for(int j = 0; j < bytes.length; j++) {
                    ch = bytes[j];
                    // Bytes are signed in Java, so adding 256 maps -1 to 255 before hex
                    // formatting.
                    if(ch < 0) ch += 256;
                    // Always two hex digits, so byte 5 gives %05.
                    buf.append(String.format("%%%02X", ch));
                }
            }
        }
        return buf.toString();
    }

    /**
     * String Within A Different String
     * @param str The String To Retrieve
     * @param open The Opening String (Exclusive)
     * @param close The Closing String (Exclusive)
     * @return The String Within Another String
     */
    public static String substringBetween(String str, String open, String close) {
        int start = 0;
        int end;
        // A null open means the result starts at index 0.
        if(open != null) {
            // Finding the Start of the open tag
            start = str.indexOf(open);
            if(start != -1) {
                // found the start of the open tag, so increase start by its length
                start += open.length();
            } else {
                // search string doesn't contain the tag
                return null;
            }
        }
        if(close == null) {
            // close part of tag is missing - grab to the end of the str
            end = str.length();
        } else {
            // The close search begins after the open match, so a close appearing before open is
            // ignored.
            end = str.indexOf(close, start);
            if(end == -1) {
                // close part of tag not found
                return null;
            }
        }
        return str.substring(start, end);
    }

    /**
     * Convert Pixels To DP
     * @param context The Instance Of Context
     * @param value The Value To Be Converted
     * @return The Value In Density
     * @noinspection UnnecessaryLocalVariable
     */
    public static int pxToDp(Context context, float value) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Same round-to-nearest trick as dpToPx, e.g. 15 px at density 1.5 gives 10.
        return (int) (value / density + 0.5f);
    }

    /**
     * MD5 Hash Algorithm
     * @param str The String
     * @return The Resulting MD5 Hash, Or Null If Hashing Failed
     */
    public static String md5(String str) {
        char md5String[] = null;
        // Lookup table indexed by nibble value 0 to 15, giving lowercase hex digits.
        char md5StringRef[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // Uses the platform default charset, so non-ASCII input may hash differently across
            // devices.
            byte[] md5Block = str.getBytes();
            MessageDigest md5Algorithm = MessageDigest.getInstance("MD5");
            md5Algorithm.update(md5Block);
            byte[] md5Hash = md5Algorithm.digest();
            md5String = new char[md5Hash.length * 2];
            int k = 0;
            for(byte b : md5Hash) {
                // The mask after the unsigned shift keeps only the high nibble, since a negative
                // byte is sign-extended to int first.
                int high = b >>> 4 & 0x0f;
                int low = b & 0x0f;
                md5String[k++] = md5StringRef[high];
                md5String[k++] = md5StringRef[low];
            }
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        return new String(md5String);
    }

    /**
     * Parse String To Color
     * @param color The Color As String
     * @return The String As An Integer Or Color
     */
    public static int parseColor(String color) {
        // Strings without a leading hash are read as a decimal int, so a value like "-16777216"
        // works but "red" throws.
        return color.startsWith("#") ? Color.parseColor(color) : Integer.parseInt(color);
    }
}
