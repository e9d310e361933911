/*
 * Feeds hand-built provider lists to the interstitial and native parsers and checks which
 * providers each one keeps. The helper wraps providers as {"interstitial": {"providers": [...]}},
 * the shape the parsers read under the key they are given.
 */
package com.galnelix;

import static org.junit.Assert.assertEquals;

import com.galnelix.dto.AdProviderDTO;
import com.galnelix.parsers.InterstitialAdProviderParserBase;
import com.galnelix.parsers.InterstitialAdProviderParserGame;
import com.galnelix.parsers.NativeAdProviderParserBase;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ParsersTest extends SdkTestCase {

    private static JSONObject interstitial(JSONObject... providers) throws Exception {
        return new JSONObject().put("interstitial", new JSONObject().put("providers", new JSONArray(List.of(providers))));
    }

    @Test
    public void unknownNamesAndProvidersMissingACredentialAreLeftOut() throws Exception {
        JSONObject json = interstitial(
                provider("Some Network", "20", "3.0", "appId", "x"),
                provider("Google Admob", "11", "2.0"),
                provider("MyTarget", "15", "1.5", "SLOT_ID", "48213"),
                provider("Chartboost", "17", "1.0", "appId", "cb", "appSignature", "sig"));

        // Comparing as a list also checks order, so the parsed map must keep providers in input
        // order. Of the four providers, the base parser keeps only MyTarget.
        assertEquals(List.of("MyTarget"), List.copyOf(new InterstitialAdProviderParserBase().parse(json, "interstitial").keySet()));
        // The Game parser also keeps Chartboost, which has both appId and appSignature. Google
        // Admob has no credentials, and both parsers leave it out.
        assertEquals(List.of("MyTarget", "Chartboost"), List.copyOf(new InterstitialAdProviderParserGame().parse(json, "interstitial").keySet()));
    }

    @Test
    public void aNonNumericIdLeavesOutOnlyThatProvider() throws Exception {
        JSONObject json = interstitial(provider("MyTarget", "fifteen", "1.5", "SLOT_ID", "48213"),
                provider("Applovin", "12", "1.0"));

        // "fifteen" cannot be read as an id, so only MyTarget is dropped. Applovin has no
        // credentials at all and still stays.
        assertEquals(List.of("Applovin"), List.copyOf(new InterstitialAdProviderParserBase().parse(json, "interstitial").keySet()));
        // The native parser reads the same providers array placed under the "native" key, and it
        // returns a list rather than a map.
        List<AdProviderDTO> natives = new NativeAdProviderParserBase().parse(new JSONObject().put("native", json.get("interstitial")));
        assertEquals("Applovin", natives.get(0).getProviderName());
        assertEquals(1, natives.size());
    }
}
