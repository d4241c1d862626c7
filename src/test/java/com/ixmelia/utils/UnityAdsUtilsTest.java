/*
 * Tests of Unity video ads shown as a dialog. The music pauses when the video shows and resumes
 * when it closes. The reward, which carries the code given to showVideo, comes only for a close 30
 * seconds or more after the show: 30 seconds is rewarded, 29 is not.
 */
package com.ixmelia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UnityAdsUtilsTest extends GameTest {

	@Test
	public void completedVideoPausesTheMusicThenResumesItAndRewardsTheCode() {
		start();
		UnityAdsUtils.showVideo(7);
		assertEquals(Arrays.asList("Unity pauseMusic"), natives);

		after(30);
		closeAd();
		assertEquals(Arrays.asList("Unity pauseMusic", "Unity resumeMusic", "Unity giveVideoReward 7"), natives);
	}

	@Test
	public void skippedVideoResumesTheMusicWithNoReward() {
		start();
		UnityAdsUtils.showVideo(7);
		after(29);
		closeAd();

		assertEquals(Arrays.asList("Unity pauseMusic", "Unity resumeMusic"), natives);
	}

	@Test
	public void videoWithNoCodeRewardsZero() {
		start();
		UnityAdsUtils.showVideo(7);
		// This first video is closed at once, which gives no reward. Clearing natives leaves only
		// the calls from the video with no code.
		closeAd();
		natives.clear();

		UnityAdsUtils.showVideo();
		after(30);
		closeAd();
		// showVideo with no code rewards 0.
		assertEquals(Arrays.asList("Unity pauseMusic", "Unity resumeMusic", "Unity giveVideoReward 0"), natives);
	}

	@Test
	public void nothingShowsBeforeConfigure() {
		// Before configure, no ad may be shown and no music call may be made.
		assertFalse(UnityAdsUtils.canShowAds());
		UnityAdsUtils.showVideo(7);

		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList(), natives);
	}
}
