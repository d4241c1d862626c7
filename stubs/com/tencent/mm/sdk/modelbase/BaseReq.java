/*
 * Stand-in for the WeChat SDK, which is not served: a request to WeChat, which writes
 * itself into the Intent's extras.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
	public abstract void toBundle(Bundle bundle);
}
