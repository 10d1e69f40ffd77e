/*
 * A foreground service that keeps LogcatUtil capturing this process's logcat output to a file.
 * Capture starts when the service is created and stops when it is destroyed. On Android O and
 * later, the service first creates its own channel and posts notification 10012.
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

public class LogcatService extends Service {
    private static final String TAG = "LogcatService";

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "LogcatService";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(10012, notification);
        }

        LogcatUtil.getInstance(this).start();

        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        // stop only sets a flag, so the reader thread ends after the next log line arrives.
        LogcatUtil.getInstance(this).stop();
        super.onDestroy();
    }
}
