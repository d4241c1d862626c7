/*
 * Tests of WeChat sharing. The share calls must start an intent to WeChat's package whose extras
 * carry the timeline scene together with the web page or the image. WXEntryActivity, started with
 * an errCode extra as WeChat's reply, must toast and reward according to that code, and it must
 * always finish.
 */
package com.ixmelia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syrivio.SelfReborn.wxapi.WXEntryActivity;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WeChatUtilsTest extends GameTest {

	/**
	 * Equals SendMessageToWX.Req.WXSceneTimeline.
	 */
	static final int TIMELINE = 1;

	@Test
	public void urlShareSendsTheWebPageToTheTimeline() {
		AppActivity activity = start();
		WeChatUtils.shareUrlToMoments();

		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals(TIMELINE, sent.getIntExtra("scene", -1));
		// The title and the page address must match these strings exactly.
		assertEquals("自助投胎,不能怂,就是投!", sent.getStringExtra("title"));
		assertEquals("https://play.google.com/store/apps/details?id=com.syrivio.SelfReborn",
				sent.getStringExtra("webpageUrl"));
		// The thumbnail must be a non-empty encoded image.
		assertTrue(sent.getByteArrayExtra("thumbData").length > 0);
	}

	@Test
	public void screenShareSendsTheImageToTheTimeline() throws Exception {
		AppActivity activity = start();
		WeChatUtils.shareScreenToMoments(screenshot(activity));

		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TIMELINE, sent.getIntExtra("scene", -1));
		assertTrue(sent.getByteArrayExtra("imageData").length > 0);
	}

	@Test
	public void nothingIsSentBeforeConfigure() {
		WeChatUtils.shareUrlToMoments();

		// This is checked on the application, since no activity exists before configure.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	static WXEntryActivity reply(Intent intent) {
		// setup runs WXEntryActivity's lifecycle on the given intent, as a reply from WeChat
		// would.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	static WXEntryActivity reply(int errCode) {
		// errCode 0 equals BaseResp.ErrCode.ERR_OK, -2 equals ERR_USER_CANCEL and -4 equals
		// ERR_AUTH_DENIED.
		return reply(new Intent().putExtra("errCode", errCode));
	}

	@Test
	public void okReplyThanksRewardsOnceAndFinishes() {
		start();
		WXEntryActivity entry = reply(0);

		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		// A single OK reply must reward exactly once.
		assertEquals(Arrays.asList("WeChat giveShareReward"), natives);
		assertTrue(entry.isFinishing());
	}

	@Test
	public void cancelledReplyFinishesSilently() {
		start();
		WXEntryActivity entry = reply(-2);

		assertNull(ShadowToast.getLatestToast());
		assertEquals(Collections.emptyList(), natives);
		assertTrue(entry.isFinishing());
	}

	@Test
	public void deniedReplyTellsOfTheFailureAndFinishes() {
		start();
		WXEntryActivity entry = reply(-4);

		assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), natives);
		assertTrue(entry.isFinishing());
	}

	@Test
	public void entryWithNoWeChatOrNoReplyFinishesAtOnce() {
		// Before start, WeChatUtils.wxapi is null, yet the entry must still finish. After start,
		// an intent with no extras must also finish, with no toast and no reward.
		assertTrue(reply(0).isFinishing());
		start();
		assertTrue(reply(new Intent()).isFinishing());

		assertNull(ShadowToast.getLatestToast());
		assertEquals(Collections.emptyList(), natives);
	}
}
