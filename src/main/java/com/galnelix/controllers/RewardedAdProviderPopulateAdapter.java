package com.galnelix.controllers;

import com.galnelix.adrewarded.RewardedProvider;

import java.util.HashMap;

/**
 * Fills the map of rewarded provider implementations, keyed by the RewardedAdProviderList names.
 */
public interface RewardedAdProviderPopulateAdapter {
	/**
	 * Implementations add entries to the map they are given rather than return a new one.
	 */
	void populate(HashMap<String, RewardedProvider> adProvidersList);
}
