/*
 * Checks that, once the started services run, the process log is appended to the day's file. The
 * script evaluated by fetchConfig must appear as a logcat-style line: a date and time, two spaces,
 * then the level, tag and pid padded to five characters. ShadowProcess is given the real JVM pid
 * so that the expected line matches.
 */
package com.eldavo.thirdplatform;

import static com.eldavo.thirdplatform.HostExample.dayLog;
import static com.eldavo.thirdplatform.HostExample.launch;
import static com.eldavo.thirdplatform.HostExample.startServices;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LogDumpTest {

    @Test
    public void theProcessLogIsAppendedToTheDaysFile() throws Exception {
        int pid = (int) ProcessHandle.current().pid();
        ShadowProcess.setPid(pid);
        launch();
        startServices();
        ThirdPlatform.fetchConfig();

        String line = String.format("I/evalString(%5d): cc.director.emit('onConfigChanged', {})", pid);
        String text = dayLog(line);
        assertTrue(text, text.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d  " + Pattern.quote(line) + "\n.*"));
    }
}
