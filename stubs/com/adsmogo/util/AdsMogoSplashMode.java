/*
 * Stand-in for the MoGo ad SDK, which is not served: how a splash ad is shown.
 */
package com.adsmogo.util;

public enum AdsMogoSplashMode {
	FULLSCREEN
}
