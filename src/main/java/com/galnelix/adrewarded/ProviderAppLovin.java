/*
 * Wraps the AppLovin incentivized interstitial as a RewardedProvider. Initialization on the UI
 * thread creates and preloads the ad, and isAvailable asks it whether it is ready. showAd displays
 * it on the remembered activity, with a fresh AppLovinRewardedDelegate handling callbacks. Each
 * RESUME repeats the whole initialization.
 */
package com.galnelix.adrewarded;

import android.app.Activity;

import com.galnelix.adlisteners.AppLovinRewardedDelegate;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;

public final class ProviderAppLovin implements RewardedProvider {
	private AppLovinIncentivizedInterstitial incentivizedInterstitial;
    /**
     * Held weakly so the provider does not keep a destroyed activity alive; showAd does nothing
     * once it is cleared.
     */
    private WeakReference<Activity> mActivity;
	public ProviderAppLovin() {

	}

	@Override
	public void initializeProviderSDK(final Activity activity,
			final String... args) {
        mActivity = new WeakReference<>(activity);
		activity.runOnUiThread(new Runnable(){
			public void run() {
				try{
					AppLovinSdk.initializeSdk(activity);
					incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(activity);
					incentivizedInterstitial.preload(new AppLovinRewardedDelegate());
					AdsATALog.i("#PROVIDER =APPLOVIN=(RewardedAd) INSTANTIATED");
				} catch (Exception e) {	
					RewardedAdsManager.getInstance().initializeProviderCrash("Applovin",
							activity);
					e.printStackTrace(); 
				}
			}
		});
	}

	@Override
	public boolean isAvailable() {
		// False until the UI-thread task has created the interstitial.
		return incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay();
	}

	@Override
	public void showAd() {
		if ( incentivizedInterstitial != null ) {
            AppLovinRewardedDelegate delegate = new AppLovinRewardedDelegate();
            Activity activity = mActivity.get();
            if (activity != null) {
                // The same delegate is passed for both listener parameters.
                incentivizedInterstitial.show(activity, delegate, delegate);
            }
		}
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction updateAction, 
								  Activity activity) {
		switch (updateAction) {
			case RESUME:{
				// Called without extra arguments, which is enough because this provider ignores
				// them; this replaces both the interstitial and the stored activity.
				initializeProviderSDK(activity);
				break;
			}
			default:{
				break;
			}
		}
	}	
}
