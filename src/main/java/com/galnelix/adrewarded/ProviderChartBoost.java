/*
 * Wraps the Chartboost SDK as a RewardedProvider that works through the fixed location "Game
 * Over". Initialization starts the SDK, installs a ChartBoostRewardedDelegate, runs its create and
 * start lifecycle hooks and caches a rewarded video. Later lifecycle events are forwarded only
 * after that succeeds.
 */
package com.galnelix.adrewarded;

import android.app.Activity;

import com.galnelix.adlisteners.ChartBoostRewardedDelegate;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.chartboost.sdk.Chartboost;

public final class ProviderChartBoost implements RewardedProvider {
	/**
	 * Set only at the end of a successful initialization, so lifecycle calls are skipped if the
	 * SDK never started.
	 */
	private boolean isInit = false;

	public ProviderChartBoost() {

	}

	@Override
	public void initializeProviderSDK(final Activity activity,
			final String... args) {
		activity.runOnUiThread(new Runnable(){
			public void run() {
				try{
					// args[0] and args[1] are handed to startWithAppId as the two credentials;
					// fewer than two arguments throws inside the try and is reported as a crash.
					Chartboost.startWithAppId(activity, args[0], args[1]);
					Chartboost.setDelegate(new ChartBoostRewardedDelegate());
					Chartboost.onCreate(activity);
					Chartboost.onStart(activity);
					Chartboost.cacheRewardedVideo("Game Over");
					AdsATALog.i("#PROVIDER =CHARTBOOST=(RewardedAd) INSTANTIATED");
					isInit = true;
				} 
				catch (Exception e) {
					RewardedAdsManager.getInstance().initializeProviderCrash("Chartboost",
							activity);
					e.printStackTrace(); 
				}
			}
		});
	}

	@Override
	public boolean isAvailable() {
		return Chartboost.hasRewardedVideo("Game Over");
	}

	@Override
	public void showAd() {
		Chartboost.showRewardedVideo("Game Over");
		// Requests the next video right after showing so the location can be filled again.
		Chartboost.cacheRewardedVideo("Game Over");
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction updateAction, 
								  Activity activity) {
		if(isInit){
			switch (updateAction) {
				case PAUSE:{
					Chartboost.onPause(activity);
					Chartboost.onStop(activity);
					break;
				}
				case RESUME:{
					Chartboost.onStart(activity);
					Chartboost.onResume(activity);
					break;
				}
				case DESTROY:{
					Chartboost.onDestroy(activity);
					break;
				}
				default:{
					break;
				}
			}
		}
	}
}
