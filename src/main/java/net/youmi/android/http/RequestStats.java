/*
 * Collects the outcome of one request: status code, response body, headers, content type, error,
 * retry count, cancel flag and timing values. Every time field starts at -1, so a phase that never
 * ran can be told apart from one that took zero milliseconds. Most fields are write-only here, and
 * only the response body and cancel flag have getters.
 */
package net.youmi.android.http;

import java.util.Map;

final class RequestStats {
	private int statusCode;
	private String responseBody;
	private long startTime;
	private long endTime;
	private long elapsedTime;
	private int retryCount;
	private String contentType;
	private Exception error;
	private long connectTime;
	private long readTime;
	protected Map headers;
	private boolean cancelled;

	/**
	 * Package-private, so only package code can create one. The status code defaults to 0, and the
	 * body stays null until setResponseBody is called.
	 */
	RequestStats() {
		startTime = -1L;
		endTime = -1L;
		elapsedTime = -1L;
		retryCount = 0;
		connectTime = -1L;
		readTime = -1L;
		responseBody = null;
		cancelled = false;
	}

	public final String getResponseBody() {
		return responseBody;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public final void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public final void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public final void setError(Exception error) {
		this.error = error;
	}

	public final void setHeaders(Map headers) {
		this.headers = headers;
	}

	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}

	public final void setConnectTime(long connectTime) {
		this.connectTime = connectTime;
	}

	public final void setReadTime(long readTime) {
		this.readTime = readTime;
	}

	@Override
	public final String toString() {
		return super.toString();
	}
}
