/*
 * Drives the account jobs end to end under Robolectric: each test opens the launcher, types into
 * the real screens and follows every started activity. follow waits for the next intent, checks
 * its class and builds that screen from it. Results are checked in three places: preferences read
 * through pref, row counts in the app's DAOs, and the back end's store of users, mails and files.
 * Tests that change a store user's flag undo it in a finally block. Private helpers chain the
 * screens for registration, the date and list pickers and the inactivity lock.
 */
package com.altanor.carelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.altanor.carelink.dao.PatientGroupHospitalsDAO;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.service.LogoutService;
import com.altanor.carelink.service.OnAlarmReceiver;
import com.altanor.carelink.service.SingleDeviceService;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.dao.ChatEndDAO;
import com.altanor.carelinkchatservice.models.ChatEnd;
import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.server.BackEnd;
import com.altanor.server.Store;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The account jobs, each from the launcher through the real screens against the back end stand-in. */
public class AccountJobsTest extends CareLinkTestBase {

    // a provider on multiple call gets its patients and hospitals stored
    @Test
    public void providerSignsInWithPrefsAndRows() {
        // Role, web-service id and auth key are copied into preferences, and the key must equal
        // the one the back end holds for this user.
        signIn("drjones", "Jones#2024");
        assertEquals("provider", pref("user_role_name"));
        assertEquals("1002", pref("user_id_web_services"));
        assertEquals(backEnd.store.user("drjones").authKey, pref("auth_key"));
        // Only patients with a username are counted, as registeredPatients does, so seeded
        // patients without an account are expected to be left out of the stored list.
        assertEquals(registeredPatients(), new PatientListDAO(context()).getCount());
        assertEquals(2, new ProvidersHospitalsDAO(context()).getCount());
    }

    // a patient gets the providers and the group's hospitals stored
    @Test
    public void patientSignsInWithPrefsAndRows() {
        signIn("alice", "Alice#2024");
        assertEquals("patient", pref("user_role_name"));
        assertEquals("2001", pref("user_id_web_services"));
        assertFalse(SharedPreferenceUtil.getBooleanPref(context(), "is_provider"));
        // Both counts mirror the back end's full provider and hospital lists.
        assertEquals(backEnd.store.users("provider").size(), new ProviderListDAO(context()).getCount());
        assertEquals(backEnd.store.hospitals.size(), new PatientGroupHospitalsDAO(context()).getCount());
    }

    // a wrong password is refused with the app's own wording; a reply that cannot be read says so
    // instead of closing the app
    @Test
    public void wrongPasswordAndUnreadableReplyAreRefused() {
        LoginActivity login = launch();
        type(login, R.id.xp_login_username, "drsmith");
        type(login, R.id.xp_login_password, "wrong");
        click(login, R.id.xp_login_btn_signin);
        // The first attempt uses a wrong password.
        assertEquals("Invalid Username or Password", message());
        // The next credentials request gets plain text back instead of a reply the app can read.
        // The correct password is sent, so the failure comes from the reply alone.
        backEnd.once.put("xpValidateUserCredentialsMOV2", "Service Unavailable");
        type(login, R.id.xp_login_password, "Smith#2024");
        click(login, R.id.xp_login_btn_signin);
        // message() could return the earlier dialog's text at once while that dialog still shows,
        // so this waits for the exact new text.
        waitForDialog("Error while contacting server. Please try again.");
        // Neither attempt started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // empty fields are refused before any request
    @Test
    public void emptyUsernameAndPasswordAreRequired() {
        LoginActivity login = launch();
        // Nothing is typed, so both field errors show together and no screen follows.
        click(login, R.id.xp_login_btn_signin);
        assertEquals("Username is required", error(login, R.id.xp_login_username));
        assertEquals("Password is required", error(login, R.id.xp_login_password));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // a locked account is told it has been deactivated
    @Test
    public void lockedAccountIsDeactivated() {
        Store.User u = backEnd.store.user("drsmith");
        u.locked = true;
        // With the flag set, the sign-in must end in the deactivated message. The finally restores
        // the flag even when an assertion fails.
        try {
            LoginActivity login = launch();
            type(login, R.id.xp_login_username, "drsmith");
            type(login, R.id.xp_login_password, "Smith#2024");
            click(login, R.id.xp_login_btn_signin);
            assertEquals("Your account has been deactivated.", message());
        } finally {
            u.locked = false;
        }
    }

    // forgot password, a known and an unknown e-mail
    @Test
    public void forgotPasswordAnswersBothWays() {
        LoginActivity login = launch();
        // The count is taken first so the check sees only the mail this request adds.
        int mails = backEnd.store.mails.size();
        forgotPassword(login, "john.smith@lakeside.example");
        assertEquals("An email has been sent to reset your password. Please check your email", message());
        assertEquals(mails + 1, backEnd.store.mails.size());
        forgotPassword(login, "nobody@mail.example");
        assertEquals("Email address does not match CareLink records", message());
    }

    // a malformed e-mail keeps the dialog open with its error
    @Test
    public void forgotPasswordChecksEmailFormat() {
        LoginActivity login = launch();
        // The dialog is returned so the test can see that it stays open with the error on its
        // e-mail field.
        AlertDialog dialog = forgotPassword(login, "not-an-email");
        assertTrue(dialog.isShowing());
        assertEquals("Enter a valid email address",
                String.valueOf(((EditText) dialog.findViewById(R.id.xp_forgot_password_email)).getError()));
    }

    // step 1 matches a seeded patient and keeps the user id and auth key
    @Test
    public void registrationStepOneMatchesPatient() {
        // DatePicker months count from 0, so 1978, 0, 5 enters 5 January 1978. Step one already
        // stores the id and auth key, and the newest mail ends with this user's PIN.
        registerStepOne("Carol", "White", R.id.xp_registration_1_sex_female, 1978, 0, 5, "carol.white@mail.example");
        Store.User carol = backEnd.store.userById("2003");
        assertEquals("2003", pref("user_id_web_services"));
        assertEquals(carol.authKey, pref("auth_key"));
        assertTrue(backEnd.store.mails.get(backEnd.store.mails.size() - 1).text.endsWith(carol.pin));
    }

    // an unknown person and an already registered one get their messages
    @Test
    public void registrationStepOneRefusals() {
        // Each attempt opens a fresh login and form. The first names a person with no record; the
        // second names a patient who already has an account.
        RegistrationFirstActivity form = follow(clickOn(launch(), R.id.xp_login_btn_signup), RegistrationFirstActivity.class);
        fillStepOne(form, "Nora", "Nobody", R.id.xp_registration_1_sex_female, 1970, 1, 1, "nora@mail.example");
        click(form, R.id.xp_registration_1_btn_proceed);
        assertEquals("Your information does not match clinic records, please contact the clinic to verify your information.",
                message());
        RegistrationFirstActivity again = follow(clickOn(launch(), R.id.xp_login_btn_signup), RegistrationFirstActivity.class);
        fillStepOne(again, "Alice", "Brown", R.id.xp_registration_1_sex_female, 1985, 3, 12, "alice.brown@mail.example");
        click(again, R.id.xp_registration_1_btn_proceed);
        assertEquals("You are already registered with us, please login", message());
    }

    // required fields and a bad e-mail stop the form
    @Test
    public void registrationStepOneRequiresFields() {
        RegistrationFirstActivity form = follow(clickOn(launch(), R.id.xp_login_btn_signup), RegistrationFirstActivity.class);
        // Only a partial e-mail is typed, so the form reports the missing name, sex and terms next
        // to the e-mail format error.
        type(form, R.id.xp_registration_1_email, "carol.white@");
        click(form, R.id.xp_registration_1_btn_proceed);
        assertEquals("First name is required", error(form, R.id.xp_registration_1_firstname));
        assertEquals("Sex is required", error(form, R.id.xp_registration_1_label_sex));
        assertEquals("Enter a valid email address", error(form, R.id.xp_registration_1_email));
        assertEquals("Agreeing terms and conditions is required", error(form, R.id.xp_registration_1_label_terms));
        assertNull(shadowOf(form).getNextStartedActivity());
        // the state list holds one hint and one list, not a second, dead copy
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.xp_registration_1_state)).getChildCount());
    }

    // the PIN screen from the login label, a wrong PIN and then the right one
    @Test
    public void registrationStepTwoChecksPin() {
        // Step one runs first so the back end holds a PIN for this person. The PIN screen is then
        // opened from the login's already-have-PIN label.
        registerStepOne("Carol", "White", R.id.xp_registration_1_sex_female, 1978, 0, 5, "carol.white@mail.example");
        RegistrationSecondActivity pin = follow(clickOn(launch(), R.id.xp_login_label_already_have_pin),
                RegistrationSecondActivity.class);
        // Two digits fail the length check on the field itself. A wrong four-digit PIN reaches the
        // back end and comes back as a dialog.
        type(pin, R.id.xp_registration_2_pin, "12");
        click(pin, R.id.xp_registration_2_btn_proceed);
        assertEquals("Please enter 4 digit PIN number", error(pin, R.id.xp_registration_2_pin));
        type(pin, R.id.xp_registration_2_pin, "0000");
        click(pin, R.id.xp_registration_2_btn_proceed);
        assertEquals("Invalid PIN", message());
        type(pin, R.id.xp_registration_2_pin, backEnd.store.userById("2003").pin);
        click(pin, R.id.xp_registration_2_btn_proceed);
        // The right PIN leads to step three, which shows the matched name and the back end's group
        // name.
        RegistrationThirdActivity account = follow(pin, RegistrationThirdActivity.class);
        assertEquals("Carol White", text(account, R.id.xp_registration_3_label_name));
        assertEquals(backEnd.store.group.name, text(account, R.id.xp_registration_3_group));
    }

    // step 3 with a photo through the crop screen; the new user then signs in
    @Test
    public void registrationStepThreeActivatesAccount() throws Exception {
        // Month 8 is September, because DatePicker months count from 0.
        registerStepOne("Robert", "Green", R.id.xp_registration_1_sex_male, 1990, 8, 30, "robert.green@mail.example");
        RegistrationSecondActivity pin = follow(clickOn(launch(), R.id.xp_login_label_already_have_pin),
                RegistrationSecondActivity.class);
        type(pin, R.id.xp_registration_2_pin, backEnd.store.userById("2002").pin);
        click(pin, R.id.xp_registration_2_btn_proceed);
        RegistrationThirdActivity account = follow(pin, RegistrationThirdActivity.class);

        type(account, R.id.xp_registration_3_username, "rgreen");
        type(account, R.id.xp_registration_3_password, "Green#2024");
        // A confirmation that differs is refused on its field. The matching one is then typed
        // without re-entering the other fields.
        type(account, R.id.xp_registration_3_password_confirm, "Green#2025");
        click(account, R.id.xp_registration_3_btn_proceed);
        assertEquals("Confirm password does not match password", error(account, R.id.xp_registration_3_password_confirm));

        type(account, R.id.xp_registration_3_password_confirm, "Green#2024");
        type(account, R.id.xp_registration_3_pharmacy, "River Pharmacy");
        // These are list positions, not ids: position 1 of the hospitals and position 0 of the
        // providers are expected to reach the back end as hospital 102 and doctor 1001.
        pick(account, R.id.xp_registration_3_hospital, 1);
        pick(account, R.id.xp_registration_3_primary_provider, 0);
        // false picks an existing picture rather than using the camera.
        choosePhoto(account, R.id.xp_registration_3_photo, false);
        click(account, R.id.xp_registration_3_btn_proceed);
        // The chat service is bound before following, as the signed-in screen binds it when it
        // starts.
        bindChatService();
        follow(account, ContentActivity.class);

        Store.User robert = backEnd.store.user("rgreen");
        assertEquals("102", robert.hospitalId);
        assertEquals("1001", robert.primaryDoctorId);
        // The uploaded photo must exist on the back end as a non-empty file.
        assertTrue(backEnd.file(robert.image).length() > 0);
        assertEquals("rgreen", pref("user_name"));
        // The saved password is cipher text, and decrypting it with the package name must give
        // back the typed password.
        assertEquals("Green#2024", new KeystoreHelper().decryptString(context().getPackageName(), pref("user_password")));
        // A fresh sign-in with the new credentials shows the account is active and belongs to user
        // 2002.
        signIn("rgreen", "Green#2024");
        assertEquals("2002", pref("user_id_web_services"));
    }

    // the terms screen from registration loads the terms address
    @Test
    public void termsScreenLoadsTermsUrl() {
        RegistrationFirstActivity form = follow(clickOn(launch(), R.id.xp_login_btn_signup), RegistrationFirstActivity.class);
        TermsAndConditionsActivity terms = follow(clickOn(form, R.id.xp_registration_1_label_terms),
                TermsAndConditionsActivity.class);
        WebView web = terms.findViewById(R.id.xp_t_and_c__webview);
        // The web view's last loaded address must be the terms constant, and OK then finishes the
        // screen.
        assertEquals(ServiceConstants.TERMS_AND_COMDITIONS_URL, shadowOf(web).getLastLoadedUrl());
        click(terms, R.id.xp_t_and_c_btn_ok);
        assertTrue(terms.isFinishing());
    }

    // the inactivity alarm locks; an empty or wrong password is refused, the right one unlocks
    @Test
    public void appLockUnlocks() {
        AppLockActivity lock = lockAfterInactivity(signIn("drsmith", "Smith#2024"));
        // An empty password and then a wrong one are refused as field errors before the right one
        // finishes the lock screen.
        click(lock, R.id.xp_app_lock_btn_unlock);
        assertEquals("Please enter password", error(lock, R.id.xp_app_lock_password));
        type(lock, R.id.xp_app_lock_password, "Smith#2025");
        click(lock, R.id.xp_app_lock_btn_unlock);
        assertEquals("Incorrect password", error(lock, R.id.xp_app_lock_password));
        type(lock, R.id.xp_app_lock_password, "Smith#2024");
        click(lock, R.id.xp_app_lock_btn_unlock);
        waitUntil(lock::isFinishing);
        // Unlocking clears is_app_locked and keeps the session, so the user id stays.
        assertFalse(SharedPreferenceUtil.getBooleanPref(context(), "is_app_locked"));
        assertEquals("1001", pref("user_id_web_services"));
    }

    // unlocking after the end of the shift logs out
    @Test
    public void appLockAfterShiftLogsOut() {
        AppLockActivity lock = lockAfterInactivity(signIn("drsmith", "Smith#2024"));
        // The end of the shift is set to one minute ago, in the date format the back end stores,
        // so the unlock finds the shift already over.
        backEnd.store.user("drsmith").endShift = LocalDateTime.now().minusMinutes(1)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        type(lock, R.id.xp_app_lock_password, "Smith#2024");
        click(lock, R.id.xp_app_lock_btn_unlock);
        follow(lock, LoginActivity.class);
        // Logout clears the stored id, and the back end drops the user's auth key.
        assertEquals("", pref("user_id_web_services"));
        assertNull(backEnd.store.user("drsmith").authKey);
    }

    // the lock's logout link logs out
    @Test
    public void appLockLogoutLink() {
        AppLockActivity lock = lockAfterInactivity(signIn("alice", "Alice#2024"));
        // The link needs no password and ends at the login screen, with the key cleared in
        // preferences and on the back end.
        click(lock, R.id.xp_app_lock_logout);
        follow(lock, LoginActivity.class);
        assertEquals("", pref("auth_key"));
        assertNull(backEnd.store.user("alice").authKey);
    }

    // logout from the last tab clears prefs, tables and files and returns to login
    @Test
    public void logoutClearsEverything() throws Exception {
        ContentActivity content = signIn("alice", "Alice#2024");
        // With storage mounted, getExternalFilesDir names the folder that holds the profile
        // photo's temp file, so the test can check that it is deleted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "careLINK");
        File photo = new File(context().getExternalFilesDir(null), "temp_photo.dat");
        // A careLINK folder with a file, the temp photo and a chat end row are created so that
        // logout has one of each kind to clear.
        folder.mkdirs();
        Files.write(new File(folder, "photo.jpg").toPath(), new byte[] {1});
        Files.write(photo.toPath(), new byte[] {1});
        new ChatEndDAO(context()).create(new ChatEnd("1001"));
        // The fifth tab asks for confirmation, and its positive button does the logout.
        content.findViewById(R.id.navigationTab5).performClick();
        idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.xp_dialog_btn_positive)).performClick();
        follow(content, LoginActivity.class);
        assertEquals("", pref("user_name"));
        assertEquals(0, new ProviderListDAO(context()).getCount());
        assertEquals(0, new PatientGroupHospitalsDAO(context()).getCount());
        assertEquals(0, new ChatEndDAO(context()).getCount());
        assertFalse(folder.exists() || photo.exists());
        assertNull(backEnd.store.user("alice").authKey);
    }

    // after a reboot with a session still active, LogoutService logs out in the background, past a server error
    @Test
    public void logoutServiceAfterBoot() {
        signIn("drsmith", "Smith#2024");
        // Services started during sign-in are cleared, so the next started service is the one the
        // boot broadcast caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LogoutService.class.getName(), start.getComponent().getClassName());
        // The logout request will fail on the back end, yet the service must still clear the local
        // session, its tables included.
        backEnd.once.put("xpLogoutMOV2", BackEnd.reply("failure", "An error occurred, please try again"));
        // Robolectric only records started services, so this one is built from the recorded intent
        // and started by hand.
        Robolectric.buildService(LogoutService.class, start).create().startCommand(0, 1);
        // Logout runs in the background, so the test waits for the cleared id instead of checking
        // at once.
        waitUntil(() -> "".equals(pref("user_id_web_services")));
        assertEquals(0, new PatientListDAO(context()).getCount());
        assertNull(backEnd.store.user("drsmith").authKey);
    }

    // the single-device check started with the lock logs out a user the clinic has deleted
    @Test
    public void singleDeviceCheckLogsOutDeletedUser() {
        ContentActivity content = signIn("drsmith", "Smith#2024");
        Store.User u = backEnd.store.user("drsmith");
        u.deleted = true;
        try {
            lockAfterInactivity(content);
            // startedService skips services started earlier until it reaches the single-device one
            // that the lock started.
            Robolectric.buildService(SingleDeviceService.class, startedService(SingleDeviceService.class)).create().startCommand(0, 1);
            // The main screen is sent an intent with localContentReceiverCode 502, and the session
            // and patient rows are cleared.
            assertEquals(502, nextStarted(content).getIntExtra("localContentReceiverCode", 0));
            assertEquals("", pref("user_id_web_services"));
            assertEquals(0, new PatientListDAO(context()).getCount());
        } finally {
            u.deleted = false;
        }
    }

    // Offline, the sign-in is not sent and says so
    @Test
    public void offlineSignInSaysConnectionLost() {
        LoginActivity login = launch();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(login, R.id.xp_login_username, "drsmith");
        type(login, R.id.xp_login_password, "Smith#2024");
        click(login, R.id.xp_login_btn_signin);
        assertEquals("Internet connection lost. Please try again later.", message());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- steps through the screens

    private AlertDialog forgotPassword(LoginActivity login, String email) {
        // Opens the dialog from the login label, fills in the e-mail and submits. The dialog is
        // returned even when it stays open.
        click(login, R.id.xp_login_label_forgot_password);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.xp_forgot_password_email)).setText(email);
        dialog.findViewById(R.id.xp_forgot_password_btn_submit).performClick();
        return dialog;
    }

    private void registerStepOne(String first, String last, int sex, int year, int month, int day,
            String email) {
        RegistrationFirstActivity form = follow(clickOn(launch(), R.id.xp_login_btn_signup), RegistrationFirstActivity.class);
        fillStepOne(form, first, last, sex, year, month, day, email);
        click(form, R.id.xp_registration_1_btn_proceed);
        // Ends by following to step two, so any refusal from the back end fails here.
        follow(form, RegistrationSecondActivity.class);
    }

    private void fillStepOne(RegistrationFirstActivity form, String first, String last, int sex, int year, int month,
            int day, String email) {
        type(form, R.id.xp_registration_1_firstname, first);
        type(form, R.id.xp_registration_1_lastname, last);
        click(form, sex);
        // The date field opens a DatePickerDialog, and updateDate followed by its positive button
        // sets the date as a user would.
        click(form, R.id.xp_registration_1_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(form, R.id.xp_registration_1_street_address, "1 Test Street");
        type(form, R.id.xp_registration_1_city, "Lakeside");
        // Position 37 of the state list is used. Address, phones and terms are fixed, so only
        // name, sex, birth date and e-mail change from one person to the next.
        pick(form, R.id.xp_registration_1_state, 37);
        type(form, R.id.xp_registration_1_zipcode, "97034");
        type(form, R.id.xp_registration_1_cellphone_no, "5550200302");
        type(form, R.id.xp_registration_1_homephone_no, "5550200301");
        type(form, R.id.xp_registration_1_email, email);
        click(form, R.id.xp_registration_1_chk_terms);
    }

    /** Opens an XpSpinner's list, taps an entry, and gives the window its focus back as the list closes. */
    private void pick(Activity activity, int spinner, int position) {
        View view = activity.findViewById(spinner);
        view.findViewById(R.id.xpspinner_hint).performClick();
        // idle lets the list dialog show before an entry is tapped, and again lets the tap take
        // effect.
        idle();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(list.getListView()).performItemClick(position);
        idle();
        view.dispatchWindowFocusChanged(true);
    }

    /** The lockout alarm set at app_lock_interval fires, and the lock screen opens over the main screen. */
    private AppLockActivity lockAfterInactivity(ContentActivity content) {
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Keeps the last scheduled alarm whose PendingIntent targets OnAlarmReceiver. If none was
        // set, alarm stays null and the check below fails.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms())
            if (new ComponentName(context(), OnAlarmReceiver.class).equals(shadowOf(a.operation).getSavedIntent().getComponent()))
                alarm = a;
        // app_lock_interval is in seconds: 300 becomes 300000 ms, and the trigger must lie within
        // 5000 ms of now plus that.
        long interval = SharedPreferenceUtil.getIntPref(context(), "app_lock_interval") * 1000L;
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - interval) < 5000);
        shadowOf(alarms).fireAlarm(alarm);
        idle();
        // Firing the alarm must start AppLockActivity, recorded on the application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AppLockActivity> lock = Robolectric.buildActivity(AppLockActivity.class, next);
        shadowOf(lock.get()).setIsTaskRoot(false);
        return lock.setup().get();
    }

    // ---- small helpers

    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        // The started screen must be of the expected class, and it is built from that same intent
        // so its extras reach it.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static <T extends Activity> T clickOn(T activity, int id) {
        // Returns the same activity, so a click can feed follow in one expression.
        click(activity, id);
        return activity;
    }

    private String pref(String key) {
        return SharedPreferenceUtil.getStringPref(context(), key);
    }
}
