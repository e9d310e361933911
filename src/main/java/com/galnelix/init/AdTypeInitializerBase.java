/*
 * Requests provider parameters from the server for one ad type and passes the JSON to the manager
 * for that type. When the device is offline, or the request fails with an HTTP error, it sets a
 * static retry flag and schedules one retry after TIMEOUT_SEC seconds. On an HTTP error it also
 * loads the parameters cached from the last successful response. The banner path first tries
 * AdTypeInitializer.initializeSDK by reflection and falls back to initializeSDKBase if that fails.
 * The static flags are shared by the request callbacks and the delayed retry tasks.
 */
package com.galnelix.init;

import android.app.Activity;

import com.galnelix.adbanner.AdToAppBanner;
import com.galnelix.adbanner.BannerAdsManager;
import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.adlisteners.RewardedAdListener;
import com.galnelix.common.Utilities;
import com.galnelix.controllers.BannerAdProviderPopulateBase;
import com.galnelix.controllers.InterstitialAdProviderPopulateBase;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.controllers.RewardedAdProviderPopulateBase;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.galnelix.nativeads.NativeAdProviderSelectorBase;
import com.galnelix.nativeads.NativeAdsManager;
import com.galnelix.parsers.BannerAdProviderParserBase;
import com.galnelix.parsers.InterstitialAdProviderParserBase;
import com.galnelix.parsers.NativeAdProviderParserBase;
import com.galnelix.parsers.RewardedAdProviderParser;
import com.galnelix.requests.RequestManager;
import com.galnelix.requests.ServerRequestCallback;
import com.galnelix.requests.ServerResponseStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdTypeInitializerBase {
    // Max timeout before request again.
    protected static final int TIMEOUT_SEC = 10;
    /**
     * Retry flags, one per type group. Each is set true when a request cannot be made or gets an
     * HTTP error, and false when a new attempt finds the network up. A pending retry checks its
     * flag only when it fires, so a later successful start cancels it.
     */
    protected static boolean shouldTryToInitializeInterstitial = false;
    protected static boolean shouldTryToInitializeRewarded = false;
    protected static boolean shouldTryToInitializeBanner = false;
    protected static boolean shouldTryToInitializeNative = false;

    protected static void tryInitialize(final Activity activity, final String adType) {
        // Each call builds its own single-thread executor, so several pending retries can exist at
        // once, each on its own thread.
        ScheduledExecutorService worker =
                Executors.newSingleThreadScheduledExecutor();
        worker.schedule(new Runnable() {
            @Override
            public void run() {
                boolean shouldTry;
                // Maps adType to a flag: "reward" and "native" have their own flags, and every
                // other string, including "interstitial", "video" and "image", shares the
                // interstitial flag.
                if (adType.equals("reward")) {
                    shouldTry = shouldTryToInitializeRewarded;
                } else if (adType.equals("native")) {
                    shouldTry = shouldTryToInitializeNative;
                } else {
                    shouldTry = shouldTryToInitializeInterstitial;
                }
                if (shouldTry) {
                    // Re-enters initializeSDK. If the device is still offline, that call schedules
                    // another retry, so retries repeat every TIMEOUT_SEC seconds until a request
                    // can be sent.
                    initializeSDK(activity, adType);
                }
            }
        }, TIMEOUT_SEC, TimeUnit.SECONDS);
        // The scheduled retry still runs; the worker thread ends afterwards.
        worker.shutdown();
    }

    public static void initializeSDK(final Activity activity, final String adType) {
        // start SDK validation and shared info from AdToApp server
        if (!Utilities.isNetworkConnected()) {
            AdsATALog.i("WARNING: There is no internet connection. Timeout 5 seconds");
            if (adType.equals("reward")) {
                shouldTryToInitializeRewarded = true;
            } else if (adType.equals("native")){
                shouldTryToInitializeNative = true;
            } else {
                shouldTryToInitializeInterstitial = true;
            }
            tryInitialize(activity, adType);
        } else {
            // Clearing the flag before the request makes any retry already scheduled for this type
            // group do nothing when it fires.
            if (adType.equals("reward")) {
                shouldTryToInitializeRewarded = false;
            } else if (adType.equals("native")){
                shouldTryToInitializeNative = false;
            } else {
                shouldTryToInitializeInterstitial = false;
            }

            RequestManager.getCredentials(activity, adType, new ServerRequestCallback() {

                @Override
                public void onTaskDone(JSONObject result) {
                    // The cache key includes the ad type (for example "providerParamsreward"), so
                    // each type keeps its own cached copy. The response is saved before the
                    // modules are built from it.
                    Utilities.saveStringLocalData("providerParams" + adType, result.toString());
                    initAdTypeModules(activity, result, adType);
                    // The native listener is told about the load only after initAdTypeModules has
                    // created the native manager.
                    if (adType.equals("native")) {
                        NativeAdsManager.notifyNativeLoad();
                    }
                }

                @Override
                public void onTaskError(String result, ServerResponseStatus status) {
                    AdsATALog.i("WARNING: " + result);
                    // The native failure is reported for every error status, but only
                    // HTTP_CODE_ERROR leads to a retry and a cache read; other statuses end the
                    // attempt here.
                    if (adType.equals("native")) {
                        NativeAdsManager.notifyNativeLoadFail(result);
                    }
                    if (status == ServerResponseStatus.HTTP_CODE_ERROR) {
                        AdsATALog.i("WARNING: No connection to the service. Timeout 5 seconds. Reading params from cache.");
                        if (adType.equals("reward")) {
                            shouldTryToInitializeRewarded = true;
                        } else if (adType.equals("native")){
                            shouldTryToInitializeNative = true;
                        } else {
                            shouldTryToInitializeInterstitial = true;
                        }
                        // The retry is scheduled before the cache is read, so it runs even if no
                        // usable cache exists. In the meantime the cached parameters serve the
                        // current session.
                        tryInitialize(activity, adType);
                        try {
                            String value = Utilities.readStringLocalData("providerParams" + adType);
                            JSONObject jObject = new JSONObject(value);
                            // Runs only if the cached text parses as JSON; a JSONException skips
                            // module setup and only logs a message.
                            initAdTypeModules(activity, jObject, adType);
                        } catch (JSONException e) {
                            AdsATALog.i("WARNING: No params in cache");
                        }
                    }
                }
            });
        }
    }

    /**
     * If BannerAdsManager is already initialised, it only rebuilds the banner's provider lists.
     * Otherwise it fetches "banner" parameters, caches them under the plain "providerParams" key,
     * sets up the modules and then builds the lists. appKey is not sent in this request; it is
     * only passed along to retries.
     */
    protected static void initializeSDKBase(final Activity activity, final String appKey, final AdToAppBanner banner) {
        if (BannerAdsManager.isInitialized()) {
            banner.createProviderPriorityLists(new BannerAdProviderPopulateBase());
        } else {
            RequestManager.getCredentials(activity, "banner", new ServerRequestCallback() {

                @Override
                public void onTaskDone(JSONObject result) {
                    Utilities.saveStringLocalData("providerParams", result.toString());
                    AdsATALog.i("");

                    initAdTypeModules(activity, result, "banner");
                    // The lists are built after initAdTypeModules because that is where
                    // BannerAdsManager gets its instance.
                    banner.createProviderPriorityLists(new BannerAdProviderPopulateBase());
                }

                @Override
                public void onTaskError(String result, ServerResponseStatus status) {
                    AdsATALog.i("WARNING: " + result);
                    if (status == ServerResponseStatus.HTTP_CODE_ERROR) {
                        AdsATALog.i("WARNING: No connection to the service. Timeout 5 seconds. Reading params from cache.");
                        shouldTryToInitializeBanner = true;
                        tryInitializeBanner(activity, appKey, banner);
                        try {
                            String value = Utilities.readStringLocalData("providerParams");
                            JSONObject jObject = new JSONObject(value);
                            initAdTypeModules(activity, jObject, "banner");
                            banner.createProviderPriorityLists(new BannerAdProviderPopulateBase());
                        } catch (JSONException e) {
                            AdsATALog.i("WARNING: No params in cache");
                        }
                    }
                }
            });
        }

    }

    /**
     * Banner version of tryInitialize. A single flag covers all banners, and the retry calls the
     * three-argument initializeSDK, so the reflective lookup is attempted again.
     */
    protected static void tryInitializeBanner(final Activity activity, final String appKey, final AdToAppBanner banner) {
        ScheduledExecutorService worker =
                Executors.newSingleThreadScheduledExecutor();
        worker.schedule(new Runnable() {
            @Override
            public void run() {
                if (shouldTryToInitializeBanner) {
                    initializeSDK(activity, appKey, banner);
                }
            }
        }, TIMEOUT_SEC, TimeUnit.SECONDS);
        // The scheduled retry still runs; the worker thread ends afterwards.
        worker.shutdown();

    }

    public static void initializeSDK(final Activity activity, final String appKey, final AdToAppBanner banner)  {
        // start SDK validation and shared info from AdToApp server
        if (!Utilities.isNetworkConnected()) {
            AdsATALog.i("WARNING: There is no internet connection. Timeout 5 seconds");
            shouldTryToInitializeBanner = true;
            tryInitializeBanner(activity, appKey, banner);
        } else {
            shouldTryToInitializeBanner = false;
            // use the full initializer when it is present, otherwise fall back to the base one
            try {
                // Looks up a static initializeSDK(Activity, String, AdToAppBanner) on
                // AdTypeInitializer. If the class or method is missing, cannot be accessed, or
                // throws, the stack trace is printed and initializeSDKBase runs instead. In the
                // throwing case, the base path runs after a partial attempt.
                Class<?> cls = Class.forName("com.galnelix.init.AdTypeInitializer");
                Method method = cls.getDeclaredMethod("initializeSDK", new Class[] {Activity.class, String.class, AdToAppBanner.class });
                method.invoke(cls, activity, appKey, banner);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                initializeSDKBase(activity, appKey, banner);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                initializeSDKBase(activity, appKey, banner);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                initializeSDKBase(activity, appKey, banner);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                initializeSDKBase(activity, appKey, banner);
            }

        }

    }

    protected static void  initAdTypeModules(Activity activity, JSONObject result, String adType) {

        // "interstitial", "video" and "image" all go to InterstitialAdsManager with the original
        // adType, and an unknown type sets up nothing. The types are mutually exclusive, so at
        // most one branch runs.
        if (adType.equals("interstitial") || adType.equals("video") || adType.equals("image")) {
            // The listener's activity is set before the provider lists are built, for each
            // interstitial and rewarded setup.
            InterstitialListener.activity = activity;
            InterstitialAdsManager.getInstance().createProviderPriorityLists(result, activity, adType, new InterstitialAdProviderPopulateBase(), new InterstitialAdProviderParserBase());
        }

        if (adType.equals("reward")) {
            RewardedAdListener.activity = activity;
            RewardedAdsManager.getInstance().createProviderPriorityLists(result, activity,  new RewardedAdProviderPopulateBase(), new RewardedAdProviderParser());
        }
        if (adType.equals("native")) {
            // The native and banner managers are created from the JSON and a new parser; unlike
            // the other two branches, they are not given the activity.
            NativeAdsManager.createInstance(result, new NativeAdProviderParserBase(), new NativeAdProviderSelectorBase());
        }
        if (adType.equals("banner")) {
            BannerAdsManager.createInstance(result, new BannerAdProviderParserBase());
        }
    }

}
