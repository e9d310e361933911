package com.galnelix.common;

/**
 * Activity lifecycle actions that the ad managers forward to every started provider.
 */
public enum ProviderUpdateAction {
	PAUSE,
	RESUME,
	DESTROY
}
