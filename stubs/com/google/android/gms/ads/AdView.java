// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A plain banner view. Fills unless the ad unit id is empty (onAdFailedToLoad(3)); a click
 * reaches the listener while the last load filled.
 */
public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Accepted and ignored: the stand-in has a single size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Posts onAdLoaded, or onAdFailedToLoad(3) for an empty ad unit id.
     */
    public void loadAd(AdRequest request) {
        // A null id also fails with code 3 here; the real AdView throws IllegalStateException when
        // no ad unit id is set.
        final boolean fill = adUnitId != null && !adUnitId.isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(3);
                }
            }
        });
    }

    /**
     * Posts onAdOpened then onAdLeftApplication; nothing unless the last load filled.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdOpened();
                        listener.onAdLeftApplication();
                    }
                }
            });
        }
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
