package com.google.android.gms.common.l;

/**
 * Long value resolved by k, or taken from an override.
 */
final class LongValue extends a_2 {
    LongValue(String name, Long defaultValue) {
        super(name, defaultValue);
    }

    @Override
    protected final Object k(String name) {
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
