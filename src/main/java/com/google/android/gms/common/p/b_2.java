package com.google.android.gms.common.p;

import android.content.Context;

/**
 * The shared instance that {@link c_2} hands out; keeps the context it was made from.
 */
public class b_2 {
    private final Context a;

    public b_2(Context context) {
        this.a = context;
    }
}
