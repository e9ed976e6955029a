/*
 * Locks the app after a configurable interval. scheduleAlarm arms a single alarm
 * "app_lock_interval" seconds ahead, and when it fires onReceive marks the app locked, starts
 * SingleDeviceService with a wake lock and opens AppLockActivity. stopAlarm cancels the alarm, and
 * ChatService calls it when it is destroyed or its task is removed.
 */
package com.altanor.carelink.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.altanor.carelink.AppLockActivity;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;

import java.util.Calendar;

public class OnAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens without an active session or when the lock flag is already set, so one
        // locked period opens the lock screen once.
        if (CommonUtil.isSessionActive(context) && !SharedPreferenceUtil.getBooleanPref(context, "is_app_locked")) {
            SharedPreferenceUtil.setPref(context, "is_app_locked", true);
            // startWakefulService starts the service with a wake lock held on its behalf.
            startWakefulService(context, new Intent(context, SingleDeviceService.class));
            Intent i = new Intent(context, AppLockActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
            // non-activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        }
    }

    @SuppressLint("NewApi")
    public static void scheduleAlarm(Context ctxt) {
        AlarmManager mgr = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(ctxt, OnAlarmReceiver.class);
        // Same target and request code 0 as in stopAlarm, which is what lets stopAlarm's cancel
        // match this alarm.
        PendingIntent pi = PendingIntent.getBroadcast(ctxt, 0, i, 0);

        int lockoutSeconds = SharedPreferenceUtil.getIntPref(ctxt, "app_lock_interval");

        // protect against multiple alarms being set
        stopAlarm(ctxt);

        // An interval of zero or less leaves no alarm set, since the call above has already
        // cancelled any earlier one.
        if (lockoutSeconds > 0) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // For example, an interval of 300 fires five minutes after this call.
            calendar.add(Calendar.SECOND, lockoutSeconds);

            // From API 19 plain set may be delivered late, so setExact is used there to fire at
            // the requested time.
            if ((Build.VERSION.SDK_INT >= 19)) {
                mgr.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            } else {
                mgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            }
        }
    }

    public static void stopAlarm(Context ctxt) {
        try {
            AlarmManager mgr = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(ctxt, OnAlarmReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(ctxt, 0, i, 0);
            mgr.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
