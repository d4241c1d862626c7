/*
 * Tests of MoGo ads: banner visibility, an interstitial whose close gives no reward, a video
 * rewarded only when it is closed at least 15 seconds after it shows, and the splash layout, which
 * hides when the splash reports its close.
 */
package com.ixmelia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MoGoUtilsTest extends GameTest {

	@After
	public void defaults() {
		// The tests that need these static flags set them before start, and they are reset here so
		// later tests see false.
		MoGoUtils.USE_MOGO_VIDEO = false;
		MoGoUtils.USE_MOGO_SPLASH = false;
	}

	@Test
	public void bannerDoesNothingBeforeConfigureThenHidesAndShows() {
		// Before configure, adsMogoLayoutCode is null, and both calls must return without
		// throwing.
		MoGoUtils.showBanner();
		MoGoUtils.hideBanner();
		start();

		MoGoUtils.hideBanner();
		assertEquals(View.GONE, MoGoUtils.adsMogoLayoutCode.getVisibility());
		MoGoUtils.showBanner();
		assertEquals(View.VISIBLE, MoGoUtils.adsMogoLayoutCode.getVisibility());
	}

	@Test
	public void interstitialShowsAndItsCloseGivesNoReward() {
		start();
		MoGoUtils.showInterstitial();

		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		closeAd();
		assertEquals(Collections.emptyList(), natives);
	}

	@Test
	public void videoRewardsOnlyWhenClosedAfterFifteenSeconds() {
		MoGoUtils.USE_MOGO_VIDEO = true;
		start();

		MoGoUtils.showVideo();
		// Closing after 14 seconds gives nothing, and closing after 15 gives exactly one reward.
		after(14);
		closeAd();
		assertEquals(Collections.emptyList(), natives);

		MoGoUtils.showVideo();
		after(15);
		closeAd();
		assertEquals(Arrays.asList("MoGo giveVideoReward"), natives);
	}

	@Test
	public void splashLayoutGoesWhenTheSplashCloses() {
		MoGoUtils.USE_MOGO_SPLASH = true;
		AppActivity activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The splash layout is taken to be the last view added to the activity's content.
		ViewGroup splashLayout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);

		// Its one child is the panel that AdsMogoSplash adds.
		assertEquals(1, splashLayout.getChildCount());
		assertEquals(View.VISIBLE, splashLayout.getVisibility());
		// Three seconds reach AdsMogoSplash's 3000 ms display time, and its close must hide the
		// layout.
		after(3);
		assertEquals(View.GONE, splashLayout.getVisibility());
	}
}
