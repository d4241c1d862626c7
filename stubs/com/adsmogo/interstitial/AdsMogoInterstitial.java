/*
 * Stand-in for the MoGo ad SDK, which is not served, and for its ad service, which is not
 * rebuilt: an interstitial or video ad shown as a full-screen dialog with a plain green
 * panel. Closing the dialog is the viewer's act and is reported as the ad's close.
 */
package com.adsmogo.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class AdsMogoInterstitial {

	private final String appKey;
	private AdsMogoInterstitialListener listener = null;

	AdsMogoInterstitial(String appKey) {
		this.appKey = appKey;
	}

	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener) {
		this.listener = listener;
	}

	public void interstitialShow(boolean isWait) {
		final Activity activity = AdsMogoInterstitialManager.activity;
		activity.runOnUiThread(() -> {
			View ad = new View(activity);
			ad.setBackgroundColor(Color.rgb(30, 150, 70));
			Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
			dialog.setContentView(ad);
			dialog.setOnDismissListener(d -> {
				if (listener != null) {
					listener.onInterstitialCloseAd(true);
				}
			});
			dialog.show();
			if (listener != null) {
				listener.onShowInterstitialScreen(appKey);
			}
		});
	}
}
