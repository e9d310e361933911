package com.galnelix.adrewarded;

/**
 * The reward the app grants for a completed rewarded video; set by the app, passed to
 * ATARewardedAdListener.onRewardedCompleted.
 */
public class RewardedAdValues {
	/**
	 * Null until the app sets it; it is passed on as it is.
	 */
	public static String name;
	/**
	 * 0 until the app sets it. For example, "coins" and 10 reach the app as 10 coins.
	 */
	public static int value;
}
