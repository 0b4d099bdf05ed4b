/* Stand-in for the Fyber mediation SDK (not served): the result of a rewarded video load. */
package com.fyber.ads.videos.mediation;

public enum TPNVideoValidationResult {
	Success, Error
}
