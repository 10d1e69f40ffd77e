package com.google.android.gms.common.l;

/**
 * Integer value resolved by k, or taken from an override.
 */
final class d_2 extends a_2 {
    d_2(String str, Integer i) {
        super(str, i);
    }

    @Override
    protected final Object k(String name) {
        Integer i = (Integer) this.g;
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
