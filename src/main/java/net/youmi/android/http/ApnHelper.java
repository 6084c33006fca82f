package net.youmi.android.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ApnHelper {

	/**
	 * The lower-case access point name of the active mobile network, or "" when there is none or
	 * the active network is not mobile. Never null.
	 */
	static String getApnName(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Only a mobile network's extra info is used. Any throw, such as a missing
			// network-state permission, falls through to "".
			if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.getExtraInfo() != null) {
				return info.getExtraInfo().toLowerCase();
			}
		} catch (Throwable e) {
		}
		return "";
	}
}
