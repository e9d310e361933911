/*
 * Holds one ad provider's settings as plain strings: its name, id, weight and eCPM, plus a
 * separate id and key for each of four ad formats (interstitial, banner, rewarded, native). Each
 * getter returns exactly what its matching setter last stored, with no parsing, checks or
 * defaults, so every field reads as null until set.
 */
package com.galnelix.dto;

/**
 * Has no declared constructor, so instances start empty and are filled one setter at a time; being
 * final, it cannot be subclassed to change that behaviour.
 */
public final class AdProviderDTO implements IAdProviderDTO {

    private String providerName;
    private String providerId;
    /**
     * Each ad format keeps its own independent id/key pair, so a provider may fill some formats
     * and leave the others null.
     */
    private String interstitialAppId;
    private String interstitialAppKey;
    private String bannerAppId;
    private String bannerAppKey;
    private String rewardedAppId;
    private String rewardedAppKey;
    private String nativeAppId;
    private String nativeAppKey;
    /**
     * Weight and eCPM are kept as raw text; nothing here converts them to numbers, so any numeric
     * handling is up to whoever reads the getters.
     */
    private String weight;
    private String ecpm;

    @Override
    public String getProviderInterstitialAppId() {
        return interstitialAppId;
    }

    @Override
    public String getProviderInterstitialAppKey() {
        return interstitialAppKey;
    }

    @Override
    public String getProviderName() {
        return providerName;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public String getProviderWeight() {
        return weight;
    }

    @Override
    public String getProviderECPM() {
        return ecpm;
    }

    @Override
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public void setProviderWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public void setProviderECPM(String ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public void setProviderInterstitialAppId(String appId) {
        // The parameter is named appId but is stored as the interstitial id;
        // setProviderInterstitialAppKey below does the same for the interstitial key.
        interstitialAppId = appId;
    }

    @Override
    public void setProviderInterstitialAppKey(String appKey) {
        interstitialAppKey = appKey;
    }

    @Override
    public String getProviderBannerAppId() {
        return bannerAppId;
    }

    @Override
    public String getProviderBannerAppKey() {
        return bannerAppKey;
    }

    @Override
    public void setProviderBannerAppId(String bannerAppId) {
        this.bannerAppId = bannerAppId;
    }

    @Override
    public void setProviderBannerAppKey(String bannerAppKey) {
        this.bannerAppKey = bannerAppKey;
    }

    @Override
    public String getProviderRewardedAppId() {
        return rewardedAppId;
    }

    @Override
    public String getProviderRewardedAppKey() {
        return rewardedAppKey;
    }

    @Override
    public void setProviderRewardedAppId(String rewardedAppId) {
        this.rewardedAppId = rewardedAppId;
    }

    @Override
    public void setProviderRewardedAppKey(String rewardedAppKey) {
        this.rewardedAppKey = rewardedAppKey;
    }

    public String getProviderNativeAppId(){
        return nativeAppId;
    }

    public String getProviderNativeAppKey(){
        return nativeAppKey;
    }

    public void setProviderNativeAppId(String nativeAppId){
        this.nativeAppId = nativeAppId;
    }

    public void setProviderNativeAppKey(String nativeAppKey){
        this.nativeAppKey = nativeAppKey;
    }
}
