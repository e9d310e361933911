/*
 * Passes AppLovin rewarded-ad callbacks to the static RewardedAdListener under the provider name
 * "Applovin". A load reports success to the shared rewardedAdsManager, logs it, and may send the
 * one-time first-load notice. Playback start, playback end and decline map to started, completed
 * and dismissed. The reward callbacks are left empty, so reward data from AppLovin is not read
 * here.
 */
package com.galnelix.adlisteners;

import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.logger.AdsATALog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

public class AppLovinRewardedDelegate implements AppLovinAdLoadListener, AppLovinAdRewardListener,
        AppLovinAdVideoPlaybackListener {

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        RewardedAdListener.rewardedAdsManager.providerLoadedSuccess("Applovin");
        AdsATALog.i("#PROVIDER =APPLOVIN=(RewardedAd) AD AVAILABLE");
        // firstAdLoad is shared by every rewarded provider, so the first provider to load clears
        // it and later loads skip the notice. It is cleared only when events is set, so a load
        // before a listener is registered keeps the notice for a later load.
        if (RewardedAdListener.events != null && RewardedAdListener.firstAdLoad) {
            RewardedAdListener.firstAdLoad = false;
            RewardedAdListener.notifyFirstRewardedLoad("Applovin");
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // A failed load is only logged and is not reported to the manager.
        AdsATALog.i("#PROVIDER =APPLOVIN=(RewardedAd) AD UNAVAILABLE. Error code " + errorCode);
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        RewardedAdListener.notifyRewardedStarted("Applovin");
    }

    /**
     * Completion is sent whatever percentViewed and fullyWatched hold; the reward name and value
     * come from RewardedAdValues, not from the ad.
     */
    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        RewardedAdListener.notifyRewardedCompleted("Applovin", RewardedAdValues.name,
                RewardedAdValues.value);
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {

    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {

    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {

    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {

    }

    /**
     * Declining to watch is reported the same way as a dismissal.
     */
    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        RewardedAdListener.notifyRewardedDismissed("Applovin");
    }


}
