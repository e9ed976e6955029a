/*
 * Checks in the background whether the stored login is still accepted by the server, and signs the
 * user out without any UI when it is not. onHandleIntent holds a shared partial wake lock while
 * doWork loads credentials from preferences and tests connectivity, then either gives up or starts
 * XpCheckSingleDeviceLoginRequest with this service as its listener. The reply comes back through
 * the IServiceEvents callbacks, where an invalid auth key or a deleted user triggers the wipe and
 * the ACTION_LOGOUT broadcast. requestEnded then completes the wakeful intent kept in mIntent.
 */
package com.altanor.carelink.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.background.request.XpCheckSingleDeviceLoginRequest;
import com.altanor.carelinkservices.background.response.XpCheckSingleDeviceLoginResponse;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.Locale;

public class SingleDeviceService extends IntentService implements
    IServiceEvents {

  public static final String LOCK_NAME_STATIC = "com.altanor.carelink.service.SingleDeviceService.Static";
  /**
   * One lock shared by every instance; getLock creates it lazily, and volatile makes the stored
   * reference visible across threads.
   */
  private static volatile PowerManager.WakeLock lockStatic = null;
  public static final String ACTION_LOGOUT = "com.altanor.carelink.service.SingleDeviceService.LOGOUT";
  /**
   * The intent being handled, kept so the asynchronous callbacks can still complete it after
   * onHandleIntent has returned.
   */
  private Intent mIntent = null;

  /**
   * Cached on the instance: doWork reads each value from preferences only while it is null, so a
   * later change in preferences is not seen by the same instance.
   */
  private String userId;
  private String authKey;
  private String deviceId;
  private String groupId;

  public SingleDeviceService() {
    super("SingleDeviceService");
  }

  public SingleDeviceService(String name) {
    super(name);
  }

  private static void acquireStaticLock(Context context) {
    getLock(context).acquire();
  }

  /**
   * The isHeld test avoids calling release on a lock with no outstanding acquire, which WakeLock
   * rejects with an exception.
   */
  private static void releaseStaticLock(Context context) {
    PowerManager.WakeLock lock = getLock(context);
    if (lock.isHeld()) {
      lock.release();
    }
  }

  private void releaseWakefulLock() {
    if (mIntent != null) {
      OnAlarmReceiver.completeWakefulIntent(mIntent);
    }
  }

  /**
   * Synchronized so two threads cannot each build a lock and keep different ones.
   */
  synchronized private static PowerManager.WakeLock getLock(Context context) {

    if (lockStatic == null) {
      PowerManager mgr = (PowerManager) context
          .getSystemService(Context.POWER_SERVICE);

      lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
          LOCK_NAME_STATIC);

      // Each acquire adds a hold, and the lock is freed only after a matching number of releases.
      lockStatic.setReferenceCounted(true);
    }

    return (lockStatic);
  }

  @Override
  protected void onHandleIntent(Intent intent) {

    // The finally block drops the static lock even if doWork throws. It covers only the
    // synchronous part of doWork; the wakeful intent is completed separately through
    // releaseWakefulLock.
    try {
      acquireStaticLock(getApplicationContext());
      mIntent = intent;
      doWork();
    } finally {
      releaseStaticLock(getApplicationContext());
    }
  }

  /**
   * background work is done here
   */
  protected void doWork() {
    Log.i("SingleDeviceService", "doing background work..");
    
 // get user data if they are null
    
    if(userId==null)
    userId = SharedPreferenceUtil.getStringPref(getApplicationContext(),
          "user_id_web_services");
    if(authKey==null)
    authKey = SharedPreferenceUtil.getStringPref(getApplicationContext(),
          "auth_key");
    if(deviceId==null)
    deviceId = SharedPreferenceUtil.getStringPref(getApplicationContext(),
          "device_id");
    if(groupId==null)
    groupId = SharedPreferenceUtil.getStringPref(getApplicationContext(),
          "group_id_web_services");
    
    
    // check for internet
    boolean isDisconnected = NetworkUtil
        .getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED ? true
        : false;
    // When offline, no request is sent and no callback will arrive, so the wakeful intent has to
    // be completed here.
    if (isDisconnected) {
      releaseWakefulLock();
    } else {
        

      // Passing this makes the service the request's listener, so completing the wakeful intent
      // waits for requestEnded.
      XpCheckSingleDeviceLoginRequest.call(this,
          userId, authKey, deviceId);
    }
  }

  @Override
  public void requestStarted() {
    Log.i("SingleDeviceService", "requestStarted");
  }

  @Override
  public void requestFinished(String message, Object obj) {
    Log.i("SingleDeviceService", "requestFinished");
    // Only replies tagged xpCheckSingleDeviceLogin are acted on; obj is turned into a string by
    // concatenation and parsed as JSON.
    if (message.equals("xpCheckSingleDeviceLogin")) {
      Gson gson = new Gson();
      XpCheckSingleDeviceLoginResponse result = gson.fromJson(obj + "",
          XpCheckSingleDeviceLoginResponse.class);

      // Logout needs an active session, status failure, and a message matched after lowercasing in
      // the default locale, so "Invalid Auth Key" also matches.
      if (CommonUtil.isSessionActive(getApplicationContext())
          && "failure".equals(result.getXpStatus())
          && "invalid auth key".equals(result.getXpMessage().toLowerCase(Locale.getDefault()))) {
        Log.i("SingleDeviceService", "user silently logging out");
        // stop alarms
        OnAlarmReceiver.stopAlarm(getApplicationContext());
        // logout user
        CommonUtil.silentLogout(getApplicationContext());

        // Sent only after alarms are stopped and local data is wiped; a local broadcast stays
        // within this process, reaching screens registered for ACTION_LOGOUT.
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            new Intent(ACTION_LOGOUT));

      } else if (CommonUtil.isSessionActive(getApplicationContext())
          && "failure".equals(result.getXpStatus())
          && "user not found".equals(result.getXpMessage().toLowerCase(Locale.getDefault()))) {
        // user has been deleted...logout from system.
        Log.i("SingleDeviceService", "user deleted.. silently logging out");
        // stop alarms
        OnAlarmReceiver.stopAlarm(getApplicationContext());
        // logout user
        CommonUtil.silentLogout(getApplicationContext());

        LocalBroadcastManager.getInstance(this).sendBroadcast(
            new Intent(ACTION_LOGOUT));
      }
    }
  }

  @Override
  public void requestFinishedWithException(Exception ex) {
    // Only logged: no data is cleared and the wakeful intent is not completed here.
    Log.i("SingleDeviceService", "requestFinishedWithException");
  }

  @Override
  public void requestEnded() {

    Log.i("SingleDeviceService", "requestEnded");
    releaseWakefulLock();
  }
}
