/*
 * Extends interstitial parsing with two provider names handled directly and hands every other name
 * to the interstitial base, so unknown names still come back null.
 */
package com.galnelix.parsers;

import com.galnelix.dto.AdProviderDTO;

import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialAdProviderParserGame extends InterstitialAdProviderParserBase {

	@Override
	protected AdProviderDTO parse(final String name, final JSONObject oneObject) throws JSONException {
		AdProviderDTO adProvider = null;
		// These names are tested before the base's names, so a name added to both would be parsed
		// here and the base branch would never run.
		if(name.equals("Chartboost")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderInterstitialAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appId"));
			adProvider.setProviderInterstitialAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appSignature"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("UnityAds")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderInterstitialAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("GAME_ID"));
			adProvider.setProviderInterstitialAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("zone_id"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else {
			// Any JSONException from the base passes up unchanged to the inherited array loop,
			// which drops the entry.
			adProvider = super.parse(name, oneObject);
		}
		return adProvider;
	}

}
