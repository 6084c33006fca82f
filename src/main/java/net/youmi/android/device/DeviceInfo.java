package net.youmi.android.device;

import java.util.Locale;

public final class DeviceInfo {

	/**
	 * The default locale's language and country joined by "-", such as "zh-CN".
	 */
	public static String getLocaleTag() {
		Locale locale = Locale.getDefault();
		// An empty country leaves a trailing dash, such as "en-".
		return locale.getLanguage() + "-" + locale.getCountry();
	}
}
