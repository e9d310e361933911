/*
 * Wraps the AdColony video SDK behind the InterstitialProvider interface. initializeProviderSDK
 * stores the app and zone ids from params, then configures the SDK on the UI thread and registers
 * this object for availability changes. The SDK then calls onAdColonyAdAvailabilityChange, which
 * sets the isAvailable flag and reports a load to the interstitial manager. isAvailable and showAd
 * also check the zone's live status, and the start and finish callbacks of a shown ad are
 * forwarded to InterstitialListener. initializeProviderSDK must run first, because the other
 * methods read mZoneId.
 */
package com.galnelix.advideo;

import android.app.Activity;

import com.galnelix.adimage.InterstitialProvider;
import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.controllers.InterstitialAdsManager;
import com.galnelix.logger.AdsATALog;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public final class ProviderAdColony implements InterstitialProvider,AdColonyAdListener,AdColonyAdAvailabilityListener  {
	private String mAdType = "video";
	
	private String mAppId;
	private String mZoneId;
	private boolean isAvailable = false;
	
	@Override
	public void initializeProviderSDK(final Activity activity, String... params) {
		// params must hold at least two entries, app id first and then zone id; fewer throws
		// ArrayIndexOutOfBoundsException here, outside the try block below.
		this.mAppId = params[0]; // AppId
		this.mZoneId = params[1]; // ZoneId
		
		// The SDK calls run on the UI thread, and any exception there is reported to the manager
		// as a crash of this provider instead of propagating to the caller.
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
					
					final String clientOptions = "version:2.1,store:google";
			        AdColony.configure(activity, clientOptions, mAppId, mZoneId);
			        
			        AdColony.addAdAvailabilityListener(ProviderAdColony.this);
					AdColony.forceMobileCache();
					
					AdsATALog.i("#PROVIDER =ADCOLONY=(VideoInterstitial) INSTANTIATED");
					 
			        AdColony.resume(activity);
			       
                } catch (Exception ex) {
					InterstitialAdsManager.getInstance().initializeProviderCrash("AdColony", activity);
					ex.printStackTrace();
                }
            }
        });	
	}

	@Override
	public boolean isAvailable() {
		// The flag from the last availability callback and the zone's current status must agree,
		// so a status other than "active" gives false even while the flag is true.
		if (isAvailable && AdColony.statusForZone(mZoneId).equals("active"))
			return true;
		return false;
	}	
	
	@Override
	public void showAd() {
		if (AdColony.statusForZone(mZoneId).equals("active")) {		
			AdColonyVideoAd ad = new AdColonyVideoAd(mZoneId).withListener(ProviderAdColony.this);
			ad.show();
		}
		else { 
			// Clearing the flag makes isAvailable return false until the SDK reports availability
			// again.
			isAvailable = false;
			AdsATALog.i("#PROVIDER =ADCOLONY=(VideoInterstitial) AD UNAVAILABLE.");
		}
	}

	@Override
	public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
		switch (action) {
		case RESUME:
			AdColony.resume(activity);
			break;
		case PAUSE:
			AdColony.pause();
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

	@Override
	public void onAdColonyAdAvailabilityChange(boolean avail, String ad_id) {
		// The manager is told of the load before the events check, so a null events skips only the
		// first-load notification.
		isAvailable = avail;
		if (isAvailable) {			
			InterstitialListener.interstitialAdsManager.providerLoadedSuccess("AdColony", mAdType);
			AdsATALog.i("#PROVIDER =ADCOLONY=(VideoInterstitial) AD AVAILABLE");
						
			if (InterstitialListener.events == null)
				return;
			if (InterstitialListener.isFirstAdLoad(mAdType))				
				InterstitialListener.notifyFirstInterstitialLoad(mAdType, "AdColony");			
		}
		else
			AdsATALog.i("#PROVIDER =ADCOLONY=(VideoInterstitial) AD UNAVAILABLE.");
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		InterstitialListener.notifyInterstitialStarted(mAdType, "AdColony");
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {	
		// Treated as the close of the interstitial for the listeners.
		InterstitialListener.notifyInterstitialClosed(mAdType, "AdColony");
	}	
}
