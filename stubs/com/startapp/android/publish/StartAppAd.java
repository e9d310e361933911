// Stand-in for the StartApp SDK: only the members this project calls.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd extends Ad {

    private boolean ready;
    private boolean rewardedVideo;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        load(false, listener);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        load(mode == AdMode.REWARDED_VIDEO, listener);
    }

    private void load(final boolean rewarded, final AdEventListener listener) {
        // Fill depends only on a non-empty StartAppSDK app id, with none of the network requests
        // the real SDK makes.
        final boolean filled = !TextUtils.isEmpty(StartAppSDK.getAppId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = filled;
                rewardedVideo = rewarded;
                errorMessage = filled ? null : "No fill";
                if (filled) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Uses up the loaded ad: adDisplayed, onVideoCompleted (rewarded video only), adHidden. With
     * no loaded ad it reports adNotDisplayed instead.
     */
    public void showAd(final AdDisplayListener listener) {
        if (!ready) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notDisplayedReason = "No ad loaded";
                    listener.adNotDisplayed(StartAppAd.this);
                }
            });
            return;
        }
        ready = false;
        final VideoListener video = rewardedVideo ? videoListener : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adDisplayed(StartAppAd.this);
                if (video != null) {
                    // A rewarded video here completes at once, with no video played, right after
                    // adDisplayed.
                    video.onVideoCompleted();
                }
                listener.adHidden(StartAppAd.this);
            }
        });
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public enum AdMode {
        REWARDED_VIDEO
    }
}
