package com.galnelix.common;

/**
 * Global status flags shared by the ad managers. Each starts false, and the managers set it true
 * once a non-empty provider list has been loaded; nothing here sets it back to false.
 */
public class InitializationStatus {

	/**
	 * Флаг говорит инициализирована ли вся SDK
	 */
	public static Boolean isSDKInitialized = false;
	/**
	 * Флаг говорит инициализован ли тип баннеров
	 */
	public static Boolean isBannerTypeInitialized = false;
	/**
	 * Флаг говорит инициализован ли тип фуллскринов
	 */
	public static Boolean isInterstitialTypeInitialized = false;
	/**
	 * Флаг говорит инициализован ли тип видео-реварда
	 */
	public static Boolean isRewardedTypeInitialized = false;
	/**
	 * Флаг говорит инициализован ли тип нативных реклам
	 */
	public static Boolean isNativeTypeInitialized = false;

	/**
	 * Флаг говорит доступны ли баннеры. Включается в случае если хотя бы один баннер готов к показу
	 */
	public static Boolean isBannerAvailable = false;
	/**
	 * Флаг говорит доступны ли нативные рекламы.
	 * Включается в случае если хотя бы один нативный баннер готов к показу
	 */
	public static Boolean isNativeAdAvailable = false;
}
