/*
 * Wraps Unity Ads as an InterstitialProvider, sharing static state with UnityAdsListener.
 * Initialization marks the interstitial as instantiated. Then, on the UI thread, it initializes
 * the SDK with params[0] only if UnityAdsListener is not yet marked loaded; if it already is, the
 * first-load notification is sent directly. showAd applies the zone from params[1] and flags that
 * an interstitial show has started before showing.
 */
package com.galnelix.advideo;

import android.app.Activity;

import com.galnelix.adimage.InterstitialProvider;
import com.galnelix.adlisteners.UnityAdsListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.logger.AdsATALog;
import com.unity3d.ads.android.UnityAds;

public final class ProviderUnityAds implements InterstitialProvider {

	private String mAdType = "video";
	private String zone;
	
	@Override
	public void initializeProviderSDK(final Activity activity, final String... params) {
		// params[1] is read here on the calling thread, and params[0] is read later inside the
		// UI-thread block, so both must be present.
		this.zone = params[1];
        
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UnityAdsListener.isInterstitialInstantiated = true;
                    UnityAdsListener unityAdsListener = new UnityAdsListener();
                    // Skipping init once loaded avoids setting up the SDK a second time; that case
                    // is handled just below by notifying directly.
                    if(!UnityAdsListener.isLoaded)
                        UnityAds.init(activity, params[0], unityAdsListener);
                    AdsATALog.i("#PROVIDER =UNITYADS=(VideoInterstitial) INSTANTIATED");
                    if(UnityAdsListener.isLoaded)
                        unityAdsListener.notifyFirstInterstitialLoad();
                } catch (Exception ex) {
					InterstitialAdsManager.getInstance().initializeProviderCrash("UnityAds", activity);
					ex.printStackTrace();
                }
            }
        });		
	}
	
	@Override
	public boolean isAvailable() {
		return UnityAds.canShow() && UnityAds.canShowAds();
	}

	@Override
	public void showAd() {
		// Uses the same checks as isAvailable, so showAd does nothing when no ad can be shown.
		if (UnityAds.canShow() && UnityAds.canShowAds()) {
			UnityAdsListener.isInterstitialShowStart = true;
			// The zone stored at initialization is applied right before each show.
			UnityAds.setZone(zone);
			UnityAds.show();
        }
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
		switch (action) {
		case RESUME:
			// Only RESUME is handled; it points the SDK at the resumed activity without
			// re-initializing.
			UnityAds.changeActivity(activity);
			break;
		}
	}

	@Override
	public String getAdType() {
		return mAdType;
	}

	@Override
	public void setAdType(String mAdType) {
		this.mAdType = mAdType;
	}	
}
