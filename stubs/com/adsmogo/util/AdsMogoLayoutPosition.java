/*
 * Stand-in for the MoGo ad SDK, which is not served: where a banner stands on the
 * activity, as a Gravity.
 */
package com.adsmogo.util;

import android.view.Gravity;

public class AdsMogoLayoutPosition {
	public static final int CENTER_BOTTOM = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
}
