package com.galnelix.adlisteners;

/**
 * Interstitial events for the app, delivered on the UI thread; adType is "image" or "video".
 */
public interface ATAInterstitialAdListener {
    void onFirstInterstitialLoad(String adType, String provider);
    /**
     * Test ads report adType "image" or "video" with provider "Test".
     */
    void onInterstitialStarted(String adType, String provider);
    void onInterstitialClicked(String adType, String provider);
    /**
     * For test ads this comes on any dismissal, by tap or back key.
     */
    void onInterstitialClosed(String adType, String provider);
}
