/*
 * After a device restart, any session still marked active is ended by starting LogoutService, so
 * an active session does not carry over a reboot.
 */
package com.altanor.carelink.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.altanor.carelink.util.CommonUtil;

public class OnBootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("OnBootCompletedReceiver", "onReceive");
        if (CommonUtil.isSessionActive(context)) {
            Log.e("OnBootCompletedReceiver", "Session active");
            //logout
            Intent logoutIntent = new Intent(context, LogoutService.class);
            // LogoutService keeps retrying until a network is available and the server answers.
            context.startService(logoutIntent);
        }

    }
}
