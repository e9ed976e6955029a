/*
 * Drives push, notification and background-service scenarios under Robolectric. `signInWithPushes`
 * signs in through the login screen, binds the chat service, shows the main screen and starts
 * CareLinkService, then waits until its MQTT client is connected and its connect thread has ended.
 * Events come from the server side, through SOAP calls the test makes as a second device with the
 * app's own SoapService or through the back end's push, voicemail and lockout helpers. The tests
 * then check the main screen, posted notifications, started activities, shared preferences and
 * wake locks. Seeded users that a test changes are restored in finally blocks.
 */
package com.altanor.carelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altanor.carelink.security.RsaEncrypt;
import com.altanor.carelink.security.SecurityConstants;
import com.altanor.carelink.chat.managers.ProviderChatManager;
import com.altanor.carelink.service.CareLinkService;
import com.altanor.carelink.service.ChatService;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.server.PushMethods;
import com.altanor.server.Store;
import com.altanor.server.VoicemailMethods;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** Pushes, notifications and background services, and the single-device check. */
public class PushJobsTest extends CareLinkTestBase {

    private ActivityController<ContentActivity> content;
    private ServiceController<CareLinkService> push;
    private ServiceController<ChatService> chat;

    @After
    public void stopPushService() {
        if (push != null) {
            // It is null when a test has already destroyed the service itself and cleared the
            // field.
            push.destroy();
        }
    }

    @Test
    public void newMessageWithTheAppInFrontRaisesTheUnreadBadge() throws Exception {
        signInWithPushes("drsmith", "Smith#2024");
        messageFromAlice();
        TextView badge = (TextView) content.get().findViewById(R.id.notifyIcon);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows a number above zero once the message arrives.
        assertTrue(Integer.parseInt(badge.getText().toString()) > 0);
        // A new message is announced in front too.
        assertEquals("New message from Alice Brown", notificationText());
    }

    @Test
    public void providerGoingOnAndOffCallUpdatesThePatientsOnCallProvider() throws Exception {
        Store.User smith = backEnd.store.user("drsmith");
        // drsmith starts off call so the change can be seen; finally puts him back on call.
        smith.onCall = false;
        try {
            signInWithPushes("alice", "Alice#2024");
            TextView provider = (TextView) content.get().findViewById(R.id.tvOnCallProviderName);
            // The sign-in response supplies the xpUserID and xpAuthKey that later calls use.
            JSONObject doctor = otherDevice("drsmith", "Smith#2024");
            // "1" puts the doctor on call for hospital 101.
            soap("xpOnCallMOV2", "xpUserID", doctor.getString("xpUserID"), "xpAuthKey", doctor.getString("xpAuthKey"),
                    "xpGroupHospitalId", "101", "xpIsOnCall", "1");
            waitUntil(() -> "Connecting...".equals(provider.getText().toString()));
            // The main screen asks for the on-call provider 5 s later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            waitUntil(() -> "John Smith, MD".equals(provider.getText().toString()));
            // "0" takes him off call again, after which the stored provider name must be empty.
            soap("xpOnCallMOV2", "xpUserID", doctor.getString("xpUserID"), "xpAuthKey", doctor.getString("xpAuthKey"),
                    "xpGroupHospitalId", "101", "xpIsOnCall", "0");
            waitUntil(() -> "".equals(SharedPreferenceUtil.getStringPref(context(), "oncall_provider_firstname")));
        } finally {
            smith.onCall = true;
        }
    }

    @Test
    public void providerReplacedOnCallKeepsTheDialerWithFreeFormCalling() throws Exception {
        Store.User smith = backEnd.store.user("drsmith"), patel = backEnd.store.user("drpatel");
        try {
            signInWithPushes("drsmith", "Smith#2024");
            // The manager is created on its own schedule, so the test waits for the field to be
            // set and then for a connection.
            waitUntil(() -> ReflectionHelpers.getField(chat.get(), "providerChatManager") != null);
            ProviderChatManager manager = ReflectionHelpers.getField(chat.get(), "providerChatManager");
            waitUntil(manager::isConnected);
            JSONObject other = otherDevice("drpatel", "Patel#2024");
            // drpatel confirms on call for hospital 101, which replaces drsmith.
            soap("xpIsConfirmOnCallMOV2", "xpUserID", other.getString("xpUserID"), "xpAuthKey", other.getString("xpAuthKey"),
                    "xpGroupHospitalId", "101");
            View signOn = content.get().findViewById(R.id.btnSignOnCall);
            waitUntil(() -> signOn.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, content.get().findViewById(R.id.imgOncallDialerScreenIcon).getVisibility());
            // the chat of the shift that ended is closed
            waitUntil(() -> !manager.isConnected());
        } finally {
            smith.onCall = true;
            // Both users are restored to the seeded on-call state.
            patel.onCall = false;
        }
    }

    @Test
    public void newVoicemailWithTheAppInFrontRaisesTheVoicemailCountAndIsAcknowledged() throws Exception {
        signInWithPushes("drsmith", "Smith#2024");
        TextView count = (TextView) content.get().findViewById(R.id.tvVoicemailCount);
        try {
            VoicemailMethods.add(backEnd, backEnd.store.user("drsmith"), "101", "5550200302", "Please call me back.");
            // The count must read "2" once this voicemail is added.
            waitUntil(() -> "2".equals(count.getText().toString()));
            // The newest push in the store is the one for this voicemail, and the app must
            // acknowledge it.
            Store.Push push = backEnd.store.pushes.get(backEnd.store.pushes.size() - 1);
            waitUntil(() -> push.acknowledged);
        } finally {
            // Removes the voicemail this test added.
            backEnd.store.voicemails.remove(backEnd.store.voicemails.size() - 1);
        }
    }

    @Test
    public void newMessageWithTheAppHiddenPostsANotificationWhoseTapOpensTheMessagesTab() throws Exception {
        signInWithPushes("drsmith", "Smith#2024");
        // Pausing and stopping the main screen hides the app.
        content.pause().stop();
        messageFromAlice();
        assertEquals("New message from Alice Brown", notificationText());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertTrue(SharedPreferenceUtil.getBooleanPref(context(), "update_message_new"));

        // The tap replays the intent saved in the notification's PendingIntent.
        ActivityController<NotificationActivity> tap = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent());
        // As a non-root task it must finish right away instead of opening a screen itself.
        shadowOf(tap.get()).setIsTaskRoot(false);
        tap.create();
        assertTrue(tap.get().isFinishing());
        content.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After resuming, the messages tab is shown, its flag is cleared and the badge stays
        // visible.
        assertTrue(content.get().getFragmentManager().findFragmentByTag("messagesFragment").isVisible());
        assertFalse(SharedPreferenceUtil.getBooleanPref(context(), "update_message_new"));
        assertEquals(View.VISIBLE, content.get().findViewById(R.id.notifyIcon).getVisibility());
    }

    @Test
    public void otherNewsWithTheAppHiddenPostsOneNotification() throws Exception {
        signInWithPushes("drsmith", "Smith#2024");
        content.pause().stop();
        // The push payload is the raw JSON the service receives.
        backEnd.push(backEnd.store.user("drsmith").deviceToken, "{\"aps\":{\"alert\":\"The clinic closes at 5 pm today.\","
                + "\"message\":\"The clinic closes at 5 pm today.\",\"sound\":\"default\"}}");
        assertEquals("The clinic closes at 5 pm today.", notificationText());
        // A short pause, so a second notification for the same push would have time to appear.
        Thread.sleep(500);
        assertEquals(1, shadowOf(notifications()).size());
    }

    @Test
    public void notificationTapWithTheAppNotRunningOpensTheLoginScreen() {
        Robolectric.buildActivity(NotificationActivity.class,
                new Intent(context(), NotificationActivity.class).setAction("action_open_home")).create();
        assertEquals(LoginActivity.class.getName(), startedActivity(LoginActivity.class).getComponent().getClassName());
        // With no session running, the tap leads to the login screen and leaves no fragment action
        // stored.
        assertEquals("", SharedPreferenceUtil.getStringPref(context(), "inapp_set_fragment_action"));
    }

    @Test
    public void signInOnAnotherDeviceShowsTheNoticeWhoseOkLogsOut() throws Exception {
        signInWithPushes("drsmith", "Smith#2024");
        // a main screen closed before, as by a lockout notice, is told nothing
        content.pause().stop().destroy();
        // A fresh main screen is built from the same intent.
        content = Robolectric.buildActivity(ContentActivity.class, content.getIntent()).setup();
        otherDevice("drsmith", "Smith#2024");
        Intent notice = startedActivity(NotifyActivity.class);
        // Only the notice is started, nothing after it.
        assertNull(shadowOf((Application) context()).getNextStartedActivity());
        // The notice carries receiver code 502.
        assertEquals(502, notice.getIntExtra("localContentReceiverCode", 0));
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, notice).setup().get();
        assertEquals("You are logged in another device",
                ((TextView) notify.findViewById(R.id.activity_notify_message)).getText().toString());
        notify.findViewById(R.id.activity_notify_btn_positive).performClick();
        // Pressing OK ends the session and the login screen is started.
        assertFalse(CommonUtil.isSessionActive(context()));
        startedActivity(LoginActivity.class);
    }

    @Test
    public void lockoutWhileHiddenShowsTheNoticeOnReturn() throws Exception {
        signInWithPushes("drsmith", "Smith#2024");
        content.pause().stop();
        try {
            // The lockout comes while hidden, so only a notification and a flag record it; finally
            // unlocks the user in the store.
            PushMethods.lockout(backEnd, backEnd.store.user("drsmith"));
            assertEquals("Provider Lockout.", notificationText());
            assertTrue(SharedPreferenceUtil.getBooleanPref(context(), "show_provider_lockout_self"));
        } finally {
            backEnd.store.user("drsmith").locked = false;
        }
        content.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<NotifyActivity> notify = Robolectric.buildActivity(NotifyActivity.class, startedActivity(NotifyActivity.class)).setup();
        assertEquals("You have been logged out as your account has been deactivated.",
                ((TextView) notify.get().findViewById(R.id.activity_notify_message)).getText().toString());
        // The wake lock sits in a private static field, so reflection reads it.
        Field lock = NotifyActivity.class.getDeclaredField("lockStatic");
        lock.setAccessible(true);
        notify.pause().stop().destroy();
        // Destroying the notice must release its wake lock.
        assertFalse(((PowerManager.WakeLock) lock.get(null)).isHeld());
    }

    @Test
    public void pushServiceReconnectsOnItsAlarmAndOnConnectivityChange() throws Exception {
        signInWithPushes("drsmith", "Smith#2024");
        Field field = CareLinkService.class.getDeclaredField("mqttClient");
        field.setAccessible(true);
        MqttClient client = (MqttClient) field.get(push.get());
        // Another connection with the same client id takes the broker session over.
        MqttClient other = new MqttClient(ServiceConstants.MQTT_SERVER_PROTOCOL + ServiceConstants.MQTT_SERVER_URL
                + ServiceConstants.MQTT_SERVER_PORT, XpCommonUtil.getDeviceImei(context()), new MemoryPersistence());
        other.connect();
        waitUntil(() -> !client.isConnected());
        // The push service's reconnect alarms have actions starting with "MqttServer:".
        fireAlarms("MqttServer:");
        waitUntil(() -> client.isConnected() && !other.isConnected());

        other.connect();
        waitUntil(() -> !client.isConnected());
        // A connectivity broadcast saying the network is there is the second reconnect path.
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        waitUntil(() -> client.isConnected() && !other.isConnected());

        // Taken over again, the service going away still gives its wake lock back.
        other.connect();
        waitUntil(() -> !client.isConnected());
        // The wake-lock holder is read before destroy, and `push` is cleared so the after hook
        // does not destroy the service twice.
        Object wakeLock = ReflectionHelpers.getField(push.get(), "wakeLockUtil");
        push.destroy();
        push = null;
        assertFalse(((PowerManager.WakeLock) ReflectionHelpers.getField(wakeLock, "wakeLock")).isHeld());
        other.disconnect();
        other.close();

        // The chat service's alarm does the same for the chat connection, and goes with the service.
        waitUntil(() -> ReflectionHelpers.getField(chat.get(), "providerChatManager") != null);
        ProviderChatManager manager = ReflectionHelpers.getField(chat.get(), "providerChatManager");
        waitUntil(manager::isConnected);
        manager.disconnect();
        fireAlarms(ChatService.ACTION_CHAT_CONNECT);
        waitUntil(manager::isConnected);
        chat.destroy();
        // Once the chat service is destroyed, no alarm with this action is left to fire.
        assertEquals(0, fireAlarms(ChatService.ACTION_CHAT_CONNECT));
    }

    /** Fires the scheduled alarms whose action starts with this, and returns how many there were. */
    private int fireAlarms(String action) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        int fired = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // String.valueOf turns a null action into "null", so such alarms are skipped and do
            // not throw.
            if (String.valueOf(shadowOf(alarm.operation).getSavedIntent().getAction()).startsWith(action)) {
                alarms.fireAlarm(alarm);
                fired++;
            }
        }
        return fired;
    }

    /** Waits for the one notification the push brings, and returns its text. */
    private String notificationText() {
        waitUntil(() -> shadowOf(notifications()).size() > 0);
        // Exactly one notification is allowed, and its text is read from EXTRA_TEXT.
        assertEquals(1, shadowOf(notifications()).size());
        return shadowOf(notifications()).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Alice, signed in on her own device, sends drsmith a message. */
    private void messageFromAlice() throws Exception {
        JSONObject alice = otherDevice("alice", "Alice#2024");
        // Sends a message to recipient id 1001 with compose type "2".
        soap("xpComposeMessage", "xpUserID", alice.getString("xpUserID"), "xpAuthKey", alice.getString("xpAuthKey"),
                "xpRecipientsIDs", "1001", "xpMessageSubject", "Fever", "xpMessageText", "It is back.", "xpComposeType", "2");
    }

    /** Signs in through the login screen, shows the main screen and runs the push service it starts. */
    private void signInWithPushes(String username, String password) {
        signInAs(username, password);
        // The service is built from the intent the app used to start it, then created and given
        // one start command with flags 0 and start id 1.
        push = Robolectric.buildService(CareLinkService.class, startedService(CareLinkService.class)).create().startCommand(0, 1);
        // The service connects on a thread of its own, which ends once it has subscribed.
        MqttClient client = ReflectionHelpers.getField(push.get(), "mqttClient");
        // The connect thread has ended once no thread's stack has a run frame from a
        // CareLinkService inner class.
        waitUntil(() -> client.isConnected() && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(CareLinkService.class.getName() + "$") && f.getMethodName().equals("run")));
    }

    /** Signs in through the login screen, which Android then stops, and shows the main screen. */
    private void signInAs(String username, String password) {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, launch).setup();
        ((EditText) login.get().findViewById(R.id.xp_login_username)).setText(username);
        ((EditText) login.get().findViewById(R.id.xp_login_password)).setText(password);
        login.get().findViewById(R.id.xp_login_btn_signin).performClick();
        Intent next = nextStarted(login.get());
        // The login screen is destroyed once it has started the next screen, as Android would do.
        login.pause().stop().destroy();
        // The service is bound before the main screen is built, so the screen's bind can find it.
        chat = bindChatService();
        content = Robolectric.buildActivity(ContentActivity.class, next).setup();
    }

    /** Waits for the app to start an activity of this class, and returns its intent. */
    private Intent startedActivity(Class<?> activity) {
        // A one-element array, since the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Drains the started-activity queue and returns at the first matching class; intents
            // of other classes are consumed and lost.
            while ((intent = shadowOf((Application) context()).getNextStartedActivity()) != null) {
                if (activity.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Signs the user in on another device, with the SOAP client the app uses. */
    private JSONObject otherDevice(String username, String password) throws Exception {
        // The password is RSA-encrypted with the app's public key, and the device token and id
        // differ from the app's, so the server sees a second device.
        return soap("xpValidateUserCredentialsMOV2", "xpUserName", username,
                "xpPassword", RsaEncrypt.encrypt(password, SecurityConstants.RSA_PUBLIC_KEY),
                "xpDeviceToken", "and/careLINK/other-device", "xpDeviceId", "other-device");
    }

    private static JSONObject soap(String method, String... namesAndValues) throws Exception {
        List<ServiceRequestParameter> params = new ArrayList<>();
        // Reads names and values in pairs; an odd count throws on the missing last value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.add(new ServiceRequestParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        // The SOAP response text is parsed as a JSON object.
        return new JSONObject(new SoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, null)
                .call(method, params));
    }
}
