/*
 * Runs a foreground service that keeps itself going. onCreate first promotes it to the foreground
 * with a minimal notification, then registers one receiver for screen-on and screen-off
 * broadcasts. onDestroy unregisters that receiver and posts a new startService for this same class
 * 100 ms later, so each destroy is followed by a fresh start. The receiver's onReceive is empty,
 * so the broadcasts change nothing. Binding is refused.
 */
package com.norvarel.framework.keepalive.jfkeepalive.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class MyService extends Service
{
    /**
     * Set in onCreate and unregistered in onDestroy; the null check there covers a destroy that
     * happens before onCreate assigned it.
     */
    private ChangeReceiver screenReceiver;

    public void onCreate()
    {
        super.onCreate();
        // Runs before the receiver setup; any failure is caught inside, so creation always goes on
        // to register the receiver.
        promoteToForeground();
        this.screenReceiver = new ChangeReceiver();
        IntentFilter screenOnFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        IntentFilter screenOffFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
        // The same receiver is registered under two filters; the single unregisterReceiver call in
        // onDestroy drops both.
        registerReceiver(this.screenReceiver, screenOnFilter);
        registerReceiver(this.screenReceiver, screenOffFilter);
    }

    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
    }

    public void onDestroy()
    {
        if (this.screenReceiver != null) {
            unregisterReceiver(this.screenReceiver);
        }
        // Restart the service shortly after it is destroyed
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                try
                {
                    MyService.this.startService(new Intent(MyService.this, MyService.class));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, 100L);
        super.onDestroy();
    }

    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // START_FLAG_REDELIVERY replaces the incoming flags argument; the restart mode returned is
        // the base Service's.
        return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
    }

    private void promoteToForeground()
    {
        try
        {
            // Below Android 8 this bare Notification is used as is; on 8 and later it is replaced
            // by one built on the channel.
            Notification notification = new Notification();
            // From Android 8 a foreground notification without a channel crashes the app
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                NotificationChannel channel = new NotificationChannel("keep_alive", "keep_alive", NotificationManager.IMPORTANCE_MIN);
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
                notification = new Notification.Builder(this, channel.getId()).build();
            }
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // Uses notification id 1; any Throwable is only logged, leaving the service running as
            // a plain started service.
            startForeground(1, notification);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    class ChangeReceiver
            extends BroadcastReceiver
    {
        public void onReceive(Context context, Intent intent) {}
    }
}
