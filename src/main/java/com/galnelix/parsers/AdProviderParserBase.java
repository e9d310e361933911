package com.galnelix.parsers;

import com.galnelix.dto.AdProviderDTO;
import com.galnelix.logger.AdsATALog;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Template parser: the shared loop here walks the providers array, and each subclass's parse(name,
 * object) maps one provider object to a DTO or returns null to skip it.
 */
public abstract class AdProviderParserBase {
	
	protected final static String TAG_PROVIDERS = "providers";
	protected final static String TAG_CREDENTIALS = "credentials";
	protected final static String TAG_ID = "id";
	protected final static String TAG_WEIGHT = "weight";
	protected final static String TAG_ECPM = "ecpm";
	protected final static String TAG_NAME = "name";

	public AdProviderParserBase() {		}
	
	/**
	 * Parses retrieved Provider OBJECTS to a map keyed by provider name
	 * @param jObject The parent object for desired provider's array
	 * @param adType The inner object tag
	 */
	public LinkedHashMap<String, AdProviderDTO> parse(JSONObject jObject, String adType) {
		LinkedHashMap<String, AdProviderDTO> adProviderParamsList = new LinkedHashMap<String, AdProviderDTO>();
		JSONArray jArray;
		try {
			// Both the adType object and its providers array are required; if either is missing,
			// the error is logged and an empty map is returned.
			jArray = jObject.getJSONObject(adType).getJSONArray(TAG_PROVIDERS);
		} catch (JSONException e) {
			AdsATALog.i(String.format("----------\n#Error parsing %s data...", adType.toUpperCase()));
			e.printStackTrace();
			return adProviderParamsList;
		}
		
		AdsATALog.i(String.format("----------\n#Structuring the received %s data...", adType.toUpperCase()));
		
		// A JSONException or a non-numeric id on one entry only drops that entry and the loop goes
		// on, so one bad provider never empties the whole result.
		for( int i=0; i<jArray.length(); i++) {
			try {
				JSONObject oneObject = jArray.getJSONObject(i);
				// Pulling items from the array
				final String name = oneObject.getString(TAG_NAME);
				AdProviderDTO provider = this.parse(name, oneObject);
				if(provider != null) {
					// The result is discarded; this line only checks that the id is an integer.
					Integer.parseInt(provider.getProviderId());
					// Keyed by name, so a repeated name replaces the earlier entry's value while
					// keeping the position where the name first appeared.
					adProviderParamsList.put(name, provider);
					// Needs ecpm and weight to be present. Since the put above has already run, a
					// failure here only skips the log line.
					AdsATALog.i("===========\nPROVIDER: " + name + "\nParams: " + oneObject.getString(TAG_ECPM) + ": " + oneObject.getString(TAG_WEIGHT));
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return adProviderParamsList;
	}

	protected abstract AdProviderDTO parse(final String name, final JSONObject oneObject) throws JSONException;

}
