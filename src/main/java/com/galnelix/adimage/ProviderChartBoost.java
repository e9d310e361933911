/*
 * Adapts Chartboost interstitials to InterstitialProvider through the SDK's static API and uses
 * the "Default" location for caching, checking and showing. initializeProviderSDK posts setup to
 * the UI thread, which starts the SDK with args[0] and args[1], sets this object as delegate and
 * caches the first interstitial. Delegate callbacks then report cache, display, click and close
 * events to InterstitialListener under the name "Chartboost". isInit gates lifecycle forwarding,
 * so the SDK's activity hooks are called only after setup has completed.
 */
package com.galnelix.adimage;

import android.app.Activity;

import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.logger.AdsATALog;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public final class ProviderChartBoost extends ChartboostDelegate implements InterstitialProvider {

    private String mAdType = "image";
    /**
     * Set only when the whole setup block finishes without an exception; written on the UI thread
     * and read by updateProviderSDK.
     */
    private boolean isInit = false;

    @Override
    public void initializeProviderSDK(final Activity activity, final String... args) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // args needs two elements; with fewer, the exception lands in the catch below
                    // and is reported as a setup crash.
                    Chartboost.startWithAppId(activity, args[0], args[1]);
                    Chartboost.setDelegate(ProviderChartBoost.this);
                    Chartboost.setLoggingLevel(CBLogging.Level.ALL);
                    // Calls the SDK's create and start hooks for the current activity; the PAUSE
                    // and RESUME branches below later pair these with stop and start.
                    Chartboost.onCreate(activity);
                    Chartboost.onStart(activity);
                    // Requests an interstitial for the "Default" location; didCacheInterstitial
                    // reports when it is ready.
                    Chartboost.cacheInterstitial("Default");
                    AdsATALog.i("#PROVIDER =CHARTBOOST=(ImageInterstitial) INSTANTIATED");
                    isInit = true;
                } catch (Exception e) {
                    InterstitialAdsManager.getInstance().initializeProviderCrash("Chartboost", activity);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isAvailable() {
        // Readiness comes from the SDK's cache for the "Default" location, not from a field kept
        // here.
        return Chartboost.hasInterstitial("Default");
    }

    @Override
    public void showAd() {
        Chartboost.showInterstitial("Default");
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction update, Activity activity) {
        if(isInit)
            switch (update){
                case PAUSE:
                    // Pause is forwarded as pause then stop, and resume as start then resume,
                    // which mirrors the activity lifecycle order.
                    Chartboost.onPause(activity);
                    Chartboost.onStop(activity);
                    break;
                case RESUME:
                    Chartboost.onStart(activity);
                    Chartboost.onResume(activity);
                    break;
                case DESTROY:
                    Chartboost.onDestroy(activity);
                    break;
            }
    }

    @Override
    public String getAdType() {
        return mAdType;
    }

    @Override
    public void setAdType(String adType) {
        mAdType = adType;
    }

    @Override
    public void didCacheInterstitial(String location) {
        InterstitialListener.interstitialAdsManager.providerLoadedSuccess("Chartboost", mAdType);
        AdsATALog.i("#PROVIDER =CHARTBOOST=(ImageInterstitial) AD AVAILABLE");
        if(InterstitialListener.events != null && InterstitialListener.isFirstAdLoad(mAdType)){
            InterstitialListener.notifyFirstInterstitialLoad(mAdType, "Chartboost");
        }
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        // A load failure is only logged; no retry or provider switch happens here.
        AdsATALog.i("#PROVIDER =CHARTBOOST=(ImageInterstitial) AD UNAVAILABLE. Error: " + error);
    }

    @Override
    public void didCloseInterstitial(String location) {
        InterstitialListener.notifyInterstitialClosed(mAdType, "Chartboost");
    }

    @Override
    public void didClickInterstitial(String location) {
        InterstitialListener.notifyInterstitialClicked(mAdType, "Chartboost");
    }

    @Override
    public void didDisplayInterstitial(String location) {
        InterstitialListener.notifyInterstitialStarted(mAdType, "Chartboost");
    }
}
