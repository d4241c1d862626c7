/*
 * Handles callback intents from the WeChat SDK by passing them to the shared WeChatUtils.wxapi,
 * then reports a share result with a toast and closes itself.
 */
package com.syrivio.SelfReborn.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.ixmelia.utils.WeChatUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no wxapi, or no reply in the intent, there is nothing to show.
		if (WeChatUtils.wxapi == null || !WeChatUtils.wxapi.handleIntent(this.getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (WeChatUtils.wxapi != null) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(this, "分享成功！", Toast.LENGTH_SHORT).show();
				// The share reward is granted only on ERR_OK, after the success toast.
				WeChatUtils.giveShareReward();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// cancelled by the user: no message
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
			// ERR_AUTH_DENIED and every unlisted code fall through to the failure toast.
			default:
				Toast.makeText(this, "分享失败！", Toast.LENGTH_SHORT).show();
				break;
			}
			// Runs after any result code, cancel included.
			finish();
		}
	}
}
