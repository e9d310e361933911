/*
 * Turns Chartboost delegate callbacks for rewarded video into RewardedAdListener notices under the
 * name "Chartboost". A cached video reports success to the shared manager and may send the
 * one-time first-load notice through the shared firstAdLoad flag. Display, dismiss and complete
 * map to started, dismissed and completed. Close and click are ignored.
 */
package com.galnelix.adlisteners;

import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.logger.AdsATALog;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartBoostRewardedDelegate extends ChartboostDelegate{
    @Override
    public boolean shouldDisplayRewardedVideo(String location)
    {
        // Returning true allows a rewarded video to show at any location with no check made here.
        return true;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        RewardedAdListener.rewardedAdsManager.providerLoadedSuccess("Chartboost");
        AdsATALog.i("#PROVIDER =CHARTBOOST=(RewardedAd) AD AVAILABLE");
        // The flag is shared by all rewarded providers and is cleared only once a listener exists.
        if (RewardedAdListener.events != null && RewardedAdListener.firstAdLoad) {
            RewardedAdListener.firstAdLoad = false;
            RewardedAdListener.notifyFirstRewardedLoad("Chartboost");
        }
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError cbImpressionError) {
        AdsATALog.i("#PROVIDER =CHARTBOOST=(RewardedAd) AD UNAVAILABLE. Error: " + cbImpressionError);
    }

    /**
     * Dismiss, not close, is the callback that reports the ad as gone.
     */
    @Override
    public void didDismissRewardedVideo(String location) {
        RewardedAdListener.notifyRewardedDismissed("Chartboost");
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        RewardedAdListener.notifyRewardedCompleted("Chartboost", RewardedAdValues.name,
                RewardedAdValues.value);
    }

    @Override
    public void didCloseRewardedVideo(String location) {

    }

    @Override
    public void didClickRewardedVideo(String location) {

    }

    @Override
    public void didDisplayRewardedVideo(String location){
        RewardedAdListener.notifyRewardedStarted("Chartboost");
    }
}
