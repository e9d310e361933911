/*
 * Wraps an InMobi interstitial as a RewardedProvider. Initialization stores the account and
 * placement IDs, initializes the SDK on the UI thread and loads an interstitial whose callbacks go
 * to an InMobiRewardedDelegate. Each RESUME rebuilds it from the stored IDs.
 */
package com.galnelix.adrewarded;

import android.app.Activity;

import com.galnelix.adlisteners.InMobiRewardedDelegate;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

public final class ProviderInMobi implements RewardedProvider{
	private String mPlacementID;
	private String mAccountID;
	private InMobiInterstitial interstitial;
	
	public ProviderInMobi() {
		
	}

	@Override
	public void initializeProviderSDK(final Activity activity, 
			final String... args) {
		mAccountID = args[0];
		mPlacementID = args[1];
		activity.runOnUiThread(new Runnable(){
			public void run() {
				try{
					InMobiSdk.init(activity, mAccountID);
					// The placement ID must be a decimal number; otherwise Long.parseLong throws
					// and the failure is reported as a crash.
					interstitial = new InMobiInterstitial(activity, Long.parseLong(mPlacementID), new InMobiRewardedDelegate());
					interstitial.load();
					AdsATALog.i("#PROVIDER =INMOBI=(RewardedAd) INSTANTIATED");
				} 
				catch (Exception e) {
					RewardedAdsManager.getInstance().initializeProviderCrash("InMobi",
							activity);
					e.printStackTrace(); 
				}
			}
		});
	}

	@Override
	public boolean isAvailable() {
		// False before the UI-thread task has created the interstitial, or if that task failed.
		return interstitial != null && interstitial.isReady();
	}

	@Override
	public void showAd() {
		if(interstitial != null){
			interstitial.show();
		}
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction updateAction, 
								  Activity activity) {
		switch (updateAction) {
			case RESUME:{
				initializeProviderSDK(activity, mAccountID, mPlacementID);
				break;
			}
			default:{
				break;
			}
		}
	}
}
