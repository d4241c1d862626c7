/*
 * Stand-in for the Cocos2d-x engine's activity, which is not served: a plain Activity
 * that the game's glue can run on. It has no GL view and loads no native library.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {
}
