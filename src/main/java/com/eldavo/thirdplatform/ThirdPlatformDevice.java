/*
 * Exposes device, app and network facts and a few system actions to the game, using the Activity
 * held by ThirdPlatform. init must run first: it stores the platform, creates a full wake lock and
 * registers the listener that fills mDeviceID. onResume acquires the wake lock and onPause
 * releases it, so the two must stay paired. Results that arrive later, such as config and network
 * time, go back to the script side as emitted events, not as return values.
 */
package com.eldavo.thirdplatform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import com.bririren.tuke.BuildConfig;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.applog.c_2;

public class ThirdPlatformDevice {
    private static final String TAG = "ThirdPlatformDevice";
    private ThirdPlatform mThirdPlatform;
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * Stays empty until the SDK listener fires; getDeviceID returns whatever is stored when it is
     * called.
     */
    private String mDeviceID = "";

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;

        PowerManager mgr = (PowerManager) thirdPlatform.mActivity.getSystemService(Context.POWER_SERVICE);
        mWakeLock = mgr.newWakeLock(PowerManager.FULL_WAKE_LOCK, "game:myLock");

        LGSDKCore.registerOaIdListener(new c_2() {
            // Stores the OAID reported by the SDK
            @Override
            public void a(String deviceId) {
                mDeviceID = deviceId;
            }
        });
    }

    public void onPause() {
        // Releasing a wake lock that is not held throws, so this depends on onResume having
        // acquired it. init must also have run, or mWakeLock is still null.
        mWakeLock.release();
    }

    public void onResume() {
        mWakeLock.acquire();
    }

    public void fetchConfig() {
        // Emits an empty config object right away; nothing is fetched here.
        String script = String.format("cc.director.emit('onConfigChanged', {})");
        mThirdPlatform.safeRunScript(script);
    }

    public void fetchNetworkTime() {
        FetchNetworkTimeRequest request = new FetchNetworkTimeRequest();
        // The time from the listener becomes an integer argument of the event; for example 12345
        // becomes emit('onNetworkTimeChanged', 12345).
        request.init(mThirdPlatform.mActivity, new FetchNetworkTimeRequest.Listener() {
            @Override
            public void onComplete(long time) {
                String script = String.format("cc.director.emit('onNetworkTimeChanged', %d)", time);
                mThirdPlatform.safeRunScript(script);
            }
        });
        request.start();
    }

    public String getAppName() {
        String applicationName = "";
        try {
            PackageManager packageManager;
            ApplicationInfo appInfo;

            packageManager = mThirdPlatform.mActivity.getPackageManager();
            // Reads the label resource id from the package's ApplicationInfo. If the label is not
            // a resource (labelRes 0) or the lookup fails, the exception is caught and "undefined"
            // is returned.
            appInfo = packageManager.getPackageInfo(mThirdPlatform.mActivity.getPackageName(), 0).applicationInfo;
            applicationName = mThirdPlatform.mActivity.getResources().getString(appInfo.labelRes);
        } catch (Exception ex) {
            ex.printStackTrace();
            applicationName = "undefined";
        }

        return applicationName;
    }

    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public boolean isNetworkConnected() {
        // When there is no active network, NetworkInfo is null, and that counts as disconnected.
        ConnectivityManager manager = (ConnectivityManager) mThirdPlatform.mActivity.getSystemService(mThirdPlatform.mActivity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isConnected = false;
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
        }
        return isConnected;
    }

    public void openURL(String url) {
        Uri uri = Uri.parse(url);
        // startActivity throws when no installed app can handle the URI, and nothing in this
        // method catches it.
        Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
        mThirdPlatform.mActivity.startActivity(myIntent);
    }

    public void setClipBoard(String content) {
        // Any clipboard failure is swallowed, so the caller gets no sign that the copy failed.
        try {
            ClipboardManager myClipboard;
            ClipData myClip;

            myClipboard = (ClipboardManager) mThirdPlatform.mActivity.getSystemService(mThirdPlatform.mActivity.CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("Label", content);
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception ex) {
        }
    }

    public String getGAID() {
        return "";
    }

    public void openDatePickerDialog(int initialYear, int initialMonth, int initialDay) {
        DatePickerDialog.open(mThirdPlatform.mActivity, initialYear, initialMonth, initialDay);
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
