/*
 * Typed configuration values, each with a name and default, whose current value comes from the
 * subclass's k unless an in-memory override is set. Static factories f through j build the Float,
 * Integer, Long, String and Boolean subclasses. a reads the value, d installs an override and e
 * removes it; the static fields are shared by every value and guarded by sLock.
 */
package com.google.android.gms.common.l;

import android.content.Context;
import android.os.Binder;
import android.os.StrictMode;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.HashSet;

import javax.annotation.concurrent.GuardedBy;

/**
 * Configuration value resolved through {@link #k(String)}, with an in-memory
 * override set by {@link #d(Object)}.
 */
@KeepForSdk
public abstract class a_2<T> {

    private static Reader sReader = null;

    private static int c = 0;

    private static Context sContext = null;

    @GuardedBy("sLock")
    private static HashSet<String> sNames = null;

    private static final Object sLock = new Object();

    private T mOverride = null;
    /**
     * Name handed to k on every read in a().
     */
    protected final String f;
    /**
     * Default supplied at construction; k receives only the name, so any use of it is up to the
     * subclass.
     */
    protected final T g;

    protected a_2(String name, T defaultValue) {
        this.f = name;
        this.g = defaultValue;
    }

    @KeepForSdk
    public static boolean c() {
        synchronized (sLock) {
            return false;
        }
    }

    @KeepForSdk
    public static a_2<Float> f(String name, Float defaultValue) {
        return new FloatValue(name, defaultValue);
    }

    @KeepForSdk
    public static a_2<Integer> g(String name, Integer defaultValue) {
        return new IntegerValue(name, defaultValue);
    }

    @KeepForSdk
    public static a_2<Long> h(String name, Long defaultValue) {
        return new LongValue(name, defaultValue);
    }

    @KeepForSdk
    public static a_2<String> i(String name, String defaultValue) {
        return new StringValue(name, defaultValue);
    }

    @KeepForSdk
    public static a_2<Boolean> j(String name, boolean defaultValue) {
        return new BooleanValue(name, defaultValue);
    }

    private static boolean l() {
        synchronized (sLock) {
            return false;
        }
    }

    @KeepForSdk
    public final T a() {
        T t;
        // An override wins: once d has set one, k is not called until e clears it; d(null) also
        // counts as no override.
        if (this.mOverride != null) {
            return this.mOverride;
        } else {
            // Disk reads are allowed while k runs, and the previous thread policy is restored in
            // the finally block whether k returns or throws.
            StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
            synchronized (sLock) {
            }

            synchronized (sLock) {
                sNames = null;
                sContext = null;
            }

            try {
                t = this.k(this.f);
            } catch (SecurityException ex) {
                // If k fails with SecurityException, it is retried once under this process's own
                // identity; the caller's identity is restored even if the retry throws, and a
                // second SecurityException propagates.
                long callingIdentity = Binder.clearCallingIdentity();

                try {
                    t = this.k(this.f);
                } finally {
                    Binder.restoreCallingIdentity(callingIdentity);
                }
            } finally {
                StrictMode.setThreadPolicy(originalPolicy);
            }

            return t;
        }
    }

    @Deprecated
    @KeepForSdk
    public final T b() {
        return this.a();
    }

    @KeepForSdk
    @VisibleForTesting
    public void d(T value) {
        this.mOverride = value;
        synchronized (sLock) {
            l();
        }
    }

    @KeepForSdk
    @VisibleForTesting
    public void e() {
        this.mOverride = null;
    }

    protected abstract T k(String key);

    private interface Reader {
        Long getLong(String key, Long defaultValue);

        String getString(String key, String defaultValue);

        Float getFloat(String key, Float defaultValue);

        Boolean getBoolean(String key, Boolean defaultValue);

        Integer getInteger(String key, Integer defaultValue);
    }
}
