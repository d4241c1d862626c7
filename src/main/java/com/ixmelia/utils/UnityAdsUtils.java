/*
 * Shows Unity Ads videos and tells native code when a video was watched to the end. configure
 * stores the activity and starts the SDK with a UnityAdsListener. showVideo records a code, and
 * onShow pauses the music and assumes a skip. onVideoCompleted then stores the real skipped flag.
 * onHide resumes the music and grants the reward with the stored code only if the video was not
 * skipped.
 */
package com.ixmelia.utils;

import android.content.Context;
import android.util.Log;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UnityAdsUtils {

	private static Context context = null;
	private static Cocos2dxActivity app = null;
	
	private static String UNITYADS_LOG_TAG = "sysout";
	
	private static int OnEnterCode = 0;
	private static boolean Skipped = true;
	
	private static String UNITYADS_ID = "YOUR_UNITYADS_GAME_ID";

	public static void configure(Context _context) {
		context = _context;
	    app = (Cocos2dxActivity) context;
		
		initUnityAds();
	}
	
	public static void initUnityAds() {
		UnityAds.init(app, UNITYADS_ID, new UnityAdsListener());
	}
	
	public static void showVideo() {
		if (context != null && UnityAds.canShow()) {
			// The no-argument form rewards with code 0.
			OnEnterCode = 0;
			UnityAds.show();
		}
	}
	
	public static void showVideo(int code) { 
		if (context != null && UnityAds.canShow()) {
			OnEnterCode = code;
			UnityAds.show();
		}
	}
	
	public static boolean canShowAds() { 
		return (context == null) ? false : UnityAds.canShowAds();
	}
	
	public static native void giveVideoReward(int code);
	
	public static native void pauseMusic();
	public static native void resumeMusic();
	
	static class UnityAdsListener implements IUnityAdsListener {
		public void onFetchCompleted() { } 
		  
		public void onFetchFailed() {
			Log.v(UNITYADS_LOG_TAG, "fetch failed");
		}
		
		public void onHide() {
			resumeMusic();
			
			if (!Skipped) {
				giveVideoReward(OnEnterCode);
			}
		}
		
		public void onShow() {
			pauseMusic();
			// Resetting to true on every show means a video closed before onVideoCompleted fires
			// grants nothing, even if an earlier video was completed.
			Skipped = true;
		}
		
		public void onVideoCompleted(String rewardItemKey, boolean skipped) {
			Log.v(UNITYADS_LOG_TAG, "onVideoCompleted, skipped = " + skipped);
			Skipped = skipped;
		}
		
		public void onVideoStarted() { }
	}
}
