/*
 * Logs the user out on the server, retrying until the server gives a definite answer, then clears
 * the local session and stops. onStartCommand calls doLogout, which either sends the logout
 * request or, when offline, registers a connectivity receiver that calls doLogout again once a
 * network appears. The result arrives through the IServiceEvents callbacks, where failures
 * containing "error occurred", unreadable responses and exceptions loop back into doLogout. A wake
 * lock taken in onCreate is held until onDestroy.
 */
package com.altanor.carelink.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.google.gson.Gson;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.logout.request.XpLogoutRequest;
import com.altanor.carelinkservices.logout.response.XpLogoutResponse;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.util.WakeLockUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

public class LogoutService extends Service implements IServiceEvents {
    /**
     * Ensures the connectivity receiver is created and registered at most once, and tells
     * stopAllAndLogout whether there is one to unregister.
     */
    private boolean isConnectivityInit = false;
    private WakefulBroadcastReceiver logoutConnectivityChangeReceiver;

    private WakeLockUtil wakeLockUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        wakeLockUtil = new WakeLockUtil(this);
        // Held for the service's whole life and released in onDestroy.
        wakeLockUtil.lock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        // Every start, including a sticky restart by the system, begins a new attempt.
        doLogout();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void doLogout() {
        // Only the not-connected status counts as offline; any other network type sends the
        // request.
        boolean isDisconnected = NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED;

        if (isDisconnected) {
            Log.i("CareLinkService", "No Connectivity");
            // The receiver stays registered across retries, so every connectivity broadcast that
            // reports a network calls doLogout again until stopAllAndLogout removes it.
            if (!isConnectivityInit) {
                isConnectivityInit = true;
                logoutConnectivityChangeReceiver = new LogoutService.LogoutConnectivityChangeReceiver();
                registerLogoutReceivers();
            }
        } else {
            Log.i("LogoutService", "Logging out..");


            // The credentials come from preferences; the response comes back to requestFinished
            // under the method name "xpLogoutMOV2".
            XpLogoutRequest.call(this, SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services"),
                    SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"),
                    SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"));
        }

    }
    private void stopAllAndLogout() {
        Log.i("LogoutService", "Logout successful.. Stopping..");

        if (isConnectivityInit) {
            unRegisterLogoutReceivers();
        }
        // The local session is cleared only after the server answers with success or a non-retry
        // failure; stopSelf then leads to onDestroy, which releases the wake lock.
        CommonUtil.silentLogout(getApplicationContext());
        stopSelf();
    }

    private void registerLogoutReceivers() {
        registerReceiver(logoutConnectivityChangeReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Un registers receiver
     */
    private void unRegisterLogoutReceivers() {
        unregisterReceiver(logoutConnectivityChangeReceiver);
    }

    @Override
    public void onDestroy() {
        wakeLockUtil.unlock();
        super.onDestroy();
    }

    @Override
    public void requestStarted() {

    }

    @Override
    public void requestFinished(String methodName, Object data) {
        // Results for any other method name are ignored.
        if (methodName.equals("xpLogoutMOV2")) {
            Gson gson = new Gson();
            // data is turned into text by concatenation, so a null result becomes "null", which
            // Gson parses to a null response and sends the flow to the retry branch below.
            XpLogoutResponse xpResponse = gson.fromJson(data + "", XpLogoutResponse.class);

            if (xpResponse != null && "failure".equals(xpResponse.getXpStatus())) {

                // A failure message containing "error occurred" retries. Any other failure is
                // treated as already logged out.
                if (xpResponse.getXpMessage() != null && xpResponse.getXpMessage().contains("error occurred")) {
                    doLogout();
                } else {
                    stopAllAndLogout();
                }

            } else if (xpResponse != null && "success".equals(xpResponse.getXpStatus())) {
                stopAllAndLogout();
            } else {
                // A null response or a status other than "success" or "failure" retries
                // immediately.
                doLogout();
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception e) {
        // A failed request retries; if the device is now offline, that attempt registers the
        // connectivity receiver instead of calling the server.
        doLogout();
    }

    @Override
    public void requestEnded() {

    }

    private class LogoutConnectivityChangeReceiver extends WakefulBroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try
            {
                Bundle extras = intent.getExtras();
                if (extras != null)
                {
                    // A false EXTRA_NO_CONNECTIVITY, or an absent one, is taken to mean a network
                    // is available.
                    if (!extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY)) {
                        doLogout();
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
