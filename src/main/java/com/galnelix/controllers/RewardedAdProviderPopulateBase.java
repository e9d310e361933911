/*
 * Fills a caller's map with a fresh rewarded provider object for each of the six
 * RewardedAdProviderList names; those keys are how a provider in the rewarded config is matched to
 * its implementation.
 */
package com.galnelix.controllers;

import com.galnelix.adrewarded.ProviderAdColony;
import com.galnelix.adrewarded.ProviderAppLovin;
import com.galnelix.adrewarded.ProviderChartBoost;
import com.galnelix.adrewarded.ProviderInMobi;
import com.galnelix.adrewarded.ProviderStartApp;
import com.galnelix.adrewarded.ProviderUnityAds;
import com.galnelix.adrewarded.RewardedProvider;

import java.util.HashMap;

/**
 * Registers one new provider instance for each supported rewarded network, keyed by the
 * RewardedAdProviderList constants.
 */
public class RewardedAdProviderPopulateBase implements RewardedAdProviderPopulateAdapter {

	@Override
	public void populate(HashMap<String, RewardedProvider> adProvidersList) {
		// The classes come from the adrewarded package, so a name such as AdColony maps here to a
		// different object than in the interstitial map; put overwrites any entry already under
		// the key.
		adProvidersList.put(RewardedAdProviderList.PROVIDER_ADCOLONY, new ProviderAdColony());
		adProvidersList.put(RewardedAdProviderList.PROVIDER_APPLOVIN, new ProviderAppLovin());
		adProvidersList.put(RewardedAdProviderList.PROVIDER_CHARTBOOST, new ProviderChartBoost());
		adProvidersList.put(RewardedAdProviderList.PROVIDER_INMOBI, new ProviderInMobi());
		adProvidersList.put(RewardedAdProviderList.PROVIDER_UNITYADS, new ProviderUnityAds());
		adProvidersList.put(RewardedAdProviderList.PROVIDER_STARTAPP, new ProviderStartApp());
	}
}
