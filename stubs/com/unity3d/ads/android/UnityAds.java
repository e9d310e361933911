// Stand-in for the Unity Ads SDK: only the members this project calls.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnityAds {

    private static IUnityAdsListener listener;
    private static boolean ready;
    private static String zone;

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        final boolean filled = !TextUtils.isEmpty(gameId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = filled;
                if (filled) {
                    listener.onFetchCompleted();
                } else {
                    listener.onFetchFailed();
                }
            }
        });
    }

    public static boolean canShow() {
        return ready;
    }

    public static boolean canShowAds() {
        return ready;
    }

    public static void setZone(String zoneId) {
        zone = zoneId;
    }

    /**
     * Plays the fetched ad, which stays ready: show, video started, video completed (zone, not
     * skipped), hide. Does nothing when the fetch failed.
     */
    public static void show() {
        if (!ready) {
            return;
        }
        final IUnityAdsListener showListener = listener;
        final String showZone = zone;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showListener.onShow();
                showListener.onVideoStarted();
                // Never skipped here; the real SDK passes true when the user skips the video.
                showListener.onVideoCompleted(showZone, false);
                showListener.onHide();
            }
        });
    }

    public static void changeActivity(Activity activity) {
    }
}
