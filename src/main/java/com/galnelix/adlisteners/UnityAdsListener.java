/*
 * A single Unity Ads listener serves both video interstitials and rewarded ads, and it routes each
 * callback by public static flags that other code sets. The Instantiated flags mark which kinds
 * are in use, and the ShowStart flags mark which kind is being shown. A completed fetch sets
 * isLoaded and reports availability for each kind in use. Video start, hide and completion reach
 * only kinds that are both in use and showing, so a ShowStart flag must be set before showing or
 * its callbacks are dropped.
 */
package com.galnelix.adlisteners;

import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.logger.AdsATALog;
import com.unity3d.ads.android.IUnityAdsListener;

public class UnityAdsListener implements IUnityAdsListener {

    public static boolean isRewardedShowStart = false;
    public static boolean isInterstitialShowStart = false;
    public static boolean isInterstitialInstantiated = false;
    public static boolean isRewardedInstantiated = false;
    public static boolean isLoaded = false;

    @Override
    public void onFetchCompleted() {
        isLoaded = true;
        // If both kinds are in use, one fetch reports availability for both.
        if (isInterstitialInstantiated) {
            notifyFirstInterstitialLoad();
        }
        if (isRewardedInstantiated) {
            notifyFirstRewardedLoad();
        }
    }

    @Override
    public void onFetchFailed() {
        if (isInterstitialInstantiated) {
            AdsATALog.i("#PROVIDER =UNITYADS=(VideoInterstitial) AD UNAVAILABLE.");
        }
        if (isRewardedInstantiated) {
            AdsATALog.i("#PROVIDER =UNITYADS=(RewardedAd) AD UNAVAILABLE.");
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        // Each ShowStart flag is cleared on hide. A second hide with no new show then sends no
        // further closed or dismissed notice.
        if (isInterstitialInstantiated && isInterstitialShowStart) {
            isInterstitialShowStart = false;
            InterstitialListener.notifyInterstitialClosed("video", "UnityAds");
        }
        if (isRewardedInstantiated && isRewardedShowStart) {
            isRewardedShowStart = false;
            RewardedAdListener.notifyRewardedDismissed("UnityAds");
        }
    }

    @Override
    public void onVideoStarted() {
        if (isInterstitialInstantiated && isInterstitialShowStart) {
            InterstitialListener.notifyInterstitialStarted("video", "UnityAds");
        }
        if (isRewardedInstantiated && isRewardedShowStart) {
            RewardedAdListener.notifyRewardedStarted("UnityAds");
        }
    }

    @Override
    public void onVideoCompleted(String placement, boolean skipped) {
        if (isRewardedInstantiated && isRewardedShowStart) {
            RewardedAdListener.notifyRewardedCompleted("UnityAds", RewardedAdValues.name,
                    RewardedAdValues.value);
        }
    }

    /**
     * providerLoadedSuccess runs on every fetch. Only the listener notice is limited to once,
     * because InterstitialListener.notifyFirstInterstitialLoad clears the "video" flag.
     */
    public void notifyFirstInterstitialLoad() {
        InterstitialListener.interstitialAdsManager.providerLoadedSuccess("UnityAds", "video");
        AdsATALog.i("#PROVIDER =UNITYADS=(VideoInterstitial) AD AVAILABLE");
        if (InterstitialListener.events != null && InterstitialListener.isFirstAdLoad("video")) {
            InterstitialListener.notifyFirstInterstitialLoad("video", "UnityAds");
        }
    }

    public void notifyFirstRewardedLoad() {
        RewardedAdListener.rewardedAdsManager.providerLoadedSuccess("UnityAds");
        AdsATALog.i("#PROVIDER =UNITYADS=(RewardedAd) AD AVAILABLE");
        // The shared rewarded flag is cleared here, before the notice is sent, and only when a
        // listener exists.
        if (RewardedAdListener.events != null && RewardedAdListener.firstAdLoad) {
            RewardedAdListener.firstAdLoad = false;
            RewardedAdListener.notifyFirstRewardedLoad("UnityAds");
        }
    }

}
