/*
 * Adapts InMobi interstitial callbacks for a rewarded ad to RewardedAdListener notices under the
 * name "InMobi". A successful load reports to the manager fetched through
 * RewardedAdsManager.getInstance(), logs it, and may send the shared one-time first-load notice.
 * Display, dismissal and a completed reward action map to started, dismissed and completed.
 * Interaction and leaving the app are ignored.
 */
package com.galnelix.adlisteners;

import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class InMobiRewardedDelegate implements InMobiInterstitial.InterstitialAdListener {
    @Override
    public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial,
                                          Map<Object, Object> map) {
        // The reward map from InMobi is not read; RewardedAdValues supplies the name and value.
        RewardedAdListener.notifyRewardedCompleted("InMobi", RewardedAdValues.name,
                RewardedAdValues.value);
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
        RewardedAdListener.notifyRewardedStarted("InMobi");
    }

    @Override
    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
        RewardedAdListener.notifyRewardedDismissed("InMobi");
    }

    @Override
    public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
        RewardedAdsManager.getInstance().providerLoadedSuccess("InMobi");
        AdsATALog.i("#PROVIDER =INMOBI=(RewardedAd) AD AVAILABLE");
        // The first-load flag is shared with the other rewarded providers and is cleared only when
        // a listener is registered.
        if (RewardedAdListener.events != null && RewardedAdListener.firstAdLoad) {
            RewardedAdListener.firstAdLoad = false;
            RewardedAdListener.notifyFirstRewardedLoad("InMobi");
        }
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial,
                               InMobiAdRequestStatus inMobiAdRequestStatus) {
        // The request status is not logged or passed on.
        AdsATALog.i("#PROVIDER =INMOBI=(RewardedAd) AD UNAVAILABLE.");
    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

    }
}
