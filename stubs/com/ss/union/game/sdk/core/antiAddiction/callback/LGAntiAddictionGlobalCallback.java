package com.ss.union.game.sdk.core.antiAddiction.callback;

/**
 * Stand-in for the LG SDK's anti-addiction callback. The stand-in tracks nobody's play time, so it
 * never fires.
 */
public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction();
}
