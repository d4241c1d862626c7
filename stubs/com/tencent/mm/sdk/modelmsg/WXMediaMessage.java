/*
 * Stand-in for the WeChat SDK, which is not served: a message with a title, a thumbnail
 * and what it carries.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

	public interface IMediaObject {
		void toBundle(Bundle bundle);
	}

	public String title;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public void setThumbImage(Bitmap thumb) {
		thumbData = toPng(thumb);
	}

	static byte[] toPng(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	void toBundle(Bundle bundle) {
		bundle.putString("title", title);
		bundle.putByteArray("thumbData", thumbData);
		mediaObject.toBundle(bundle);
	}
}
