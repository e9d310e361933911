package com.galnelix.controllers;

/**
 * The values are map keys in BannerAdProviderPopulateBase, so changing a string changes the key
 * that provider is stored under.
 */
public interface BannerAdProviderList {

	/**
	 * Список всех поддерживаемых провайдеров для баннеров,
	 * означает что в соответствующем классе реализовано отображение баннеров от данного провайдера
	 */
	public static final String PROVIDER_ADMOB = "Google Admob";
	public static final String PROVIDER_APPLOVIN = "Applovin";
	public static final String PROVIDER_MYTARGET = "MyTarget";
	public static final String PROVIDER_STARTAPP = "StartApp";
	public static final String PROVIDER_INMOBI = "InMobi";
}
