/*
 * Keeps an MQTT subscription open for this device and logs the user's session out when the app's
 * task is removed or the service is restarted without an intent. onCreate builds the client and
 * options in init, registers the alarm and connectivity receivers, starts a background connect and
 * arms a wake-up alarm 10 seconds ahead; each alarm broadcast reconnects if needed and re-arms the
 * alarm, and a connectivity-restored broadcast also reconnects. Logout goes through
 * XpLogoutRequest with this service as its IServiceEvents listener, and while the network is down
 * a separate receiver waits for connectivity before retrying. A logout response judged final runs
 * silentLogout and stopSelf, and onDestroy then cancels the alarm, unregisters receivers, releases
 * the wake lock and disconnects.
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
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.google.gson.Gson;
import com.altanor.carelink.listeners.MqttPushCallback;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.logout.request.XpLogoutRequest;
import com.altanor.carelinkservices.logout.response.XpLogoutResponse;
import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.util.WakeLockUtil;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/** Android service for establishing MQTT connection  */
public class CareLinkService extends Service implements IServiceEvents{

    /**
     * Must be set before init, because init hands this callback to the client; onCreate keeps that
     * order.
     */
    private MqttCallback mqttCallback;
    private MqttConnectOptions conOpt;
    private MqttClient mqttClient;
    private String topic;
    private String mqttBrokerUrl;
    private String clientId;
    /**
     * Gap between reconnect alarms; each schedule call arms one alarm for now plus 10000 ms.
     */
    private int delayInMilliseconds = 10000;
    /**
     * Passed to MqttConnectOptions with timeoutInSec: 10 s keep-alive and a 20 s connect timeout.
     */
    private int keepAliveInSec = 10;
    private int timeoutInSec = 20;
    private PendingIntent pendingIntent;
    private BroadcastReceiver connectivityChangeReceiver;
    private WakefulBroadcastReceiver alarmReceiver;
    private WakefulBroadcastReceiver logoutConnectivityChangeReceiver;
    /**
     * "MqttServer:" plus the client id; both the alarm PendingIntent and the alarmReceiver filter
     * use it, so the alarm reaches only this receiver.
     */
    private String serviceAction;
    private WakeLockUtil wakeLockUtil;

    /**
     * Makes sure the logout receiver is registered at most once and unregistered only if it was
     * registered.
     */
    private boolean isConnectivityInit = false;
    /**
     * Volatile because the connect thread reads it while onDestroy writes it on the main thread.
     */
    private volatile boolean isDestroyed = false;

    @Override
    public void onCreate(){
        super.onCreate();
        Log.i("CareLinkService", "onCreate");
        MqttPushCallback mqttPushCallback = new MqttPushCallback(this);
        setMqttCallback(mqttPushCallback);
        init();
        registerReceivers();
        connectToMqttServer();
        schedule();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("CareLinkService", "onStartCommand intent="+intent);
        // With START_STICKY, a null intent means the system recreated the service after its
        // process was killed, so an active session is ended here.
        if(intent == null && CommonUtil.isSessionActive(getApplicationContext())){
            OnAlarmReceiver.stopAlarm(getApplicationContext());
            doLogout();
        }
        // Asks the system to recreate the service after it is killed, which leads to the
        // null-intent path above.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i("CareLinkService", "Application is destroyed");
        OnAlarmReceiver.stopAlarm(getApplicationContext());
        doLogout();
        super.onTaskRemoved(rootIntent);
    }

    private void doLogout(){
        boolean isConnectivityOff = NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED;
        if(isConnectivityOff){
            Log.i("CareLinkService", "No Connectivity");
            // Repeated logout attempts while offline reuse the one receiver already registered.
            if(!isConnectivityInit) {
                isConnectivityInit = true;
                logoutConnectivityChangeReceiver = new LogoutConnectivityChangeReceiver();
                registerLogoutReceivers();
            }
        }else{
            Log.i("CareLinkService", "Logging out..");
            // The result comes back through requestFinished or requestFinishedWithException on
            // this service.
            XpLogoutRequest.call(this
                    , SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services")
                    , SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key")
                    , SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"));
        }
    }

    /**
     * stopSelf leads to onDestroy, which tears down the MQTT side; the logout receiver is removed
     * here since onDestroy does not touch it.
     */
    private void stopAllAndLogout(){
        Log.i("CareLinkService", "Logout successful.. Stopping..");
        if(isConnectivityInit){
            unRegisterLogoutReceivers();
        }
        CommonUtil.silentLogout(getApplicationContext());
        stopSelf();
    }

    public void setMqttCallback(MqttCallback mqttCallback) {
        this.mqttCallback = mqttCallback;
    }

    private void connectToMqttServer(){
        // The connect runs on a background thread, as it may wait up to timeoutInSec for the broker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Skips when init failed and left the client null, or when already connected, so
                // alarm ticks cost nothing while the link is up.
                if(mqttClient != null && !mqttClient.isConnected()) {
                    try {
                        // A failed connect or subscribe is only printed; the next alarm, about 10
                        // s later, tries again.
                        mqttClient.connect(conOpt);
                        mqttClient.subscribe(topic);
                        // A connect that ends after onDestroy leaves no connection behind.
                        if(isDestroyed) {
                            mqttClient.disconnect(0);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /** Initializing all the variable */
    private void init(){
        wakeLockUtil = new WakeLockUtil(this);
        wakeLockUtil.lock();
        // Client id and topic both come from the device IMEI, giving each device its own topic.
        clientId = XpCommonUtil.getDeviceImei(this);
        topic = "and/careLINK/" + XpCommonUtil.getDeviceImei(this);
        mqttBrokerUrl = ServiceConstants.MQTT_SERVER_PROTOCOL + ServiceConstants.MQTT_SERVER_URL + ServiceConstants.MQTT_SERVER_PORT;
        serviceAction = "MqttServer:" + clientId;
        Intent intent = new Intent (serviceAction);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so each
        // schedule replaces the pending alarm instead of adding one.
        pendingIntent = PendingIntent.getBroadcast(CareLinkService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmReceiver = new AlarmReceiver();
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        try {
            conOpt = new MqttConnectOptions();
            conOpt.setConnectionTimeout(timeoutInSec);
            conOpt.setKeepAliveInterval(keepAliveInSec);
            // If construction throws, mqttClient stays null and every later connect attempt is
            // skipped.
            mqttClient = new MqttClient(mqttBrokerUrl, clientId, new MemoryPersistence());
            mqttClient.setCallback(mqttCallback);
        } catch (Exception mqe) {
            mqe.printStackTrace();
        }
    }

    /** For registering logout connectivity receivers */
    private void registerLogoutReceivers(){
        registerReceiver(logoutConnectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** For un-registering logout connectivity receivers */
    private void unRegisterLogoutReceivers(){
        unregisterReceiver(logoutConnectivityChangeReceiver);
    }

    /** For registering alarm and connectivity receivers */
    private void registerReceivers(){
        registerReceiver(alarmReceiver, new IntentFilter(serviceAction));
        registerReceiver(connectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** For un-registering alarm and connectivity receivers */
    private void unRegisterReceivers(){
        unregisterReceiver(alarmReceiver);
        unregisterReceiver(connectivityChangeReceiver);
    }

    /** For setting broadcast triggering and for triggering pendingIntent broadcast */
    public void schedule() {
        // For example, at time T the alarm is set for T + 10000 ms; RTC_WAKEUP fires it even while
        // the device sleeps.
        long nextAlarmInMilliseconds = System.currentTimeMillis() + delayInMilliseconds;
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextAlarmInMilliseconds, pendingIntent);
    }

    @Override
    public void onDestroy() {
        // Set first so a connect still running on its thread disconnects once it finishes.
        isDestroyed = true;
        // All teardown steps share one try block, so an exception in one step stops the steps
        // after it.
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            unRegisterReceivers();
            wakeLockUtil.unlock();
            mqttClient.disconnect(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void requestStarted() {
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        // Only logout responses are handled; other method names are ignored.
        if(methodName.equals("xpLogoutMOV2")){
            Gson gson = new Gson();
            // A null data becomes the text "null", which Gson parses to a null result, and then
            // neither branch runs.
            XpLogoutResponse result = gson.fromJson(""+data, XpLogoutResponse.class);
            if(result != null && "failure".equals(result.getXpStatus())){
                // A failure whose message contains "error occurred" leaves the session and service
                // running; any other failure, or one with no message, is treated as final.
                if(result.getXpMessage() == null || !result.getXpMessage().contains("error occurred")) {
                    stopAllAndLogout();
                }
            }else if(result != null && "success".equals(result.getXpStatus())){
                stopAllAndLogout();
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
       // Retries through doLogout, which waits for connectivity first if the network is down.
       doLogout();
    }

    @Override
    public void requestEnded() {
    }

    /** Wakeful broadcast for connection re-connection */
    private class AlarmReceiver extends WakefulBroadcastReceiver {

        private PowerManager.WakeLock wakelock;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Created once per receiver and reused on later alarms.
            if(wakelock == null){
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeLockTag");
            }
            // Held only while the connect thread is started and the next alarm is armed; the
            // connect itself runs on its thread after release.
            wakelock.acquire();
            connectToMqttServer();
            schedule();
            if(wakelock != null && wakelock.isHeld()) {
                wakelock.release();
            }
        }
    }

    /** Broadcast for re-connecting */
    private class ConnectivityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // A missing extra reads as false and counts as connected.
                    boolean noConnectivity = extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
                    if (!noConnectivity) {
                        connectToMqttServer();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /** Wakeful broadcast for logout and stop service*/
    private class LogoutConnectivityChangeReceiver extends WakefulBroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    boolean noConnectivity = extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
                    // doLogout will not register this receiver again, because isConnectivityInit
                    // is already true.
                    if (!noConnectivity) {
                        doLogout();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
