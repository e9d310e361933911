package com.galnelix.controllers;

import com.galnelix.adimage.InterstitialProvider;

import java.util.HashMap;

/**
 * Fills the map of interstitial provider implementations, keyed by the provider names the parser
 * gives.
 */
public interface InterstitialAdProviderPopulateAdapter {
	/**
	 * Implementations add entries to the map they are given rather than return a new one.
	 */
	void populate(HashMap<String, InterstitialProvider> adProvidersList);
}
