/*
 * Passes info and error messages to android.util.Log only while the static isDebug flag is true.
 */
package cn.net.belmerix.util;

import android.util.Log;

/**
 * Log wrapper.
 */
public class L {
	public static boolean isDebug = true;

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, msg);
	}
}
