package com.galnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.galnelix.adrewarded.RewardedAdValues;
import com.galnelix.common.AdToAppContext;
import com.galnelix.init.AdToApp;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LifecycleAndStatusTest extends SdkTestCase {

    @Test
    public void theActivityLifecycleReachesEveryStartedProvider() throws Exception {
        // With no context set, the lifecycle calls must return without effect.
        AdToAppContext.setContext(null);
        AdToApp.onResume(activity);
        AdToApp.onPause(activity);

        writeConfig("interstitial", provider("InMobi", "14", "1.0", "ACCOUNT_ID", "account", "PLACEMENT_ID", "1471550843414"));
        writeConfig("reward", provider("Applovin", "12", "1.0"));
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        AdToApp.initializeSDK(activity, AdToApp.REWARDED);
        waitFor(() -> AdToApp.isAvailableAd(AdToApp.INTERSTITIAL) && AdToApp.isAvailableAd(AdToApp.REWARDED));
        AdToApp.showInterstitialAd();
        AdToApp.showRewardedAd();
        idle();
        // Right after a show nothing is available until the provider loads again.
        assertFalse(AdToApp.isAvailableAd(AdToApp.INTERSTITIAL));
        assertFalse(AdToApp.isAvailableAd(AdToApp.REWARDED));

        // Pause and resume must reach both started providers, which then have ads again.
        AdToApp.onPause(activity);
        AdToApp.onResume(activity);
        idle();
        assertTrue(AdToApp.isAvailableAd(AdToApp.INTERSTITIAL));
        assertTrue(AdToApp.isAvailableAd(AdToApp.REWARDED));
        AdToApp.onDestroy(activity);
    }

    @Test
    public void testAdsReportAsRealAdsDo() throws Exception {
        // The test ads must report these values in rewardedCompleted.
        RewardedAdValues.name = "gems";
        RewardedAdValues.value = 3;
        AdToApp.setInterstitialAdListener(this, activity);
        AdToApp.setRewardedAdListener(this, activity);

        AdToApp.displayTestAd(activity, AdToApp.IMAGE);
        // Robolectric keeps the latest dialog shown; dismissing it plays the user closing the ad.
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image.isShowing());
        image.dismiss();
        idle();
        AdToApp.displayTestAd(activity, AdToApp.REWARDED);
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertEquals(List.of("started image Test", "closed image Test",
                "rewardedStarted Test", "rewardedCompleted Test gems 3", "rewardedDismissed Test"), events);
    }

    @Test
    public void statusCallsAnswerBeforeAnyAdType() throws Exception {
        // Runs with no initializeSDK call, so every status call must answer from its defaults.
        assertFalse(AdToApp.isSDKInitialized());
        AdToApp.setLogging(true);
        assertTrue(AdToApp.isLoggingEnabled());
        AdToApp.setLogging(false);
        assertFalse(AdToApp.isLoggingEnabled());
        assertEquals(AdToApp.VERSION, AdToApp.getVersion());
        assertFalse(AdToApp.isInterstitialAvailable() || AdToApp.isImageInterstitialAvailable()
                || AdToApp.isVideoInterstitialAvailable() || AdToApp.isRewardedAvailable()
                || AdToApp.isBannerAvailable() || AdToApp.isNativeAvailable());
        // Setting a banner listener before any banner setup must throw.
        assertThrows(IllegalStateException.class, () -> AdToApp.setBannerAdListener(this));
    }
}
