/*
 * Wraps the Unity Ads SDK as a RewardedProvider that works with UnityAdsListener's static flags.
 * Initialization marks the rewarded side as instantiated and initializes the SDK only if it is not
 * already loaded; otherwise it reports the first load directly. showAd selects the stored zone
 * before showing.
 */
package com.galnelix.adrewarded;

import android.app.Activity;

import com.galnelix.adlisteners.UnityAdsListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.unity3d.ads.android.UnityAds;

public final class ProviderUnityAds implements RewardedProvider {
	private String zone;
	public ProviderUnityAds() {

	}

	@Override
	public void initializeProviderSDK(final Activity activity,
			final String... args) {
		// args[0] is the ID passed to init and args[1] is the zone used by showAd.
		zone = args[1];
		activity.runOnUiThread(new Runnable(){
			public void run() {
				try{
					UnityAdsListener.isRewardedInstantiated = true;
					UnityAdsListener unityListener = new UnityAdsListener();
					if (!UnityAdsListener.isLoaded) {
						UnityAds.init(activity, args[0], unityListener);
					}			
					AdsATALog.i("#PROVIDER =UNITYADS=(RewardedAd) INSTANTIATED");
					if(UnityAdsListener.isLoaded){
						unityListener.notifyFirstRewardedLoad();
					}
				} 
				catch (Exception e) {
					RewardedAdsManager.getInstance().initializeProviderCrash("UnityAds",
							activity);
					e.printStackTrace(); 
				}
			}
		});
	}

	@Override
	public boolean isAvailable() {
		return UnityAds.canShow() && UnityAds.canShowAds(); 
	}

	@Override
	public void showAd() {
		if (UnityAds.canShow() && UnityAds.canShowAds()) {
			// The shared flag is raised only when a show is actually attempted.
			UnityAdsListener.isRewardedShowStart = true;
			UnityAds.setZone(zone);
			UnityAds.show();
		}
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction updateAction, 
								  Activity activity) {
		switch (updateAction) {
			case RESUME:{
				// Only RESUME is forwarded, pointing the SDK at the current activity.
				UnityAds.changeActivity(activity);
				break;
			}
			default:{
				break;
			}
		}
	}
}
