/*
 * Tests the notification path. pushNotification stages records, and showNotifications gives each
 * record with a parseable time an alarm. Firing an alarm starts AlarmService with the saved
 * intent, which posts the notification and, for a repeating record, schedules the same time on the
 * next day. Alarms are inspected and fired through Robolectric's alarm shadow instead of waiting
 * for time to pass.
 */
package com.eldavo.thirdplatform;

import static com.eldavo.thirdplatform.HostExample.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Milliseconds in one day, which is the step between repeats.
     */
    private static final long DAY = 86_400_000L;

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** The notifications posted with a title: AlarmService's own foreground one has none. */
    private static long posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().stream().filter(n -> n.extras.getString(Notification.EXTRA_TITLE) != null).count();
    }

    /** Fires the alarm as Android would: AlarmService gets the alarm's intent. */
    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // This is the intent AlarmTimerUtil built, so the record travels in its extras.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
    }

    private static List<Long> alarmTimes() {
        return alarms().getScheduledAlarms().stream().map(a -> a.getTriggerAtMs()).sorted().collect(Collectors.toList());
    }

    private static String time(long millis) {
        // Local time with whole-second resolution, the format pushNotification's time string is
        // expected in.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    @Test
    public void stagedNotificationsAreScheduledPostedAndRepeated() {
        launch();
        // Due is an hour ahead, cut to a whole second, so that the time string parses back to
        // exactly the same millisecond value. Example: 10:00:00.450 gives 11:00:00.000.
        long due = (System.currentTimeMillis() / 1000 + 3600) * 1000;
        ThirdPlatform.pushNotification("daily", "Gift", "Come back", time(due), true);
        ThirdPlatform.pushNotification("once", "Event", "Starts", time(due + 60_000), false);
        // "tomorrow" does not parse as a time, so this record gets no alarm and only two remain.
        ThirdPlatform.pushNotification("bad", "Bad", "Bad", "tomorrow", false);
        ThirdPlatform.showNotifications();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(2, scheduled.size());

        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            fire(alarm);
        }
        assertEquals(2L, posted());
        // Only the repeating record sets the next day's alarm, which replaces its own.
        assertEquals(Arrays.asList(due + 60_000, due + DAY), alarmTimes());

        // After a restart no alarm remains and no titled notification is listed.
        NotificationUtil.restart(ThirdPlatform.getInstance().mActivity);
        assertEquals(0, alarms().getScheduledAlarms().size());
        assertEquals(0L, posted());
    }

    @Test
    public void aRecordWithItemIdsGetsOneAlarmPerPositiveTime() {
        launch();
        SerializableRecord record = new SerializableRecord();
        record.title = "Chest";
        record.notificationId = 7;
        record.timestamp = 1L;
        // Each positive item id becomes its own alarm at that millisecond time, while 0 and -1 are
        // skipped. That leaves alarms at 5000 and 9000, and none at timestamp 1.
        record.itemIds.addAll(Arrays.asList(5_000L, 0L, -1L, 9_000L));
        NotificationUtil.notifyByAlarm(RuntimeEnvironment.getApplication(), Collections.singletonMap("chest", record));
        assertEquals(Arrays.asList(5_000L, 9_000L), alarmTimes());
    }

    @Test
    public void alarmServicePostsNothingWithoutARecord() {
        launch();
        // Neither an intent without the extra nor one holding a plain String under KEY_NOTIFY
        // carries a record, so nothing is posted or scheduled.
        Robolectric.buildService(AlarmService.class, new Intent()).create().startCommand(0, 1);
        Robolectric.buildService(AlarmService.class, new Intent().putExtra("KEY_NOTIFY", "not a record")).create().startCommand(0, 1);
        assertEquals(0L, posted());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }
}
