/*
 * Keeps a chat connection alive for either a provider or a patient and relays chat events to
 * whichever activity registered a listener. onCreate builds a broadcast PendingIntent, registers a
 * connectivity receiver and an alarm receiver, and arms a ten-second RTC_WAKEUP alarm. Each time
 * the alarm fires it reconnects and re-arms itself, so connection attempts repeat while the
 * service lives. A connection is made only after a client binds, because binding sets isChatInit
 * and the background connect task does nothing while it is false. Events that arrive while the app
 * is hidden or locked are stored as shared-preference flags and live-chat counters instead of
 * being forwarded.
 */
package com.altanor.carelink.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.altanor.carelink.chat.managers.PatientChatManager;
import com.altanor.carelink.chat.managers.ProviderChatManager;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.XpChatListener;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.xpcommon.components.XpActivityLifecycleHandler;

public class ChatService extends Service {

    /**
     * Self-addressed broadcast action used both by the alarm's PendingIntent and by
     * AlarmReceiver's filter, which is what ties the alarm to the reconnect loop.
     */
    public static final String ACTION_CHAT_CONNECT = "com.altanor.carelink.service.ChatService.CONNECT";
    /**
     * Gap between reconnect alarms; schedule adds it to wall-clock time, so an alarm armed at time
     * T fires at T + 10000 ms.
     */
    private int delayInMilliseconds = 10000;
    /**
     * Gate read by the background connect task. It is set true on bind and reset to false after a
     * disconnect, so alarms and connectivity changes before the first bind or after a disconnect
     * do not connect.
     */
    private boolean isChatInit = false;
    /**
     * Normally only one of the two managers is created, chosen by CommonUtil.isUserProvider at
     * connect time. The end, disconnect and handleChatEnded methods check providerChatManager
     * first and fall back to patientChatManager.
     */
    private PatientChatManager patientChatManager;
    private ProviderChatManager providerChatManager;
    private BroadcastReceiver connectivityChangeReceiver;
    private BroadcastReceiver alarmReceiver;

    private final IBinder mBinder = new LocalBinder();

    /**
     * Created once in init and reused by schedule and onDestroy, so the cancel in onDestroy
     * targets the same alarm that schedule set.
     */
    private PendingIntent pendingIntent;
    /**
     * Listener given to the chat managers; it decides per event whether to forward or only record.
     */
    private XpChatListener chatListener;
    /**
     * Set by the bound activity and called only while the app is visible and not locked.
     */
    private XpChatListener activityChatListener;

    @Override
    public void onCreate() {
        // Order matters: init must create pendingIntent and both receivers before
        // registerReceivers and schedule use them.
        init();
        initChatListener();
        registerReceivers();
        schedule();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The flag is set before initiateChat so the background task passes its isChatInit check;
        // every new bind triggers another connect attempt.
        isChatInit = true;
        initiateChat();
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system delivers a null intent when it recreates a sticky service after killing it;
        // in that case the service stops itself rather than run without a bound client.
        if (intent == null) {
            stopSelf();
        }

        return  START_STICKY;
    }

    @Override
    public void onDestroy() {
        // All teardown steps share one try, so an exception in an early step, such as
        // unregistering a receiver, skips the steps after it.
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Cancels the pending reconnect alarm before AlarmReceiver is unregistered.
            alarmManager.cancel(pendingIntent);

            unRegisterReceivers();
            // Also cancels the app-lock alarm that OnAlarmReceiver schedules.
            OnAlarmReceiver.stopAlarm(getApplicationContext());

            // The no-argument endChat runs here only when a patient manager was created; with only
            // a provider manager the service just disconnects.
            if(patientChatManager != null){
                endChat();
            }

            // disconnect runs on an AsyncTask, so it may finish after onDestroy returns.
            disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("ChatService", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i("ChatService", "Application is destroyed");

        // When the user removes the app's task, the service cancels the lock alarm, ends the chat
        // and disconnects without waiting for onDestroy; endChat checks both managers for null
        // itself.
        OnAlarmReceiver.stopAlarm(getApplicationContext());
        endChat();
        disconnect();

        super.onTaskRemoved(rootIntent);
    }

    private void init() {
        // Request code 0 with FLAG_UPDATE_CURRENT yields one PendingIntent for this action, so
        // each schedule call replaces the previous alarm instead of adding another.
        pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_CHAT_CONNECT), PendingIntent.FLAG_UPDATE_CURRENT);
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        alarmReceiver = new AlarmReceiver();
    }

    private void initChatListener() {
        // Each callback follows one rule: if the app is not visible or the "is_app_locked"
        // preference is true, it records a preference and returns; otherwise it forwards the event
        // unchanged to activityChatListener.
        this.chatListener = new XpChatListener() {
            @Override
            public void onNewMessage(String conversationID, long msgID) {
                // While hidden or locked only a boolean is kept, so the conversation and message
                // ids of the event are not stored.
                if (!XpActivityLifecycleHandler.isApplicationVisible() || SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "is_app_locked")) {
                    SharedPreferenceUtil.setPref(getApplicationContext(), "chat_new_message", true);
                    return;
                }
                activityChatListener.onNewMessage(conversationID, msgID);
            }

            @Override
            public void onMessageSuccess(final String xpConversationID, long msgID) {
                if (!XpActivityLifecycleHandler.isApplicationVisible() || SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "is_app_locked")) {
                    SharedPreferenceUtil.setPref(getApplicationContext(), "chat_message_success", true);
                    return;
                }
                activityChatListener.onMessageSuccess(xpConversationID, msgID);
            }

            @Override
            public void onMessageFailed(String xpConversationID) {
                if (!XpActivityLifecycleHandler.isApplicationVisible() || SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "is_app_locked")) {
                    SharedPreferenceUtil.setPref(getApplicationContext(), "chat_message_failed", true);
                    return;
                }
                activityChatListener.onMessageFailed(xpConversationID);
            }

            @Override
            public void onChatEnd(String xpGroupHospitalID, String xpTeamID) {
                if (!XpActivityLifecycleHandler.isApplicationVisible() || SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "is_app_locked")) {
                    Log.d("TAG", "jordan onChatend");
                    SharedPreferenceUtil.setPref(getApplicationContext(), "chat_end", true);
                    // The team id stored here is what sendMessage later passes as the hospital id
                    // for provider replies.
                    SharedPreferenceUtil.setStringPref(getApplicationContext(), "hospital_id_to_remember", xpTeamID);
                    try {
                        PingedUsersDAO pingedUsersDAO = new PingedUsersDAO(getApplicationContext());
                        // The counter is decremented only when the group hospital id is in the
                        // pinged-users table.
                        if (pingedUsersDAO.userExists(xpGroupHospitalID)) {
                            ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(getApplicationContext());
                            // The live-chat count is a string column of the XpHospitalList row
                            // whose xpGroupHospitalID equals xpTeamID. For example, "3" is written
                            // back as "2", while "0" returns early and stays 0, so this path never
                            // takes the count below zero.
                            String oldcount = providersHospitalsDAO.selectValue("XpHospitalList", "xpLiveChatCount", "xpGroupHospitalID", xpTeamID);
                            if (Integer.parseInt(oldcount) == 0) {
                                return;
                            } else {
                                int m = Integer.parseInt(oldcount) - 1;
                                providersHospitalsDAO.updateTable("xpLiveChatCount", m + "", "xpGroupHospitalID", xpTeamID);
                            }
                        }
                    } catch (Exception e) {
                        // Parse and database errors are printed and swallowed; the preferences
                        // written above remain set.
                        e.printStackTrace();
                    }
                    // Returning here keeps the event from reaching the activity listener while
                    // hidden or locked.
                    return;
                }
                activityChatListener.onChatEnd(xpGroupHospitalID, xpTeamID);
            }

            @Override
            public void onChatNew(String xpGroupHospitalID, String xpTeamID) {
                if (!XpActivityLifecycleHandler.isApplicationVisible() || SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "is_app_locked")) {
                    SharedPreferenceUtil.setPref(getApplicationContext(), "chat_new", true);
                    Log.d("TAG", "new message arrived");
                    SharedPreferenceUtil.setStringPref(getApplicationContext(), "hospital_id_to_remember", xpTeamID);
                    try {
                        {
                            ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(getApplicationContext());
                            String oldcount = providersHospitalsDAO.selectValue("XpHospitalList", "xpLiveChatCount", "xpGroupHospitalID", xpTeamID);
                            int m = Integer.parseInt(oldcount) + 1;
                            providersHospitalsDAO.updateTable("xpLiveChatCount", m + "", "xpGroupHospitalID", xpTeamID);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                activityChatListener.onChatNew(xpGroupHospitalID, xpTeamID);
            }

            // Single-argument variant of chat end: the same floor-at-zero decrement, but without
            // the pinged-user check.
            @Override
            public void onChatEnd(String xpTeamID) {
                if (!XpActivityLifecycleHandler.isApplicationVisible() || SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "is_app_locked")) {
                    SharedPreferenceUtil.setPref(getApplicationContext(), "chat_end", true);
                    SharedPreferenceUtil.setStringPref(getApplicationContext(), "hospital_id_to_remember", xpTeamID);
                    try {

                        ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(getApplicationContext());
                        String oldcount = providersHospitalsDAO.selectValue("XpHospitalList", "xpLiveChatCount", "xpGroupHospitalID", xpTeamID);
                        if (Integer.parseInt(oldcount) == 0) {
                            return;
                        } else {
                            int m = Integer.parseInt(oldcount) - 1;
                            providersHospitalsDAO.updateTable("xpLiveChatCount", m + "", "xpGroupHospitalID", xpTeamID);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                activityChatListener.onChatEnd(xpTeamID);
            }
        };
    }

    /**
     * The callbacks above forward to whichever listener was set most recently.
     */
    public void setChatListenerForActivity(XpChatListener xpChatListener) {
        activityChatListener = xpChatListener;
    }

    private void initiateChat() {

        // The connect runs in doInBackground, off the main thread.
        AsyncTask task = new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                boolean status = false;
                if (isChatInit) {
                    // The role is checked again on every attempt. Each manager is created lazily
                    // on first use and reused by later reconnects.
                    if (CommonUtil.isUserProvider(getApplicationContext())) {

                        if (providerChatManager == null) {
                            providerChatManager = new ProviderChatManager(getApplicationContext());
                        }
                        status = providerChatManager.connect();
                        // The listener is attached after connect returns, whether or not the
                        // connect succeeded.
                        providerChatManager.setChatListener(chatListener);
                    } else {
                        if (patientChatManager == null) {
                            patientChatManager = new PatientChatManager(
                                    getApplicationContext());
                        }
                        status = patientChatManager.connect();
                        patientChatManager.setChatListener(chatListener);
                    }

                }
                return status;
            }
        };
        task.execute();

    }



    /**
     * Only patients have a provider to update; for providers this does nothing.
     */
    public void updateProvider(){
        if (patientChatManager != null) {
            patientChatManager.updateProvider();
        }
    }

    public void disconnect() {

        // Only one manager is disconnected, the provider one taking precedence when both exist.
        AsyncTask task = new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {

                try {
                    if(providerChatManager != null){
                        providerChatManager.disconnect();
                    }else if(patientChatManager != null){
                        patientChatManager.disconnect();
                    }

                    // Clearing the flag makes later alarm and connectivity-triggered connect
                    // attempts do nothing until the next bind; an exception in disconnect leaves
                    // it set.
                    isChatInit = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        task.execute();

    }

    public void sendMessage(final String xpConversationID, final String msgBody) {
        sendMessage(xpConversationID, msgBody, null);
    }

    /**
     * Relies on the manager for the current role already existing, which happens only once a
     * bind-triggered connect has run. Provider replies carry the team id remembered by the chat
     * callbacks; patient replies carry none.
     */
    public void sendMessage(final String xpConversationID, final String msgBody, final String metaData) {

        if (CommonUtil.isUserProvider(getApplicationContext())) {
            providerChatManager.reply(xpConversationID, msgBody, metaData, SharedPreferenceUtil.getStringPref(getApplicationContext(), "hospital_id_to_remember"));
        } else {
            patientChatManager.reply(xpConversationID, msgBody, metaData);
        }
    }

    /**
     * from is passed to either manager, while xpTeamID reaches only the provider manager.
     */
    public void endChat(final String from, final String xpTeamID) {

        if(providerChatManager != null){
            providerChatManager.endChat(from, xpTeamID);
        }else if(patientChatManager != null){
            patientChatManager.endChat(from);
        }
    }


    public void endChat() {

        if(providerChatManager != null){
            providerChatManager.endChat();
        }else if (patientChatManager != null){
            patientChatManager.endChat();
        }
    }


    /**
     * Provider sessions are ended with an empty string argument; patient sessions take none.
     */
    public void handleChatEnded() {
        Log.d("TAG","jordan Logout 15");
        if (providerChatManager != null) {
            providerChatManager.handleChatEnded("");
        } else if (patientChatManager != null) {
            Log.d("TAG","jordan Logout 16");
            patientChatManager.handleChatEnded();
        }
    }

    /**
     * Only patients create chats here; the provider branch is empty.
     */
    public void createChat() {
        if (CommonUtil.isUserProvider(getApplicationContext())) {

        } else {
            patientChatManager.createChat();
        }
    }
    /**
     * Both receivers are registered dynamically, so they exist only while the service runs and
     * must be removed by unRegisterReceivers in onDestroy.
     */
    private void registerReceivers() {
        registerReceiver(alarmReceiver, new IntentFilter(ACTION_CHAT_CONNECT));
        registerReceiver(connectivityChangeReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Un registers receiver
     */
    private void unRegisterReceivers() {
        unregisterReceiver(alarmReceiver);
        unregisterReceiver(connectivityChangeReceiver);
    }

    /**
     * Receiver for handling connectivity changes
     */
    private class ConnectivityChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // A false EXTRA_NO_CONNECTIVITY means a network is available; a missing extra
                    // also reads as false. Each such broadcast starts a connect attempt, still
                    // gated by isChatInit.
                    if (!extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY)) {
                        initiateChat();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {

        private PowerManager.WakeLock wakelock;

        @Override
        public void onReceive(Context context, Intent intent) {

            // The wake lock is created once per receiver instance and reused on later alarms.
            if (wakelock == null) {
                //PARTIAL_WAKE_LOCK :   Ensures that the CPU is running; the screen and keyboard backlight will be allowed to go off.
                PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakelock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeLockTag");

            }
            // The lock covers only this method: initiateChat just starts a background task, and
            // schedule re-arms the next alarm.
            wakelock.acquire();
            initiateChat();
            // Re-arming on every firing turns the one-shot alarm into a repeating reconnect loop.
            schedule();
            if (wakelock != null && wakelock.isHeld())
                wakelock.release();
        }
    }

    ;

    /**
     * Because the same pendingIntent is used each time, set replaces any alarm still pending
     * rather than adding a second one.
     */
    public void schedule() {
        long alarmTime = System.currentTimeMillis()
                + delayInMilliseconds;

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime,
                pendingIntent);
    }

    /**
     * Lets in-process clients obtain the service instance directly and call its public methods.
     */
    public class LocalBinder extends Binder {
        public ChatService getService() {
            return ChatService.this;
        }
    }
}
