package com.ss.union.game.sdk.core.applog;

/**
 * Stand-in for the LG SDK's OAID listener: a() gets the device id.
 */
public interface c_2 {
    void a(String deviceId);
}
