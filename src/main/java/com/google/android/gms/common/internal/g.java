package com.google.android.gms.common.internal;

/**
 * Holds the log tag that a logger was made with.
 */
public final class g {
    private final String a;

    public g(String tag) {
        this.a = tag;
    }
}
