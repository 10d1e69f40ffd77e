/*
 * Float-typed a_2 returned by a_2.f; its constructor only passes the name and default upward.
 */
package com.google.android.gms.common.l;

final class FloatValue extends a_2 {
    FloatValue(String name, Float defaultValue) {
        super(name, defaultValue);
    }

    @Override
    protected final Object k(String name) {
        throw null;
    }
}
