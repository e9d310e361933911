/*
 * Acts as a static hub for interstitial events. Providers call the notify methods with an ad type
 * ("image" or "video") and a provider name, and each one posts the matching
 * ATAInterstitialAdListener callback onto the UI thread of the stored activity. Each ad type has
 * its own first-load flag. Both activity and events must be assigned before notices can reach a
 * listener; until then the notices are dropped.
 */
package com.galnelix.adlisteners;

import android.app.Activity;

import com.galnelix.controllers.InterstitialAdsManager;

public class InterstitialListener {

    public static Activity activity;
    public static ATAInterstitialAdListener events;
    public static InterstitialAdsManager interstitialAdsManager;
    private static boolean firstAdImageLoad = true;
    private static boolean firstAdVideoLoad = true;

    static {
        // The manager is fetched once, when the class is first initialized.
        interstitialAdsManager = InterstitialAdsManager.getInstance();
    }

    /**
     * Any other type returns true, so isFirstAdLoad("banner") reports a first load every time. A
     * null adType throws at equals.
     */
    public static boolean isFirstAdLoad(String adType) {
        if (adType.equals("image")) {
            return firstAdImageLoad;
        } else if (adType.equals("video")) {
            return firstAdVideoLoad;
        }
        return true;
    }

    /**
     * The type's flag is cleared before the listener check. A video load that arrives while events
     * is null therefore uses up the first-load notice for "video" without sending anything.
     */
    public static void notifyFirstInterstitialLoad(final String adType, final String provider) {
        if (adType.equals("image")) {
            firstAdImageLoad = false;
        } else if (adType.equals("video")) {
            firstAdVideoLoad = false;
        }
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onFirstInterstitialLoad(adType, provider);
                }
            });
        }
    }

    public static void notifyInterstitialStarted(final String adType, final String provider) {
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onInterstitialStarted(adType, provider);
                }
            });
        }
    }

    public static void notifyInterstitialClicked(final String adType, final String provider) {
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onInterstitialClicked(adType, provider);
                }
            });
        }
    }

    public static void notifyInterstitialClosed(final String adType, final String provider) {
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onInterstitialClosed(adType, provider);
                }
            });
        }
    }
}
