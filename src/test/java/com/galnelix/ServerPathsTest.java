/*
 * Drives the SDK's config requests through the local server's success, failure, offline and
 * bad-answer paths. Each test writes or leaves out a type's file, starts the SDK for that type,
 * and then watches the listener events or the InitializationStatus flags.
 */
package com.galnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnelix.adbanner.BannerAdContainer;
import com.galnelix.common.InitializationStatus;
import com.galnelix.init.AdToApp;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ServerPathsTest extends SdkTestCase {

    @Test
    public void nativeParametersLoadAndTheListenerHearsIt() throws Exception {
        writeConfig("native",
                provider("Applovin", "12", "1.0"),
                provider("InMobi", "14", "2.0", "ACCOUNT_ID", "account", "PLACEMENT_ID", "1471550843414"));
        AdToApp.setNativeAdsAvailabilityListener(this);
        AdToApp.initializeSDK(activity, AdToApp.NATIVE);
        // Waits for the first callback, then asserts that it was the only one.
        waitFor(() -> !events.isEmpty());

        assertEquals(List.of("nativeLoad"), events);
        assertTrue(AdToApp.isAvailableAd(AdToApp.NATIVE));
    }

    @Test
    public void aFailedNativeRequestReachesTheListener() throws Exception {
        // This test writes no native.json. It expects the failure callback alone, and no native ad
        // available.
        AdToApp.setNativeAdsAvailabilityListener(this);
        AdToApp.initializeSDK(activity, AdToApp.NATIVE);
        waitFor(() -> !events.isEmpty());

        assertEquals(List.of("nativeFailedToLoad"), events);
        assertFalse(AdToApp.isAvailableAd(AdToApp.NATIVE));
    }

    @Test
    public void offlineTheRequestWaitsAndIsRetriedOnceOnline() throws Exception {
        writeConfig("reward", provider("Applovin", "12", "1.0"));
        writeConfig("banner", provider("Applovin", "12", "1.0"));
        // A snapshot of the live threads, used later to tell which "pool-" threads this test
        // started.
        Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdToApp.initializeSDK(activity, AdToApp.REWARDED);
        // A banner container is created too, so both the rewarded request and the banner request
        // start while offline.
        new BannerAdContainer(activity).setBannerAdListener(this);
        // Half a second of real time lets background work run, and the rewarded type must still be
        // uninitialized afterwards.
        Thread.sleep(500);
        idle();
        assertFalse(InitializationStatus.isRewardedTypeInitialized);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network must bring both the rewarded ad and the banner load within 15 s,
        // without another initializeSDK call.
        waitFor(() -> AdToApp.isAvailableAd(AdToApp.REWARDED) && events.contains("bannerLoad"), 15000);
        // Executors' default thread names start with "pool-". The test expects every pool thread
        // it started to have ended after the retries.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("pool-") && !threadsBefore.contains(thread)));
    }

    @Test
    public void anHttpErrorUsesTheCachedParametersAndAnAnswerThatIsNotJsonDoesNot() throws Exception {
        writeConfig("interstitial", provider("Applovin", "12", "1.0"));
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        waitFor(() -> InitializationStatus.isInterstitialTypeInitialized);

        // Clears the flag so the next initialization is seen afresh.
        InitializationStatus.isInterstitialTypeInitialized = false;
        // An HTML body is not JSON, and after half a second the type must still be uninitialized.
        writeRawConfig("interstitial", "<html>maintenance</html>");
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        Thread.sleep(500);
        idle();
        assertFalse(InitializationStatus.isInterstitialTypeInitialized);

        // With the file gone, the test expects the type to initialize again from the parameters of
        // the first successful load.
        Files.delete(configFolder.resolve("interstitial.json"));
        AdToApp.initializeSDK(activity, AdToApp.INTERSTITIAL);
        waitFor(() -> InitializationStatus.isInterstitialTypeInitialized);
    }
}
