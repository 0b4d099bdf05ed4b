/* Stand-in for the Fyber mediation SDK (not served): the base type of an interstitial adapter. */
package com.fyber.ads.interstitials.mediation;

public abstract class InterstitialMediationAdapter<V> {
}
