/*
 * Writes a throwable's text and stack trace to the error log.
 */
package net.youmi.android.log;

import android.util.Log;

public final class Logger {

	private static final String TAG = "youmi";

	public static void error(Throwable e) {
		Log.e(TAG, e.toString(), e);
	}
}
