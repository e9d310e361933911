package com.galnelix.controllers;

import com.galnelix.adbanner.BannerProvider;

import java.util.HashMap;

/**
 * Fills the map of banner provider implementations, keyed by the BannerAdProviderList names.
 */
public interface BannerAdProviderPopulateAdapter {
	/**
	 * Implementations add entries to the map they are given rather than return a new one.
	 */
	void populate(HashMap<String, BannerProvider> adProvidersList);
}
