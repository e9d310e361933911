// Stand-in for the StartApp SDK: only the members this project calls.
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.startapp.android.publish.StartAppSDK;

public class Banner extends View {

    private BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        // Fill depends only on a non-empty StartAppSDK app id; the real banner requests an ad over
        // the network.
        final boolean filled = !TextUtils.isEmpty(StartAppSDK.getAppId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onReceiveAd(Banner.this);
                } else {
                    listener.onFailedToReceiveAd(Banner.this);
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClick(Banner.this);
                }
            }
        });
        return true;
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Drops the listener, so callbacks still pending are not delivered.
     */
    public void destroy() {
        listener = null;
    }
}
