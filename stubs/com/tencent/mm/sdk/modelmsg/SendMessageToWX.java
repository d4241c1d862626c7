/*
 * Stand-in for the WeChat SDK, which is not served: a message to send, and the scene it
 * goes to.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		/**
		 * The WeChat SDK also defines WXSceneSession, while this stub defines only the timeline.
		 */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public void toBundle(Bundle bundle) {
			bundle.putInt("scene", scene);
			message.toBundle(bundle);
		}
	}
}
