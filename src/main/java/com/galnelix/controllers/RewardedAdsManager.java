package com.galnelix.controllers;

import android.app.Activity;

import com.galnelix.adlisteners.RewardedAdListener;
import com.galnelix.adrewarded.RewardedProvider;
import com.galnelix.common.AdToAppContext;
import com.galnelix.common.InitializationStatus;
import com.galnelix.common.ProviderUpdateAction;
import com.galnelix.dto.AdProviderDTO;
import com.galnelix.logger.AdsATALog;
import com.galnelix.logger.LogApi;
import com.galnelix.parsers.RewardedAdProviderParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Singleton for rewarded video providers. Same flow as InterstitialAdsManager, but with no type
 * filter and the fixed type "reward".
 */
@SuppressWarnings("unused")
public final class RewardedAdsManager {

	/** переменная, в которой содержится объект текущего класса */
	private static volatile RewardedAdsManager instance;
	/** список интерфейсов постоянной реализации провайдеров */
	private HashMap<String, RewardedProvider> adProvidersList = new HashMap<>();
	/** список приоритета отображаемых провайдеров из сервера */
	private ArrayList<AdProviderDTO> adProviderPriorityList = new ArrayList<>();
	/** список мета данных по провайдерам из сервера */
	private HashMap<String, AdProviderDTO> adProviderEntitiesList;
	/** текущий индекс провайдера рекламы */
	private int adProviderIndex = 0;
	/** текущий, зарезервированный провайдер для отображения. Полноценный и готовый для показа к пользователю */
	private String reservedProvider;
	/** текущий активный провайдер */
	private String adProviderName = "";

	/**
	 * функция singleton'а возвращающий инстанс текущего класса
	 * @return экземпляр этого класса
	 */
	public static RewardedAdsManager getInstance() {
		// Double-checked locking on the volatile field, as in InterstitialAdsManager.getInstance.
		RewardedAdsManager localInstance = instance;
		if (localInstance == null) {
			synchronized (RewardedAdsManager.class) {
				localInstance = instance;
				if (localInstance == null) {
					instance = localInstance = new RewardedAdsManager();
				}
			}
		}
		return localInstance;
	}

	/**
	 * Возвращает текущий активный провайдер для отображения рекламы
	 * @return adProviderName
	 */
	public String getProviderNameToDisplayAd() {
		return adProviderName;
	}

	/**
	 * Проверяет готовы ли доступные рекламные провайдеры к показу рекламы
	 * @return возвращает true в том случае, если есть готовый провайдер
	 */
	public boolean isAvailable() {
		boolean result = false;
		// True as soon as any listed provider that has an instance reports it is ready.
		for(int inx = 0; inx < adProviderPriorityList.size(); inx++) {
			String providerName = adProviderPriorityList.get(inx).getProviderName();
			RewardedProvider providerInst = adProvidersList.get(providerName);
			if(providerInst != null) {
				if(providerInst.isAvailable()) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public void showRewarded() {
		// This only reports the call; the search still runs.
		if(!InitializationStatus.isSDKInitialized || !InitializationStatus.isRewardedTypeInitialized){
			LogApi.send(AdToAppContext.getContext(), "reward", false, 0, 1, 72417,null, "2");
		}

		if(!findProviderToShowAd(RewardedAdListener.activity)){

			// The fallback shows the reserved provider without an isAvailable check. Exceptions,
			// including one from a missing map entry, are printed and dropped.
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
	 * Ищет подходящий и готовый к показу провайдер и отображает рекламу с реварднтым видео
	 * @param activity активная в данный момент активити
	 */
	private boolean findProviderToShowAd(Activity activity) {
		return findProviderToShowAd(activity, null);
	}

	private boolean findProviderToShowAd(Activity activity, LogApi logger) {
		LogApi logApi;
		// One logger per top-level call, shared by every recursive attempt.
		if (logger == null){
			logApi = new LogApi(AdToAppContext.getContext(), "reward", adProviderPriorityList);
		}
		else{
			logApi = logger;
		}
		boolean result = false;
		if (adProviderPriorityList.size() > 0) {
			// All providers were tried. Reset to 0 so the next show starts over, and report the
			// failure.
			if (adProviderPriorityList.size() <= adProviderIndex) {
				adProviderIndex = 0;
				AdsATALog.i("#ADSMANAGER-REWARDED NOTIFICATION: There "
						+ "is no available Rewarded AdProvider. Probably was initialized wrong adType.");
				logApi.send(false, -2, 1, 72414,null);
				result = false;
			} else {
				// Set before the checks, so it names the last provider examined even when that
				// provider is skipped.
				adProviderName = adProviderPriorityList.get(adProviderIndex).getProviderName();
				AdProviderDTO providerDTO = adProviderEntitiesList.get(adProviderName);
				RewardedProvider providerInst = adProvidersList.get(adProviderName);

				if (providerDTO!=null && providerInst != null) {
					if (providerInst.isAvailable()) {
						providerInst.showAd();
						AdsATALog.i(String.format("#ADSMANAGER-REWARDED NOTIFICATION: Rewarded AdProvider[%d] =%s= show.", adProviderIndex, adProviderName));
						// The provider id must parse as a decimal integer; a NumberFormatException
						// is not caught.
						logApi.send(true, adProviderIndex,
								Integer.parseInt(adProviderEntitiesList.get(adProviderName).getProviderId()),0, null);
						reservedProvider = adProviderName;
						// Each successful show restarts the next search from index 0.
						adProviderIndex = 0;
						result = true;
					} else {

						// Not ready: reload it and move on. With two providers where 0 is not
						// ready and 1 is ready, provider 1 is shown; if neither is ready, the
						// index reaches 2 and the call returns false.
						providerInst.initializeProviderSDK(activity,
								providerDTO.getProviderRewardedAppId(),
								providerDTO.getProviderRewardedAppKey());
						logApi.send(false, adProviderIndex, Integer.parseInt(providerDTO.getProviderId()),
								72414, null);
						adProviderIndex++;
						result = findProviderToShowAd(activity, logApi);
					}
				} else {
					adProviderIndex++;
					result = findProviderToShowAd(activity, logApi);
				}
			}
		} else {
			AdsATALog.i("#ADSMANAGER-REWARDED NOTIFICATION: There is no "
					+ "ready Rewarded AdProviders. Please check AdToApp.isAvailableAd(AdToApp.REWARDED) "
					+ "method or use callbacks.");
			logApi.send(false, 0, 1, 72416,null);
			result = false;
		}
		return result;
	}

	/**
	 * Объявление зарезервированого провайдера загружен и готов к показу.
	 * Работает для загрузки рекламных модулей.
	 * @param provider провайдер рекламы
	 */
	public void providerLoadedSuccess(String provider) {
		AdsATALog.i(String.format("#ADSMANAGER-REWARDED NOTIFICATION: Provider %s loaded success.", provider));
		// Replaces the fallback used by showRewarded.
		reservedProvider = provider;
	}

	/**
	 * Заполняет список активных провайдеров из сервера и запускает процесс последовательной
	 * загрузки SDK провайдеров рекламы
	 * @param json json полученный из сервера
	 * @param activity активная в данный момент активити
	 * @param populateAdapter карта существующей реализации заданного провайдера рекламы
	 * @param jp класс, который занимается парсингом полученного json
	 */
	public void createProviderPriorityLists(JSONObject json, Activity activity,RewardedAdProviderPopulateAdapter populateAdapter,
											RewardedAdProviderParser jp) {
		AdsATALog.i("AdToAppSDK: Rewarded module initialization started.");

		try {
			// Reset before parsing. If parsing throws, the old lists stay but nothing is reserved.
			adProviderName = null;
			adProviderIndex = 0;
			reservedProvider = null;
			adProviderEntitiesList = jp.parse(json, "reward");
			// The list order is the map's iteration order.
			adProviderPriorityList = new ArrayList<>(adProviderEntitiesList.values());
			adProvidersList = new HashMap<>();
			populateAdapter.populate(adProvidersList);

			// With an empty result, no provider is initialized and the flags are left unchanged.
			if (adProviderPriorityList.size() != 0) {
				//запуск процесса последовательной загрузки SDK провайдеров рекламы
				initializeAllProviders(activity, adProviderPriorityList);
				InitializationStatus.isRewardedTypeInitialized = true;
				InitializationStatus.isSDKInitialized = true;
				AdsATALog.i("==========\nAdToAppSDK: "
						+ "Instantiating RewardedProviders with the highest eCPM...");

			}
		} catch (NullPointerException e) {
			// Only NullPointerException is caught.
			e.printStackTrace();
		}
	}

	/**
	 * Последовательно инициализирует все найденные провайдеры рекламы, независимо от того,
	 * есть ли к ним доступ
	 * @param activity активная в данный момент активити
	 * @param adProviderPriorityList список приоритета отображаемых провайдеров из сервера
	 */
	private void initializeAllProviders(Activity activity, ArrayList<AdProviderDTO> adProviderPriorityList) {
		for(int inx = 0; inx < adProviderPriorityList.size(); inx++) {

			String providerName = adProviderPriorityList.get(inx).getProviderName();
			AdProviderDTO providerDTO = adProviderEntitiesList.get(providerName);
			RewardedProvider providerInst = adProvidersList.get(providerName);

			if (providerDTO!=null && providerInst != null) {
				providerInst.initializeProviderSDK(activity,
						providerDTO.getProviderRewardedAppId(),
						providerDTO.getProviderRewardedAppKey());
				// The first provider initialized becomes the fallback.
				if (reservedProvider == null) reservedProvider = providerName;
			}
		}
	}

	/**
	 * Выполняет обновление и повторную инициализация SDK провайдеров рекламы,
	 * свзанных с рекламой с реварденным видео
	 * @param updateAction тип обновления SDK провайдеров рекламы
	 * @param activity активная в данный момент активити
	 */
	public void updateProvidersSDK(ProviderUpdateAction updateAction, Activity activity) {
		AdsATALog.i("AdToAppSDK: " + this.getClass().getName() + ".updateProvidersSDK(" + updateAction + ")");
		for(int inx = 0; inx < adProviderPriorityList.size(); inx++) {
			String providerName = adProviderPriorityList.get(inx).getProviderName();
			RewardedProvider providerInst = adProvidersList.get(providerName);
			if(providerInst != null) providerInst.updateProviderSDK(updateAction, activity);
		}
	}

	/**
	 * Объявляет о том, что произошла фатальна ошибка инизиализации SDK провайдера
	 * @param provider провайдер рекламы
	 * @param activity активная в данный момент активити
	 */
	public void initializeProviderCrash(String provider, final Activity activity) {
		// Needs createProviderPriorityLists to have run first; the metadata map is null before
		// that.
		AdsATALog.i(String.format("#ADSMANAGER-REWARDED NOTIFICATION: Provider %s initialize crash.", provider));
		AdProviderDTO providerDto = adProviderEntitiesList.get(provider);

		if (providerDto != null) {
			LogApi.send(activity,
					"reward",
					false,
					-3,
					Integer.parseInt(providerDto.getProviderId()),
					72418,
					null,
					"I");
		}
	}
}
