/*
 * Runs one request through a subclass hook and records timing for it in a stats object owned by
 * the task. The constructor rejects null inputs and keeps the application context, and execute
 * brackets performRequest with start, end and elapsed timestamps.
 */
package net.youmi.android.http;

import android.content.Context;

abstract class BaseRequestTask {
	protected Context context;
	protected RequestConfig config;
	protected RequestStats stats;

	public BaseRequestTask(Context ctx, RequestConfig cfg) {
		if (ctx == null || cfg == null) {
			throw new NullPointerException();
		} else {
			this.context = ctx.getApplicationContext();
			this.config = cfg;
			this.stats = new RequestStats();
		}
	}

	protected abstract void performRequest();

	public final RequestStats getStats() {
		return this.stats;
	}

	/**
	 * The constructor always creates stats, so these values are written unless a subclass has
	 * cleared the field.
	 */
	protected final void recordError(int retryCount, Exception e) {
		if (this.stats != null) {
			this.stats.setRetryCount(retryCount);
			this.stats.setError(e);
		}
	}

	/**
	 * Synchronized so overlapping calls on one task cannot interleave writes to its shared stats;
	 * if performRequest throws, the end and elapsed times keep their initial -1.
	 */
	public final synchronized void execute() {
		long startTime = System.currentTimeMillis();
		this.stats.setStartTime(startTime);
		this.performRequest();
		long endTime = System.currentTimeMillis();
		this.stats.setEndTime(endTime);
		long elapsed = endTime - startTime;
		this.stats.setElapsedTime(elapsed);
	}
}
