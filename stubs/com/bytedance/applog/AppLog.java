package com.bytedance.applog;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the AppLog analytics service: each event, with its params, goes to the Android
 * log under the tag AppLog.
 */
public class AppLog {
    public static void onEventV3(String event) {
        Log.i("AppLog", event);
    }

    public static void onEventV3(String event, Bundle params) {
        StringBuilder text = new StringBuilder(event);
        for (String key : params.keySet()) {
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("AppLog", text.toString());
    }
}
