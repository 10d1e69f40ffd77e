package com.google.android.gms.common.l;

/**
 * String value resolved by k, or taken from an override.
 */
final class StringValue extends a_2 {
    StringValue(String name, String defaultValue) {
        super(name, defaultValue);
    }

    @Override
    protected final Object k(String name) {
        // Raises NullPointerException, so a() only returns while an override is set.
        throw null;
    }
}
