/*
 * Stand-in for the MoGo ad SDK, which is not served, and for its ad service, which is not
 * rebuilt: a splash that puts a plain red panel of the given size in its layout, reports
 * that it shows, and reports its close when its display time is over.
 */
package com.adsmogo.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adsmogo.util.AdsMogoSplashMode;

public class AdsMogoSplash {

	static final int DISPLAY_MILLIS = 3000;
	private AdsMogoSplashListener listener = null;

	public AdsMogoSplash(Activity activity, String appKey, ViewGroup layout, int width, int height,
			AdsMogoSplashMode mode) {
		View ad = new View(activity);
		ad.setBackgroundColor(Color.rgb(200, 50, 50));
		layout.addView(ad, new ViewGroup.LayoutParams(width, height));

		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> {
			if (listener != null) {
				listener.onSplashSucceed();
			}
			handler.postDelayed(() -> {
				if (listener != null) {
					listener.onSplashClose();
				}
			}, DISPLAY_MILLIS);
		});
	}

	public void setAdsMogoSplashListener(AdsMogoSplashListener listener) {
		this.listener = listener;
	}
}
