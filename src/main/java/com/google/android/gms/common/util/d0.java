package com.google.android.gms.common.util;

/**
 * Marker for members that are visible for testing; it has no members.
 */
public @interface d0 {
}
