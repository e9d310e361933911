// Stand-in for the myTarget SDK: only the members this project calls.
package ru.mail.android.mytarget.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Fills unless the slot id is 0 (onNoAd("No ad", ad)); a show consumes the loaded ad.
 */
public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Posts onLoad, or onNoAd("No ad", this) for slot id 0.
     */
    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = slotId != 0;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onLoad(InterstitialAd.this);
                } else {
                    listener.onNoAd("No ad", InterstitialAd.this);
                }
            }
        });
    }

    /**
     * Posts onDismiss; nothing if no ad is loaded by then.
     */
    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    return;
                }
                loaded = false;
                if (listener != null) {
                    // Dismissed at once here; the real ad calls onDismiss only when the user
                    // closes it.
                    listener.onDismiss(InterstitialAd.this);
                }
            }
        });
    }

    public void destroy() {
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
