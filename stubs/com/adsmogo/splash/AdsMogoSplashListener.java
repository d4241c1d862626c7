/*
 * Stand-in for the MoGo ad SDK, which is not served: what a splash ad reports.
 */
package com.adsmogo.splash;

public interface AdsMogoSplashListener {
	void onSplashError(String error);
	void onSplashClose();
	void onSplashSucceed();
	void onSplashClickAd(String typeName);
	void onSplashRealClickAd(String typeName);
}
