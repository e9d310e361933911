/*
 * Get/set pairs for one provider's settings, all as strings: identity, weight and eCPM, then an
 * app id and key for each of interstitial, banner and rewarded use.
 */
package com.galnelix.dto;

/**
 * Settings of one ad provider as the server sends them.
 */
public interface IAdProviderDTO {
    String getProviderName();
    String getProviderId();
    String getProviderWeight();
    /**
     * Held as text; NativeAdProviderSelectorBase parses it with Double.parseDouble, which throws
     * on a value that is not a number.
     */
    String getProviderECPM();
    void setProviderName(String providerName);
    void setProviderId(String providerId);
    void setProviderWeight(String weight);
    void setProviderECPM(String ecpm);

    String getProviderInterstitialAppId();
    String getProviderInterstitialAppKey();
    void setProviderInterstitialAppId(String appId);
    void setProviderInterstitialAppKey(String appKey);

    String getProviderBannerAppId();
    String getProviderBannerAppKey();
    void setProviderBannerAppId(String bannerAppId);
    void setProviderBannerAppKey(String bannerAppKey);

    String getProviderRewardedAppId();
    String getProviderRewardedAppKey();
    void setProviderRewardedAppId(String rewardedAppId);
    void setProviderRewardedAppKey(String rewardedAppKey);
}
