/*
 * Runs a rewarded video end to end against the config server. StartApp has an empty appId and
 * InMobi has full credentials, and the test expects InMobi to be loaded, shown and to pay the
 * app's reward.
 */
package com.galnelix;

import static org.junit.Assert.assertEquals;

import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.init.AdToApp;

import java.util.List;

import org.junit.Test;

public class RewardedTest extends SdkTestCase {

    @Test
    public void showsTheFirstReadyRewardedVideoAndGrantsTheAppsReward() throws Exception {
        writeConfig("reward",
                provider("StartApp", "16", "2.0", "appId", "", "developerId", "dev"),
                provider("InMobi", "14", "1.0", "ACCOUNT_ID", "account", "PLACEMENT_ID", "1471550843414"));
        // The reward name and amount are set before initialization. They come back in the
        // completed callback as "coins 10".
        RewardedAdValues.name = "coins";
        RewardedAdValues.value = 10;
        AdToApp.setRewardedAdListener(this, activity);
        AdToApp.initializeSDK(activity, AdToApp.REWARDED);
        waitFor(() -> AdToApp.isAvailableAd(AdToApp.REWARDED));

        AdToApp.showRewardedAd();
        idle();

        assertEquals(List.of("firstRewardedLoad InMobi", "rewardedStarted InMobi",
                "rewardedCompleted InMobi coins 10", "rewardedDismissed InMobi"), events);
        // The server must also receive a successful reward log naming provider id 14.
        waitForLog("\"adType\":\"reward\"", "\"success\":true", "\"providerId\":14", "\"index\":1");
    }
}
