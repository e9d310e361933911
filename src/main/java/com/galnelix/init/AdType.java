/*
 * Ad type names as strings; REWARDED is "reward", the same section name the tests write rewarded
 * configs under.
 */
package com.galnelix.init;

/**
 * Ad types accepted by AdToApp.initializeSDK, isAvailableAd and displayTestAd.
 */
public interface AdType {
    public static final String INTERSTITIAL = "interstitial";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String REWARDED = "reward";
    public static final String BANNER = "banner";
    public static final String NATIVE = "native";
}
