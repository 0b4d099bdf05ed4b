/* Stand-in for the Fyber mediation SDK (not served): its logger, onto android.util.Log. */
package com.fyber.utils;

import android.util.Log;

public class FyberLogger {

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}

	public static void e(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}

	public static void w(String tag, String message) {
		Log.w(tag, message);
	}

	public static void i(String tag, String message) {
		Log.i(tag, message);
	}
}
