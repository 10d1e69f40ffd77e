package com.google.android.gms.common.p;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;

/**
 * Holds a single shared {@code PackageManagerWrapper}, created lazily from the application context.
 */
@KeepForSdk
public class c_2 {
    private static c_2 a = new c_2();

    private PackageManagerWrapper b = null;

    /**
     * Gets the shared instance.
     *
     * @param context used to create the instance on first use
     */
    @KeepForSdk
    public static PackageManagerWrapper a(Context context) {
        // Later calls return the first instance and ignore their context.
        return a.b(context);
    }

    @VisibleForTesting
    private final synchronized PackageManagerWrapper b(Context context) {
        if (this.b == null) {
            Context finalContext;
            // The application context keeps the shared instance from holding an Activity; the
            // given context is used only when it is null.
            if (context.getApplicationContext() != null) {
                finalContext = context.getApplicationContext();
            } else {
                finalContext = context;
            }

            this.b = new PackageManagerWrapper(finalContext);
        }

        return this.b;
    }
}
