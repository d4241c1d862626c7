/*
 * Robolectric tests of Facebook sharing. Each test starts AppActivity, asks FBUtils to share, then
 * plays Facebook's reply by sending a protocol result intent into the activity's onActivityResult.
 * It then checks which native reward calls GameTest's shadows recorded. Link shares are expected
 * in the SDK's FacebookActivity, and screenshot shares in the Facebook app. installFacebookApp
 * fakes that app in the package manager, together with a provider that lists protocol versions,
 * and it must run before start.
 */
package com.ixmelia.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.FacebookActivity;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class FBUtilsTest extends GameTest {

	/**
	 * This is the request code that the started share must carry. answer asserts it and sends the
	 * result back under the same code, so that it reaches FBUtils.callbackManager.
	 */
	static final int SHARE_REQUEST = 64207;

	/** Facebook answers the share that the activity started, through AppActivity.onActivityResult. */
	static Intent answer(AppActivity activity, boolean posted) {
		// Takes the oldest activity started for result. Robolectric gives null when none was
		// started, and the next line then fails.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SHARE_REQUEST, started.requestCode);
		Bundle results = new Bundle();
		results.putString("post_id", "1");
		// A posted share carries a post_id in its results. A cancelled share carries
		// FacebookOperationCanceledException as its error, which the SDK reports as a cancel and
		// not as a success.
		Intent result = posted ? NativeProtocol.createProtocolResultIntent(started.intent, results, null)
				: NativeProtocol.createProtocolResultIntent(started.intent, null, new FacebookOperationCanceledException());
		// The result code matches the kind of answer: RESULT_OK when posted, RESULT_CANCELED when
		// not.
		shadowOf(activity).callOnActivityResult(SHARE_REQUEST, posted ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
				result);
		// Returned so the caller can check where the share went: the FacebookActivity component
		// for a link, the com.facebook.katana package for a screenshot.
		return started.intent;
	}

	/** The Facebook app's list of the protocol versions that it speaks. */
	public static class PlatformProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query gets one column, named version, with one row per version in
			// NativeProtocol's private KNOWN_PROTOCOL_VERSIONS, read by reflection. The SDK
			// therefore finds that the fake app speaks every version it may ask for.
			MatrixCursor versions = new MatrixCursor(new String[] { "version" });
			for (Object version : (List<?>) ReflectionHelpers.getStaticField(NativeProtocol.class, "KNOWN_PROTOCOL_VERSIONS")) {
				versions.addRow(new Object[] { version });
			}
			return versions;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Installs the Facebook app, on an emulator image that runs a debuggable build. */
	void installFacebookApp() {
		// The Facebook SDK skips its signature check of the Facebook app when the brand starts
		// with generic and the calling app is debuggable. These two lines let the fake app pass
		// with no real signature.
		ShadowBuild.setBrand("generic");
		app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		// Registers the provider under the authority that the SDK queries for the app's protocol
		// versions.
		Robolectric.setupContentProvider(PlatformProvider.class, "com.facebook.katana.provider.PlatformProvider");
		ComponentName platform = new ComponentName("com.facebook.katana", "com.facebook.katana.Platform");
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		// The SDK finds the app through an activity that answers the PLATFORM_ACTIVITY action in
		// the default category, so both the activity and its filter are added.
		packages.addActivityIfNotPresent(platform);
		IntentFilter filter = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(platform, filter);
		// The SDK resolves the provider's authority through the package manager before it queries
		// it, so the provider is also listed there under the app's package.
		ProviderInfo provider = new ProviderInfo();
		provider.packageName = platform.getPackageName();
		provider.name = PlatformProvider.class.getName();
		provider.authority = "com.facebook.katana.provider.PlatformProvider";
		packages.addOrUpdateProvider(provider);
	}

	@Test
	public void linkShareOpensTheShareDialogAndRewardsItsSuccess() {
		AppActivity activity = start();
		// No Facebook app is installed here, so the share is expected to open FacebookActivity.
		FBUtils.shareToFacebook("https://example.com/selfreborn");

		// answer has to run before natives is checked, because the reward comes only from the
		// result that answer sends back.
		assertEquals(FacebookActivity.class.getName(), answer(activity, true).getComponent().getClassName());
		assertEquals(Arrays.asList("FB giveShareReward"), natives);
	}

	@Test
	public void cancelledLinkShareGivesNoReward() {
		AppActivity activity = start();
		FBUtils.shareToFacebook("https://example.com/selfreborn");
		// A cancelled result must record no giveShareReward.
		answer(activity, false);

		assertEquals(Collections.emptyList(), natives);
	}

	@Test
	public void shareBeforeConfigureDoesNothing() {
		// start is not called, so GameTest has left FBUtils unconfigured, and the share must
		// return without throwing or recording anything.
		FBUtils.shareToFacebook("https://example.com/selfreborn");

		assertEquals(Collections.emptyList(), natives);
	}

	@Test
	public void screenshotShareThroughTheFacebookAppRewardsItsSuccess() throws Exception {
		// Installing comes before start, because start idles the main looper, and that is where
		// the SDK's lookup of the installed app runs.
		installFacebookApp();
		AppActivity activity = start();
		FBUtils.shareScreenShotToFacebook(screenshot(activity));

		assertEquals("com.facebook.katana", answer(activity, true).getPackage());
		assertEquals(Arrays.asList("FB giveShareReward"), natives);
	}
}
