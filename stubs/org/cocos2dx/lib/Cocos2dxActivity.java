package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's game activity. There is no GL thread here, so a task for it
 * runs on the UI thread.
 */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
