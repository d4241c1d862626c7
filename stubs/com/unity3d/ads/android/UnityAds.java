/*
 * Stand-in for the Unity Ads 1.x SDK, which is not served, and for its ad service, which is
 * not rebuilt: one ad, ready once init has run, shown as a full-screen dialog with a plain
 * purple panel. The video ends after VIDEO_MILLIS; closing the dialog is the viewer's act,
 * and closing it sooner skips the video.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class UnityAds {

	static final int VIDEO_MILLIS = 30000;
	static final String REWARD_ITEM_KEY = "default";

	private static Activity activity = null;
	private static IUnityAdsListener listener = null;

	public static void init(Activity _activity, String gameId, IUnityAdsListener _listener) {
		activity = _activity;
		listener = _listener;
		// gameId is ignored and onFetchCompleted fires at once, unlike Unity Ads, which first
		// fetches ads over the network.
		listener.onFetchCompleted();
	}

	public static boolean canShow() {
		// True once init has run; Unity Ads also needs a fetched ad.
		return listener != null;
	}

	public static boolean canShowAds() {
		return canShow();
	}

	public static boolean show() {
		if (!canShow()) {
			return false;
		}
		activity.runOnUiThread(() -> {
			final boolean[] completed = { false };
			final Handler handler = new Handler(Looper.getMainLooper());
			final Runnable end = () -> {
				completed[0] = true;
				listener.onVideoCompleted(REWARD_ITEM_KEY, false);
			};
			View ad = new View(activity);
			ad.setBackgroundColor(Color.rgb(120, 50, 160));
			Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
			dialog.setContentView(ad);
			dialog.setOnDismissListener(d -> {
				handler.removeCallbacks(end);
				if (!completed[0]) {
					listener.onVideoCompleted(REWARD_ITEM_KEY, true);
				}
				listener.onHide();
			});
			dialog.show();
			listener.onShow();
			listener.onVideoStarted();
			handler.postDelayed(end, VIDEO_MILLIS);
		});
		return true;
	}
}
