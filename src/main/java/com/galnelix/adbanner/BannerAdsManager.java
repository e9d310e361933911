/*
 * Static store for the banner providers parsed from the server's JSON under "banner", read by
 * every container's AdToAppBanner.
 */
package com.galnelix.adbanner;

import com.galnelix.common.InitializationStatus;
import com.galnelix.dto.AdProviderDTO;
import com.galnelix.parsers.BannerAdProviderParserBase;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Keeps the banner providers received from the server, in the server's order, for every
 * BannerAdContainer.
 */
public class BannerAdsManager {

    private static ArrayList<AdProviderDTO> adProviderPriorityList = new ArrayList<>();

    public static void createInstance(JSONObject json, BannerAdProviderParserBase jp) {
        // The order is the parser map's iteration order; an empty result leaves both flags as they
        // were, so isInitialized can stay false.
        adProviderPriorityList = new ArrayList<>(jp.parse(json, "banner").values());
        if (adProviderPriorityList.size() != 0) {
            InitializationStatus.isBannerTypeInitialized = true;
            InitializationStatus.isSDKInitialized = true;
        }
    }

    public static boolean isInitialized() {
        return InitializationStatus.isBannerTypeInitialized;
    }

    public static ArrayList<AdProviderDTO> getProviderPriorityList() {
        return adProviderPriorityList;
    }
}
