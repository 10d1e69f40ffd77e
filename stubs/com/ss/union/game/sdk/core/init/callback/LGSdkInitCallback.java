package com.ss.union.game.sdk.core.init.callback;

/**
 * Stand-in for the LG SDK's init callback.
 */
public interface LGSdkInitCallback {
    void onInitFailed(int code, String msg);

    void onInitSuccess(String deviceID, String installID, String ssID, String uuID);
}
