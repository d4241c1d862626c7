/*
 * Stand-in for the MoGo ad SDK, which is not served: what an interstitial or video ad
 * reports.
 */
package com.adsmogo.interstitial;

import android.view.View;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoInterstitialListener {
	Class<?> getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);
	void onInitFinish();
	void onInterstitialClickAd(String type);
	boolean onInterstitialClickCloseButton();
	void onInterstitialCloseAd(boolean isManualClick);
	View onInterstitialGetView();
	void onInterstitialRealClickAd(String type);
	boolean onInterstitialStaleDated(String type);
	void onShowInterstitialScreen(String type);
	void onVideoReward(String type, double amount);
}
