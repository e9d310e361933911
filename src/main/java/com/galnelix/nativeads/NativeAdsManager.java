/*
 * Holds, in static fields, the native provider picked from the server's answer and the app's
 * listener for load results. createInstance parses and selects, then marks native and SDK
 * initialization in InitializationStatus; the notify methods forward load results to whatever
 * listener was set last.
 */
package com.galnelix.nativeads;

import com.galnelix.common.InitializationStatus;
import com.galnelix.dto.AdProviderDTO;
import com.galnelix.logger.AdsATALog;
import com.galnelix.parsers.NativeAdProviderParserBase;

import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the native provider chosen from the server parameters and tells the app's listener
 * whether they were loaded.
 */
public class NativeAdsManager {

    private static AdProviderDTO selectedProvider;
    private static OnNativeAdsAvailabilityListener onNativeAdsAvailabilityListener;

    public static void createInstance(JSONObject json, NativeAdProviderParserBase parser,
                                      NativeAdProviderSelectorBase selector) {
        // An empty list leaves the earlier selection and the initialization flags as they were.
        List<AdProviderDTO> providers = parser.parse(json);
        if (providers.size() != 0) {
            // With eCPMs "1.0" and "2.0" the second provider is chosen; with equal eCPMs the first
            // one stays.
            selectedProvider = selector.select(providers);
            InitializationStatus.isNativeTypeInitialized = true;
            InitializationStatus.isSDKInitialized = true;
            AdsATALog.i("AdToAppSDK: Native provider " + selectedProvider.getProviderName() + " selected.");
        }
    }

    public static boolean isInitialized() {
        return InitializationStatus.isNativeTypeInitialized;
    }

    public static void setOnNativeAdsAvailabilityListener(OnNativeAdsAvailabilityListener listener) {
        onNativeAdsAvailabilityListener = listener;
    }

    public static void notifyNativeLoad() {
        // With no listener set, or after null was set, the result is dropped; it is not kept for a
        // listener set later.
        if (onNativeAdsAvailabilityListener != null) {
            onNativeAdsAvailabilityListener.onNativeAdsLoad();
        }
    }

    public static void notifyNativeLoadFail(String error) {
        if (onNativeAdsAvailabilityListener != null) {
            onNativeAdsAvailabilityListener.onNativeAdsFailedToLoad(error);
        }
    }
}
