/*
 * Runs interstitial scenarios through AdToApp against written configs: which provider shows and
 * what the listener hears, what the log server receives, type-filtered shows, the search past the
 * last provider, providers that fail at start, and a caller-supplied parser. Listener events are
 * strings of the form "<event> <image|video> <provider name>", and log checks match fragments of
 * the posted JSON.
 */
package com.galnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.AdToAppContext;
import com.galnelix.controllers.InterstitialAdProviderPopulateBase;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.init.AdToApp;
import com.galnelix.parsers.InterstitialAdProviderParserGame;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class InterstitialTest extends SdkTestCase {

    @Test
    public void showsTheFirstReadyProviderAndReportsTheImpression() throws Exception {
        // Admob has an empty second value and cannot load, so MyTarget, listed second, is the one
        // loaded and shown.
        writeConfig("interstitial",
                provider("Google Admob", "11", "2.0", "placementId", ""),
                provider("MyTarget", "15", "1.5", "SLOT_ID", "48213"));
        AdToApp.setInterstitialAdListener(this, activity);
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        waitFor(() -> AdToApp.isAvailableAd(AdToApp.INTERSTITIAL));
        assertTrue(AdToApp.isSDKInitialized());

        AdToApp.showInterstitialAd();
        idle();

        // No listener event comes from the Admob provider; its failure shows up only in the log.
        assertEquals(List.of("firstLoad image MyTarget", "closed image MyTarget"), events);
        // The failed Admob attempt and the success of provider 15 with index 1 are each posted as
        // separate reports.
        waitForLog("\"success\":false", "\"providerId\":11", "\"errorCode\":72414");
        waitForLog("\"success\":true", "\"providerId\":15", "\"index\":1");
    }

    @Test
    public void aTypedShowSkipsProvidersOfTheOtherType() throws Exception {
        writeConfig("interstitial",
                provider("MyTarget", "15", "1.5", "SLOT_ID", "48213"),
                provider("AdColony", "13", "1.0", "appId", "app1", "zoneId", "zone1"));
        AdToApp.setInterstitialAdListener(this, activity);
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        // Waits until both an image and a video provider are ready, then clears the load events so
        // only the show's events are compared.
        waitFor(() -> AdToApp.isAvailableAd(AdToApp.IMAGE) && AdToApp.isAvailableAd(AdToApp.VIDEO));
        events.clear();

        // With VIDEO only AdColony qualifies, so MyTarget, though listed first, is passed over.
        AdToApp.showInterstitialAd(AdToApp.VIDEO);
        idle();

        assertEquals(List.of("started video AdColony", "closed video AdColony"), events);
        waitForLog("\"success\":true", "\"providerId\":13", "\"index\":1");
    }

    @Test
    public void anImageNetworkServingTheVideoTypeReportsEveryEventAsVideo() throws Exception {
        // StartApp, labeled image in NetworksTest, is put under the "video" section here, and each
        // of its three events is labeled video.
        writeConfig("video", provider("StartApp", "16", "1.0", "appId", "app", "developerId", "dev"));
        AdToApp.setInterstitialAdListener(this, activity);
        AdToApp.initializeSDK(activity, AdToApp.VIDEO);
        waitFor(() -> AdToApp.isAvailableAd(AdToApp.VIDEO));

        AdToApp.showInterstitialAd(AdToApp.VIDEO);
        idle();

        assertEquals(List.of("firstLoad video StartApp", "started video StartApp", "closed video StartApp"), events);
    }

    @Test
    public void pastTheLastProviderTheSearchReportsFailureAndStartsOver() throws Exception {
        writeConfig("interstitial", provider("Google Admob", "11", "2.0", "placementId", ""));
        AdToApp.setInterstitialAdListener(this, activity);
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        // Waits on SDK initialization instead of availability, since the lone Admob entry with an
        // empty second value never becomes available.
        waitFor(() -> AdToApp.isSDKInitialized());
        idle();
        assertFalse(AdToApp.isAvailableAd(AdToApp.INTERSTITIAL));

        AdToApp.showInterstitialAd();
        // The first show yields a report with index -2 and the error code the test expects, while
        // the listener gets nothing.
        waitForLog("\"index\":-2", "\"errorCode\":72414");
        AdToApp.showInterstitialAd();
        // After the second show, counts the reports with index 0 until there are two.
        waitFor(() -> server.events().stream().filter(e -> e.contains("\"index\":0")).count() == 2);
        // Neither show reaches the listener when no provider is ready.
        assertTrue(events.isEmpty());
    }

    @Test
    public void aProviderThatCrashesOnStartIsReportedWithItsOwnId() throws Exception {
        writeConfig("interstitial",
                provider("Google Admob", "11", "2.0", "placementId", "unit"),
                provider("MyTarget", "15", "1.5", "SLOT_ID", "not a number"));
        // Both sections are written before initializing, so each type's failing provider is
        // checked in the same run.
        writeConfig("reward",
                provider("Applovin", "12", "2.0"),
                provider("InMobi", "14", "1.0", "ACCOUNT_ID", "account", "PLACEMENT_ID", "not a number"));
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        AdToApp.initializeSDK(activity, AdToApp.REWARDED);

        // Each report must carry the id of the provider whose value is not a number, 15 and 14,
        // with type "I", and name its own ad type.
        waitForLog("\"index\":-3", "\"providerId\":15", "\"errorCode\":72418", "\"type\":\"I\"", "interstitial");
        waitForLog("\"index\":-3", "\"providerId\":14", "\"errorCode\":72418", "\"type\":\"I\"", "reward");
    }

    @Test
    public void aCallersOwnParserBringsChartboostAndUnityAds() throws Exception {
        JSONArray providers = new JSONArray()
                .put(provider("Chartboost", "17", "2.0", "appId", "cb", "appSignature", "sig"))
                .put(provider("UnityAds", "18", "1.0", "GAME_ID", "game", "zone_id", "video"));
        // Builds the server answer by hand and feeds it straight to the manager instead of going
        // through initializeSDK; the SDK context is set by hand before that.
        JSONObject json = new JSONObject().put("interstitial", new JSONObject().put("providers", providers));
        AdToAppContext.setContext(activity);
        AdToApp.setInterstitialAdListener(this, activity);

        // The game parser and the base populate adapter are passed explicitly; this pairing has to
        // yield both an image and a video provider.
        InterstitialAdsManager.getInstance().createProviderPriorityLists(json, activity, AdToApp.INTERSTITIAL,
                new InterstitialAdProviderPopulateBase(), new InterstitialAdProviderParserGame());
        idle();
        assertTrue(AdToApp.isAvailableAd(AdToApp.IMAGE));
        assertTrue(AdToApp.isAvailableAd(AdToApp.VIDEO));
        events.clear();

        AdToApp.showInterstitialAd();
        idle();
        // An untyped show takes Chartboost, first in the list, as an image ad, and the manager's
        // chosen name matches it.
        assertEquals(List.of("started image Chartboost", "closed image Chartboost"), events);
        assertEquals("Chartboost", InterstitialListener.interstitialAdsManager.getProviderNameToDisplayAd());
    }
}
