/*
 * Drives AdsMogo banner, interstitial, video and splash ads, each switched on or off by a
 * USE_MOGO_ flag. configure must run before anything else. It builds the banner layout and
 * registers the one MoGoInterListener with the interstitial and video managers. For video and
 * splash, it also adds a centered layout over the content view. showBanner and hideBanner only
 * toggle visibility on the UI thread. showInterstitial and showVideo set the static isVideo flag
 * so that the shared close callback knows whether a video reward may be due. That reward is
 * decided by a timer started in showVideo and read in onInterstitialCloseAd.
 */
package com.ixmelia.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adsmogo.interstitial.AdsMogoInterstitialManager;
import com.adsmogo.splash.AdsMogoSplash;
import com.adsmogo.splash.AdsMogoSplashListener;
import com.adsmogo.util.AdsMogoLayoutPosition;
import com.adsmogo.util.AdsMogoSplashMode;
import com.adsmogo.util.L;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MoGoUtils {

	private static Context context = null;
    private static Cocos2dxActivity app = null;
	
    public static AdsMogoLayout adsMogoLayoutCode = null;
    private static MoGoInterListener moGoInterListener = null;	
    
    static String MOGO_LOG_TAG = "sysout";    
    /**
     * Both kinds of ad report through the same listener, so this flag is the only way the close
     * callback can tell a video from an interstitial.
     */
    private static boolean isVideo = false;
    
    /**
     * Becomes true only when the timer in showVideo fires before the video closes; it is cleared
     * before each video and again after each reward.
     */
    static boolean isReward = false;  
    static Handler handler = null;  
    static Runnable runnable = null;  
 	/**
 	 * Time in milliseconds a video must stay open for its close to grant a reward. With 15000,
 	 * closing after 10 s grants nothing, while closing after 20 s calls giveVideoReward once.
 	 */
 	static int delayMilli = 15000; // 15s
    
    static String MoGoId = "YOUR_MOGO_APP_KEY";
    
	static int SPLASH_WIDTH = 240;
	static int SPLASH_HEIGHT = 360;    
 	
	/**
	 * configure reads these flags when it runs, so changing them later does not set up extra ads.
	 * The show methods check them again to skip ads that were never set up.
	 */
	static boolean USE_MOGO_BANNER = true;
	static boolean USE_MOGO_INTERSTITIAL = true;
	static boolean USE_MOGO_VIDEO = false;
	static boolean USE_MOGO_SPLASH = false;

	public static void configure(Context _context) {
		context = _context;
	    app = (Cocos2dxActivity) context;
	    
	    moGoInterListener = new MoGoInterListener();
	    
        if (USE_MOGO_BANNER) {
            // initialization default ad view
    		adsMogoLayoutCode = new AdsMogoLayout(app, MoGoId, AdsMogoLayoutPosition.CENTER_BOTTOM, 0, false);
        } 
        
		if (USE_MOGO_INTERSTITIAL) {
	        // initialization default interstitial
			AdsMogoInterstitialManager.setDefaultInitAppKey(MoGoId);
			AdsMogoInterstitialManager.setInitActivity(app);
			AdsMogoInterstitialManager.shareInstance().initDefaultInterstitial();		
			
			//add interstitial listener to receive interstitial event
			AdsMogoInterstitialManager.shareInstance().defaultInterstitial().setAdsMogoInterstitialListener(moGoInterListener);		
		}
		
		if (USE_MOGO_VIDEO) {
			// Video ads need a view group to play in, so an empty centered FrameLayout is added on
			// top of the activity's content.
			FrameLayout videoLayout = new FrameLayout(app);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				                       FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
	            params.gravity = Gravity.CENTER;
	            videoLayout.setLayoutParams(params);
	            app.addContentView(videoLayout, params);
	
			AdsMogoInterstitialManager.setInitActivity(app);
	        //this param is needed in video ads
	        AdsMogoInterstitialManager.setInitVideoViewGroup(videoLayout);
			//get an video instance
	        AdsMogoInterstitialManager.shareInstance().adsMogoVideoByAppKey(MoGoId);
	        //add video listener to receive video event
	        AdsMogoInterstitialManager.shareInstance().adsMogoVideoByAppKey(MoGoId).setAdsMogoInterstitialListener(moGoInterListener);
		}
		
        if (USE_MOGO_SPLASH) {
            // final so the splash listener can set this layout to GONE on close, which takes the
            // overlay out of the layout.
            final FrameLayout splashLayout = new FrameLayout(app);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			                     FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            splashLayout.setLayoutParams(params);
            
            app.addContentView(splashLayout, params);
            AdsMogoSplash adsmogoSplash = new AdsMogoSplash(app, MoGoId, splashLayout, SPLASH_WIDTH, 
            										SPLASH_HEIGHT, AdsMogoSplashMode.FULLSCREEN);
            adsmogoSplash.setAdsMogoSplashListener(new AdsMogoSplashListener() {
		    @Override
		    public void onSplashError(String error) {
		            L.e("AdsMOGO SDK", "splash ad error: " + error);
		    }
		
		    @Override
		    public void onSplashClose() {
		            L.e("AdsMOGO SDK", "splash ad Close");
		            splashLayout.setVisibility(View.GONE);
		    }
	
		    @Override
		    public void onSplashSucceed() {
		            L.e("AdsMOGO SDK", "splash ad Succeed");
		    }
			   
		    @Override
		    public void onSplashClickAd(String typeName) {
		            L.e("AdsMOGO SDK", "splash ad onSplashClickAd " + typeName);
		    }
		    
		    @Override
		    public void onSplashRealClickAd(String typeName) {
		            L.e("AdsMOGO SDK", "splash ad onSplashRealClickAd " + typeName);
		    }
		});
		}
	}
	
	public static void showBanner() {		
		if (!USE_MOGO_BANNER || app == null) {
			return;
		}
		
      	// Visibility must change on the UI thread, so the work is posted through runOnUiThread and
      	// this method can be called from the game thread.
      	app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
			    if (adsMogoLayoutCode != null) {
			    	adsMogoLayoutCode.setVisibility(View.VISIBLE); 
			    }
			    
			}
      	});		
	}
	
	public static void hideBanner() {		
		if (!USE_MOGO_BANNER || app == null) {
			return;
		}
		
	  	app.runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				
		        if(adsMogoLayoutCode != null) {
		        	adsMogoLayoutCode.setVisibility(View.GONE);    	
		        }
		        
			}
	  	});	
	}
	
	public static void showInterstitial() {
		if (!USE_MOGO_INTERSTITIAL) {
			return;
		}
		
		// Clearing the flag stops the close of this interstitial from being treated as a video
		// close that could grant a reward.
		isVideo = false;

        // show default interstitial
		AdsMogoInterstitialManager.shareInstance().defaultInterstitial().interstitialShow(false);		
	}
	
	public static void showVideo() {
		if (!USE_MOGO_VIDEO) {
			return;
		}
		
		isVideo = true;
		isReward = false;	
		
		// Cancels a timer left from an earlier video, so it cannot mark this new video as rewarded
		// too early.
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable); 
		}
		
      	if (app != null) {
      	      app.runOnUiThread(new Runnable() {
  			@Override
  			public void run() {
  				
  				// the reward is granted only if the video stays open for delayMilli
  				handler = new Handler();   
    		    runnable = new Runnable() {    
    		    	@Override
    		        public void run() {     
    		        	Log.v(MOGO_LOG_TAG, "isReward = true");
    		        	isReward = true;
    		        }    
    		    };    
    		       
    		    handler.postDelayed(runnable, delayMilli);   
  				
  			}
          });  
		}
		
		AdsMogoInterstitialManager.shareInstance().adsMogoVideoByAppKey(MoGoId).interstitialShow(false);		
	}
	
	/**
	 * Native reward hook, called only from onInterstitialCloseAd.
	 */
	public static native void giveVideoReward();

	public static class MoGoInterListener implements AdsMogoInterstitialListener {
		
		@Override
		public Class<?> getCustomEvemtPlatformAdapterClass(
				AdsMogoCustomEventPlatformEnum platform) { 
			return null;
		}

		@Override
		public void onInitFinish() { }

		@Override
		public void onInterstitialClickAd(String type) { }

		@Override
		public boolean onInterstitialClickCloseButton() { 
			return false;
		}

		@Override
		public void onInterstitialCloseAd(boolean isManualClick) { 
			 
			Log.v(MOGO_LOG_TAG, "onInterstitialCloseAd");
			
	    	// Example: showVideo at 0 s and close at 20 s means the timer fired at 15 s, so
	    	// isReward is true and the reward is given once. Closing at 5 s cancels the pending
	    	// timer here, so isReward stays false.
	    	if (isVideo) {
	    		if (handler != null && runnable != null) {
	    			handler.removeCallbacks(runnable); 
	    		}
	    		
	    		if (isReward) {
	    			// Cleared before the native call so a repeated close event cannot reward
	    			// twice.
	    			isReward = false;
	    			giveVideoReward();
	    		}
	    	}
		}

		@Override
		public View onInterstitialGetView() { 
			return null;
		}

		@Override
		public void onInterstitialRealClickAd(String type) { }

		@Override
		public boolean onInterstitialStaleDated(String type) { 
			return false;
		}

		@Override
		public void onShowInterstitialScreen(String type) { 
			Log.v(MOGO_LOG_TAG, "onShowInterstitialScreen");			
		}

		@Override
		public void onVideoReward(String l, double d) { 
	  		// The SDK's own reward event is only logged; rewards come from the delayMilli timer
	  		// instead.
	  		Log.v(MOGO_LOG_TAG, "onVideoReward");    		
		}
		
	}	
	
}
