/*
 * Robolectric tests that start the game through HostExample.launch, which gives an
 * ActivityController for GameActivity, and then check what ThirdPlatform reports through its
 * static methods. Every test calls launch first. The job tests then call ThirdPlatform's methods
 * and compare scripts() with the exact cc.director.emit lines they expect, so an empty list means
 * the jobs sent nothing back to the script.
 */
package com.eldavo.thirdplatform;

import static com.eldavo.thirdplatform.HostExample.launch;
import static com.eldavo.thirdplatform.HostExample.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** App start, plug-in start and the jobs that answer at once. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPlatformTest {

    @Test
    public void applicationStartSetsTheValuesThatTheScriptReads() {
        launch();
        assertTrue(ThirdPlatform.isApplicationInited());
        assertTrue(ThirdPlatform.isApplicationInitSuccessful());
        // Start-up must have filled in a user id, not left it as the empty string.
        assertNotEquals("", ThirdPlatform.getUserID());
        // The device real-name check answers not verified.
        assertFalse(ThirdPlatform.isRealNameChecked());
    }

    @Test
    public void pluginStartInitsEveryModule() {
        GameActivity activity = launch().get();
        // The plug-in must keep the very activity that launch built, not a copy.
        assertSame(activity, ThirdPlatform.getInstance().mActivity);
        Set<String> services = new HashSet<>();
        Intent intent;
        // getNextStartedService removes one started intent per call and gives null once none are
        // left, so this loop drains the queue. Collecting the names into a set makes order
        // irrelevant, and comparing whole sets proves that these two services, and no others, were
        // started.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            services.add(intent.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(LogcatService.class.getName(), AlarmService.class.getName())), services);
        assertTrue(ThirdPlatform.isProductReady());
    }

    @Test
    public void wakeLockIsHeldWhileResumed() {
        ActivityController<GameActivity> controller = launch();
        // ShadowPowerManager reports the wake lock made most recently. Launch leaves the activity
        // resumed, so that lock must be held, and pausing must release it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void authAnswersAnonymous() {
        launch();
        ThirdPlatform.auth("guest");
        // The list must hold exactly one script, so auth answers once and at once, with no network
        // round trip.
        assertEquals(Arrays.asList("cc.director.emit('onAuthResult', true, 'anonymous', null);"), scripts());
    }

    @Test
    public void cloudSaveAnswersFalse() {
        launch();
        ThirdPlatform.load("slot");
        ThirdPlatform.save("slot", "{}");
        // The list order shows that each answer is sent before the next call, in call order: load
        // first, then save.
        assertEquals(Arrays.asList("cc.director.emit('onLoadResult', false);", "cc.director.emit('onSaveResult', false);"), scripts());
    }

    @Test
    public void rankPrivacyAndShareAnswerAsWritten() {
        launch();
        ThirdPlatform.commitRank("week", 10);
        ThirdPlatform.openRank("week");
        ThirdPlatform.showPrivacy();
        ThirdPlatform.share("title", "param", "url");
        assertTrue(ThirdPlatform.canOpenRank());
        assertFalse(ThirdPlatform.canShare());
        // None of these four calls sends a script, yet the rank query answers true while the share
        // query answers false.
        assertEquals(0, scripts().size());
    }
}
