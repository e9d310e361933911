package com.galnelix.adrewarded;

import android.app.Activity;

import com.galnelix.common.ProviderUpdateAction;

/**
 * Shared contract for each rewarded ad network wrapper. Setup runs asynchronously, so isAvailable
 * may be false and showAd may do nothing until it finishes.
 */
public interface RewardedProvider {
	/**
	 * This method is used to initialize provider SDK
	 * @param applicationParameters - application parameters of ad networks that are used for ad initialization
	 */
	void initializeProviderSDK(Activity activity, String... applicationParameters);
	
	/**
	 * This method is used to update SDK of ad network.
	 * @param updateAction - function of activity lifecycle that is being called.
	 * Providers that wrap SDK based on activities needs this setup.
	 */
	void updateProviderSDK(ProviderUpdateAction updateAction, Activity activity);
	
	/**
	 * This method is used to check if ad of ad network is available/loaded
	 * @return true if ad is available/loaded, otherwise false
	 */
	boolean isAvailable();
	
	/**
	 * This method is used to show ad of ad network
	 */
	void showAd();
}
