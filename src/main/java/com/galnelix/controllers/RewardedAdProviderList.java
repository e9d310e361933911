package com.galnelix.controllers;

/**
 * The values are map keys in RewardedAdProviderPopulateBase and the names the rewarded parser
 * accepts.
 */
public interface RewardedAdProviderList {

	/**
	 * Список всех поддерживаемых провайдеров для видео-реварда,
	 * означает что в соответствующем классе реализовано отображение видео-реварда от данного провайдера
	 */
	public static final String PROVIDER_ADCOLONY = "AdColony";
	/**
	 * Spelled with a lower-case l, the same key the interstitial map uses, so one server name fits
	 * both.
	 */
	public static final String PROVIDER_APPLOVIN = "Applovin";
	public static final String PROVIDER_CHARTBOOST = "Chartboost";
	public static final String PROVIDER_INMOBI = "InMobi";
	public static final String PROVIDER_UNITYADS = "UnityAds";
	public static final String PROVIDER_STARTAPP = "StartApp";
}
