/*
 * Lets native game code share a link or a saved image through the Facebook share dialog, and
 * rewards the player when a share succeeds. configure must run first, with the Cocos2dxActivity as
 * context. It initializes the SDK and creates the shared CallbackManager and FBCallBack. Until
 * then, both share methods return without doing anything. Each share builds a fresh ShareDialog
 * bound to that same manager and callback, so every result ends in FBCallBack, which calls into
 * native code only on success.
 */
package com.ixmelia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FBUtils {

	private static Context context = null;
    private static Cocos2dxActivity app = null;
    
    /**
     * Public so other code can pass activity results to it, which is how the Facebook SDK delivers
     * a dialog's outcome to the registered FBCallBack.
     */
    public static CallbackManager callbackManager = null;
    private static FBCallBack fbcallBack = null;

	public static void configure(Context _context) {
		context = _context;
	    // The cast throws ClassCastException unless the context is a Cocos2dxActivity, which the
	    // dialogs need as their host.
	    app = (Cocos2dxActivity) context;
		
		FacebookSdk.sdkInitialize(app);
		callbackManager = CallbackManager.Factory.create();
		
		fbcallBack = new FBCallBack();		
  		
	}
	
	public static void shareToFacebook(String url) {
		
		if (callbackManager == null || fbcallBack == null) {
			return;
		}
		
		ShareDialog shareDialog = new ShareDialog(app); 
		shareDialog.registerCallback(callbackManager, fbcallBack);
		
		// If the dialog cannot show link content, the method ends without showing anything and no
		// callback fires.
		if (ShareDialog.canShow(ShareLinkContent.class)) { 
    		ShareLinkContent linkContent = new ShareLinkContent.Builder() 
                .setContentUrl(Uri.parse(url)) 
                .build(); 
    		shareDialog.show(linkContent);
		}
	}
	
	public static void shareScreenShotToFacebook(String imgName) {
		
		if (callbackManager == null || fbcallBack == null) {
			return;
		}
		
		ShareDialog shareDialog = new ShareDialog(app); 
		shareDialog.registerCallback(callbackManager, fbcallBack);
		
		if (ShareDialog.canShow(SharePhotoContent.class)) { 
			// imgName is a file path; decodeFile returns null when the file is missing or cannot
			// be decoded.
			Bitmap bmp = BitmapFactory.decodeFile(imgName);
			
			SharePhoto photo = new SharePhoto.Builder().setBitmap(bmp).build();
			SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
   		
			shareDialog.show(content); 
		}
	}
	
	public static native void giveShareReward();
	
	public static class FBCallBack implements FacebookCallback<Sharer.Result> {
		
		@Override
		public void onSuccess(Sharer.Result result) { 
			Log.v("sysout", "onSuccess");
			// Only a successful share reaches the native reward hook; cancels and errors are just
			// logged.
			giveShareReward();
		}

		@Override
		public void onCancel() { 
			Log.v("sysout", "onCancel");
		}

		@Override
		public void onError(FacebookException error) { 
			Log.v("sysout", error.getMessage());
		}	
	}

}
