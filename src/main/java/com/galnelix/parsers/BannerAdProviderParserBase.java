/*
 * Turns one entry of a banner providers array into an AdProviderDTO, picking a branch by an exact,
 * case-sensitive match on the entry's name. The inherited parse walks the array and calls this
 * method once per entry. It keeps a result only when the result is non-null and its id parses as
 * an integer. Unknown names yield null and are skipped without an error. A missing id, name, ecpm,
 * weight or credentials key throws JSONException, which the inherited loop catches, dropping just
 * that entry.
 */
package com.galnelix.parsers;

import com.galnelix.dto.AdProviderDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdProviderParserBase extends AdProviderParserBase {

	@Override
	protected AdProviderDTO parse(final String name, final JSONObject oneObject) throws JSONException {
		// Stays null unless a branch below matches, which tells the caller to skip the entry.
		AdProviderDTO adProvider = null;
		if(name.equals("Applovin")) {
			adProvider = new AdProviderDTO();
			// This branch reads no credentials object, so an entry without one still parses and
			// the banner app id and key stay unset.
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("Google Admob")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			// Only the banner app id is filled here; the banner key stays unset.
			adProvider.setProviderBannerAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("placementId"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("StartApp")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderBannerAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("appId"));
			// Credentials are looked up again for each key, so a missing second key discards the
			// whole provider even though the app id was already set.
			adProvider.setProviderBannerAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("developerId"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("MyTarget")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderBannerAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("SLOT_ID"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("InMobi")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderBannerAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("ACCOUNT_ID"));
			adProvider.setProviderBannerAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("PLACEMENT_ID"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
		}
		// Ecpm and weight are stored as raw strings; only the id is later checked as a number.
		return adProvider;
	}

}
