package com.google.android.gms.common.l;

/**
 * Boolean value resolved by k, or taken from an override.
 */
final class BooleanValue extends a_2 {
    BooleanValue(String name, Boolean defaultValue) {
        super(name, defaultValue);
    }

    @Override
    protected final Object k(String name) {
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
