/*
 * Holds the inputs for one request: URL, method, charset, parameters, body and headers. Package
 * code sets them directly or through setters, and the getters fall back to UTF-8 and GET when
 * charset or method is unset.
 */
package net.youmi.android.http;

import java.util.Map;

final class RequestConfig {
	protected String url;
	private String charset;
	protected String method;
	protected Map params;
	protected byte[] body;
	protected Map headers;

	public final String getUrl() {
		return url;
	}

	public final byte[] getBody() {
		return body;
	}

	/**
	 * Sets the map to null rather than emptying it, so later getParams callers get null.
	 */
	public final void clearParams() {
		this.params = null;
	}

	public final Map getHeaders() {
		return headers;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setMethod(String method) {
		this.method = method;
	}

	public final String getCharset() {
		return this.charset == null ? "UTF-8" : this.charset;
	}

	public final void setCharset(String charset) {
		this.charset = charset;
	}

	public final Map getParams() {
		return params;
	}

	public final String getMethod() {
		return this.method == null ? "GET" : this.method;
	}

	@Override
	public final String toString() {
		return super.toString();
	}
}
