// Stand-in for the Chartboost SDK: only the members this project calls.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Static SDK. Caches fill per location unless the app id is empty; a show consumes the cached
 * ad of that location. Callbacks go to the delegate set when they are delivered.
 */
public final class Chartboost {
    private static String appId;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    private Chartboost() {
    }

    /**
     * Keeps the app id and starts with nothing cached.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
        interstitials.clear();
        rewardedVideos.clear();
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * Posts didCacheInterstitial, or didFailToLoadInterstitial(NO_AD_FOUND) for an empty app id.
     */
    public static void cacheInterstitial(String location) {
        final boolean fill = appId != null && !appId.isEmpty();
        post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    interstitials.add(location);
                } else {
                    interstitials.remove(location);
                }
                if (delegate == null) {
                    return;
                }
                if (fill) {
                    delegate.didCacheInterstitial(location);
                } else {
                    delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    /**
     * Posts didDisplayInterstitial then didCloseInterstitial; nothing if none is cached by then.
     */
    public static void showInterstitial(String location) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!interstitials.remove(location)) {
                    return;
                }
                if (delegate != null) {
                    delegate.didDisplayInterstitial(location);
                    delegate.didCloseInterstitial(location);
                }
            }
        });
    }

    /**
     * Posts didCacheRewardedVideo, or didFailToLoadRewardedVideo(NO_AD_FOUND) for an empty app id.
     */
    public static void cacheRewardedVideo(String location) {
        final boolean fill = appId != null && !appId.isEmpty();
        post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    rewardedVideos.add(location);
                } else {
                    rewardedVideos.remove(location);
                }
                if (delegate == null) {
                    return;
                }
                if (fill) {
                    delegate.didCacheRewardedVideo(location);
                } else {
                    delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    /**
     * If a video is cached and shouldDisplayRewardedVideo says true, posts didDisplayRewardedVideo,
     * didCompleteRewardedVideo(location, 1), didCloseRewardedVideo and didDismissRewardedVideo.
     * A refused video stays cached.
     */
    public static void showRewardedVideo(String location) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!rewardedVideos.contains(location)) {
                    return;
                }
                if (delegate != null && !delegate.shouldDisplayRewardedVideo(location)) {
                    return;
                }
                rewardedVideos.remove(location);
                if (delegate != null) {
                    delegate.didDisplayRewardedVideo(location);
                    delegate.didCompleteRewardedVideo(location, 1);
                    delegate.didCloseRewardedVideo(location);
                    delegate.didDismissRewardedVideo(location);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
