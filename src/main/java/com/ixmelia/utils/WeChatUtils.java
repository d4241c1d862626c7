/*
 * Shares to the WeChat Moments timeline through the WeChat SDK: either a link card with the app
 * icon as thumbnail and a fixed title, or an image read from a file. configure must run first,
 * because it creates and registers the IWXAPI. Both share methods return quietly while wxapi is
 * null. Each share builds a WXMediaMessage, wraps it in a SendMessageToWX.Req aimed at the
 * timeline scene, and hands it to sendReq.
 */
package com.ixmelia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrivio.SelfReborn.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;

public class WeChatUtils {

	private static Context context = null;
    private static Cocos2dxActivity app = null;
 
    public static IWXAPI wxapi = null;
    
	private static String WX_ID = "YOUR_WECHAT_APP_ID";
	private static String WX_SHARE_URL = "https://play.google.com/store/apps/details?id=com.syrivio.SelfReborn";
	private static String WX_SHARE_TITLE = "自助投胎,不能怂,就是投!";

	public static void configure(Context _context) {
		context = _context;
	    app = (Cocos2dxActivity) context;
	    
		initWeChat();
	}
	  
	public static void initWeChat() { 
		wxapi = WXAPIFactory.createWXAPI(app, WX_ID);
  		// Registration happens once here, before any sendReq call from the share methods.
  		wxapi.registerApp(WX_ID);  			
	}
	
	/*
	发送到聊天界面——WXSceneSession
	发送到朋友圈——WXSceneTimeline
	添加到微信收藏——WXSceneFavorite
	 */ 
	public static void shareUrlToMoments() {
		if (wxapi == null) {
			return;
		}
		
		// 微信分享
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = WX_SHARE_TITLE;

		// 设置图片缩略图
		Bitmap thumb = BitmapFactory.decodeResource(app.getResources(), R.drawable.icon);
		// The full app icon is decoded from resources and used only as the link card's thumbnail.
		msg.setThumbImage(thumb);

		// 设置URL
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = WX_SHARE_URL;
		msg.mediaObject = webpage;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// 发送到朋友圈
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		wxapi.sendReq(req);
      
	}
	
	public static void shareScreenToMoments(String wxImgName) {
		if (wxapi == null) {
			return;
		}
		
		 // 初始化一个WXImageObject对象  
		 Bitmap bmp = BitmapFactory.decodeFile(wxImgName);  
		 // wxImgName is a file path; decodeFile returns null when the file is missing or
		 // unreadable.
		 WXImageObject imgObj = new WXImageObject(bmp);            
		
		 // 用WXImageObject对象初始化一个WXMediaMessage对象  
		 WXMediaMessage msg = new WXMediaMessage();    
		 msg.mediaObject = imgObj;   

		 SendMessageToWX.Req req = new SendMessageToWX.Req();      
		 // 发送到朋友圈
		 req.scene = SendMessageToWX.Req.WXSceneTimeline;
		 req.message = msg;      
		 // sendReq only hands the request to WeChat; nothing in this class receives the outcome.
		 wxapi.sendReq(req);       
	}
	
	public static native void giveShareReward();	
	
}
