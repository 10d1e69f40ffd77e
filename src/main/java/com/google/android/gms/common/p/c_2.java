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
    private static c_2 sInstance = new c_2();

    private PackageManagerWrapper mPackageManagerWrapper = null;

    /**
     * Gets the shared instance.
     *
     * @param context used to create the instance on first use
     */
    @KeepForSdk
    public static PackageManagerWrapper a(Context context) {
        // Later calls return the first instance and ignore their context.
        return sInstance.getPackageManagerWrapper(context);
    }

    @VisibleForTesting
    private final synchronized PackageManagerWrapper getPackageManagerWrapper(Context context) {
        if (this.mPackageManagerWrapper == null) {
            Context finalContext;
            // The application context keeps the shared instance from holding an Activity; the
            // given context is used only when it is null.
            if (context.getApplicationContext() != null) {
                finalContext = context.getApplicationContext();
            } else {
                finalContext = context;
            }

            this.mPackageManagerWrapper = new PackageManagerWrapper(finalContext);
        }

        return this.mPackageManagerWrapper;
    }
}
