package com.google.android.gms.common.m;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

/**
 * Logger whose messages carry a bracketed prefix and whose level is the lowest
 * one loggable for its tag.
 */
@KeepForSdk
public class a_2 {

    private final GmsLogger mGmsLogger;

    /** Prefix prepended to every message. */
    private final String mPrefix;

    /** Lowest level that is loggable for the tag. */
    private final int mMinLevel;
    private final String mTag;

    /**
     * @param componentName used as the tag.
     * @param tagPrefix items joined into the message prefix.
     */
    @KeepForSdk
    public a_2(
            String componentName,
            String... tagPrefix) {
        // With no prefix items the prefix is empty and messages pass unchanged.
        this(componentName, buildTagPrefix(tagPrefix));
    }

    /**
     * Builds a message prefix from an array of items.
     *
     * @param tagItems to turn into a prefix.
     *
     * @return a prefix in the form "[item1,item2] ", or the empty string if tagItems is empty.
     */
    private static String buildTagPrefix(String... tagItems) {
        if (tagItems.length == 0) {
            return "";
        }
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append('[');
        for (String tagPrefixItem : tagItems) {
            // Commas go only after something has followed '['; {"a","b"} gives "[a,b] ", while a
            // leading empty item gets no comma.
            if (tagBuilder.length() > 1) {
                tagBuilder.append(",");
            }
            tagBuilder.append(tagPrefixItem);
        }
        tagBuilder.append(']');
        tagBuilder.append(' ');
        return tagBuilder.toString();
    }

    private String format(String message, @Nullable Object... params) {
        // Locale.US keeps number formatting the same on every device; with no params the message
        // is used verbatim, so a stray % is left alone.
        if (params != null && params.length > 0) {
            message = String.format(Locale.US, message, params);
        }
        // String.concat throws NullPointerException for a null message.
        return mPrefix.concat(message);
    }

    @KeepForSdk
    public void a(String message, @Nullable Object... params) {
        // Formats only when DEBUG is loggable for the tag.
        if (this.f(Log.DEBUG)) {
            this.format(message, params);
        }
    }

    @KeepForSdk
    public void b(String message, Throwable throwable, @Nullable Object... params) {
        this.format(message, params);
    }

    @KeepForSdk
    public void c(String message, @Nullable Object... params) {
        format(message, params);
    }

    @KeepForSdk
    public void e(String message, @Nullable Object... params) {
        this.format(message, params);
    }

    @KeepForSdk
    public boolean f(int level) {
        // True for any level at or above the lowest loggable one; with mMinLevel = DEBUG (3),
        // VERBOSE (2) is false and ERROR (6) true.
        return this.mMinLevel <= level;
    }

    @KeepForSdk
    public void g(String message, @Nullable Object... params) {
        // Formats only when VERBOSE is loggable for the tag.
        if (this.f(Log.VERBOSE)) {
            this.format(message, params);
        }
    }

    @KeepForSdk
    public void h(String msg, @Nullable Object... args) {
        format(msg, args);
    }

    /**
     * Logs a WTF report with a formatted message.
     *
     * @param message the message to log, supporting string formatting.
     * @param throwable exception to include in the log.
     * @param params string formatting arguments.
     */
    @KeepForSdk
    public void i(String message, Throwable throwable, @Nullable Object... params) {
        String fmtedMessage = this.format(message, params);
        // The component name is the tag; the throwable is passed to wtf alongside the text.
        Log.wtf(mTag, fmtedMessage, throwable);
    }

    /**
     * Logs a WTF report for an exception.
     *
     * @param throwable the exception to log.
     */
    @KeepForSdk
    public void j(Throwable throwable) {
        Log.wtf(mTag, throwable);
    }

    private a_2(String componentName, String tagPrefix) {
        int level;
        this.mPrefix = tagPrefix;
        this.mTag = componentName;
        this.mGmsLogger = new GmsLogger(componentName);
        // Keeps the first loggable level from VERBOSE (2) to ASSERT (7); if none is loggable,
        // mMinLevel ends at 8 and f() is false for every level.
        for (level = Log.VERBOSE; level <= Log.ASSERT; level++) {
            if (Log.isLoggable(componentName, level)) {
                break;
            }
        }
        this.mMinLevel = level;
    }
}
