package net.youmi.android;

/**
 * Fixed names of the stored platform and fallback ids and of the component's files.
 */
public final class AppConstants {

	/**
	 * Each getter returns a fixed literal, and changing one changes the name every caller gets.
	 */
	public static String getPlatformIdKey() {
		return "platform_id";
	}

	public static String getPlatformIdSaltKey() {
		return "platform_id_salt";
	}

	public static String getFallbackIdKey() {
		return "fallback_id";
	}

	public static String getFallbackIdSaltKey() {
		return "fallback_id_salt";
	}

	public static String getLibFileName() {
		return "component.jar";
	}

	public static String getDbFileName() {
		return "component.db";
	}
}
