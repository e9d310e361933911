/*
 * Fills a caller's map with a fresh provider object for each of eight interstitial networks, four
 * from the image package and four from the video package, so that a manager can look providers up
 * by the name strings used as keys.
 */
package com.galnelix.controllers;

import com.galnelix.adimage.InterstitialProvider;
import com.galnelix.adimage.ProviderAdMob;
import com.galnelix.adimage.ProviderChartBoost;
import com.galnelix.adimage.ProviderMyTarget;
import com.galnelix.adimage.ProviderStartApp;
import com.galnelix.advideo.ProviderAdColony;
import com.galnelix.advideo.ProviderAppLovin;
import com.galnelix.advideo.ProviderInMobi;
import com.galnelix.advideo.ProviderUnityAds;

import java.util.HashMap;

/**
 * Registers one new provider instance for each supported interstitial network, image and video,
 * keyed by the names the interstitial parsers give.
 */
public class InterstitialAdProviderPopulateBase implements InterstitialAdProviderPopulateAdapter {

	@Override
	public void populate(HashMap<String, InterstitialProvider> adProvidersList) {
		// Keys must match the provider names in the server config character for character, e.g.
		// "Applovin" with a lower-case l. put replaces any existing entry, so a second call on the
		// same map swaps in new instances.
		adProvidersList.put("Google Admob", new ProviderAdMob());
		adProvidersList.put("Chartboost", new ProviderChartBoost());
		adProvidersList.put("MyTarget", new ProviderMyTarget());
		adProvidersList.put("StartApp", new ProviderStartApp());
		adProvidersList.put("AdColony", new ProviderAdColony());
		adProvidersList.put("Applovin", new ProviderAppLovin());
		adProvidersList.put("InMobi", new ProviderInMobi());
		adProvidersList.put("UnityAds", new ProviderUnityAds());
	}
}
