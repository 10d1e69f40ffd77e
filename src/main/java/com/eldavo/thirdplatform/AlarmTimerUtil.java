/*
 * Schedules wake-up alarms that start AlarmService with a given action and extras, and cancels
 * them again. Setting and cancelling both build the same intent (AlarmService plus the action) and
 * wrap it in a PendingIntent under the same request id. A cancel therefore matches an earlier set
 * only when both the action and the id agree; intent extras take no part in that match.
 */
package com.eldavo.thirdplatform;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Sets and cancels the alarms that start AlarmService. An alarm is known by its action and id.
 */
public class AlarmTimerUtil {
    private static final String TAG = "AlarmTimerUtil";

    /**
     * On Android 8.0 (O) and later the alarm starts the service as a foreground service; earlier
     * versions use a plain service start. With FLAG_UPDATE_CURRENT, a second set under the same
     * action and id gives AlarmManager an equal PendingIntent carrying the new extras, so the
     * earlier alarm is replaced rather than added to.
     */
    private static PendingIntent getPendingIntent(Context context, int id, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * time is wall-clock milliseconds (RTC_WAKEUP) and wakes the device. extras must not be null,
     * because every entry is copied into the intent.
     */
    public static void setAlarmTimer(Context context, int id, long time, String action, HashMap<String, Serializable> extras) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(action);
        for (Map.Entry<String, Serializable> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, getPendingIntent(context, id, intent));
    }

    /**
     * No extras are needed here, since they play no part in matching the pending alarm.
     */
    public static void cancelAlarmTimer(Context context, String action, int id) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(action);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent(context, id, intent));
    }
}
