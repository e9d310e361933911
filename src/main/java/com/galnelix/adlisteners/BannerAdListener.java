/*
 * Relays events from one BannerAdContainer to a registered ATABannerListener on the UI thread of
 * the container's Activity. Load and failure notices first call
 * Utilities.checkActivityLifeCycleSync. A click notice also makes the container load its next ad.
 */
package com.galnelix.adlisteners;

import android.app.Activity;

import com.galnelix.adbanner.BannerAdContainer;
import com.galnelix.common.Utilities;

public class BannerAdListener {
    public ATABannerListener events;
    public boolean firstLoad = false;
    private BannerAdContainer bac;

    public BannerAdListener(BannerAdContainer bac) {
        this.bac = bac;
    }

    public void notifyBannerLoad() {
        Utilities.checkActivityLifeCycleSync();
        // The container's context is cast to Activity, and runOnUiThread makes the listener run on
        // the UI thread whichever thread calls this. With no listener or no activity the event is
        // dropped.
        final Activity activity = (Activity) bac.getContext();
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onBannerLoad();
                }
            });
        }
    }

    public void notifyBannerFailedToLoad() {
        Utilities.checkActivityLifeCycleSync();
        final Activity activity = (Activity) bac.getContext();
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onBannerFailedToLoad();
                }
            });
        }
    }

    public void notifyBannerClicked() {
        final Activity activity = (Activity) bac.getContext();
        if (events != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.onBannerClicked();
                }
            });
        }
        // This sits outside the guard, so the next ad loads on a click even when nobody is
        // listening.
        bac.loadNextAd();
    }
}
