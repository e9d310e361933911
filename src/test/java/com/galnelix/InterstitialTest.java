package com.galnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnelix.init.AdToApp;

import java.util.List;

import org.junit.Test;

public class InterstitialTest extends SdkTestCase {

    @Test
    public void showsTheFirstReadyProviderAndReportsTheImpression() throws Exception {
        writeConfig("interstitial",
                provider("Google Admob", "11", "2.0", "placementId", ""),
                provider("MyTarget", "15", "1.5", "SLOT_ID", "48213"));
        AdToApp.setInterstitialAdListener(this, activity);
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        waitFor(() -> AdToApp.isAvailableAd(AdToApp.INTERSTITIAL));
        assertTrue(AdToApp.isSDKInitialized());

        AdToApp.showInterstitialAd();
        idle();

        assertEquals(List.of("firstLoad image MyTarget", "closed image MyTarget"), events);
        waitForLog("\"success\":false", "\"providerId\":11", "\"errorCode\":72414");
        waitForLog("\"success\":true", "\"providerId\":15", "\"index\":1");
    }
}
