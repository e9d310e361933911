// Stand-in for the AdColony SDK: only the members this project calls.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {

    void onAdColonyAdAvailabilityChange(boolean available, String name);
}
