/*
 * Loads Google AdMob banners into a BannerAdContainer. initializeProviderSDK builds and loads an
 * AdView on the UI thread, and this object, as the AdView's AdListener, receives the results. A
 * failure while "Google Admob" is the manager's active provider clears the container and moves the
 * waterfall on. A load is shown when this provider is active or is the manager's highest-ranked
 * pick. loadNextAd and the callbacks use the AdView and container stored at start, so
 * initializeProviderSDK must run first.
 */
package com.galnelix.adbanner;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.galnelix.common.InitializationStatus;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.logger.AdsATALog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner adapter for Google Admob; args[0] is the ad unit id. As in the AppLovin adapter, load
 * results are acted on only while the manager still treats "Google Admob" as a candidate.
 */
public final class ProviderAdMob extends AdListener implements BannerProvider {

    private AdView adView;
    private BannerAdContainer mBac;

    @Override
    public void initializeProviderSDK(final Context context, BannerAdContainer bac, final String... args) {
        mBac = bac;
        // The context must be an Activity; the view is built on its UI thread, so results arrive
        // after this method returns.
        Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adView = new AdView(context);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(args[0]);
                    adView.setAdListener(ProviderAdMob.this);
                    adView.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                    mBac.manager.nextProviderToShowAd();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadNextAd() {
        // Reuses the AdView from initializeProviderSDK; the ad is re-added in onAdLoaded.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void updateProviderSDK(ProviderUpdateAction update, Activity activity) {
        // Before the AdView exists every update is ignored.
        if(adView != null)
            switch (update){
                case PAUSE:
                    adView.pause();
                    break;
                case RESUME:
                    adView.resume();
                    break;
                case DESTROY:
                    adView.destroy();
                    break;
            }
    }

    @Override
    public void setAutoRefresh(boolean value) {
        //not supported
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // The check keeps a failure from a provider the waterfall already left from advancing it a
        // second time.
        if(mBac.manager.isProviderActive("Google Admob")) {
            InitializationStatus.isBannerAvailable = false;
            AdsATALog.i("#PROVIDER =ADMOB=(Banner) AD UNAVAILABLE. SWITCHING TO THE NEXT PROVIDER...");
            mBac.removeAllViews();
            mBac.manager.nextProviderToShowAd();
        }
    }

    @Override
    public void onAdLoaded() {
        // providerLoadedSuccess leaves the active index unchanged, so after this success the
        // waterfall stays on the active provider.
        if(mBac.manager.isProviderActive("Google Admob") || mBac.manager.isProviderHighestECPM("Google Admob")) {
            mBac.manager.providerLoadedSuccess("Google Admob");
            AdsATALog.i("#PROVIDER =ADMOB=(Banner) AD AVAILABLE");
            // Removed first so a refreshed ad does not add the same view twice; Android rejects
            // adding a view that already has a parent.
            mBac.removeView(adView);
            mBac.addView(adView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            mBac.listener.notifyBannerLoad();
        }
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the application is reported to the app as a banner click.
        mBac.listener.notifyBannerClicked();
    }
}
