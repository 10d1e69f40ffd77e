package com.eldavo.thirdplatform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The start: Robolectric is the Android host, this class the engine. It opens the game activity,
 * creates the services that the app started, as Android would, makes a few of the game script's
 * calls and prints what each returns and each script evaluated. Run it with
 * mvn -q test -Dtest=HostExample; plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** Opens the game activity: created, started and resumed. */
    static ActivityController<GameActivity> launch() {
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** Creates each service that the app started and hands it its intent. */
    static void startServices() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
    }

    /** The messages logged under a tag so far. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that Java evaluated so far. */
    static List<String> scripts() {
        return logs("evalString");
    }

    /**
     * The text of the day's file that LogcatUtil dumps the log to (no external storage here, so
     * under the files dir), once it holds the given text or 5 s have passed.
     */
    static String dayLog(String text) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File log = new File(new File(application.getFilesDir(), application.getPackageName()),
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        String dump = "";
        for (int i = 0; i < 100 && !dump.contains(text); i++) {
            Thread.sleep(50);
            dump = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
        }
        return dump;
    }

    @Test
    public void run() throws Exception {
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        ActivityController<GameActivity> controller = launch();
        startServices();

        System.out.println("getAppName: " + ThirdPlatform.getAppName());
        System.out.println("getVersionName: " + ThirdPlatform.getVersionName());
        System.out.println("getUserID: " + ThirdPlatform.getUserID());
        System.out.println("isProductReady: " + ThirdPlatform.isProductReady());
        ThirdPlatform.auth("guest");
        ThirdPlatform.fetchConfig();
        ThirdPlatform.buyProduct("com.riceball.gpdungeonbrave.dia100.0.99");
        ThirdPlatform.event("level_start");
        for (String script : scripts()) {
            System.out.println("evalString: " + script);
        }

        controller.pause().stop().destroy();
        System.out.println("log dump:");
        System.out.println(dayLog("onConfigChanged"));
    }
}
