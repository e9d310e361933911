/*
 * Forwards StartApp load, display and video callbacks for a rewarded ad to RewardedAdListener
 * under the name "StartApp". A received ad reports to the manager from
 * RewardedAdsManager.getInstance() and may send the shared one-time first-load notice. Display
 * maps to started, hiding to dismissed, and the end of the video to completed. A failed receive or
 * a failed display is only logged.
 */
package com.galnelix.adlisteners;

import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.video.VideoListener;

public class StartAppRewardedDelegate  implements AdEventListener, AdDisplayListener,
        VideoListener {

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // The ad's error message is logged, and the manager is not told.
        AdsATALog.i("#PROVIDER =STARTAPP=(ImageInterstitial) AD UNAVAILABLE. Error message: " +
                ad.getErrorMessage());
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void onReceiveAd(Ad ad) {
        RewardedAdsManager.getInstance().providerLoadedSuccess("StartApp");
        AdsATALog.i("#PROVIDER =STARTAPP=(ImageInterstitial) AD AVAILABLE");
        if (RewardedAdListener.events != null && RewardedAdListener.firstAdLoad) {
            RewardedAdListener.firstAdLoad = false;
            RewardedAdListener.notifyFirstRewardedLoad("StartApp");
        }
    }

    @Override
    public void adHidden(Ad ad) {

        // Hiding the ad counts as dismissal, and this is the only dismissed notice StartApp sends
        // here.
        RewardedAdListener.notifyRewardedDismissed("StartApp");
    }

    @Override
    public void adDisplayed(Ad ad) {

        RewardedAdListener.notifyRewardedStarted("StartApp");
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // The reason is only logged, so the listener hears nothing when display fails.
        AdsATALog.i("#PROVIDER =STARTAPP=(ImageInterstitial) AD NOT DISPLAYED REASON: "
                + ad.getNotDisplayedReason());
    }

    @Override
    public void onVideoCompleted() {

        RewardedAdListener.notifyRewardedCompleted("StartApp", RewardedAdValues.name,
                RewardedAdValues.value);
    }
}
