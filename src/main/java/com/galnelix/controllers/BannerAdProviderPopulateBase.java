/*
 * Fills a caller-supplied map with one new banner provider object for each of the five provider
 * name constants in BannerAdProviderList, so a name can be looked up to get its implementation.
 */
package com.galnelix.controllers;

import com.galnelix.adbanner.BannerProvider;
import com.galnelix.adbanner.ProviderAdMob;
import com.galnelix.adbanner.ProviderAppLovin;
import com.galnelix.adbanner.ProviderInMobi;
import com.galnelix.adbanner.ProviderMyTarget;
import com.galnelix.adbanner.ProviderStartApp;

import java.util.HashMap;

public class BannerAdProviderPopulateBase implements BannerAdProviderPopulateAdapter {

	@Override
	public void populate(HashMap<String, BannerProvider> adProvidersList) {

	    // Each put replaces any entry already under that name, so calling populate again leaves
	    // one fresh instance per key.
	    adProvidersList.put(BannerAdProviderList.PROVIDER_ADMOB, new ProviderAdMob());
		adProvidersList.put(BannerAdProviderList.PROVIDER_APPLOVIN, new ProviderAppLovin());
		adProvidersList.put(BannerAdProviderList.PROVIDER_MYTARGET, new ProviderMyTarget());
		adProvidersList.put(BannerAdProviderList.PROVIDER_STARTAPP, new ProviderStartApp());
		adProvidersList.put(BannerAdProviderList.PROVIDER_INMOBI, new ProviderInMobi());
	}
}
