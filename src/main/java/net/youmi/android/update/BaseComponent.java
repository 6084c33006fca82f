package net.youmi.android.update;

import android.content.Context;

/**
 * Base of the ad components: keeps the Context it is built with.
 */
public class BaseComponent {

	/**
	 * The context is stored as given, null included, and subclasses read it directly.
	 */
	protected Context context;

	protected BaseComponent(Context context) {
		this.context = context;
	}
}
