/*
 * Turns one entry of a rewarded providers array into an AdProviderDTO. It holds the id, name, ecpm
 * and weight, and for most names a rewarded app id and key taken from the credentials object. The
 * inherited parse calls it once per array element and keys the accepted results by name in a
 * LinkedHashMap. A repeated name therefore replaces the earlier value while keeping its first
 * position. Unmatched names return null and are left out.
 */
package com.galnelix.parsers;

import com.galnelix.controllers.RewardedAdProviderList;
import com.galnelix.dto.AdProviderDTO;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardedAdProviderParser extends AdProviderParserBase implements RewardedAdProviderList {

	@Override
	protected AdProviderDTO parse(final String name, final JSONObject oneObject) throws JSONException {
		// Stays null when no branch matches; the inherited loop treats that as a skip, not an
		// error.
		AdProviderDTO adProvider = null;
		if(name.equals("AdColony")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderRewardedAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appId"));
			adProvider.setProviderRewardedAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("zoneId"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if (name.equals("Applovin")) {
			// Unlike every other branch in this method, this one reads no credentials, so the
			// rewarded app id and key stay unset.
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("Chartboost")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			// Uses the same two credentials keys as the interstitial game parser does for this
			// name, but writes them into the rewarded fields.
			adProvider.setProviderRewardedAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appId"));
			adProvider.setProviderRewardedAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appSignature"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("InMobi")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderRewardedAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("ACCOUNT_ID"));
			adProvider.setProviderRewardedAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("PLACEMENT_ID"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("UnityAds")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			// A missing GAME_ID or zone_id throws, and the inherited loop drops the entry rather
			// than keeping partial data.
			adProvider.setProviderRewardedAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("GAME_ID"));
			adProvider.setProviderRewardedAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("zone_id"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if (name.equals("StartApp")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderRewardedAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appId"));
			adProvider.setProviderRewardedAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("developerId"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		}
		// Every non-null result has its id set from a string; the integer check on that id happens
		// only in the inherited loop.
		return adProvider;
	}

}
