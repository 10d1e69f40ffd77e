/*
 * Wraps a cursor and exposes the window of the AbstractWindowedCursor found beneath it, so window
 * access works through layers of CursorWrapper. The constructor finds that cursor once; getWindow,
 * B, fillWindow and onMove then act on it directly.
 */
package com.google.android.gms.common.o;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A CursorWrapper that also provides access to a CursorWindow even when wrapping another CursorWrapper.
 */
@KeepForSdk
public class a_2 extends CursorWrapper implements CrossProcessCursor {

    private AbstractWindowedCursor mWindowedCursor;

    @KeepForSdk
    public a_2(Cursor cursor) {
        super(cursor);
        // Step through at most 10 levels of CursorWrappers to find the underlying AbstractWindowedCursor.
        int chainCount = 0;
        Cursor underlyingCursor = cursor;
        while (chainCount < 10 && underlyingCursor instanceof CursorWrapper) {
            underlyingCursor = ((CursorWrapper) underlyingCursor).getWrappedCursor();
            chainCount++;
        }

        // A chain deeper than 10 stops on a wrapper and fails here; for example, a wrapper around
        // a wrapper around an SQLiteCursor unwraps twice and succeeds.
        if (underlyingCursor instanceof AbstractWindowedCursor) {
            this.mWindowedCursor = (AbstractWindowedCursor) underlyingCursor;
        } else {
            String cursorClassName = underlyingCursor.getClass().getName();
            throw new IllegalArgumentException(cursorClassName.length() != 0
                    ? "Unknown type: ".concat(cursorClassName)
                    : "Unknown type: ");
        }
    }

    @Override
    @KeepForSdk
    public CursorWindow getWindow() {
        return mWindowedCursor.getWindow();
    }

    @KeepForSdk
    public void B(CursorWindow window) {
        mWindowedCursor.setWindow(window);
    }

    @Override
    @KeepForSdk
    public void fillWindow(int position, CursorWindow window) {
        mWindowedCursor.fillWindow(position, window);
    }


    /**
     * Returns the innermost windowed cursor rather than the cursor given to the constructor, so
     * unwrapping skips every intermediate wrapper.
     */
    @Override
    public Cursor getWrappedCursor() {
        return mWindowedCursor;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        return mWindowedCursor.onMove(oldPosition, newPosition);
    }
}
