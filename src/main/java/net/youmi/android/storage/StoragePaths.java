/*
 * Reads and writes a group of per-app settings through EncryptedPrefs in one preferences file:
 * channel, serial, two counters, a UUID, three paths, a timestamp and two ids. Each setting has
 * its own value key and its own salt key, and all of these key names are computed once at class
 * load. Channel, serial, session count, UUID, ad count and cache dir are also cached in static
 * fields, so repeat reads skip storage, while the other settings hit storage on every call. Every
 * method locks on the PREFS_NAME string, logs and swallows any Throwable, and the path getters
 * fall back to a file in the app's private libs directory.
 */
package net.youmi.android.storage;

import android.content.Context;

import java.io.File;

import net.youmi.android.AppConstants;
import net.youmi.android.core.crypto.CryptoUtils;
import net.youmi.android.log.Logger;
import net.youmi.android.util.StringUtils;

public final class StoragePaths {
	/**
	 * Decrypted during static initialization, so an exception here fails class loading. This
	 * string is also the lock object, so a null result would make every synchronized block throw,
	 * and that error would be logged.
	 */
	private static final String PREFS_NAME = CryptoUtils.decrypt("f2zNOLef+1/ZFcgcgrSyeroRSj/3M87MT7kvzP+RkrI=", "android", "20160816".getBytes());
	private static final String CHANNEL_KEY = CryptoUtils.decrypt("FJrkNNAFp7bxr8y4E+ZYb83tShb3Xavim1pQ1fxr0iE=", "android", "20160816".getBytes());
	private static final String CHANNEL_SALT_KEY = CryptoUtils.decrypt("XIl1peIKGu6m2opgTDnCK4xnLpBtfK/A4gZAgEdFWrA=", "android", "20160816".getBytes());
	private static final String SERIAL_KEY = CryptoUtils.decrypt("aMXwm9StADZjo+stnc+rD2mNKoNGuXiyNJe3cCIA5ks=", "android", "20160816".getBytes());
	private static final String SERIAL_SALT_KEY = CryptoUtils.decrypt("mG49UGKZrOfD5oWQ4Ry05xgiv/TuM7678MXOYbZeWWY=", "android", "20160816".getBytes());
	private static final String SESSION_COUNT_KEY = CryptoUtils.decrypt("Dtu1Z2FSTe6HNV140zYZoPJUmThjLUv7pafRgDpwjcI=", "android", "20160816".getBytes());
	private static final String SESSION_COUNT_SALT_KEY = CryptoUtils.decrypt("8YlOj4rmi5WO/YTcQS91nOQua3LzU0Qem8Lec9X99No=", "android", "20160816".getBytes());
	private static final String UUID_KEY = CryptoUtils.decrypt("QomFjeO5wh0KFMunborMwA3/2ETtDxYOpXt9tO2gP/8=", "android", "20160816".getBytes());
	private static final String UUID_SALT_KEY = CryptoUtils.decrypt("2rhmg+5IHLv6Eud/RFJclaLjZtjEF/nnMTxiT90Q/L8=", "android", "20160816".getBytes());
	private static final String LIB_PATH_KEY = CryptoUtils.decrypt("IV8PWTaPeXM7C+rTCyzcsbrsgGQ+UqdU2LSPJ87SBWw=", "android", "20160816".getBytes());
	private static final String LIB_PATH_SALT_KEY = CryptoUtils.decrypt("shIBYVooSeML+yP4neWMYgeC5rN4/64pZBhgdB7fbuc=", "android", "20160816".getBytes());
	private static final String AD_COUNT_KEY = CryptoUtils.decrypt("YezwuBEsSraHX5Vk/jH4dW2utMkMQbJqETy6+r1pR2Y=", "android", "20160816".getBytes());
	private static final String AD_COUNT_SALT_KEY = CryptoUtils.decrypt("MHe/3Y5Z2f9GqiiPuw07pSwOa4SieHtMHtMk5gXf8mg=", "android", "20160816".getBytes());
	private static final String CACHE_DIR_KEY = CryptoUtils.decrypt("BttUjbEQBdaXeYBRqy+5FiQsphBhk0SZ8nNfV0DSqBo=", "android", "20160816".getBytes());
	private static final String CACHE_DIR_SALT_KEY = CryptoUtils.decrypt("tczsjXCQBitUcsjV2t1RT2GArwDjyeZ4GSPNc5tq8zs=", "android", "20160816".getBytes());
	private static final String DB_PATH_KEY = CryptoUtils.decrypt("Ezlmk2FZiFO/hMey7/XQ/1fnnNGTVC90lNelMqlIN/k=", "android", "20160816".getBytes());
	private static final String DB_PATH_SALT_KEY = CryptoUtils.decrypt("LYJLn+K+7aRG34D4eOL/rwbyjQpMPxywh9NPv7Cm2+U=", "android", "20160816".getBytes());
	private static final String LAST_TIME_KEY = CryptoUtils.decrypt("bIVmKq3bjTcXWp2Y6HS+LrsdMRKVZOf/NbKNy4BEcwc=", "android", "20160816".getBytes());
	private static final String LAST_TIME_SALT_KEY = CryptoUtils.decrypt("iunq01GPeBqrHmOcfXf4hy8xKbvTiBiMURJE4CM3KYw=", "android", "20160816".getBytes());
	/**
	 * These four key names come from AppConstants instead of being decrypted locally.
	 */
	private static final String PLATFORM_ID_KEY = AppConstants.getPlatformIdKey();
	private static final String PLATFORM_ID_SALT_KEY = AppConstants.getPlatformIdSaltKey();
	private static final String FALLBACK_ID_KEY = AppConstants.getFallbackIdKey();
	private static final String FALLBACK_ID_SALT_KEY = AppConstants.getFallbackIdSaltKey();
	/**
	 * Static caches shared by all callers and written under the PREFS_NAME lock; the getters read
	 * them back after leaving the lock.
	 */
	private static String channel;
	private static String serial;
	private static int sessionCount;
	private static String uuid;
	private static int adCount;
	private static String cacheDir;

	/**
	 * Reads storage only while the cache is blank. Once a value is cached, later storage changes
	 * are not seen, and a missing value leaves null so the next call reads storage again.
	 */
	public static String getChannel(Context context) {
		try {
			synchronized (PREFS_NAME) {
				if (StringUtils.anyBlank(channel)) {
					channel = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, CHANNEL_KEY, CHANNEL_SALT_KEY, null);
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return channel;
	}

	/**
	 * Null or whitespace-only input is ignored, so this cannot clear a stored channel. The cache
	 * is set before the save, so it holds the new value even if saving fails.
	 */
	public static void setChannel(Context context, String value) {
		try {
			synchronized (PREFS_NAME) {
				if (value != null) {
					String trimmed = value.trim();
					if (trimmed.length() > 0) {
						channel = trimmed;
						EncryptedPrefs.saveEncrypted(context, PREFS_NAME, CHANNEL_KEY, trimmed, CHANNEL_SALT_KEY);
					}
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * The count is not validated: zero or a negative count is saved, but getSessionCount treats it
	 * as unset and rereads storage.
	 */
	public static void setSessionCount(Context context, int count) {
		try {
			synchronized (PREFS_NAME) {
				sessionCount = count;
				EncryptedPrefs.saveEncrypted(context, PREFS_NAME, SESSION_COUNT_KEY, String.valueOf(count), SESSION_COUNT_SALT_KEY);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Not cached; getLastTime parses the value back from storage on every call.
	 */
	public static void setLastTime(Context context, long millis) {
		try {
			synchronized (PREFS_NAME) {
				EncryptedPrefs.saveEncrypted(context, PREFS_NAME, LAST_TIME_KEY, String.valueOf(millis), LAST_TIME_SALT_KEY);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Uses the same cache-first lookup as getChannel.
	 */
	public static String getSerial(Context context) {
		try {
			synchronized (PREFS_NAME) {
				if (StringUtils.anyBlank(serial)) {
					serial = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, SERIAL_KEY, SERIAL_SALT_KEY, null);
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return serial;
	}

	/**
	 * Like setChannel, ignores blank input and trims before caching and saving.
	 */
	public static void setSerial(Context context, String value) {
		try {
			synchronized (PREFS_NAME) {
				if (value != null) {
					String trimmed = value.trim();
					if (trimmed.length() > 0) {
						serial = trimmed;
						EncryptedPrefs.saveEncrypted(context, PREFS_NAME, SERIAL_KEY, trimmed, SERIAL_SALT_KEY);
					}
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	public static void setAdCount(Context context, int count) {
		try {
			synchronized (PREFS_NAME) {
				adCount = count;
				EncryptedPrefs.saveEncrypted(context, PREFS_NAME, AD_COUNT_KEY, String.valueOf(count), AD_COUNT_SALT_KEY);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Rereads storage while the cached count is 0 or less. A missing key loads "0", so the method
	 * returns 0 and keeps rereading. A stored "3" is cached as 3, and later calls skip storage.
	 * Text that does not parse makes Integer.valueOf throw, which is logged and leaves the old
	 * count.
	 */
	public static int getSessionCount(Context context) {
		try {
			synchronized (PREFS_NAME) {
				if (sessionCount <= 0) {
					sessionCount = Integer.valueOf(EncryptedPrefs.loadEncrypted(context, PREFS_NAME, SESSION_COUNT_KEY, SESSION_COUNT_SALT_KEY, "0"));
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return sessionCount;
	}

	/**
	 * Unlike setChannel, the value is neither trimmed nor checked. A null or empty value still
	 * replaces the cache, but saveEncrypted rejects it, so storage keeps the old UUID, and getUuid
	 * then finds a blank cache and reloads that old value.
	 */
	public static void setUuid(Context context, String value) {
		try {
			synchronized (PREFS_NAME) {
				uuid = value;
				EncryptedPrefs.saveEncrypted(context, PREFS_NAME, UUID_KEY, value, UUID_SALT_KEY);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	public static String getUuid(Context context) {
		try {
			synchronized (PREFS_NAME) {
				if (StringUtils.anyBlank(uuid)) {
					uuid = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, UUID_KEY, UUID_SALT_KEY, null);
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return uuid;
	}

	/**
	 * Only stored, not cached, and the value is not trimmed; saveEncrypted rejects null or empty
	 * values.
	 */
	public static void setLibPath(Context context, String value) {
		try {
			synchronized (PREFS_NAME) {
				EncryptedPrefs.saveEncrypted(context, PREFS_NAME, LIB_PATH_KEY, value, LIB_PATH_SALT_KEY);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Returns the stored path when it is not blank. Otherwise, including after a logged error, it
	 * builds the path from the libs directory, the file separator and AppConstants' library file
	 * name.
	 */
	public static String getLibPath(Context context) {
		try {
			synchronized (PREFS_NAME) {
				String value = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, LIB_PATH_KEY, LIB_PATH_SALT_KEY, null);
				if (!StringUtils.anyBlank(value)) {
					return value;
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		// This fallback runs outside the try, so an exception from getLibsDir, such as one caused
		// by a null context, reaches the caller.
		String libsDir = getLibsDir(context);
		String fileName = AppConstants.getLibFileName();
		return libsDir + File.separator + fileName;
	}

	public static void setCacheDir(Context context, String value) {
		try {
			synchronized (PREFS_NAME) {
				cacheDir = value;
				EncryptedPrefs.saveEncrypted(context, PREFS_NAME, CACHE_DIR_KEY, value, CACHE_DIR_SALT_KEY);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Rereads storage only while the cache is exactly 0, unlike getSessionCount's check for 0 or
	 * less, so a negative cached count is returned without rereading.
	 */
	public static int getAdCount(Context context) {
		try {
			synchronized (PREFS_NAME) {
				if (adCount == 0) {
					adCount = Integer.valueOf(EncryptedPrefs.loadEncrypted(context, PREFS_NAME, AD_COUNT_KEY, AD_COUNT_SALT_KEY, "0"));
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return adCount;
	}

	/**
	 * Same pattern as setLibPath: stored, not cached.
	 */
	public static void setDbPath(Context context, String value) {
		try {
			synchronized (PREFS_NAME) {
				EncryptedPrefs.saveEncrypted(context, PREFS_NAME, DB_PATH_KEY, value, DB_PATH_SALT_KEY);
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Uses the same cache-first lookup as getChannel; setCacheDir can overwrite the cache with a
	 * value that storage rejected.
	 */
	public static String getCacheDir(Context context) {
		try {
			synchronized (PREFS_NAME) {
				if (StringUtils.anyBlank(cacheDir)) {
					cacheDir = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, CACHE_DIR_KEY, CACHE_DIR_SALT_KEY, null);
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return cacheDir;
	}

	/**
	 * Trims and skips blank input like setChannel, but keeps no cache; getPlatformId reads storage
	 * on every call.
	 */
	public static void setPlatformId(Context context, String value) {
		try {
			synchronized (PREFS_NAME) {
				if (value != null) {
					String trimmed = value.trim();
					if (trimmed.length() > 0) {
						EncryptedPrefs.saveEncrypted(context, PREFS_NAME, PLATFORM_ID_KEY, trimmed, PLATFORM_ID_SALT_KEY);
					}
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Same lookup as getLibPath, falling back to the database file name in the libs directory.
	 */
	public static String getDbPath(Context context) {
		try {
			synchronized (PREFS_NAME) {
				String value = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, DB_PATH_KEY, DB_PATH_SALT_KEY, null);
				if (!StringUtils.anyBlank(value)) {
					return value;
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		String libsDir = getLibsDir(context);
		String fileName = AppConstants.getDbFileName();
		return libsDir + File.separator + fileName;
	}

	/**
	 * A missing value loads "0" and parses to 0, and a parse failure is logged and also returns 0,
	 * so callers cannot tell a missing value from an unreadable one.
	 */
	public static long getLastTime(Context context) {
		try {
			synchronized (PREFS_NAME) {
				String value = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, LAST_TIME_KEY, LAST_TIME_SALT_KEY, "0");
				return Long.parseLong(value);
			}
		} catch (Throwable e) {
			Logger.error(e);
			return 0L;
		}
	}

	/**
	 * Returns the stored id when it is not blank, and otherwise a built-in default decrypted from
	 * a constant; nothing is cached.
	 */
	public static String getPlatformId(Context context) {
		try {
			synchronized (PREFS_NAME) {
				String value = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, PLATFORM_ID_KEY, PLATFORM_ID_SALT_KEY, null);
				if (!StringUtils.anyBlank(value)) {
					return value;
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return CryptoUtils.decrypt("vvvt06F0C97fiQixw22TOEh2fRuH8k92", "android", "20160816".getBytes());
	}

	/**
	 * Same lookup as getPlatformId, using its own keys and its own built-in default.
	 */
	public static String getFallbackId(Context context) {
		try {
			synchronized (PREFS_NAME) {
				String value = EncryptedPrefs.loadEncrypted(context, PREFS_NAME, FALLBACK_ID_KEY, FALLBACK_ID_SALT_KEY, null);
				if (!StringUtils.anyBlank(value)) {
					return value;
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return CryptoUtils.decrypt("S0XhuiIwL9TaYYLse8ihK0Sq5A77gVSy", "android", "20160816".getBytes());
	}

	/**
	 * Returns the absolute path of the app-private libs directory, which getDir creates if it is
	 * absent; the context must be non-null.
	 */
	public static String getLibsDir(Context context) {
		return context.getApplicationContext().getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
	}
}
