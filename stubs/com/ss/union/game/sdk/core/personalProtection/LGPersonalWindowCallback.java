package com.ss.union.game.sdk.core.personalProtection;

/**
 * Stand-in for the LG SDK's privacy window callback.
 */
public interface LGPersonalWindowCallback {
    void onClose();

    void onShow();
}
