package com.google.android.gms.common.l;

/**
 * Integer value resolved by k, or taken from an override.
 */
final class IntegerValue extends a_2 {
    IntegerValue(String name, Integer defaultValue) {
        super(name, defaultValue);
    }

    @Override
    protected final Object k(String name) {
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
