package com.google.android.gms.common.annotation;

/**
 * Marker for members kept as part of the public surface; it has no members.
 */
public @interface a_2 {
}
