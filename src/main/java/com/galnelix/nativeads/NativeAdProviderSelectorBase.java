package com.galnelix.nativeads;

import com.galnelix.dto.AdProviderDTO;

import java.util.List;

/**
 * Picks the native provider to serve: the one with the highest eCPM, the first of equals.
 */
public class NativeAdProviderSelectorBase {

    public AdProviderDTO select(List<AdProviderDTO> providers) {
        AdProviderDTO selected = null;
        for (AdProviderDTO provider : providers) {
            // With strict >, a tie keeps the earlier provider. A non-numeric eCPM throws
            // NumberFormatException, and an empty list returns null.
            if (selected == null || Double.parseDouble(provider.getProviderECPM())
                    > Double.parseDouble(selected.getProviderECPM())) {
                selected = provider;
            }
        }
        return selected;
    }
}
