/*
 * Contract for interstitial adapters: setup from an activity and string arguments, readiness
 * check, display, lifecycle updates and an ad type label.
 */
package com.galnelix.adimage;

import android.app.Activity;

import com.galnelix.common.ProviderUpdateAction;

public interface InterstitialProvider {
    void initializeProviderSDK(Activity activity, String... args);
    boolean isAvailable();
    void showAd();
    void updateProviderSDK(ProviderUpdateAction update, Activity activity);
    String getAdType();
    void setAdType(String adType);
}
