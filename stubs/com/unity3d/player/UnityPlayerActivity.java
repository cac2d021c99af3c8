/* Stand-in for Unity's UnityPlayerActivity: the engine is not rebuilt; the game's activity only needs an Activity to extend. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
