package com.galnelix.controllers;

import android.app.Activity;

import com.galnelix.adimage.InterstitialProvider;
import com.galnelix.adlisteners.InterstitialListener;
import com.galnelix.common.AdToAppContext;
import com.galnelix.common.InitializationStatus;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.dto.AdProviderDTO;
import com.galnelix.logger.AdsATALog;
import com.galnelix.logger.LogApi;
import com.galnelix.parsers.InterstitialAdProviderParserBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Singleton holding the interstitial and video provider state. createProviderPriorityLists must
 * run first; until then the metadata map is null and the priority list is empty.
 */
@SuppressWarnings("unused")
public final class InterstitialAdsManager {

	/** переменная, в которой содержится объект текущего класса */
	private static volatile InterstitialAdsManager instance;
	/** список интерфейсов постоянной реализации провайдеров */
	private HashMap<String, InterstitialProvider> adProvidersList = new HashMap<>();
	/** список приоритета отображаемых провайдеров из сервера */
	private ArrayList<AdProviderDTO> adProviderPriorityList = new ArrayList<>();
	/** список мета данных по провайдерам из сервера */
	private HashMap<String, AdProviderDTO> adProviderEntitiesList;
	/** текущий индекс провайдера рекламы */
	private int adProviderIndex = 0;
	/** зарезервированый провайдер, который загрузился */
	private String reservedProvider;
	/** текущий активный провайдер */
	private String adProviderName = "";
	/** тип рекламы: фуллскрин-пикча или видео с технологией реварда */
	private String mAdType = "interstitial";

	/** возвращает тип фуллскринов: фуллскрин-пикча или видео с технологией реварда*/
	public String getAdType() {
		return mAdType;
	}

	/**
	 * Возвращает текущий активный провайдер для отображения рекламы. типа adProviderName
	 */
	public String getProviderNameToDisplayAd() {
		return adProviderName;
	}

	/**
	 * функция singleton'а возвращающий инстанс текущего класса
	 * @return возвращает экземпляр текущего класс
	 */
	public static InterstitialAdsManager getInstance() {
		// Double-checked locking: the volatile field ensures a fully built instance is seen, and
		// the local copy keeps the fast path to one volatile read.
		InterstitialAdsManager localInstance = instance;
		if (localInstance == null) {
			synchronized (InterstitialAdsManager.class) {
				localInstance = instance;
				if (localInstance == null) {
					instance = localInstance = new InterstitialAdsManager();
				}
			}
		}
		return localInstance;
	}

	/**
	 * Проверяет готовы ли доступные рекламные провайдеры к показу рекламы
	 * @return возвращает true в том случае, если есть готовый провайдер
	 */
	public boolean isAvailable(String adType) {
		boolean result = false;
		for(int inx = 0; inx < adProviderPriorityList.size(); inx++) {

			String providerName = adProviderPriorityList.get(inx).getProviderName();
			InterstitialProvider providerInst = adProvidersList.get(providerName);
			if(providerInst != null) {
				// The type "interstitial" accepts a provider of any type; any other type must
				// equal the provider's own type.
				if ((adType.equals("interstitial") || providerInst.getAdType().equals(adType))
						&& providerInst.isAvailable()) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public void showInterstitial() {
		displayInterstitial("interstitial");
	}

	public void showInterstitial(String adType) {
		displayInterstitial(adType);
	}

	private void displayInterstitial(String adType) {
		// This only reports the call; the search for a provider still runs.
		if(!InitializationStatus.isSDKInitialized || !InitializationStatus.isInterstitialTypeInitialized){
			LogApi.send(AdToAppContext.getContext(), adType, false, 0, 1, 72417,null, "2");
		}
		if(!findProviderToShowAd(InterstitialListener.activity, adType)) {

			// The fallback shows the reserved provider without checking isAvailable. Any exception
			// is printed and dropped, including one from a name missing from the map.
			if (reservedProvider != null){

				try{
					adProvidersList.get(reservedProvider).showAd();
				}
				catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Ищет подходящий и готовый к показу провайдер и отображает интерстициальную рекламу
	 * @param activity активная в данный момент активити
	 * @param adType тип фуллскринов: фуллскрин-пикча или видео с технологией реварда
	 */
	public boolean findProviderToShowAd(Activity activity, String adType) {
		return findProviderToShowAd(activity, adType, null);
	}

	/**
	 * Ищет подходящий и готовый к показу провайдер и отображает интерстициальную рекламу
	 * @param activity активная в данный момент активити
	 * @param adType тип фуллскринов: фуллскрин-пикча или видео с технологией реварда
	 */
	public boolean findProviderToShowAd(Activity activity, String adType, LogApi logger) {
		LogApi logApi;
		// One logger per top-level call, passed down the recursion so every attempt is reported to
		// the same log.
		if (logger == null){
			logApi = new LogApi(AdToAppContext.getContext(), mAdType, adProviderPriorityList);
		}
		else{
			logApi = logger;
		}
		boolean result = false;
		if (adProviderPriorityList.size() > 0) {
			// The index is past the end, so every provider was tried. Reset it to 0 so the next
			// call starts from the top.
			if (adProviderPriorityList.size() <= adProviderIndex) {
				adProviderIndex = 0;
				AdsATALog.i(String.format("#ADSMANAGER-INTERSTITIAL NOTIFICATION: There is no available %s AdProvider. Probably was initialized wrong adType.", adType));
				logApi.send(false, -2, 1, 72414,null);
				result = false;
			} else {
				// Set before the checks, so getProviderNameToDisplayAd returns the last provider
				// examined, even one that was skipped.
				adProviderName = adProviderPriorityList.get(adProviderIndex).getProviderName();
				AdProviderDTO providerDTO = adProviderEntitiesList.get(adProviderName);
				InterstitialProvider providerInst = adProvidersList.get(adProviderName);

				if (providerDTO!=null && providerInst != null) {
					if (adType.equals("interstitial") || providerInst.getAdType().equals(adType)) {
						if (providerInst.isAvailable()) {
							providerInst.showAd();
							AdsATALog.i(String.format("#ADSMANAGER-INTERSTITIAL NOTIFICATION: %s AdProvider[%d] =%s= show.", adType, adProviderIndex, adProviderName));
							// The provider id must be a decimal integer string; a
							// NumberFormatException is not caught here.
							logApi.send(true, adProviderIndex,
									Integer.parseInt(adProviderEntitiesList.get(adProviderName).getProviderId()),0, null);
							reservedProvider = adProviderName;
							// Each successful show restarts the next search from index 0.
							adProviderIndex = 0;
							result = true;
						} else {

							// Not ready: ask the provider to load again, then try the next one.
							// With three providers where 0 is not ready, 1 has the wrong type and
							// 2 is ready, provider 2 is shown and the index returns to 0.
							providerInst.initializeProviderSDK(activity,
									providerDTO.getProviderInterstitialAppId(),
									providerDTO.getProviderInterstitialAppKey());
							logApi.send(false, adProviderIndex, Integer.parseInt(providerDTO.getProviderId()),
									72414, null);
							adProviderIndex++;
							// Every branch advances the index, so recursion depth is at most the
							// list size plus one.
							result = findProviderToShowAd(activity, adType, logApi);
						}
					} else {
						adProviderIndex++;
						result = findProviderToShowAd(activity, adType, logApi);
					}
				} else {
					adProviderIndex++;
					result = findProviderToShowAd(activity, adType, logApi);
				}
			}
		} else {
			AdsATALog.i(String.format("#ADSMANAGER-INTERSTITIAL NOTIFICATION: There is no ready %s AdProviders. Please check AdToApp.isAvailableAd(AdToApp.%s) method or use callbacks.", adType, adType.toUpperCase()));
			logApi.send(false, 0, 1, 72416,null);
			result = false;
		}
		return result;
	}


	/**
	 * Объявление зарезервированого провайдера загружен и готов к показу. Работает для загрузки рекламных модулей.
	 * @param provider провайдер рекламы
	 * @param adType тип фуллскринов: фуллскрин-пикча или видео с технологией реварда
	 */
	public void providerLoadedSuccess(String provider, String adType) {
		AdsATALog.i(String.format("#ADSMANAGER-INTERSTITIAL NOTIFICATION: %sProvider %s loaded success.", adType, provider));
		// Replaces the fallback used by displayInterstitial.
		reservedProvider = provider;
	}

	/**
	 * Заполняет список активных провайдеров из сервера и запускает процесс последовательной загрузки SDK провайдеров рекламы
	 * @param json json полученный из сервера
	 * @param activity активная в данный момент активити
	 * @param populateAdapter карта существующей реализации заданного провайдера рекламы
	 * @param jp ссылка на класс который отвечает за парсинг данных из пришедшего json
	 * @param adType тип фуллскринов: фуллскрин-пикча или видео с технологией реварда
	 */
	public void createProviderPriorityLists(JSONObject json, Activity activity, String adType,
			InterstitialAdProviderPopulateAdapter populateAdapter, InterstitialAdProviderParserBase jp) {
		AdsATALog.i("AdToAppSDK: Interstitial module initialization started.");

		try {
			// State is reset before parsing. If parsing throws, the old lists stay but no provider
			// is reserved.
			mAdType = adType;
			adProviderName = null;
			adProviderIndex = 0;
			reservedProvider = null;
			adProviderEntitiesList = jp.parse(json, adType);
			// The list keeps the map's iteration order, and the search walks it from index 0.
			adProviderPriorityList = new ArrayList<>(adProviderEntitiesList.values());
			// A fresh map, so provider instances from an earlier initialization are dropped.
			adProvidersList = new HashMap<>();
			populateAdapter.populate(adProvidersList);

			// With no parsed providers, nothing is initialized and the status flags are left as
			// they were.
			if (adProviderPriorityList.size() != 0) {
				// запуск процесса последовательной загрузки SDK провайдеров рекламы
				initializeAllProviders(activity, adProviderPriorityList);
				InitializationStatus.isInterstitialTypeInitialized = true;
				InitializationStatus.isSDKInitialized = true;
				AdsATALog.i("==========\nAdToAppSDK: "
						+ "Instantiating InterstitialProvider with the highest eCPM...");
			}
		} catch (NullPointerException e) {
			// Only NullPointerException is caught; other exceptions reach the caller.
			e.printStackTrace();
		}
	}

	/**
	 * Последовательно инициализирует все найденные провайдеры рекламы, независимо от того, есть ли к ним доступ
	 * @param activity активная в данный момент активити
	 * @param adProviderPriorityList список приоритета отображаемых провайдеров из сервера
	 */
	private void initializeAllProviders(Activity activity, ArrayList<AdProviderDTO> adProviderPriorityList) {
		for(int inx = 0; inx < adProviderPriorityList.size(); inx++) {

			String providerName = adProviderPriorityList.get(inx).getProviderName();
			AdProviderDTO providerDTO = adProviderEntitiesList.get(providerName);
			InterstitialProvider providerInst = adProvidersList.get(providerName);

			if (providerDTO!=null && providerInst != null) {
				// The type is set before initialization; for "interstitial" each provider keeps
				// its own type.
				if (!mAdType.equals("interstitial")) providerInst.setAdType(mAdType);
				providerInst.initializeProviderSDK(activity,
						providerDTO.getProviderInterstitialAppId(),
						providerDTO.getProviderInterstitialAppKey());
				// The first provider initialized becomes the fallback until providerLoadedSuccess
				// or a successful show replaces it.
				if (reservedProvider == null) reservedProvider = providerName;
			}
		}
	}

	/**
	 * Выполняет обновление и повторную инициализация SDK провайдеров рекламы,
	 * свзанных с интерстициальной рекламой
	 * @param updateAction тип обновления SDK провайдеров рекламы
	 * @param activity активная в данный момент активити
	 */
	public void updateProvidersSDK(ProviderUpdateAction updateAction, Activity activity) {
		AdsATALog.i("AdToAppSDK: " + this.getClass().getName() + ".updateProvidersSDK(" + updateAction + ")");
		for(int inx = 0; inx < adProviderPriorityList.size(); inx++) {
			String providerName = adProviderPriorityList.get(inx).getProviderName();
			InterstitialProvider providerInst = adProvidersList.get(providerName);
			if(providerInst != null) providerInst.updateProviderSDK(updateAction, activity);
		}
	}

	/**
	 * Объявляет о том, что произошла фатальна ошибка инизиализации SDK провайдера
	 * @param provider провайдер рекламы
	 * @param activity активная в данный момент активити
	 */
	public void initializeProviderCrash(String provider, final Activity activity) {
		// Needs createProviderPriorityLists to have run; before that the metadata map is null.
		AdsATALog.i(String.format("#ADSMANAGER-INTERSTITIAL NOTIFICATION: Provider %s initialize crash.", provider));
		AdProviderDTO providerDto = adProviderEntitiesList.get(provider);

		if (providerDto != null) {
			LogApi.send(activity,
					mAdType,
					false,
					-3,
					Integer.parseInt(providerDto.getProviderId()),
					72418,
					null,
					"I");
		}
	}
}
