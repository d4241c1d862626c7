/*
 * Reads the region number stored as the region_num string resource, so native code can choose a
 * region. configure must run first, otherwise getRegionNum returns 0.
 */
package com.ixmelia.utils;

import android.content.Context;

import com.syrivio.SelfReborn.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LanguageUtils {

	private static Context context = null;
    private static Cocos2dxActivity app = null;

	public static void configure(Context _context) {
		context = _context;
	    app = (Cocos2dxActivity) context;
	}
	
	public static int getRegionNum() {
		if (context == null) {
			return 0;
		} else {
			// parseInt throws NumberFormatException if the resource text is not a plain integer.
			return Integer.parseInt(context.getResources().getString(R.string.region_num));
		}
	}
}
