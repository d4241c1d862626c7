/*
 * Checks what start leaves behind. Every utils must be configured, and the MoGo banner must sit in
 * the activity's own window, anchored bottom centre. LanguageUtils' region number must be 0 for
 * the default locale, both before and after configure, and 1 under the zh qualifier.
 */
package com.ixmelia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.widget.FrameLayout;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class StartTest extends GameTest {

	@Test
	public void startConfiguresEveryUtilsAndPutsTheBannerAtTheBottomCentre() {
		AppActivity activity = start();

		assertNotNull(WeChatUtils.wxapi);
		assertNotNull(FBUtils.callbackManager);
		assertNotNull(PurchaseUtils.bp);
		// Sharing the activity's root view proves that the banner was added to this activity's
		// window.
		assertSame(activity.getWindow().getDecorView().getRootView(), MoGoUtils.adsMogoLayoutCode.getRootView());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) MoGoUtils.adsMogoLayoutCode.getLayoutParams()).gravity);
	}

	@Test
	public void regionIsZeroBeforeConfigureAndTheDefaultAfter() {
		// Before configure, the region is also 0, the same as the default locale gives.
		assertEquals(0, LanguageUtils.getRegionNum());
		start();
		assertEquals(0, LanguageUtils.getRegionNum());
	}

	@Test
	@Config(qualifiers = "zh")
	public void regionOfAChineseDeviceIsOne() {
		start();
		assertEquals(1, LanguageUtils.getRegionNum());
	}
}
