package com.google.android.gms.common.l;

/**
 * Boolean value resolved by k, or taken from an override.
 */
final class b_2 extends a_2 {
    b_2(String str, Boolean b) {
        super(str, b);
    }

    @Override
    protected final Object k(String name) {
        Boolean b = (Boolean) this.g;
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
