/*
 * Wires the SDK into one Activity's lifecycle and records what it reports. onCreate sets the
 * reward and registers itself as the interstitial, rewarded and native listener. It then starts
 * those three types and builds a vertical layout holding one banner container, with itself as
 * banner listener. onResume, onPause and onDestroy forward to AdToApp. Every listener callback
 * appends one readable line to events, so a driver such as ExampleRun can run the main looper and
 * then read what arrived.
 */
package com.galnelix.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.galnelix.adbanner.BannerAdContainer;
import com.galnelix.adlisteners.ATABannerListener;
import com.galnelix.adlisteners.ATAInterstitialAdListener;
import com.galnelix.adlisteners.ATARewardedAdListener;
import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.init.AdToApp;
import com.galnelix.nativeads.OnNativeAdsAvailabilityListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An app's Activity as it uses the SDK: it starts the interstitial, rewarded and native types,
 * holds a banner in its layout, and shows an interstitial and a rewarded video (showAds).
 */
public class ExampleActivity extends Activity implements ATAInterstitialAdListener, ATARewardedAdListener,
        ATABannerListener, OnNativeAdsAvailabilityListener {

    /** The SDK's events, in the order they came. */
    public final List<String> events = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdToApp.setLogging(true);
        // The reward is set before the rewarded type starts, so RewardedAdValues already holds it
        // when a test rewarded ad passes name and value on; with these values a completed test
        // video logs "reward granted: 10 coins from Test".
        RewardedAdValues.name = "coins";
        RewardedAdValues.value = 10;
        // Listeners are registered ahead of the initializeSDK calls, so events raised while the
        // types start up already have a receiver.
        AdToApp.setInterstitialAdListener(this, this);
        AdToApp.setRewardedAdListener(this, this);
        AdToApp.setNativeAdsAvailabilityListener(this);
        AdToApp.initializeSDK(this, AdToApp.INTERSTITIAL);
        AdToApp.initializeSDK(this, AdToApp.REWARDED);
        AdToApp.initializeSDK(this, AdToApp.NATIVE);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Creating the container already starts banner initialization, and the container casts its
        // context to Activity, so it must be given an Activity; the banner listener is attached
        // right after.
        BannerAdContainer banner = new BannerAdContainer(this);
        banner.setBannerAdListener(this);
        layout.addView(banner);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Here the SDK call follows super, while in onPause and onDestroy it precedes super, so
        // the SDK's calls bracket the Activity's active period.
        AdToApp.onResume(this);
    }

    @Override
    protected void onPause() {
        AdToApp.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AdToApp.onDestroy(this);
        super.onDestroy();
    }

    /**
     * What the app's "show ads" button does: an interstitial, then a rewarded video, each once
     * available.
     */
    public void showAds() {
        // The two types are checked separately: if only the rewarded video is available it is
        // still shown, and if neither is, the call does nothing.
        if (AdToApp.isAvailableAd(AdToApp.INTERSTITIAL)) {
            AdToApp.showInterstitialAd();
        }
        if (AdToApp.isAvailableAd(AdToApp.REWARDED)) {
            AdToApp.showRewardedAd();
        }
    }

    @Override
    public void onFirstInterstitialLoad(String adType, String provider) {
        // Each callback only appends a line; the copy-on-write list lets ExampleRun iterate it
        // while callbacks may still add.
        events.add("interstitial loaded: " + adType + " from " + provider);
    }

    @Override
    public void onInterstitialStarted(String adType, String provider) {
        events.add("interstitial started: " + adType + " from " + provider);
    }

    @Override
    public void onInterstitialClicked(String adType, String provider) {
        events.add("interstitial clicked: " + adType + " from " + provider);
    }

    @Override
    public void onInterstitialClosed(String adType, String provider) {
        events.add("interstitial closed: " + adType + " from " + provider);
    }

    @Override
    public void onFirstRewardedLoad(String provider) {
        events.add("rewarded video loaded from " + provider);
    }

    @Override
    public void onRewardedStarted(String provider) {
        events.add("rewarded video started from " + provider);
    }

    @Override
    public void onRewardedCompleted(String provider, String currencyName, int currencyValue) {
        // With the values from onCreate and the test ad this reads "reward granted: 10 coins from
        // Test".
        events.add("reward granted: " + currencyValue + " " + currencyName + " from " + provider);
    }

    @Override
    public void onRewardedDismissed(String provider) {
        events.add("rewarded video dismissed from " + provider);
    }

    @Override
    public void onBannerLoad() {
        events.add("banner loaded");
    }

    @Override
    public void onBannerFailedToLoad() {
        events.add("banner failed to load");
    }

    @Override
    public void onBannerClicked() {
        events.add("banner clicked");
    }

    @Override
    public void onNativeAdsLoad() {
        events.add("native ads parameters loaded");
    }

    @Override
    public void onNativeAdsFailedToLoad(String error) {
        events.add("native ads failed to load: " + error);
    }
}
