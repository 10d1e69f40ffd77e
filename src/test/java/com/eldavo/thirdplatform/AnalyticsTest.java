package com.eldavo.thirdplatform;

import static com.eldavo.thirdplatform.HostExample.launch;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void eventsReachAppLog() {
        launch();
        ThirdPlatform.event("start");
        ThirdPlatform.eventValue("gold", "coin", 5);
        ThirdPlatform.eventWithParam("level", "{\"id\":\"3\"}");
        ThirdPlatform.eventValueWithParam("shop", "{\"item\":\"sword\"}", 2);
        assertEquals(Arrays.asList("start", "gold", "level id=3", "shop item=sword"), events());
    }

    @Test
    public void paramThatIsNotJsonSendsNothing() {
        launch();
        ThirdPlatform.eventWithParam("level", "id=3");
        ThirdPlatform.eventValueWithParam("shop", "[", 2);
        assertEquals(0, events().size());
    }
}
