/*
 * Adapts StartApp interstitials to InterstitialProvider, with this object acting as both the load
 * listener and the display listener. initializeProviderSDK takes the application id from args[0]
 * and the developer id from args[1], then on the UI thread creates the ad, initializes the SDK and
 * starts the first load. showAd displays the ready ad and at once requests the next one on the
 * same object. Load and display callbacks report to the manager and InterstitialListener under the
 * name "StartApp".
 */
package com.galnelix.adimage;

import android.app.Activity;

import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.logger.AdsATALog;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public final class ProviderStartApp implements InterstitialProvider, AdEventListener, AdDisplayListener {

    private String mApplicationID;
    private String mDeveloperID;
    private StartAppAd startAppAd;
    private String mAdType = "image";

    @Override
    public void initializeProviderSDK(final Activity activity, String... args) {
        // args needs two elements; with fewer, the exception is thrown here to the caller, outside
        // the try below, before any UI work is posted.
        mDeveloperID = args[1];
        mApplicationID = args[0];
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    startAppAd = new StartAppAd(activity);
                    StartAppSDK.init(activity, mDeveloperID, mApplicationID, false);
                    AdsATALog.i("#PROVIDER =STARTAPP=(ImageInterstitial) INSTANTIATED");
                    // Passing this object makes onReceiveAd or onFailedToReceiveAd the reply to
                    // the load.
                    startAppAd.loadAd(ProviderStartApp.this);
                } catch (Exception e) {
                    InterstitialAdsManager.getInstance().initializeProviderCrash("StartApp", activity);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isAvailable() {
        // isReady comes from the SDK; the result is false until the UI-thread setup has created
        // the ad.
        return startAppAd != null && startAppAd.isReady();
    }

    @Override
    public void showAd() {//show fullscreen ad
        if(startAppAd != null) {
            startAppAd.showAd(this);
            // Starts the next load right after the show call, so readiness returns once
            // onReceiveAd arrives.
            startAppAd.loadAd(this);
        }
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction update, Activity activity) {
        // Only PAUSE and RESUME are forwarded, and only after the ad exists; other updates have no
        // effect.
        if(startAppAd != null)
            switch (update){
                case PAUSE:
                    startAppAd.onPause();
                    break;
                case RESUME:
                    startAppAd.onResume();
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
    public void onFailedToReceiveAd(Ad ad) {
        AdsATALog.i("#PROVIDER =STARTAPP=(ImageInterstitial) AD UNAVAILABLE.");
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // Success is reported through the manager singleton, followed by the first-load notice
        // when it applies.
        InterstitialAdsManager.getInstance().providerLoadedSuccess("StartApp", mAdType);
        AdsATALog.i("#PROVIDER =STARTAPP=(ImageInterstitial) AD AVAILABLE");
        if(InterstitialListener.events != null && InterstitialListener.isFirstAdLoad(mAdType)){
            InterstitialListener.notifyFirstInterstitialLoad(mAdType, "StartApp");
        }
    }

    @Override
    public void adClicked(Ad ad) {
        InterstitialListener.notifyInterstitialClicked(mAdType, "StartApp");
    }

    @Override
    public void adDisplayed(Ad ad) {
        InterstitialListener.notifyInterstitialStarted(mAdType, "StartApp");
    }

    @Override
    public void adHidden(Ad ad) {
        InterstitialListener.notifyInterstitialClosed(mAdType, "StartApp");
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // Logs the SDK's reason when a display is refused; no listener event is sent.
        AdsATALog.i("#PROVIDER =STARTAPP=(ImageInterstitial) AD NOT DISPLAYED REASON: " + ad.getNotDisplayedReason());
    }
}
