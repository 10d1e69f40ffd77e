package com.ss.union.game.sdk.core;

import android.content.Context;

import com.ss.union.game.sdk.core.applog.c_2;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.UUID;

/**
 * Stand-in for the LG SDK, a sign-in and real-name service: init succeeds with ids made here, and
 * the OAID listener gets a device id made once.
 */
public class LGSDKCore {
    private static String sDeviceID = null;

    public static void init(Context context, LGSdkInitCallback callback) {
        callback.onInitSuccess(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    public static synchronized void registerOaIdListener(c_2 listener) {
        if (sDeviceID == null) {
            sDeviceID = UUID.randomUUID().toString();
        }
        listener.a(sDeviceID);
    }
}
