/*
 * Forwards rewarded-video events from providers to the app's ATARewardedAdListener. Each notify
 * method posts one callback to the stored activity's UI thread, and drops the event when either
 * events or activity is null. The fields are static and set from outside, so every rewarded
 * provider shares one listener, one activity and one first-load flag.
 */
package com.galnelix.adlisteners;

import android.app.Activity;

import com.galnelix.controllers.RewardedAdsManager;

/**
 * Static hub for rewarded events; each event is delivered on the UI thread of the stored
 * activity.
 */
public class RewardedAdListener {

    public static Activity activity;
    public static ATARewardedAdListener events;
    public static RewardedAdsManager rewardedAdsManager;
    /**
     * One flag for every rewarded provider; the providers clear it before the first-load event.
     */
    public static boolean firstAdLoad = true;

    static {
        // Filled when the class is first loaded, before any notify method can run.
        rewardedAdsManager = RewardedAdsManager.getInstance();
    }

    public static void notifyFirstRewardedLoad(final String provider) {
        // The null check runs on the caller's thread, while the Runnable reads events when it
        // runs, so the listener in place at that moment gets the call.
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onFirstRewardedLoad(provider);
                }
            });
        }
    }

    public static void notifyRewardedStarted(final String provider) {
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onRewardedStarted(provider);
                }
            });
        }
    }

    public static void notifyRewardedCompleted(final String provider, final String currencyName,
                                               final int currencyValue) {
        // currencyName and currencyValue pass through unchanged; the test ad supplies them from
        // RewardedAdValues, for example "coins" and 10.
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onRewardedCompleted(provider, currencyName, currencyValue);
                }
            });
        }
    }

    public static void notifyRewardedDismissed(final String provider) {
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onRewardedDismissed(provider);
                }
            });
        }
    }
}
