package com.galnelix.adbanner;

import android.app.Activity;
import android.content.Context;

import com.galnelix.common.ProviderUpdateAction;

/**
 * Contract for banner adapters. The adapter adds its view to the container once an ad is loaded
 * and reports the result to the container's manager.
 */
public interface BannerProvider {
    /**
     * args carries the provider's ids by position; each adapter states its own order.
     */
    void initializeProviderSDK(Context context, BannerAdContainer bac, String... args);
    void loadNextAd();
    void updateProviderSDK(ProviderUpdateAction update, Activity activity);
    /**
     * The shown adapters accept the call and do nothing.
     */
    void setAutoRefresh(boolean value);
}
