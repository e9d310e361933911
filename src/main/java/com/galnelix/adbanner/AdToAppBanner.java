/*
 * Runs the banner waterfall for one BannerAdContainer. createProviderPriorityLists takes the
 * shared list from BannerAdsManager, has the populate adapter fill a name-to-adapter map, and
 * starts from index -1. nextProviderToShowAd advances the index and starts the next listed
 * provider that has an adapter. Adapters report back through isProviderActive,
 * isProviderHighestECPM, providerLoadedSuccess and nextProviderToShowAd, so the active index and
 * name are the state all these calls share.
 */
package com.galnelix.adbanner;

import com.galnelix.common.InitializationStatus;
import com.galnelix.controllers.BannerAdProviderPopulateAdapter;
import com.galnelix.dto.AdProviderDTO;
import com.galnelix.logger.AdsATALog;
import com.galnelix.nativeads.NativeAdProviderSelectorBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Banner waterfall of one container: the server's providers are started one after another, in
 * the server's order, until one of them fills the container.
 */
public class AdToAppBanner {

    private final BannerAdContainer bac;
    private HashMap<String, BannerProvider> adProvidersList = new HashMap<>();
    private ArrayList<AdProviderDTO> adProviderPriorityList = new ArrayList<>();
    /**
     * Position of the active provider in adProviderPriorityList: -1 before the first start, equal
     * to the list size once every entry has been tried.
     */
    private int adProviderIndex = -1;
    /** The provider started last; null before the first and after the last one. */
    private String adProviderName;

    public AdToAppBanner(BannerAdContainer bac) {
        this.bac = bac;
    }

    public void createProviderPriorityLists(BannerAdProviderPopulateAdapter populateAdapter) {
        AdsATALog.i("AdToAppSDK: Banner module initialization started.");
        // The list reference from BannerAdsManager is kept as returned, so every container reads
        // the same list.
        adProviderPriorityList = BannerAdsManager.getProviderPriorityList();
        adProvidersList = new HashMap<>();
        populateAdapter.populate(adProvidersList);
        // Reset so a repeated call restarts the waterfall from the first provider.
        adProviderIndex = -1;
        nextProviderToShowAd();
    }

    /**
     * Starts the provider after the active one; past the last one the banner is unavailable.
     */
    public void nextProviderToShowAd() {
        adProviderIndex++;
        // Past the end, for example index 2 on a two-entry list or index 0 on an empty one, the
        // active name is cleared, so late callbacks no longer pass isProviderActive, and the app's
        // listener gets the failure.
        if (adProviderIndex >= adProviderPriorityList.size()) {
            adProviderName = null;
            InitializationStatus.isBannerAvailable = false;
            AdsATALog.i("#ADSMANAGER-BANNER NOTIFICATION: There is no available Banner AdProvider.");
            bac.listener.notifyBannerFailedToLoad();
            return;
        }
        AdProviderDTO providerDTO = adProviderPriorityList.get(adProviderIndex);
        adProviderName = providerDTO.getProviderName();
        BannerProvider providerInst = adProvidersList.get(adProviderName);
        // A listed provider with no adapter in the map is skipped by recursing to the next index,
        // one call per skipped entry.
        if (providerInst == null) {
            nextProviderToShowAd();
            return;
        }
        AdsATALog.i(String.format("#ADSMANAGER-BANNER NOTIFICATION: Banner AdProvider[%d] =%s= started.", adProviderIndex, adProviderName));
        // Starting is asynchronous: the adapter reports later, and its failure path calls back
        // into nextProviderToShowAd.
        providerInst.initializeProviderSDK(bac.getContext(), bac,
                providerDTO.getProviderBannerAppId(), providerDTO.getProviderBannerAppKey());
    }

    public boolean isProviderActive(String provider) {
        // Adapters pass a literal name, so a null adProviderName simply gives false.
        return provider.equals(adProviderName);
    }

    public boolean isProviderHighestECPM(String provider) {
        // The native selector's pick over the whole list is used, whichever provider is active, so
        // a late success from that provider is still shown.
        AdProviderDTO highest = new NativeAdProviderSelectorBase().select(adProviderPriorityList);
        return highest != null && provider.equals(highest.getProviderName());
    }

    public void providerLoadedSuccess(String provider) {
        AdsATALog.i(String.format("#ADSMANAGER-BANNER NOTIFICATION: Provider %s loaded success.", provider));
        // Only the flag changes; the index stays, so the waterfall rests here until a failure
        // callback moves it.
        InitializationStatus.isBannerAvailable = true;
    }

    /**
     * Asks the active provider for its next ad.
     */
    public void loadNextAd() {
        // Does nothing before the first start or after exhaustion, when adProviderName is null.
        BannerProvider providerInst = adProviderName == null ? null : adProvidersList.get(adProviderName);
        if (providerInst != null) {
            providerInst.loadNextAd();
        }
    }
}
