/*
 * Sets up each test like a fresh app process. It resets the SDK's static flags, singletons and
 * listener fields, starts the config server on a free port over a temporary folder, points the
 * SDK's request URL at it and builds an Activity. Tests write per-type JSON files for the server,
 * start the SDK, then poll with waitFor, which drains the main looper between checks so that
 * posted callbacks run. The class is also every ad listener the SDK calls back, and each callback
 * appends a short string to events, so one assertEquals checks a whole callback sequence.
 */
package com.galnelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galnelix.adlisteners.ATABannerListener;
import com.galnelix.adlisteners.ATAInterstitialAdListener;
import com.galnelix.adlisteners.ATARewardedAdListener;
import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.adlisteners.RewardedAdListener;
import com.galnelix.adlisteners.UnityAdsListener;
import com.galnelix.common.InitializationStatus;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.init.AdTypeInitializerBase;
import com.galnelix.nativeads.NativeAdsManager;
import com.galnelix.nativeads.OnNativeAdsAvailabilityListener;
import com.galnelix.requests.RequestManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ConfigServer;

/**
 * Runs the SDK as an app joins it: an Activity, the SDK's static state as a fresh process has
 * it, and the server stand-in on a free port with the configurations the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase implements ATAInterstitialAdListener, ATARewardedAdListener,
        ATABannerListener, OnNativeAdsAvailabilityListener {

    /**
     * CopyOnWriteArrayList lets a test read or compare the list while callbacks may still be
     * appending to it.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    protected Activity activity;
    protected ConfigServer server;
    protected Path configFolder;

    @Before
    public void startSdkProcess() throws Exception {
        // getFields returns only public fields. set(null, false) needs each of them to be a static
        // boolean field.
        for (Field flag : InitializationStatus.class.getFields()) {
            flag.set(null, false);
        }
        for (String flag : new String[]{"shouldTryToInitializeInterstitial", "shouldTryToInitializeRewarded",
                "shouldTryToInitializeBanner", "shouldTryToInitializeNative"}) {
            setStatic(AdTypeInitializerBase.class, flag, false);
        }
        // The instances are cleared before getInstance below, so the listeners' static manager
        // fields get new managers rather than ones left from an earlier test.
        setStatic(InterstitialAdsManager.class, "instance", null);
        setStatic(RewardedAdsManager.class, "instance", null);
        InterstitialListener.interstitialAdsManager = InterstitialAdsManager.getInstance();
        RewardedAdListener.rewardedAdsManager = RewardedAdsManager.getInstance();
        // These are set back to true, as in a fresh process. They are private, so they go through
        // setStatic.
        setStatic(InterstitialListener.class, "firstAdImageLoad", true);
        setStatic(InterstitialListener.class, "firstAdVideoLoad", true);
        InterstitialListener.events = null;
        RewardedAdListener.events = null;
        RewardedAdListener.firstAdLoad = true;
        UnityAdsListener.isLoaded = false;
        UnityAdsListener.isInterstitialInstantiated = false;
        UnityAdsListener.isRewardedInstantiated = false;
        // Clearing the native listener keeps one registered by an earlier test from hearing this
        // test's results.
        NativeAdsManager.setOnNativeAdsAvailabilityListener(null);

        configFolder = Files.createTempDirectory("adtoapp-config");
        // Port 0 lets the server take a free port, which port() then reads back to build the URL
        // the SDK requests.
        server = ConfigServer.start(0, configFolder);
        RequestManager.serverUrl = "http://localhost:" + server.port() + "/";
        // setup() takes the Activity through create, start and resume before the test uses it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on owner itself, not inherited ones.
        // setAccessible opens private fields, and a null target works only for static fields.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Writes the server's answer for one ad type: {"type": {"providers": [...]}}. */
    protected void writeConfig(String adType, JSONObject... providers) throws Exception {
        JSONObject config = new JSONObject().put(adType, new JSONObject().put("providers", new JSONArray(List.of(providers))));
        // Each ad type has its own file named after it, for example "reward.json", so writing one
        // type leaves the others as they were.
        Files.writeString(configFolder.resolve(adType + ".json"), config.toString());
    }

    protected void writeRawConfig(String adType, String body) throws IOException {
        // The body is written exactly as given, so a test can serve text that is not JSON.
        Files.writeString(configFolder.resolve(adType + ".json"), body);
    }

    /** One provider entry; credentials are given as key, value pairs. */
    protected static JSONObject provider(String name, String id, String ecpm, String... credentials) throws Exception {
        JSONObject keys = new JSONObject();
        // Credentials are read two at a time, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. For example, ("SLOT_ID", "48213") gives
        // {"SLOT_ID": "48213"}.
        for (int i = 0; i < credentials.length; i += 2) {
            keys.put(credentials[i], credentials[i + 1]);
        }
        // All values are strings and weight is always "10". For example, provider("MyTarget",
        // "15", "1.5") yields
        // {"name":"MyTarget","id":"15","weight":"10","ecpm":"1.5","credentials":{}}.
        return new JSONObject().put("name", name).put("id", id).put("weight", "10").put("ecpm", ecpm)
                .put("credentials", keys);
    }

    /** Runs the main looper until the condition holds; the server and the SDK's threads run meanwhile. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 5000);
    }

    protected static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Draining the main looper first runs callbacks posted since the last check, so the
            // condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is tested after the condition, so a condition that turns true on the
            // last pass still succeeds. With the default 5000 ms and 20 ms sleeps, that is roughly
            // 250 passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a log event on the server that holds every given fragment. */
    protected String waitForLog(final String... fragments) throws Exception {
        // A one-element array is used because the lambda can only write through an effectively
        // final reference.
        final String[] found = new String[1];
        waitFor(() -> {
            for (String event : server.events()) {
                boolean all = true;
                for (String fragment : fragments) {
                    // Every fragment must occur in the same event. With no fragments, the first
                    // event on the server matches.
                    all &= event.contains(fragment);
                }
                if (all) {
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Callbacks are recorded as a name followed by their arguments, for example "rewardedStarted
     * InMobi", so tests compare whole sequences with plain lists.
     */
    @Override public void onFirstInterstitialLoad(String adType, String provider) { events.add("firstLoad " + adType + " " + provider); }
    @Override public void onInterstitialStarted(String adType, String provider) { events.add("started " + adType + " " + provider); }
    @Override public void onInterstitialClicked(String adType, String provider) { events.add("clicked " + adType + " " + provider); }
    @Override public void onInterstitialClosed(String adType, String provider) { events.add("closed " + adType + " " + provider); }
    @Override public void onFirstRewardedLoad(String provider) { events.add("firstRewardedLoad " + provider); }
    @Override public void onRewardedStarted(String provider) { events.add("rewardedStarted " + provider); }
    @Override public void onRewardedCompleted(String provider, String currencyName, int currencyValue) {
        events.add("rewardedCompleted " + provider + " " + currencyName + " " + currencyValue);
    }
    @Override public void onRewardedDismissed(String provider) { events.add("rewardedDismissed " + provider); }
    @Override public void onBannerLoad() { events.add("bannerLoad"); }
    @Override public void onBannerFailedToLoad() { events.add("bannerFailedToLoad"); }
    @Override public void onBannerClicked() { events.add("bannerClicked"); }
    @Override public void onNativeAdsLoad() { events.add("nativeLoad"); }
    /**
     * The error text is dropped, so tests can only tell that native loading failed.
     */
    @Override public void onNativeAdsFailedToLoad(String error) { events.add("nativeFailedToLoad"); }
}
