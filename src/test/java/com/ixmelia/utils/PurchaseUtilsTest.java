/*
 * Tests of in-app purchases. openStore puts a proxy IInAppBillingService behind the Play Store's
 * bind and records every call, so that a purchase reaches the buy intent. A purchase result whose
 * signature check fails must then give a billing error toast, no consume and no content. Other
 * tests cover purchases with no store or before configure, and which product ids count as
 * consumable.
 */
package com.ixmelia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class PurchaseUtilsTest extends GameTest {

	/**
	 * This product id counts as consumable, as the last test asserts.
	 */
	static final String TOKEN = "com.syrivio.selfreborn.token1";

	/** The test's own Play Store: it sells anything and notes each call with its arguments. */
	final List<Object[]> store = new ArrayList<Object[]>();

	void openStore() {
		final Binder binder = new Binder();
		IInAppBillingService service = (IInAppBillingService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IInAppBillingService.class }, (proxy, method, args) -> {
					store.add(new Object[] { method.getName(), args });
					// The proxy must report the same binder that it is attached to.
					if (method.getName().equals("asBinder")) {
						return binder;
					}
					// Calls that return an int get 0.
					if (method.getReturnType() == int.class) {
						return 0;
					}
					Bundle bundle = new Bundle();
					// Every Bundle call other than getBuyIntent gets RESPONSE_CODE 6 and no data.
					// Only getBuyIntent gets 0 and a BUY_INTENT.
					if (!method.getName().equals("getBuyIntent")) {
						bundle.putInt("RESPONSE_CODE", 6);
						return bundle;
					}
					bundle.putInt("RESPONSE_CODE", 0);
					// An empty immutable PendingIntent serves as the buy intent. The activity
					// starts it as an intent sender, and the test then answers it.
					bundle.putParcelable("BUY_INTENT",
							PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
					return bundle;
				});
		// attachInterface makes queryLocalInterface return the proxy, so whoever binds gets the
		// proxy back directly, with no parceling.
		binder.attachInterface(service, IInAppBillingService.class.getName());
		// Binding to this component now connects to the binder.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), binder);
		// AsyncTasks run at once on the calling thread, so the bind's follow-up work is done
		// before purchaseItem returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Gives the arguments of the first recorded call with that name, or null when there was none.
	 */
	Object[] storeCall(String name) {
		for (Object[] call : store) {
			if (call[0].equals(name)) {
				return (Object[]) call[1];
			}
		}
		return null;
	}

	@Test
	public void purchaseWithNoPlayStoreGivesNoContent() {
		AppActivity activity = start();
		PurchaseUtils.purchaseItem(TOKEN, 1);

		// Nothing serves the Play Store bind here, so no intent sender may be started.
		assertNull(shadowOf(activity).getLastIntentSenderRequest());
		assertEquals(Collections.emptyList(), natives);
	}

	@Test
	public void purchaseBeforeConfigureDoesNothing() {
		PurchaseUtils.purchaseItem(TOKEN, 1);

		assertEquals(Collections.emptyList(), natives);
	}

	@Test
	public void purchaseThatFailsTheSignatureCheckGivesNoContent() throws Exception {
		openStore();
		AppActivity activity = start();
		// The field is static, so the finally block resets it for the tests that follow.
		PurchaseUtils.DEBUG = true;
		try {
			PurchaseUtils.purchaseItem(TOKEN, 2);
			IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
			assertEquals(32459, request.requestCode);
			Object[] buy = storeCall("getBuyIntent");
			// In getBuyIntent's arguments, index 2 is the product id and index 4 is the developer
			// payload.
			assertEquals(TOKEN, buy[2]);

			String payload = (String) buy[4];
			// The purchase data echoes the product id and the payload that were sent. The
			// signature is one made up for the test, so the signature check fails.
			Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
					.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + TOKEN + "\",\"purchaseToken\":\"t\","
							+ "\"developerPayload\":\"" + payload + "\",\"purchaseState\":0,\"purchaseTime\":1}")
					.putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
			shadowOf(activity).callOnActivityResult(32459, Activity.RESULT_OK, result);
		} finally {
			PurchaseUtils.DEBUG = false;
		}

		assertEquals("onBillingError: 102", ShadowToast.getTextOfLatestToast());
		// A purchase that fails the check must not be consumed.
		assertNull(storeCall("consumePurchase"));
		assertEquals(Collections.emptyList(), natives);
	}

	@Test
	public void tokensAreConsumableAndNothingElse() {
		start();

		// The three tokens must be consumable, and token4 must not be.
		assertTrue(PurchaseUtils.isConsumable("com.syrivio.selfreborn.token1"));
		assertTrue(PurchaseUtils.isConsumable("com.syrivio.selfreborn.token2"));
		assertTrue(PurchaseUtils.isConsumable("com.syrivio.selfreborn.token3"));
		assertFalse(PurchaseUtils.isConsumable("com.syrivio.selfreborn.token4"));
	}
}
