/*
 * Wraps the InMobi interstitial SDK as an InterstitialProvider. initializeProviderSDK keeps the
 * account and placement ids, then on the UI thread initializes the SDK, builds an interstitial for
 * the placement with this object as listener, and starts loading it. A successful load is reported
 * to the manager and may raise the first-load event. Display and dismissal are forwarded to
 * InterstitialListener, while a failed load is only logged. Each resume repeats the initialization
 * with the stored ids, creating and loading a new interstitial.
 */
package com.galnelix.advideo;

import android.app.Activity;

import com.galnelix.adimage.InterstitialProvider;
import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.logger.AdsATALog;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public final class ProviderInMobi implements InterstitialProvider, InMobiInterstitial.InterstitialAdListener {

	private String mAdType = "video";
	
	private InMobiInterstitial interstitial;
	private String mAccountID;
	private String mPlacementID;
	
	@Override
	public void initializeProviderSDK(final Activity activity,
			String... params) {
		// params needs the account id and then the placement id; fewer than two entries throws
		// here, outside the try block.
		this.mAccountID = params[0];
		this.mPlacementID = params[1];
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					InMobiSdk.init(activity, mAccountID);
					// The placement id must parse as a long; otherwise the NumberFormatException
					// is caught below and reported as a provider crash.
					interstitial = new InMobiInterstitial(activity,Long.parseLong(mPlacementID),ProviderInMobi.this);
					interstitial.load();
					AdsATALog.i("#PROVIDER =INMOBI=(VideoInterstitial) INSTANTIATED");
				} catch (Exception ex) {
					InterstitialAdsManager.getInstance().initializeProviderCrash("InMobi", activity);
					ex.printStackTrace();
				}
			}
		});
		
	}

	@Override
	public boolean isAvailable() {
		// False until the UI-thread block has created the interstitial and the SDK reports it
		// ready.
		if (interstitial != null && interstitial.isReady())
			return true;
		return false;
	}

	@Override
	public void showAd() {
		if (interstitial != null)
			interstitial.show();
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
		switch (action) {
		case RESUME:
			// Passes the ids saved by the earlier call, so the interstitial is rebuilt and
			// reloaded on every resume.
			initializeProviderSDK(activity, mAccountID, mPlacementID);		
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

	/**
	 * Rewards, ad interactions and the user leaving the app are not acted on.
	 */
	@Override
	public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial,
			Map<Object, Object> rewards) {}

	@Override
	public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
		InterstitialListener.notifyInterstitialStarted(mAdType, "InMobi");
	}

	@Override
	public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
		InterstitialListener.notifyInterstitialClosed(mAdType, "InMobi");
	}

	@Override
	public void onAdInteraction(InMobiInterstitial inMobiInterstitial,
			Map<Object, Object> params) {}

	@Override
	public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {		
		InterstitialListener.interstitialAdsManager.providerLoadedSuccess("InMobi", mAdType);
		AdsATALog.i("#PROVIDER =INMOBI=(VideoInterstitial) AD AVAILABLE");
		
		// The manager has already been told of the load, so a null events skips only the
		// first-load notification.
		if (InterstitialListener.events == null) 
			return;
		
		if (InterstitialListener.isFirstAdLoad(mAdType)) 
			InterstitialListener.notifyFirstInterstitialLoad(mAdType, "InMobi");		
	}

	@Override
	public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial,
			InMobiAdRequestStatus status) {
		AdsATALog.i("#PROVIDER =INMOBI=(VideoInterstitial) AD UNAVAILABLE.");
	}

	@Override
	public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {}
}
