/*
 * Stand-in for the MoGo ad SDK, which is not served: its log, through android.util.Log.
 */
package com.adsmogo.util;

import android.util.Log;

public class L {
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
