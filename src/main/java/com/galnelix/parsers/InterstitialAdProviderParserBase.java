/*
 * Builds an AdProviderDTO for one interstitial provider entry, choosing a branch by exact name
 * match and filling the interstitial app id and key from that provider's own credentials keys. The
 * inherited array parse calls it once per entry, and a null return means the name is not handled,
 * so the entry is skipped. It is also the fallback for the game subclass, which tries its own
 * names first and then calls this method.
 */
package com.galnelix.parsers;

import com.galnelix.dto.AdProviderDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdProviderParserBase extends AdProviderParserBase {
	
	@Override
	protected AdProviderDTO parse(final String name, final JSONObject oneObject) throws JSONException {
		// Null is the not-handled signal that both the inherited loop and the game subclass's
		// fallback depend on.
		AdProviderDTO adProvider = null;
		if(name.equals("AdColony")) {
			adProvider = new AdProviderDTO();
			// For example, an entry with id "12", appId "a" and zoneId "z" gives id "12", app id
			// "a" and key "z". With id "x12" the object is still built, but the inherited loop
			// drops it at the integer check.
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderInterstitialAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appId"));
			adProvider.setProviderInterstitialAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("zoneId"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("Google Admob")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			// Only an app id is set for this branch; the interstitial key stays unset.
			adProvider.setProviderInterstitialAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("placementId"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("Applovin")) {
			// No credentials are read, so only id, name, ecpm and weight are filled.
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("InMobi")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderInterstitialAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("ACCOUNT_ID"));
			adProvider.setProviderInterstitialAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("PLACEMENT_ID"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("MyTarget")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderInterstitialAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("SLOT_ID"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("StartApp")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderInterstitialAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appId"));
			adProvider.setProviderInterstitialAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("developerId"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			// Ecpm and weight are copied as raw strings; nothing here checks that they are
			// numbers.
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		}
		return adProvider;
	}

}
