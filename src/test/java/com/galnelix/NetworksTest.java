/*
 * Checks each network adapter alone for interstitial, rewarded and banner use: for every entry the
 * test installs a one-provider config, waits until that ad is ready, shows it or clicks it, and
 * compares the events recorded for that provider. Initialization flags and recorded events carry
 * over between rounds, so each loop resets them at the start of a round.
 */
package com.galnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnelix.adbanner.BannerAdContainer;
import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.common.AdToAppContext;
import com.galnelix.common.InitializationStatus;
import com.galnelix.controllers.InterstitialAdProviderPopulateBase;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.init.AdToApp;
import com.galnelix.parsers.InterstitialAdProviderParserGame;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Every network's adapter of each ad type loads and shows through the SDK, one network at a time.
 */
public class NetworksTest extends SdkTestCase {

    @Test
    public void everyInterstitialAdapterLoadsAndShows() throws Exception {
        // All entries share the value 1.0 and each round holds only one provider, so the order
        // here is only the order of the rounds.
        JSONObject[] providers = {
                provider("Google Admob", "11", "1.0", "placementId", "unit"),
                provider("Chartboost", "17", "1.0", "appId", "cb", "appSignature", "sig"),
                provider("MyTarget", "15", "1.0", "SLOT_ID", "48213"),
                provider("StartApp", "16", "1.0", "appId", "app", "developerId", "dev"),
                provider("AdColony", "13", "1.0", "appId", "app", "zoneId", "zone"),
                provider("Applovin", "12", "1.0"),
                provider("InMobi", "14", "1.0", "ACCOUNT_ID", "account", "PLACEMENT_ID", "1471550843414"),
                provider("UnityAds", "18", "1.0", "GAME_ID", "game", "zone_id", "video")};
        // Parallel to providers by index; each string is the closed event that show must report,
        // e.g. Applovin is expected as image and InMobi as video.
        String[] closed = {"closed image Google Admob", "closed image Chartboost", "closed image MyTarget",
                "closed image StartApp", "closed video AdColony", "closed image Applovin", "closed video InMobi",
                "closed video UnityAds"};
        AdToAppContext.setContext(activity);
        AdToApp.setInterstitialAdListener(this, activity);
        for (int i = 0; i < providers.length; i++) {
            // The answer is built in memory and passed to createProviderPriorityLists rather than
            // through initializeSDK.
            JSONObject json = new JSONObject().put("interstitial",
                    new JSONObject().put("providers", new JSONArray().put(providers[i])));
            InterstitialAdsManager.getInstance().createProviderPriorityLists(json, activity, AdToApp.INTERSTITIAL,
                    new InterstitialAdProviderPopulateBase(), new InterstitialAdProviderParserGame());
            waitFor(() -> AdToApp.isAvailableAd(AdToApp.INTERSTITIAL));
            events.clear();

            AdToApp.showInterstitialAd();
            idle();
            // Only checks that the expected closed event is among those recorded, with the whole
            // list in the failure message.
            assertTrue(events + " lacks " + closed[i], events.contains(closed[i]));
        }
    }

    @Test
    public void everyRewardedAdapterLoadsAndShows() throws Exception {
        JSONObject[] providers = {
                provider("AdColony", "13", "1.0", "appId", "app", "zoneId", "zone"),
                provider("Applovin", "12", "1.0"),
                provider("Chartboost", "17", "1.0", "appId", "cb", "appSignature", "sig"),
                provider("InMobi", "14", "1.0", "ACCOUNT_ID", "account", "PLACEMENT_ID", "1471550843414"),
                provider("UnityAds", "18", "1.0", "GAME_ID", "game", "zone_id", "rewarded"),
                provider("StartApp", "16", "1.0", "appId", "app", "developerId", "dev")};
        // These values appear in the completed event, as in "rewardedCompleted AdColony coins 10".
        RewardedAdValues.name = "coins";
        RewardedAdValues.value = 10;
        AdToApp.setRewardedAdListener(this, activity);
        for (JSONObject provider : providers) {
            String name = provider.getString("name");
            writeConfig("reward", provider);
            // Cleared so the wait below ends only after this round's config is initialized, not on
            // the flag left by the previous round.
            InitializationStatus.isRewardedTypeInitialized = false;
            AdToApp.initializeSDK(activity, AdToApp.REWARDED);
            waitFor(() -> InitializationStatus.isRewardedTypeInitialized && AdToApp.isAvailableAd(AdToApp.REWARDED));
            events.clear();

            AdToApp.showRewardedAd();
            idle();
            // Only the first two events are compared, e.g. "rewardedStarted Applovin" then
            // "rewardedCompleted Applovin coins 10".
            assertEquals(List.of("rewardedStarted " + name, "rewardedCompleted " + name + " coins 10"), events.subList(0, 2));
            // The report is matched on ad type, success and the id taken from this provider's own
            // entry.
            waitForLog("\"adType\":\"reward\"", "\"success\":true", "\"providerId\":" + provider.getString("id"));
        }
    }

    @Test
    public void everyBannerAdapterFillsTheContainerAndAnswersAClick() throws Exception {
        JSONObject[] providers = {
                provider("Google Admob", "11", "1.0", "placementId", "unit"),
                provider("Applovin", "12", "1.0"),
                provider("MyTarget", "15", "1.0", "SLOT_ID", "48213"),
                provider("StartApp", "16", "1.0", "appId", "app", "developerId", "dev"),
                provider("InMobi", "14", "1.0", "ACCOUNT_ID", "account", "PLACEMENT_ID", "1471550843414")};
        for (JSONObject provider : providers) {
            // Reset each round before the config is written, as the rewarded loop does with its
            // flag.
            InitializationStatus.isBannerTypeInitialized = false;
            writeConfig("banner", provider);
            events.clear();
            BannerAdContainer container = new BannerAdContainer(activity);
            container.setBannerAdListener(this);
            waitFor(() -> events.contains("bannerLoad"));

            container.getChildAt(0).performClick();
            idle();
            // The provider name is the assertion message, so a failure shows which network broke;
            // for each of them a click must give a second bannerLoad.
            assertEquals(provider.getString("name"), List.of("bannerLoad", "bannerClicked", "bannerLoad"), events);
        }
    }
}
