/*
 * Builds the game's Cocos2d-x activity. After the engine's own onCreate, it configures the
 * language, Facebook, MoGo, purchase, Unity Ads and WeChat utilities with this activity, and it
 * hands every activity result to Facebook's callback manager and to the billing processor.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.ixmelia.utils.FBUtils;
import com.ixmelia.utils.LanguageUtils;
import com.ixmelia.utils.MoGoUtils;
import com.ixmelia.utils.PurchaseUtils;
import com.ixmelia.utils.UnityAdsUtils;
import com.ixmelia.utils.WeChatUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LanguageUtils.configure(this);
		FBUtils.configure(this);
		MoGoUtils.configure(this);
		PurchaseUtils.configure(this);
		UnityAdsUtils.configure(this);
		WeChatUtils.configure(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both receivers are static fields that configure sets in onCreate, and each receiver gets
		// every result. FBUtilsTest sends its share results here under request code 64207, and
		// PurchaseUtilsTest sends its purchase results here under 32459.
		FBUtils.callbackManager.onActivityResult(requestCode, resultCode, data);
		PurchaseUtils.bp.handleActivityResult(requestCode, resultCode, data);
	}
}
