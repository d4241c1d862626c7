/*
 * Stand-in for the Unity Ads 1.x SDK, which is not served: what a video ad reports.
 */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onFetchCompleted();
	void onFetchFailed();
	void onHide();
	void onShow();
	void onVideoCompleted(String rewardItemKey, boolean skipped);
	void onVideoStarted();
}
