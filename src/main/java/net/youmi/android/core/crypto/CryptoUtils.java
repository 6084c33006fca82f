package net.youmi.android.core.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a key derived from a password and salt by PBKDF2WithHmacSHA1. Text is UTF-8 and the
 * cipher text is Base64 without line breaks. Both methods return null on any failure.
 */
public final class CryptoUtils {

	public static String encrypt(String value, String password, byte[] salt) {
		try {
			byte[] bytes = cipher(Cipher.ENCRYPT_MODE, password, salt).doFinal(value.getBytes("UTF-8"));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Throwable e) {
			return null;
		}
	}

	public static String decrypt(String encoded, String password, byte[] salt) {
		try {
			byte[] bytes = cipher(Cipher.DECRYPT_MODE, password, salt).doFinal(Base64.decode(encoded, Base64.NO_WRAP));
			return new String(bytes, "UTF-8");
		} catch (Throwable e) {
			return null;
		}
	}

	private static Cipher cipher(int mode, String password, byte[] salt) throws Exception {
		// This runs 1000 iterations for a 128-bit key, so AES-128 is used. The same password and
		// salt always derive the same key.
		PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 128);
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
		// ECB takes no IV, so the password and salt alone decrypt any cipher text from encrypt.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}
