/* Stand-in for the Fyber mediation SDK (not served): its string helper. */
package com.fyber.utils;

public class StringUtils {

	public static boolean nullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
