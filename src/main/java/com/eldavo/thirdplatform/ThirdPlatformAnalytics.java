/*
 * Forwards game events to the AppLog analytics SDK. For events with parameters, it turns a JSON
 * object string into a Bundle of string values before sending. init stores the shared
 * ThirdPlatform, but no event method reads it, and the pause and resume hooks do nothing.
 */
package com.eldavo.thirdplatform;

import android.os.Bundle;

import com.bytedance.applog.AppLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatformAnalytics
{
    private static final String TAG = "ThirdPlatformAnalytics";
    private ThirdPlatform mThirdPlatform;
    private Bundle mAnalyticsEmptyParam = new Bundle();
    
    public void init(final ThirdPlatform mThirdPlatform) {
        this.mThirdPlatform = mThirdPlatform;
    }
    
    public void onPause() {
    }
    
    public void onResume() {
    }
    
    public void event(final String name) {
        AppLog.onEventV3(name);
    }
    
    public void eventValue(final String name, final String param, final int value) {
        AppLog.onEventV3(name);
    }
    
    /**
     * Parses param as a JSON object and copies each key into the Bundle through getString, so
     * numbers and booleans arrive as text; for example {"lv":3} is sent as lv="3". If param is not
     * valid JSON, the JSONException is caught and no event is sent at all.
     */
    public void eventValueWithParam(final String name, final String param, final int value) {
        try {
            final JSONObject jsonObject = new JSONObject(param);
            final Bundle bundle = new Bundle();
            final Iterator<String> items = jsonObject.keys();
            while (items.hasNext()) {
                final String key = items.next();
                final String string = jsonObject.getString(key);
                bundle.putString(key, string);
            }
            AppLog.onEventV3(name, bundle);
        }
        catch (JSONException ex) {}
    }
    
    /**
     * Uses the same parse-and-copy as eventValueWithParam, so a malformed param string drops the
     * event without any signal to the caller.
     */
    public void eventWithParam(final String name, final String param) {
        try {
            final JSONObject jsonObject = new JSONObject(param);
            final Bundle bundle = new Bundle();
            final Iterator<String> items = jsonObject.keys();
            while (items.hasNext()) {
                final String key = items.next();
                final String string = jsonObject.getString(key);
                bundle.putString(key, string);
            }
            AppLog.onEventV3(name, bundle);
        }
        catch (JSONException ex) {}
    }
}
