/*
 * Stand-in for the updater that fetches the ad component from the ad server, an ad service that
 * is not rebuilt here. No component can be fetched, so it is never ready nor loaded.
 */
package net.youmi.android.update;

import android.content.Context;

public final class UpdateController {

	private static UpdateController instance;

	public static synchronized UpdateController getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateController();
		}
		return instance;
	}

	public boolean isReady() {
		return false;
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * Nothing can be fetched here, so a request does nothing.
	 */
	public void execute(int what) {
	}
}
