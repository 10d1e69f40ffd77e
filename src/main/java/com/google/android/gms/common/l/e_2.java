package com.google.android.gms.common.l;

/**
 * Float value resolved by k, or taken from an override.
 */
final class e_2 extends a_2 {
    e_2(String str, Float f) {
        super(str, f);
    }

    @Override
    protected final Object k(String name) {
        Float f = (Float) this.g;
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
