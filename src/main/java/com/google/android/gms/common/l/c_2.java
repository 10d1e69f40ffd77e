package com.google.android.gms.common.l;

/**
 * Long value resolved by k, or taken from an override.
 */
final class c_2 extends a_2 {
    c_2(String str, Long l) {
        super(str, l);
    }

    @Override
    protected final Object k(String name) {
        Long l = (Long) this.g;
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
