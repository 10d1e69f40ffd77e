/*
 * Starts LogcatService when the platform initialises, stopping any running instance first so that
 * each init gives it a fresh start. On Android O and later it uses startForegroundService, which
 * obliges the service to call startForeground soon after it starts. Below O a plain startService
 * is used.
 */
package com.eldavo.thirdplatform;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

public class ThirdPlatformLog {
    private static final String TAG = "ThirdPlatformLog";
    private ThirdPlatform mThirdPlatform;

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;

        Application application;
        Intent intent;

        application = mThirdPlatform.mActivity.getApplication();
        intent = new Intent(mThirdPlatform.mActivity, LogcatService.class);
        application.stopService(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }
}
