/*
 * Checks, through the static bridge, that analytics events are logged under the AppLog tag. The
 * entries of a JSON param object are appended to the event name as key=value, and the int value
 * does not appear in the message. A param that is not a JSON object, such as "id=3" or "[", logs
 * nothing at all.
 */
package com.eldavo.thirdplatform;

import static com.eldavo.thirdplatform.HostExample.launch;
import static com.eldavo.thirdplatform.HostExample.logs;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsReachAppLog() {
        launch();
        ThirdPlatform.event("start");
        ThirdPlatform.eventValue("gold", "coin", 5);
        ThirdPlatform.eventWithParam("level", "{\"id\":\"3\"}");
        ThirdPlatform.eventValueWithParam("shop", "{\"item\":\"sword\"}", 2);
        assertEquals(Arrays.asList("start", "gold", "level id=3", "shop item=sword"), logs("AppLog"));
    }

    @Test
    public void paramThatIsNotJsonSendsNothing() {
        launch();
        ThirdPlatform.eventWithParam("level", "id=3");
        ThirdPlatform.eventValueWithParam("shop", "[", 2);
        assertEquals(0, logs("AppLog").size());
    }
}
