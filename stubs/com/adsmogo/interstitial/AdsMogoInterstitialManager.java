/*
 * Stand-in for the MoGo ad SDK, which is not served: keeps the default interstitial and one
 * video ad for each app key. The stand-in shows every ad in its own dialog, so the video's
 * view group is not needed.
 */
package com.adsmogo.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class AdsMogoInterstitialManager {

	static Activity activity = null;
	private static String defaultAppKey = null;
	private static final AdsMogoInterstitialManager instance = new AdsMogoInterstitialManager();

	private AdsMogoInterstitial defaultInterstitial = null;
	private final Map<String, AdsMogoInterstitial> videos = new HashMap<String, AdsMogoInterstitial>();

	public static void setDefaultInitAppKey(String appKey) {
		defaultAppKey = appKey;
	}

	public static void setInitActivity(Activity _activity) {
		activity = _activity;
	}

	public static void setInitVideoViewGroup(ViewGroup group) {
	}

	public static AdsMogoInterstitialManager shareInstance() {
		return instance;
	}

	public void initDefaultInterstitial() {
		defaultInterstitial = new AdsMogoInterstitial(defaultAppKey);
	}

	public AdsMogoInterstitial defaultInterstitial() {
		return defaultInterstitial;
	}

	public AdsMogoInterstitial adsMogoVideoByAppKey(String appKey) {
		if (!videos.containsKey(appKey)) {
			videos.put(appKey, new AdsMogoInterstitial(appKey));
		}
		return videos.get(appKey);
	}
}
