package com.google.android.gms.common.l;

/**
 * String value resolved by k, or taken from an override.
 */
final class f extends a_2 {
    f(String str, String s) {
        super(str, s);
    }

    @Override
    protected final Object k(String name) {
        String s = (String) this.g;
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
