/*
 * Stand-in for the MoGo ad SDK, which is not served, and for its ad service, which is not
 * rebuilt: a banner that places itself on the activity at the given position and shows a
 * plain blue 320x50 dp bar in place of an ad.
 */
package com.adsmogo.adview;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdsMogoLayout extends FrameLayout {

	public AdsMogoLayout(Activity activity, String appKey, int position, int adType, boolean expressMode) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setBackgroundColor(Color.rgb(40, 90, 200));
		activity.addContentView(this, new FrameLayout.LayoutParams(
				(int) (320 * density), (int) (50 * density), position));
	}
}
