package com.galnelix.common;

import android.content.Context;

/**
 * Holds the SDK's context: the activity that initialized the SDK, or the last one resumed.
 */
public class AdToAppContext {

	private static Context context;

	public static void setContext(Context context) {
		// Static and overwritten by every caller. Each BannerAdContainer sets it to its own
		// context.
		AdToAppContext.context = context;
	}

	public static Context getContext() {
		return context;
	}
}
