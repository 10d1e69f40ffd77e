/*
 * Exercises the device module through ThirdPlatform's statics under Robolectric: app and build
 * facts, clipboard, URL opening, config, connectivity, the date picker and network time. Answers
 * that arrive later are read back from the scripts evaluated so far. For network time, the https
 * handler is replaced so that each request either reaches a local server or fails.
 */
package com.eldavo.thirdplatform;

import static com.eldavo.thirdplatform.HostExample.launch;
import static com.eldavo.thirdplatform.HostExample.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void deviceFactsAnswer() {
        GameActivity activity = launch().get();
        assertEquals("Tuke", ThirdPlatform.getAppName());
        assertEquals(2, ThirdPlatform.getVersionCode());
        assertEquals("0.0.2", ThirdPlatform.getVersionName());
        assertEquals(Build.BRAND, ThirdPlatform.getDeviceBrand());
        assertEquals(Build.MODEL, ThirdPlatform.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, ThirdPlatform.getSystemVersion());
        // The device id only has to be non-empty, while the GAID is expected to be empty in this
        // environment.
        assertNotEquals("", ThirdPlatform.getDeviceID());
        assertEquals("", ThirdPlatform.getGAID());

        ThirdPlatform.setClipBoard("code 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The shadow records the started ACTION_VIEW activity instead of opening a browser, so the
        // intent's action and data can be checked.
        ThirdPlatform.openURL("https://example.com/help");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/help", view.getDataString());

        ThirdPlatform.fetchConfig();
        // The config event arrives without any looper idling, so it is emitted on the same call.
        assertEquals(Arrays.asList("cc.director.emit('onConfigChanged', {})"), scripts());
    }

    @Test
    public void networkIsNotConnectedWithoutANetwork() {
        GameActivity activity = launch().get();
        // Robolectric reports an active network by default. Clearing the active network info is
        // what turns the answer to false.
        assertTrue(ThirdPlatform.isNetworkConnected());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(ThirdPlatform.isNetworkConnected());
    }

    @Test
    public void datePickerReportsTheChosenDateWithItsMonthZeroBased() {
        launch();
        // Month 0 is January. The main looper is idled so that any posted work runs before the
        // latest dialog is looked up.
        ThirdPlatform.openDatePickerDialog(2020, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 (March) is reported unchanged as monthOfYear:2, so the month stays zero-based
        // all the way to the script. Idling again runs the click's listener.
        dialog.updateDate(2026, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cc.director.emit('datePickerChanged', {year:2026,monthOfYear:2,dayOfMonth:5});"), scripts());
    }

    /** No internet here: each host is stood in for by a local server, or fails while none runs. */
    private static HttpServer sServer;

    /**
     * Waits for a new script by polling up to 100 times at 50 ms (about 5 s), idling the main
     * looper each time so posted callbacks run. It then waits 200 ms more and idles once more, so
     * a second, unexpected script would also be returned. Only the scripts added by this call are
     * returned.
     */
    private static List<String> fetchNetworkTime() throws InterruptedException {
        int seen = scripts().size();
        ThirdPlatform.fetchNetworkTime();
        for (int i = 0; i < 100 && scripts().size() == seen; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return scripts().subList(seen, scripts().size());
    }

    @Test
    public void networkTimeIsTheFirstDateHeaderOrMinusOne() throws Exception {
        // The factory can be set only once per JVM. Only https gets the custom handler; returning
        // null for other protocols keeps their defaults. While sServer is null every connection
        // throws, so the first fetch must report -1.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (sServer == null) throw new IOException("no route to " + url);
                return new URL("http://127.0.0.1:" + sServer.getAddress().getPort() + "/").openConnection();
            }
        });
        launch();
        assertEquals(Collections.singletonList("cc.director.emit('onNetworkTimeChanged', -1)"), fetchNetworkTime());

        // Port 0 picks a free port. The server answers 204 with no body, and the JDK server adds a
        // Date header to the response, which is the time the module reports.
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        sServer.start();
        try {
            launch();
            // The Date header has whole-second resolution, so the lower bound is cut to the
            // second. Example: at 12:00:00.700 the bound is 12:00:00.000, and a header stamped
            // 12:00:00 still passes. The reported time is read by stripping every non-digit from
            // the script.
            long before = System.currentTimeMillis() / 1000 * 1000;
            List<String> scripts = fetchNetworkTime();
            assertEquals(1, scripts.size());
            long time = Long.parseLong(scripts.get(0).replaceAll("\\D", ""));
            assertTrue(time >= before && time <= System.currentTimeMillis());
        } finally {
            sServer.stop(0);
        }
    }
}
