package net.youmi.android.util;

public final class StringUtils {

	/**
	 * True when any of the strings is null or holds only white space.
	 */
	public static boolean anyBlank(String... strings) {
		// An empty argument list gives false, and a null array throws.
		for (String s : strings) {
			if (s == null || s.trim().length() == 0) {
				return true;
			}
		}
		return false;
	}
}
