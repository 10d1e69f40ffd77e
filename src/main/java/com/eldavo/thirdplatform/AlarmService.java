/*
 * Handles an alarm that arrives as a service start. It decodes the record carried in the
 * KEY_NOTIFY extra, shows its notification through NotificationUtil and, for records marked
 * enabled, sets the same alarm again one day later through AlarmTimerUtil. On Android O and later,
 * onCreate makes the service a foreground service straight away, which a service started with
 * startForegroundService must do.
 */
package com.eldavo.thirdplatform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

public class AlarmService extends Service {
    private static final String TAG = "AlarmService";

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "AlarmService";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            // The id must be non-zero for startForeground, and it differs from the 10012 used by
            // LogcatService.
            startForeground(10011, notification);
        }

        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId) {
        // A null intent, for example on a sticky restart, carries no record, so only the default
        // result is returned.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }

        String notifyObj = intent.getStringExtra("KEY_NOTIFY");
        // A missing or whitespace-only extra means there is nothing to show or reschedule.
        if (notifyObj == null || notifyObj.trim().length() == 0) {
            return super.onStartCommand(intent, flags, startId);
        }

        try {
            SerializableRecord sr = SerializableRecord.deserialize(notifyObj);

            NotificationUtil.notifyByAlarmByReceiver(this, sr);

            // Only repeating records reschedule. The time moves forward by 86,400,000 ms from the
            // previous fire time, not from now, and the re-encoded record rides in the new alarm's
            // extras so the next firing comes back through this same path.
            if (sr.enabled) {
                //设置下一天的通知
                sr.timestamp = sr.timestamp + 1000 * 60 * 60 * 24;
                HashMap<String,Serializable> extras = new HashMap<String,Serializable>();
                extras.put("KEY_NOTIFY_ID",sr.notificationId);
                extras.put("KEY_NOTIFY",SerializableRecord.encodeToString(sr));
                AlarmTimerUtil.setAlarmTimer(getApplicationContext(),sr.priority,sr.timestamp,"TIMER_ACTION",extras);
            }
        } catch (IOException e) {
            // Decode and encode failures are only logged, and the start still returns the default
            // result.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

}
