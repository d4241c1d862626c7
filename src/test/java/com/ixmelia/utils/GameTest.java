/*
 * Base for the utils tests. It runs AppActivity under Robolectric, with shadows that replace the
 * utils' native calls into the game by entries in one shared list. Tests can therefore assert
 * which rewards and music calls happened, and in what order. Before each test it resets the utils'
 * static state and the Facebook SDK's. The helpers drive the main looper: they create the
 * activity, advance the clock and close the latest ad dialog.
 */
package com.ixmelia.utils;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game as Android does; its shadows stand in for the game's C++ natives and note each call. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	/**
	 * Entries are added in call order. For example, a finished Unity video with code 7 gives
	 * pauseMusic, resumeMusic, then giveVideoReward 7. notConfigured empties the list before each
	 * test.
	 */
	static final List<String> natives = new ArrayList<String>();

	@Implements(FBUtils.class)
	public static class FBNatives {
		@Implementation
		protected static void giveShareReward() {
			natives.add("FB giveShareReward");
		}
	}

	@Implements(MoGoUtils.class)
	public static class MoGoNatives {
		@Implementation
		protected static void giveVideoReward() {
			natives.add("MoGo giveVideoReward");
		}
	}

	@Implements(WeChatUtils.class)
	public static class WeChatNatives {
		@Implementation
		protected static void giveShareReward() {
			natives.add("WeChat giveShareReward");
		}
	}

	@Implements(UnityAdsUtils.class)
	public static class UnityNatives {
		@Implementation
		protected static void giveVideoReward(int code) {
			natives.add("Unity giveVideoReward " + code);
		}

		@Implementation
		protected static void pauseMusic() {
			natives.add("Unity pauseMusic");
		}

		@Implementation
		protected static void resumeMusic() {
			natives.add("Unity resumeMusic");
		}
	}

	@Implements(PurchaseUtils.class)
	public static class PurchaseNatives {
		@Implementation
		protected static String provideContent(String productId, int type) {
			natives.add("provideContent " + productId + " " + type);
			// The return value is unused by these tests, which only check whether the call was
			// made.
			return "";
		}
	}

	Application app;

	/** The utils' state is static and outlives a test: each test begins before configure. */
	@Before
	public void notConfigured() {
		natives.clear();
		// Each listed class must have static fields named context and app. ReflectionHelpers
		// throws if a name is missing, so renaming such a field breaks every test.
		for (Class<?> utils : new Class<?>[] { LanguageUtils.class, FBUtils.class, MoGoUtils.class,
				PurchaseUtils.class, UnityAdsUtils.class, WeChatUtils.class }) {
			ReflectionHelpers.setStaticField(utils, "context", null);
			ReflectionHelpers.setStaticField(utils, "app", null);
		}
		// The tests of calls made before configure rely on these fields being null.
		FBUtils.callbackManager = null;
		MoGoUtils.adsMogoLayoutCode = null;
		PurchaseUtils.bp = null;
		WeChatUtils.wxapi = null;

		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
		// The Facebook SDK starts anew with this test's app; of its background work only its look at the
		// installed Facebook app runs, and nothing that would go to the network.
		ReflectionHelpers.setStaticField(FacebookSdk.class, "sdkInitialized", false);
		// A fresh flag lets the SDK start a new protocol-version lookup, which a flag left set by
		// an earlier test could block.
		ReflectionHelpers.setStaticField(NativeProtocol.class, "protocolVersionsAsyncUpdating", new AtomicBoolean());
		// Tasks from NativeProtocol, and from its inner classes, whose names begin with its name,
		// are posted to the main looper. Every other SDK task is dropped.
		FacebookSdk.setExecutor(task -> {
			if (task.getClass().getName().startsWith(NativeProtocol.class.getName())) {
				new Handler(Looper.getMainLooper()).post(task);
			}
		});
	}

	static AppActivity start() {
		// setup runs the lifecycle through resume, so onCreate configures every utils.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Runs what configure posted, such as the Facebook protocol lookup and the first step of
		// AdsMogoSplash. Delayed steps stay queued until after.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The game's screenshot, a PNG file. */
	static String screenshot(AppActivity activity) throws IOException {
		// A blank 64x48 ARGB bitmap is written as PNG into the activity's cache directory. PNG
		// ignores the quality of 100.
		File screen = new File(activity.getCacheDir(), "screen.png");
		try (FileOutputStream out = new FileOutputStream(screen)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return screen.getPath();
	}

	static void after(int seconds) {
		// Advances the main looper's clock and runs everything that falls due. For example,
		// after(3) reaches AdsMogoSplash's 3000 ms close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The viewer closes the ad on screen. */
	static void closeAd() {
		// Dialog.dismiss posts its dismiss listener as a message, so the idle below is what
		// delivers the ad's close. With no dialog shown, getLatestDialog gives null and this
		// throws.
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
