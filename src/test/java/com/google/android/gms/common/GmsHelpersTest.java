/*
 * Robolectric tests that fix the behaviour expected of four classes in this package, known here
 * only as l.a_2, m.a_2, o.a_2 and p.c_2. Each test builds its own input with real Android APIs as
 * Robolectric runs them. It then checks returned values, the lines captured by ShadowLog, thrown
 * exceptions or object identity.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GmsHelpersTest {

    @Test
    public void configValueIsTheOverrideUntilReset() {
        com.google.android.gms.common.l.a_2<Integer> value = com.google.android.gms.common.l.a_2.g("level", 1);
        // Once d(5) has run, both a() and b() are expected to give 5.
        value.d(5);
        assertEquals(Integer.valueOf(5), value.a());
        assertEquals(Integer.valueOf(5), value.b());
        value.e();
        // After e(), a() is expected to throw NullPointerException rather than give any value.
        assertThrows(NullPointerException.class, value::a);

        com.google.android.gms.common.l.a_2<String> name = com.google.android.gms.common.l.a_2.i("name", "x");
        // The String and Boolean factories i and j are expected to honour d the same way as the
        // Integer one.
        name.d("y");
        assertEquals("y", name.a());
        com.google.android.gms.common.l.a_2<Boolean> flag = com.google.android.gms.common.l.a_2.j("flag", true);
        flag.d(false);
        assertEquals(Boolean.FALSE, flag.a());
    }

    @Test
    public void loggerPrefixesAndChecksLevels() {
        // This makes Log.isLoggable true for the tag Comp only at WARN and above, so f(INFO) must
        // be false and f(WARN) true.
        ShadowLog.setLoggable("Comp", Log.WARN);
        com.google.android.gms.common.m.a_2 logger = new com.google.android.gms.common.m.a_2("Comp", "a", "b");
        assertFalse(logger.f(Log.INFO));
        assertTrue(logger.f(Log.WARN));
        // The format n=%d with the argument 5 becomes n=5, and the two prefixes are expected to be
        // joined into [a,b] ahead of it.
        logger.i("n=%d", null, 5);
        // With no arguments the text is expected unchanged, and String.format would throw on its
        // trailing percent sign.
        new com.google.android.gms.common.m.a_2("Comp").i("100%", null);
        // An empty first prefix is expected to be dropped, which leaves [b] c.
        new com.google.android.gms.common.m.a_2("Comp", "", "b").i("c", null);
        assertEquals("[a,b] n=5", ShadowLog.getLogsForTag("Comp").get(0).msg);
        assertEquals("100%", ShadowLog.getLogsForTag("Comp").get(1).msg);
        assertEquals("[b] c", ShadowLog.getLogsForTag("Comp").get(2).msg);
    }

    @Test
    public void cursorWrapperReachesTheWindowedCursorThroughWrappers() {
        // create(null) opens a database in memory, and the query on it yields an SQLite cursor
        // backed by a CursorWindow.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE item (name TEXT)");
        ContentValues values = new ContentValues();
        values.put("name", "sword");
        db.insert("item", null, values);
        Cursor cursor = db.query("item", new String[]{"name"}, null, null, null, null, null);
        // Wrapping twice checks that getWrappedCursor unwraps every CursorWrapper layer down to
        // the query's own cursor.
        com.google.android.gms.common.o.a_2 wrapper = new com.google.android.gms.common.o.a_2(new CursorWrapper(new CursorWrapper(cursor)));
        assertSame(cursor, wrapper.getWrappedCursor());
        assertTrue(wrapper.moveToFirst());
        assertEquals("sword", wrapper.getString(0));
        // A window exists only on a windowed cursor, so this shows that calls reach the SQLite
        // cursor itself.
        assertTrue(wrapper.getWindow() != null);

        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> new com.google.android.gms.common.o.a_2(new CursorWrapper(new MatrixCursor(new String[]{"name"}))));
        assertEquals("Unknown type: android.database.MatrixCursor", error.getMessage());
        wrapper.close();
        db.close();
    }

    @Test
    public void sharedInstanceIsMadeOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // An Activity and the Application are expected to give the same instance, so a second call
        // with another context of the same app must not build a new one.
        assertSame(com.google.android.gms.common.p.c_2.a(activity), com.google.android.gms.common.p.c_2.a(RuntimeEnvironment.getApplication()));
    }
}
