/*
 * Collects notification requests from the app, schedules them as alarms, and builds the
 * notification shown when an alarm fires. pushNotification parses a time and stores a record in a
 * static map keyed by uid. showNotifications passes the whole map to notifyByAlarm, then empties
 * it and resets the id counter. notifyByAlarm numbers the alarms 1, 2, 3 and so on, and saves the
 * highest number in shared preferences so that clearAllNotifyMsg can later cancel 1 up to that
 * number. AlarmService calls notifyByAlarmByReceiver when an alarm fires.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NotificationUtil {
    private static final String TAG = "NotificationUtil";

    /**
     * Pending records keyed by uid; a repeated uid replaces the earlier record.
     */
    private static Map<String,SerializableRecord> mNotifyObjectMap = new HashMap<String,SerializableRecord>();
    /**
     * The next notification id, which is 0 for the first record after each showNotifications.
     */
    private static Integer mNotifyObjectCount = 0;
    
    /**
     * Cancels every shown notification and each alarm numbered from 1 to the stored count, then
     * removes the count. Any exception is swallowed.
     */
    public static void clearAllNotifyMsg(Activity activity) {
        try {
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
            SharedPreferences prefs = activity.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
            // If the last notifyByAlarm stored 3, alarms 1, 2 and 3 are cancelled; with no stored
            // value the loop does nothing.
            int oldCount = prefs.getInt("KEY_MAX_ALARM_ID", 0);

            for (int i = 1; i <= oldCount; i++) {
                AlarmTimerUtil.cancelAlarmTimer(activity,"TIMER_ACTION",i);
            }
            prefs.edit().remove("KEY_MAX_ALARM_ID").commit();
        } catch (Exception ignored) {

        }
    }

    public static void notifyByAlarm(Context context, Map<String,SerializableRecord> objectMap) {
        // A running number across all records. Each alarm set takes the next value, so the final
        // value equals the number of alarms set.
        int priority = 0;
        for (String key : objectMap.keySet()) {
            if (!objectMap.containsKey(key)) break;
            SerializableRecord obj = objectMap.get(key);

            if (obj == null) break;

            // A record with itemIds gets one alarm per entry, each entry used as a fire time. The
            // same object is re-encoded for each one, so each encoding carries that alarm's own
            // priority. Otherwise the record's own timestamp is used.
            if (obj.itemIds.size() > 0) {
                Iterator<Long> iterator = obj.itemIds.iterator();
                while (iterator.hasNext()) {
                    Long timestamp = iterator.next();
                    // Non-positive times are skipped and use up no number.
                    if (timestamp > 0) {
                        priority += 1;
                        try {
                            obj.priority = priority;
                            HashMap<String,Serializable> extras = new HashMap<String,Serializable>();
                            extras.put("KEY_NOTIFY_ID",obj.notificationId);
                            extras.put("KEY_NOTIFY",SerializableRecord.encodeToString(obj));
                            AlarmTimerUtil.setAlarmTimer(context,obj.priority,timestamp,"TIMER_ACTION",extras);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (obj.timestamp > 0) {
                    priority += 1;
                    try {
                        obj.priority = priority;
                        HashMap<String,Serializable> extras = new HashMap<String,Serializable>();
                        extras.put("KEY_NOTIFY_ID",obj.notificationId);
                        extras.put("KEY_NOTIFY",SerializableRecord.encodeToString(obj));
                        AlarmTimerUtil.setAlarmTimer(context,obj.priority,obj.timestamp,"TIMER_ACTION",extras);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        SharedPreferences prefs = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Two records, one with itemIds {t1, 0, t2} and one with timestamp t3, set three alarms
        // numbered in map iteration order and store 3.
        editor.putInt("KEY_MAX_ALARM_ID", priority);
        editor.commit();
    }



    /**
     * Shows the record at once under its notificationId, so a later notification with the same id
     * replaces it.
     */
    public static void notifyByAlarmByReceiver(Context context, SerializableRecord obj) {
        if (context == null || obj == null) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationUtil.notifyMsg(context, obj, obj.notificationId, System.currentTimeMillis(), manager);
    }

    private static void notifyMsg(Context context, SerializableRecord obj, int nid, long targetDate, NotificationManager manager) {
        if (context == null || obj == null || targetDate <= 0) return;

        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Tapping opens the record's target activity, and url is passed as the param extra when it
        // is not blank.
        Intent intent = new Intent(context, obj.targetActivity);
        if (obj.url != null && obj.url.trim().length() > 0) {
            intent.putExtra("param", obj.url);
        }
        Notification notification = null;
        // Request code 1 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest intent built.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            // Creating a channel that already exists is allowed and keeps any settings the user
            // has changed.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "notice", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(true);
            notificationChannel.setDescription("just show notice");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);
            builder.setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setContentTitle(obj.title)
                    .setContentText(obj.subtitle)
                    .setOngoing(false)
                    .setSmallIcon(obj.iconRes)
                    .setWhen(System.currentTimeMillis());
            if (obj.text != null && obj.text.trim().length() > 0) {
                builder.setSubText(obj.text);
            }

            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 to 25 use the compat builder, which needs no channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(obj.title).setContentText(obj.subtitle).setSmallIcon(obj.iconRes)
                    .setContentIntent(contentIntent).setAutoCancel(true).setOngoing(false)
                    .setWhen(System.currentTimeMillis());
            if (obj.text != null && obj.text.trim().length() > 0) {
                builder.setSubText(obj.text);
            }
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 16 to 22. Below 16 no branch matches, so notification stays null and nothing is
            // shown.
            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setContentTitle(obj.title)
                    .setContentText(obj.subtitle)
                    .setOngoing(false)
                    .setSmallIcon(obj.iconRes)
                    .setWhen(System.currentTimeMillis());
            if (obj.text != null && obj.text.trim().length() > 0) {
                builder.setSubText(obj.text);
            }

            notification = builder.build();
        }
        if (notification != null) {
            manager.notify(nid, notification);
        }
    }


    /**
     * time must match yyyy-MM-dd HH:mm:ss in the device's default time zone, and an unparseable
     * string drops the request silently. isRepeat becomes enabled, which makes AlarmService set
     * the alarm again each day. Nothing is scheduled until showNotifications runs.
     */
    public static void pushNotification(Activity activity, int iconRes, String uid,String title, String subTitle, String time, boolean isRepeat) {
        Date date = null;
        try {
            String format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            date = dateFormat.parse(time);
        } catch (ParseException e) {
        }
        if (date == null) {
            return;
        }

        SerializableRecord obj = new SerializableRecord();
        obj.timestamp = date.getTime();
        // Post-increment, so the first record of a batch gets id 0.
        obj.notificationId = mNotifyObjectCount++;
        obj.title = title;
        obj.subtitle = subTitle;
        obj.targetActivity = activity.getClass();
        obj.iconRes = iconRes;
        obj.enabled = isRepeat;
        mNotifyObjectMap.put(uid,obj);
    }


    /**
     * On Android O and later the service is started with startForegroundService, which requires
     * the startForeground call made in its onCreate. All notifications and numbered alarms are
     * then cancelled.
     */
    public static void restart(Activity activity) {
        Intent alarmServiceIntent = new Intent(activity, AlarmService.class);
        activity.getApplication().stopService(alarmServiceIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.getApplication().startForegroundService(alarmServiceIntent);
        } else {
            activity.getApplication().startService(alarmServiceIntent);
        }

        clearAllNotifyMsg(activity);
    }

    public static void showNotifications(Activity activity) {
        // The map is scheduled before it is cleared, and the counter is reset so the next batch's
        // ids start at 0 again.
        notifyByAlarm(activity.getApplicationContext(),mNotifyObjectMap);
        mNotifyObjectMap.clear();
        mNotifyObjectCount = 0;
    }
}
