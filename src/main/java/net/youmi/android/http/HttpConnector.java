/*
 * Opens an HttpURLConnection for a URL and routes it through a fixed HTTP gateway when the current
 * access point name is one of four carrier WAP names. Each connection gets a User-Agent that is
 * built once from build data and locale, a 5 s connect timeout, a 10 s read timeout and no
 * caching. A blank URL returns null instead of a connection.
 */
package net.youmi.android.http;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import net.youmi.android.device.DeviceInfo;
import net.youmi.android.util.StringUtils;

public final class HttpConnector {
	private static String userAgent;

	public static HttpURLConnection openConnection(Context context, String url) throws IOException {
		HttpURLConnection conn = null;
		if (!StringUtils.anyBlank(url)) {
			String apn = ApnHelper.getApnName(context);
			// Carrier WAP access points go through their gateway proxy
			InetSocketAddress proxyAddress = apn.equals("cmwap") || apn.equals("3gwap") || apn.equals("uniwap")
					? new InetSocketAddress("10.0.0.172", 80) : null;
			// Runs after the ternary, so for this name it replaces the null result with a
			// different gateway address.
			if (apn.equals("ctwap")) {
				proxyAddress = new InetSocketAddress("10.0.0.200", 80);
			}
			// Stays null on non-WAP networks, which selects the plain openConnection call below.
			Proxy proxy = null;
			if (proxyAddress != null) {
				proxy = new Proxy(Proxy.Type.HTTP, proxyAddress);
			}
			URL urlObj = new URL(url);
			conn = (HttpURLConnection) (proxy == null ? urlObj.openConnection() : urlObj.openConnection(proxy));
			// No custom User-Agent is configured, so the default one is always used
			String us = null;
			if (StringUtils.anyBlank(us)) {
				conn.setRequestProperty("User-Agent", buildUserAgent());
			} else {
				conn.setRequestProperty("User-Agent", us.trim());
			}
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			return conn;
		}
		return conn;
	}

	/**
	 * Builds the string on the first call and caches it in the static field for later calls. Any
	 * failure, such as a null locale tag, returns an empty string without caching anything, so the
	 * next call tries again.
	 */
	private static String buildUserAgent() {
		try {
			if (userAgent == null) {
				StringBuilder buf = new StringBuilder(256);
				buf.append("Mozilla/5.0 (Linux; U; Android ");
				buf.append(Build.VERSION.RELEASE);
				buf.append("; ");
				buf.append(DeviceInfo.getLocaleTag().toLowerCase());
				buf.append("; ");
				buf.append(Build.MODEL);
				buf.append(" Build/");
				buf.append(Build.ID);
				buf.append(") AppleWebkit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
				userAgent = buf.toString();
			}
			return userAgent;
		} catch (Throwable e) {
			return "";
		}
	}
}
