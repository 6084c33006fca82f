/*
 * Writes single string values to a named private SharedPreferences file in encrypted form and
 * reads them back. Every failure, thrown or returned as null, is reported as false on save or as
 * the caller's default on load.
 */
package net.youmi.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.Random;

import net.youmi.android.core.crypto.CryptoUtils;

final class EncryptedPrefs {

	// The value is encrypted with the package name and a random salt that is stored under its own key.
	static boolean saveEncrypted(Context context, String prefsName, String valueKey, String value, String saltKey) {
		if (context == null || value == null || value.length() == 0) {
			return false;
		}
		try {
			String packageName = context.getPackageName();
			byte[] salt = new byte[8];
			// A new salt on every save means saving the same value twice stores different text, so
			// the matching salt must be rewritten together with it.
			new Random().nextBytes(salt);
			String saltString = new String(Base64.encode(salt, Base64.NO_WRAP));
			String encoded = CryptoUtils.encrypt(value, packageName, salt);
			if (encoded != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
				editor.putString(saltKey, saltString);
				editor.putString(valueKey, encoded);
				// Both keys go into one commit, so the salt and the ciphertext stay paired; the
				// result of commit is returned.
				return editor.commit();
			}
		} catch (Throwable e) {
		}
		return false;
	}

	static String loadEncrypted(Context context, String prefsName, String valueKey, String saltKey, String defaultValue) {
		try {
			SharedPreferences prefs;
			if (context != null && (prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)) != null) {
				String encoded = prefs.getString(valueKey, null);
				if (encoded != null) {
					String saltString = prefs.getString(saltKey, null);
					if (saltString != null) {
						// Decodes with the same NO_WRAP flag used when the salt was saved.
						byte[] salt = Base64.decode(saltString, Base64.NO_WRAP);
						if (salt != null) {
							String packageName = context.getPackageName();
							String decoded = CryptoUtils.decrypt(encoded, packageName, salt);
							if (decoded != null) {
								// The decrypted text is trimmed, and an all-whitespace result
								// falls through to defaultValue just like a missing key.
								String trimmed = decoded.trim();
								if (trimmed.length() > 0) {
									return trimmed;
								}
							}
						}
					}
				}
			}
		} catch (Throwable e) {
		}
		return defaultValue;
	}
}
