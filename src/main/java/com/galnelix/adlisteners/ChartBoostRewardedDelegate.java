package com.galnelix.adlisteners;

import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.logger.AdsATALog;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * Maps Chartboost rewarded-video callbacks onto RewardedAdListener under the name "Chartboost".
 */
public class ChartBoostRewardedDelegate extends ChartboostDelegate{
    @Override
    public boolean shouldDisplayRewardedVideo(String location)
    {
        // Always allows display, so showing is never vetoed here.
        return true;
    }

    @Override
    public void didCacheRewardedVideo(String s) {
        RewardedAdListener.rewardedAdsManager.providerLoadedSuccess("Chartboost");
        AdsATALog.i("#PROVIDER =CHARTBOOST=(RewardedAd) AD AVAILABLE");
        // Clearing the flag first keeps the first-load event to a single firing across all
        // providers.
        if (RewardedAdListener.events != null && RewardedAdListener.firstAdLoad) {
            RewardedAdListener.firstAdLoad = false;
            RewardedAdListener.notifyFirstRewardedLoad("Chartboost");
        }
    }

    @Override
    public void didFailToLoadRewardedVideo(String s, CBError.CBImpressionError cbImpressionError) {
        AdsATALog.i("#PROVIDER =CHARTBOOST=(RewardedAd) AD UNAVAILABLE. Error: " + cbImpressionError);
    }

    @Override
    public void didDismissRewardedVideo(String s) {
        RewardedAdListener.notifyRewardedDismissed("Chartboost");
    }

    @Override
    public void didCompleteRewardedVideo(String s, int i) {
        RewardedAdListener.notifyRewardedCompleted("Chartboost", RewardedAdValues.name,
                RewardedAdValues.value);
    }

    @Override
    public void didCloseRewardedVideo(String s) {

    }

    @Override
    public void didClickRewardedVideo(String s) {

    }

    @Override
    public void didDisplayRewardedVideo(String s){
        RewardedAdListener.notifyRewardedStarted("Chartboost");
    }
}
