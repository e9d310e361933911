package com.galnelix.nativeads;

/**
 * Tells the app whether the native ad parameters were loaded from the server.
 */
public interface OnNativeAdsAvailabilityListener {
    void onNativeAdsLoad();
    void onNativeAdsFailedToLoad(String error);
}
