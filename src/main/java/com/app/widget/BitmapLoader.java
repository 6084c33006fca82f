package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmap Loading
 */
public final class BitmapLoader {

    /**
     * Decode An Asset
     * @param context The Instance Of Context
     * @param asset The Asset Name
     * @return The Bitmap, Or Null If It Can't Be Read
     */
    public static Bitmap loadBitmap(Context context, String asset) {
        // Any failure, such as a missing asset or a decode error, gives null instead of an
        // exception.
        try {
            InputStream in = context.getAssets().open(asset);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even when decoding throws. A close that throws replaces the
                // decoded bitmap, and null is returned.
                in.close();
            }
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Decode A File
     * @param path The File Path
     * @return The Bitmap, Or Null If It Can't Be Read
     */
    public static Bitmap loadBitmap(String path) {
        // There is no catch here; decodeFile itself returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
}
