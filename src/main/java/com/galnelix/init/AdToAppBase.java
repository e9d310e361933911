package com.galnelix.init;

import android.app.Activity;

import com.galnelix.adlisteners.ATABannerListener;
import com.galnelix.adlisteners.ATAInterstitialAdListener;
import com.galnelix.adlisteners.ATARewardedAdListener;
import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.adlisteners.RewardedAdListener;
import com.galnelix.adtest.InterstitialAdTest;
import com.galnelix.common.AdToAppContext;
import com.galnelix.common.InitializationStatus;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.common.Utilities;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.controllers.RewardedAdsManager;
import com.galnelix.logger.AdsATALog;
import com.galnelix.nativeads.NativeAdsManager;
import com.galnelix.nativeads.OnNativeAdsAvailabilityListener;

import java.lang.reflect.Field;

/**
 * AdToApp Entry point class. Used to initialize SDK, show impression, pass events and deliver the reward according the selected media type provided with this configuration.
 */
public class AdToAppBase implements AdType {
    /**
     * Fallback returned by getVersion when the version cannot be read by reflection.
     */
    private static final String VERSION = "3.5";

    /**
     * Reads the static VERSION field of the class named AdToApp by reflection. A missing class or
     * field, or a field that is not accessible (setAccessible is never called), prints a stack
     * trace and falls back to the local constant. The argument to field.get is ignored for a
     * static field.
     */
    public static String getVersion() {
        String version = VERSION;
        try {
            Class<?> clazz = Class.forName("com.galnelix.init.AdToApp");
            Field field = clazz.getDeclaredField("VERSION");
            version = (String) field.get(String.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Used to initialize AD Networks and Modules of cpecific AD type.
     *
     * @param adType Add type to request params from server
     */
    public static void initializeSDK(Activity activity, String adType) {
        // The context is stored before the per-type initializer runs, so code started by it sees
        // this activity.
        AdToAppContext.setContext(activity);
        AdTypeInitializerBase.initializeSDK(activity, adType);
    }

    /**
     * Enables or disables SDK logging.
     */
    public static void setLogging(boolean enabled) {
        AdsATALog.logEnabled = enabled;
    }

    /**
     * Returns flag indicating if SDK is initialized
     */
    public static boolean isSDKInitialized() {
        return InitializationStatus.isSDKInitialized;
    }

    /**
     * returns log status
     */
    public static boolean isLoggingEnabled() {
        return AdsATALog.logEnabled;
    }

    /**
     * Used to display interstitial ad. Check using {#isAvailableAd} before showing the ad, the availability of an interstitial ad
     */
    public static void showInterstitialAd(String adType) {
        // With no network the call returns silently and no listener is notified. This overload
        // runs no lifecycle check first, unlike the no-argument one.
        if (Utilities.isNetworkConnected()) {
            InterstitialAdsManager.getInstance().showInterstitial(adType);
        }
    }



    /**
     * Used to display interstitial ad. Check using {#isAvailableAd} before showing the ad, the availability of an interstitial ad
     */
    public static void showInterstitialAd() {
        Utilities.checkActivityLifeCycleSync();
        if (Utilities.isNetworkConnected()) {
            InterstitialAdsManager.getInstance().showInterstitial();
        }
    }

    /**
     * Used to display rewarded ad. Check using isAvailableAd
     */
    public static void showRewardedAd() {
        Utilities.checkActivityLifeCycleSync();
        if (Utilities.isNetworkConnected()) {
            RewardedAdsManager.getInstance().showRewarded();
        }
    }

    /**
     * Returns last received AdType on server availability status
     */
    public static boolean isAvailableAd(String adType) {
        // A null type throws NullPointerException, and an unrecognized type returns false.
        // "interstitial", "video" and "image" are all answered by the interstitial manager, which
        // receives the exact type.
        if (adType.equals("reward")) {
            return RewardedAdsManager.getInstance().isAvailable();
        } else if (adType.equals("interstitial") || adType.equals("video") || adType.equals("image")) {
            return InterstitialAdsManager.getInstance().isAvailable(adType);
        } else if (adType.equals("banner")) {
            // Banner availability is a stored flag, not a query to a manager.
            return InitializationStatus.isBannerAvailable;
        } else if (adType.equals("native")) {
            // Native reports whether the native manager is initialized, not whether an ad is
            // loaded.
            return NativeAdsManager.isInitialized();
        }
        return false;
    }

    /**
     * Returns last received AdType on server availability status
     * @deprecated Use {#isAvailableAd(String adType)} Signature with adType param
     */
    @Deprecated
    public static boolean isInterstitialAvailable() {
        return isAvailableAd("interstitial");
    }

    /**
     * Returns last received image interstitial on server availability status
     * @deprecated Use {#isAvailableAd(String adType)} Signature with adType param
     */
    @Deprecated
    public static boolean isImageInterstitialAvailable() {
        return isAvailableAd("image");
    }

    /**
     * Returns last received video interstitial on server availability status
     *  @deprecated Use {#isAvailableAd(String adType)} Signature with adType param
     */
    @Deprecated
    public static boolean isVideoInterstitialAvailable() {
        return isAvailableAd("video");
    }

    /**
     * Returns last received rewarded on server availability status
     * @deprecated Use {#isAvailableAd(String adType)} Signature with adType param
     */
    @Deprecated
    public static boolean isRewardedAvailable() {
        return isAvailableAd("reward");
    }

    /**
     * Returns last received banner status
     * @deprecated Use {#isAvailableAd(String adType)} Signature with adType param
     */
    @Deprecated
    public static boolean isBannerAvailable() {
        return isAvailableAd("banner");
    }

    /**
     * Returns last received native on server availability status
     * @deprecated Use OnNativeAdsAvailabilityListener interface to handle native load status
     */
    @Deprecated
    public static boolean isNativeAvailable() {
        return isAvailableAd("native");
    }

    /* Callback Methods */

    /**
     * Sets delegate with callbacks to be executed on interstitial events, like shown, clicked, hidden.
     */
    public static void setInterstitialAdListener(ATAInterstitialAdListener events, Activity currActivity) {
        // Listener and activity are static, so each call replaces those set earlier for every
        // caller.
        InterstitialListener.events = events;
        InterstitialListener.activity = currActivity;
    }

    /**
     * Sets delegate with callbacks to be executed on rewarded video events, like shown, clicked, hidden. Listener for the incentive (reward data) delivery to the user
     */
    public static void setRewardedAdListener(ATARewardedAdListener events, Activity currActivity) {
        RewardedAdListener.events = events;
        RewardedAdListener.activity = currActivity;
    }

    /**
     * Not in use, use BannerAdContainer class instead
     * @deprecated Not in use
     */
    @Deprecated
    public static void setBannerAdListener(ATABannerListener events) {
        // Always throws, so any caller still using this method fails at runtime.
        throw new IllegalStateException("#ADTOAPP RELEASE NOTES: Method AdToApp.setBannerAdListener(ATABannerListener) deprecated! Please use BannerAdContainer.setBannerAdListener(ATABannerListener)!");
    }

    /**
     * Listener that notifies Native On API Load status
     */
    public static void setNativeAdsAvailabilityListener(OnNativeAdsAvailabilityListener onNativeAdsAvailabilityListener) {
        NativeAdsManager.setOnNativeAdsAvailabilityListener(onNativeAdsAvailabilityListener);
    }

    /**
     * Only for testing. Displays a test ad of the given type (image, video or reward).
     */
    public static void displayTestAd(Activity context, String adType) {
        // Types other than "image", "video" and "reward" do nothing; a null type throws
        // NullPointerException.
        if (adType.equals("image")) {
            InterstitialAdTest.displayTestImage(context);
        }
        if (adType.equals("video")) {
            InterstitialAdTest.displayTestVideo(context);
        }
        if (adType.equals("reward")) {
            InterstitialAdTest.displayTestRewarded(context);
        }
    }

    /**
     * Although internal static variables are handled according to the state of the Activity, it is better to call this method in the Activity's onActivityPaused event
     */
    public static void onPause(Activity activity) {
        updateProvidersSDK(ProviderUpdateAction.PAUSE, activity);
    }

    /**
     * Although internal static variables are handled according to the state of the Activity, it is better to call this method in the Activity's onActivityResumed event
     */
    public static void onResume(Activity activity) {
        // Shared utility state is resumed before providers receive the RESUME action.
        Utilities.onResume();
        updateProvidersSDK(ProviderUpdateAction.RESUME, activity);
    }

    /**
     * Although internal static variables are handled according to the state of the Activity, it is better to call this method in the Activity's onActivityDestroyed event
     */
    public static void onDestroy(Activity activity) {
        updateProvidersSDK(ProviderUpdateAction.DESTROY, activity);
    }

    // update the states for the providers
    private static void updateProvidersSDK(ProviderUpdateAction action, Activity activity) {
        AdsATALog.i("AdToAppSDK: Activity.updateProvidersSDK(" + action + ")");
        // Only ad types already initialized are notified; banner and native are not touched here.
        // The listener activity is replaced first, so later callbacks use the activity passed in.
        if (InitializationStatus.isInterstitialTypeInitialized) {
            InterstitialListener.activity = activity;
            InterstitialAdsManager.getInstance().updateProvidersSDK(action, activity);
        }
        if (InitializationStatus.isRewardedTypeInitialized) {
            RewardedAdListener.activity = activity;
            RewardedAdsManager.getInstance().updateProvidersSDK(action, activity);
        }
    }
}
