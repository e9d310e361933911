package com.galnelix.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.adlisteners.RewardedAdListener;

/**
 * Shared helpers of the SDK. Everything here works on the context kept by AdToAppContext.
 */
public class Utilities {

	private static final String PREFERENCES_NAME = "AdToAppSDK";
	/** приложение, в котором зарегистрирована синхронизация жизненного цикла активити */
	private static Application syncedApplication;

	/**
	 * Screens of size LARGE or more count as tablets.
	 */
	public static boolean isTablet(Context context) {
		// screenLayout packs several fields into one int; the mask keeps only the size bits, so
		// the comparison ignores the other fields.
		int screenSize = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// The size constants rise from SMALL through NORMAL and LARGE to XLARGE, so XLARGE also
		// counts as a tablet, and UNDEFINED (0) does not.
		return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) AdToAppContext.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no active network, which the check below reports as not connected.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	public static void saveStringLocalData(String key, String value) {
		// apply() writes to disk in the background; a read right after already sees the new value.
		getPreferences().edit().putString(key, value).apply();
	}

	/**
	 * Returns an empty string when nothing is stored under the key.
	 */
	public static String readStringLocalData(String key) {
		// A key stored with an empty value reads the same as a missing key.
		return getPreferences().getString(key, "");
	}

	private static SharedPreferences getPreferences() {
		return AdToAppContext.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Registers, once per application, the callbacks that point the SDK context and the listeners
	 * at each activity resumed. Without an SDK context yet there is nothing to sync.
	 */
	public static void checkActivityLifeCycleSync() {
		if (AdToAppContext.getContext() == null) {
			return;
		}
		Application application = (Application) AdToAppContext.getContext().getApplicationContext();
		// Registering again for the same application would run the resume callback twice per
		// resume; a different Application object gets its own registration.
		if (syncedApplication == application) {
			return;
		}
		syncedApplication = application;
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				// From here on, the SDK context and both listeners follow the most recently
				// resumed activity, not the one passed at initialization.
				AdToAppContext.setContext(activity);
				InterstitialListener.activity = activity;
				RewardedAdListener.activity = activity;
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

			@Override
			public void onActivityStarted(Activity activity) {}

			@Override
			public void onActivityPaused(Activity activity) {}

			@Override
			public void onActivityStopped(Activity activity) {}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

			@Override
			public void onActivityDestroyed(Activity activity) {}
		});
	}

	public static void onResume() {
		// Has no effect until a context has been set, because the sync check returns early without
		// one.
		checkActivityLifeCycleSync();
	}
}
