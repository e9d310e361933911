/*
 * Wraps the AdColony SDK as a RewardedProvider for one app and zone. initializeProviderSDK
 * configures the SDK on the UI thread and registers this object as its V4VC and availability
 * listener. The SDK's callbacks then update the isAvailable flag and forward load, start, reward
 * and dismiss events to RewardedAdListener and the RewardedAdsManager. showAd and isAvailable both
 * check the zone status, so initializeProviderSDK must run first to set the zone ID.
 */
package com.galnelix.adrewarded;

import android.app.Activity;

import com.galnelix.adlisteners.RewardedAdListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

public final class ProviderAdColony implements RewardedProvider, AdColonyAdListener, AdColonyV4VCListener, AdColonyAdAvailabilityListener{
	private String mAppId;
	private String mZoneId;

	/**
	 * Set only by the SDK's availability callback and cleared when showAd finds the zone inactive;
	 * isAvailable also requires an active zone.
	 */
	private boolean isAvailable = false;

	public ProviderAdColony() {

	}

	@Override
	public void initializeProviderSDK(final Activity activity,
                                      final String... args) {
		// Expects at least two arguments, the app ID first and then the zone ID; with fewer, this
		// throws before the UI-thread task is posted.
		mAppId = args[0];
		mZoneId = args[1];
		activity.runOnUiThread(new Runnable(){
			public void run() {
				try{
					String APP_VERSION = "2.1";
					String STORE = "google";
					// Builds "version:2.1,store:google".
					String client_options = "version:" + APP_VERSION + ",store:" + STORE;
					AdColony.configure(activity, client_options, mAppId, mZoneId);
					AdColony.addV4VCListener(ProviderAdColony.this);
					AdColony.addAdAvailabilityListener(ProviderAdColony.this);
					AdColony.forceMobileCache();
					AdsATALog.i("#PROVIDER =ADCOLONY=(RewardedAd) INSTANTIATED");
					AdColony.resume(activity);
				} catch (Exception e) {
					// Any SDK failure is reported to the manager under the name "AdColony" instead
					// of propagating.
					RewardedAdsManager.getInstance().initializeProviderCrash("AdColony",
							activity);
					e.printStackTrace(); 
				}
			}
		});
	}

	@Override
	public boolean isAvailable() {
		return isAvailable && AdColony.statusForZone(mZoneId).equals("active");
	}

	@Override
	public void showAd() {
		if (AdColony.statusForZone(mZoneId).equals("active")) {
			AdColonyV4VCAd v4vc_ad = new AdColonyV4VCAd(mZoneId).withListener(ProviderAdColony.this);
			v4vc_ad.show();
		} else {
			isAvailable = false;
			AdsATALog.i("#PROVIDER =ADCOLONY=(RewardedAd) AD UNAVAILABLE. Zone not active");
		}
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction updateAction, 
								  Activity activity) {
		switch (updateAction) {
			case PAUSE:{
				AdColony.pause();
				break;
			}
			case RESUME:{
				AdColony.resume(activity);
				break;
			}
			default:{
				break;
			}
		}
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String reason) {
		// Recorded before the branch so that both outcomes update the flag read by isAvailable.
		isAvailable = available;
		if (available) {
			RewardedAdListener.rewardedAdsManager.providerLoadedSuccess("AdColony");
			AdsATALog.i("#PROVIDER =ADCOLONY=(RewardedAd) AD AVAILABLE");

			// Clearing the shared firstAdLoad flag first means later availability changes skip the
			// first-load notice; the notice is also skipped when no events receiver is set.
			if(RewardedAdListener.events != null && RewardedAdListener.firstAdLoad){
				RewardedAdListener.firstAdLoad = false;
				RewardedAdListener.notifyFirstRewardedLoad("AdColony");
			}
		} else {
			AdsATALog.i("#PROVIDER =ADCOLONY=(RewardedAd) AD UNAVAILABLE. Error: " + reason);
		}
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		// Reports the name and value held in RewardedAdValues; the reward object's own contents
		// are not used.
		RewardedAdListener.notifyRewardedCompleted("AdColony", 
				RewardedAdValues.name, RewardedAdValues.value);
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		RewardedAdListener.notifyRewardedDismissed("AdColony");
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		RewardedAdListener.notifyRewardedStarted("AdColony");
	}
}
