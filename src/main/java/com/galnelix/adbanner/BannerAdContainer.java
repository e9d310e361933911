package com.galnelix.adbanner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galnelix.adlisteners.ATABannerListener;
import com.galnelix.adlisteners.BannerAdListener;
import com.galnelix.common.AdToAppContext;
import com.galnelix.init.AdTypeInitializerBase;

/**
 * View that shows the banners of the server's banner providers; put it in an Activity's layout
 * or create it with the Activity. The banner initialization starts with the view.
 */
public class BannerAdContainer extends LinearLayout {

    public AdToAppBanner manager;
    public BannerAdListener listener;

    public BannerAdContainer(Context context) {
        super(context);
        initialize(context);
    }

    public BannerAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        // Manager and listener exist before initialization starts, because a provider's result
        // calls back into both through this container.
        manager = new AdToAppBanner(this);
        listener = new BannerAdListener(this);
        // Overwrites the SDK-wide context with this container's; the last container created wins.
        AdToAppContext.setContext(context);
        // The context must be an Activity; any other context throws ClassCastException here.
        AdTypeInitializerBase.initializeSDK((Activity) context, context.getPackageName(), manager);
    }

    public void setBannerAdListener(ATABannerListener events) {
        listener.events = events;
    }

    /**
     * Removes the shown banner; the provider adds its view again with the next ad.
     */
    public void loadNextAd() {
        // Cleared first; a successful load adds the provider's view back.
        removeAllViews();
        manager.loadNextAd();
    }
}
