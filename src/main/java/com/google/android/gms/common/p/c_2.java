package com.google.android.gms.common.p;

import android.content.Context;

import com.google.android.gms.common.util.d0;

/**
 * Holds a single shared {@code b_2}, created lazily from the application context.
 */
@com.google.android.gms.common.annotation.a_2
public class c_2 {
    private static c_2 a = new c_2();

    private b_2 b = null;

    /**
     * Gets the shared instance.
     *
     * @param context used to create the instance on first use
     */
    @com.google.android.gms.common.annotation.a_2
    public static b_2 a(Context context) {
        // Later calls return the first instance and ignore their context.
        return a.b(context);
    }

    @d0
    private final synchronized b_2 b(Context context) {
        if (this.b == null) {
            Context finalContext;
            // The application context keeps the shared instance from holding an Activity; the
            // given context is used only when it is null.
            if (context.getApplicationContext() != null) {
                finalContext = context.getApplicationContext();
            } else {
                finalContext = context;
            }

            this.b = new b_2(finalContext);
        }

        return this.b;
    }
}
