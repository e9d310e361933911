// Stand-in for the AdColony SDK: only the members this project calls.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdColony {

    private static final Set<String> activeZones = new HashSet<>();
    private static final List<AdColonyAdAvailabilityListener> availabilityListeners =
            new ArrayList<>();
    private static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<>();

    /**
     * Loads every zone: a non-empty zone id fills and becomes "active". Each result goes to all
     * availability listeners registered by then, as (true, zoneId) or (false, "No fill").
     */
    public static void configure(Activity activity, String clientOptions, String appId,
                                 String... zoneIds) {
        // App id and client options are ignored; nothing is downloaded, unlike the real SDK, and a
        // zone fills exactly when its id is non-empty.
        for (final String zoneId : zoneIds) {
            final boolean filled = !TextUtils.isEmpty(zoneId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (filled) {
                        activeZones.add(zoneId);
                    }
                    for (AdColonyAdAvailabilityListener l : new ArrayList<>(availabilityListeners)) {
                        // An unfilled zone is named "No fill" here; the real SDK passes the zone
                        // id.
                        l.onAdColonyAdAvailabilityChange(filled, filled ? zoneId : "No fill");
                    }
                }
            });
        }
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        if (!v4vcListeners.contains(listener)) {
            v4vcListeners.add(listener);
        }
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        if (!availabilityListeners.contains(listener)) {
            availabilityListeners.add(listener);
        }
    }

    public static void forceMobileCache() {
    }

    public static void resume(Activity activity) {
    }

    public static void pause() {
    }

    public static String statusForZone(String zoneId) {
        // Only "active" or "off"; the real SDK also reports states such as "loading".
        return activeZones.contains(zoneId) ? "active" : "off";
    }

    /**
     * Plays an active zone (it stays active): started, the V4VC rewards, then attempt finished.
     * An inactive zone plays nothing.
     */
    static void play(final AdColonyAd ad, final boolean v4vc) {
        if (!activeZones.contains(ad.zoneId)) {
            return;
        }
        final AdColonyAdListener listener = ad.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdColonyAdStarted(ad);
                }
                if (v4vc) {
                    for (AdColonyV4VCListener v4vcListener : new ArrayList<>(v4vcListeners)) {
                        v4vcListener.onAdColonyV4VCReward(new AdColonyV4VCReward());
                    }
                }
                if (listener != null) {
                    listener.onAdColonyAdAttemptFinished(ad);
                }
            }
        });
    }
}
