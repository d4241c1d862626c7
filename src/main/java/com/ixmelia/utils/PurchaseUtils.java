/*
 * Wraps an in-app billing BillingProcessor so native game code can start a purchase and receive
 * the bought item. configure stores the activity and builds the processor with its handler.
 * purchaseItem records a callback type and starts the purchase on the UI thread. When the handler
 * reports a purchase, consumable SKUs are consumed so they can be bought again, and provideContent
 * hands the product id and the recorded callback type back to native code.
 */
package com.ixmelia.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PurchaseUtils {

	final static String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static BillingProcessor bp;
    
	private static Context context = null;
    private static Cocos2dxActivity app = null;
    
    /**
     * Holds the type from the latest purchaseItem call. provideContent receives whatever is stored
     * here when a purchase completes, so a second purchaseItem call before the first one finishes
     * changes the type that the first purchase reports.
     */
    static int callBackType = 0;
    
    static ArrayList<String> consumableSkus = null;
    
    static String LOG_TAG = "sysout";
    static boolean DEBUG = false;

	public static void configure(Context _context) {
		context = _context;
	    app = (Cocos2dxActivity) context;
	    init();
	}

	public static void init() {		
		
		consumableSkus = new ArrayList<String>();
		consumableSkus.add("com.syrivio.selfreborn.token1");
		consumableSkus.add("com.syrivio.selfreborn.token2");
		consumableSkus.add("com.syrivio.selfreborn.token3");

		bp = new BillingProcessor(app, LICENSE_KEY, new BillingProcessor.IBillingHandler() {
			
			@Override
			public void onProductPurchased(String productId, TransactionDetails details) {
			    if (DEBUG) {
			    	showToast("onProductPurchased: " + productId);
			    }
			    
			    // Consuming lets the same SKU be bought again; SKUs not in consumableSkus stay
			    // owned.
			    if (isConsumable(productId)) {
			    	bp.consumePurchase(productId);
			    }

			    provideContent(productId, callBackType);
			}
			
			@Override
			public void onBillingError(int errorCode, Throwable error) {
			    if (DEBUG) {
			    	showToast("onBillingError: " + Integer.toString(errorCode));
			    }
			}
			
			@Override
			public void onBillingInitialized() {
		        if (DEBUG) {
		        	showToast("onBillingInitialized");
		        }
			}
			
			@Override
			public void onPurchaseHistoryRestored() {
			    if (DEBUG) {
			    	showToast("onPurchaseHistoryRestored");
			    	
				    for (String sku : bp.listOwnedProducts()) {
				    	Log.d(LOG_TAG, "Owned Managed Product: " + sku);
				    }
				    for (String sku : bp.listOwnedSubscriptions()) {
				    	Log.d(LOG_TAG, "Owned Subscription: " + sku);
				    }
			    }
			}
		});	
	}
	
	private static void showToast(String message) {
		Toast.makeText(app, message, Toast.LENGTH_SHORT).show();	
	}
	
	static boolean isConsumable(String productId) {
		boolean isConsumable = false;
		
		// Exact, case-sensitive match against the list built in init; a null productId returns
		// false, since equals(null) is false.
		for (int i = 0; i < consumableSkus.size(); ++i) {
			if (consumableSkus.get(i).equals(productId)) {
				isConsumable = true;
				break;
			}
		}
		
		return isConsumable;
	}
	
	public static void purchaseItem(final String SKU, int _callBackType) {
		// Stored before the null check, so the type changes even when no purchase starts.
		callBackType = _callBackType;
		
		if (app == null) {
			return;
		}
      	app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.v(LOG_TAG, "buy %s" + SKU);
				
				bp.purchase(app, SKU);		
			}
      	});		
	}
	
	public static native String provideContent(String productId, int type);
}
