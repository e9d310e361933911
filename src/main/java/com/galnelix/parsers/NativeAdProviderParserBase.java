package com.galnelix.parsers;

import com.galnelix.dto.AdProviderDTO;
import com.galnelix.logger.AdsATALog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same loop as AdProviderParserBase, but reads the fixed "native" object and returns a list. The
 * order follows the array and duplicate names are kept.
 */
public class NativeAdProviderParserBase {
	
	//=========== JSON NODE NAMES
    // native object contains providers array
    // each provider has name, id, weight, eCPM and credentials object;
    // each credential contains account id, placement id, etc info 
    // depending on the provider.
    // these are node names to be parsed from the received json body
    protected static String TAG_CREDENTIALS = "credentials";
    /**
     * These tags are non-final static fields, so changing one changes it for every instance and
     * subclass.
     */
    protected static String TAG_PROVIDERS = "providers";
    protected static String TAG_ID = "id";
    protected static String TAG_WEIGHT = "weight";
    protected static String TAG_ECPM = "ecpm";
    protected static String TAG_NAME = "name";

	public NativeAdProviderParserBase() {		}
	
	/**
	 * Parses retrieved Provider OBJECTS to a List
	 */
	public List<AdProviderDTO> parse(JSONObject jObject) {
		List<AdProviderDTO> adProviderParamsList = new ArrayList<AdProviderDTO>();
		JSONArray jArray;
		try {
			// If the "native" object or its providers array is missing, the result is an empty
			// list.
			jArray = jObject.getJSONObject("native").getJSONArray(TAG_PROVIDERS);
		} catch (JSONException e) {
			AdsATALog.i("----------\n#Error parsing NATIVE data...");
			e.printStackTrace();
			return adProviderParamsList;
		}
		
		AdsATALog.i("----------\n#Structuring the received NATIVE data...");
		
		// A JSONException or a non-numeric id only skips that one entry.
		for( int i=0; i<jArray.length(); i++) {
			try {
				JSONObject oneObject = jArray.getJSONObject(i);
				// Pulling items from the array
				final String name = oneObject.getString(TAG_NAME);
				AdProviderDTO provider = this.parse(name, oneObject);
				if(provider != null) {
					// This only checks that the id is an integer; the value is thrown away.
					Integer.parseInt(provider.getProviderId());
					adProviderParamsList.add(provider);
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return adProviderParamsList;
	}

	/**
	 * Native mapping for Applovin, InMobi and MyTarget only. Any other name returns null and is
	 * skipped.
	 */
	protected AdProviderDTO parse(final String name, final JSONObject oneObject) throws JSONException {
		AdProviderDTO adProvider = null;
		if(name.equals("Applovin")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
			// Logging happens inside each branch here, so it needs ecpm and weight to be readable.
			// Because it runs before the DTO is returned, a failure here drops the provider.
			AdsATALog.i("===========\nPROVIDER: Applovin\nParams: " + oneObject.getString(TAG_ECPM) + ": " + oneObject.getString(TAG_WEIGHT));
		} else if (name.equals("InMobi")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			// InMobi's ACCOUNT_ID becomes the native app id and PLACEMENT_ID the native app key.
			adProvider.setProviderNativeAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("ACCOUNT_ID"));
			adProvider.setProviderNativeAppKey(oneObject.getJSONObject(TAG_CREDENTIALS).getString("PLACEMENT_ID"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
			AdsATALog.i("===========\nPROVIDER: InMobi\nParams: " + oneObject.getString(TAG_ECPM) + ": " + oneObject.getString(TAG_WEIGHT));
		} else if(name.equals("MyTarget")) {
			adProvider = new AdProviderDTO();
			adProvider.setProviderId(oneObject.getString(TAG_ID));
			adProvider.setProviderName(oneObject.getString(TAG_NAME));
			adProvider.setProviderNativeAppId(oneObject.getJSONObject(TAG_CREDENTIALS).getString("SLOT_ID"));
			adProvider.setProviderECPM(oneObject.getString(TAG_ECPM));
			adProvider.setProviderWeight(oneObject.getString(TAG_WEIGHT));
			AdsATALog.i("===========\nPROVIDER: MyTarget\nParams: " + oneObject.getString(TAG_ECPM) + ": " + oneObject.getString(TAG_WEIGHT));
		}
		return adProvider;
	}

}
