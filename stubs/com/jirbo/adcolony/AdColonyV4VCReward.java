// Stand-in for the AdColony SDK: only the members this project calls.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
}
