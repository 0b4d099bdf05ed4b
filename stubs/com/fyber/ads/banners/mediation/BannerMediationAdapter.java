/* Stand-in for the Fyber mediation SDK (not served): the base type of a banner adapter. */
package com.fyber.ads.banners.mediation;

public abstract class BannerMediationAdapter<V> {
}
