/*
 * Gathers static helpers that the app's activities and services share: ending a signed-in session,
 * hashing strings, cancelling notifications, reading session flags from preferences, showing
 * styled dialogs and appending a timestamped log. Both logout paths chain the other helpers in a
 * fixed order. They cancel notifications, wipe preferences, write the session flag false, empty
 * each listed table through its DAO, then remove stored files. The dialog methods are overload
 * ladders that fill missing arguments with null and end in one method per dialog kind, which
 * builds the dialog on the UI thread. Session and provider state is read only from preferences
 * through SharedPreferenceUtil.
 */
package com.altanor.carelink.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altanor.carelink.LoginActivity;
import com.altanor.carelink.dao.GroupUsersDAO;
import com.altanor.carelink.dao.MessageListDAO;
import com.altanor.carelink.dao.PatientGroupHospitalsDAO;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.dao.VoiceMailListDAO;
import com.altanor.carelink.service.CareLinkService;
import com.altanor.carelink.service.ChatService;
import com.altanor.carelinkchatservice.dao.ChatEndDAO;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.xpcommon.components.XpDialog;
import com.altanor.xpcommon.components.XpDialogInterface;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.text.translate.AggregateTranslator;
import org.apache.commons.lang3.text.translate.CharSequenceTranslator;
import org.apache.commons.lang3.text.translate.EntityArrays;
import org.apache.commons.lang3.text.translate.LookupTranslator;
import org.apache.commons.lang3.text.translate.NumericEntityUnescaper;

/**
 * Every member is static; apart from the two translator constants the class holds no state.
 */
public class CommonUtil {

    /**
     * Chains commons-lang entity tables so basic XML characters, Latin-1 characters, HTML 4
     * extended characters and the apostrophe each become a named entity; for example an ampersand
     * becomes &amp; and a less-than sign becomes &lt;.
     */
    public static final CharSequenceTranslator ESCAPE_MESSAGE = new AggregateTranslator(
            new LookupTranslator(EntityArrays.BASIC_ESCAPE()),
            new LookupTranslator(EntityArrays.ISO8859_1_ESCAPE()),
            new LookupTranslator(EntityArrays.HTML40_EXTENDED_ESCAPE()),
            new LookupTranslator(EntityArrays.APOS_ESCAPE()));

    /**
     * Reverses ESCAPE_MESSAGE, and also turns numeric references such as &#39; or &#x27; back into
     * characters, which the escape side never produces.
     */
    public static final CharSequenceTranslator UNESCAPE_MESSAGE = new AggregateTranslator(
            new LookupTranslator(EntityArrays.BASIC_UNESCAPE()),
            new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE()),
            new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE()),
            new LookupTranslator(EntityArrays.APOS_UNESCAPE()),
            new NumericEntityUnescaper());
    // logout user
    public static void logout(Activity activity) {
        // clear all app specific notifications
        clearAllNotification(activity);
        // stop care link service
        Intent service = new Intent(activity, CareLinkService.class);
        // Services are stopped before any data is removed; stopService on a service that is not
        // running has no effect.
        activity.stopService(service);
        // stop chat service
        Intent serviceChat = new Intent(activity, ChatService.class);
        activity.stopService(serviceChat);
        // destroys shared preferences
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().clear()
                .commit();
        // clear() above removes the is_session_active key with everything else, and writing false
        // afterwards leaves an explicit inactive flag; moved before the clear, this write would be
        // erased.
        setSessionInActive(activity.getApplicationContext());
        // detroys all tables
        clearDB(activity.getApplicationContext());
        // delete created files
        clearFiles(activity.getApplicationContext());
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the existing task and makes
        // LoginActivity its new root, so back navigation cannot reach an earlier screen; finish()
        // then closes the caller as well.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(loginIntent);
        activity.finish();
    }

    // logout user
    public static void silentLogout(Context ctx) {
        // clear all app specific notifications
        clearAllNotification(ctx);

        // destroys shared preferences
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear()
                .commit();
        // Unlike logout, this path takes any Context, stops no service and opens no screen, so the
        // caller decides what follows; the flag is still written after the clear so it survives
        // it.
        setSessionInActive(ctx);

        // detroys all tables
        clearDB(ctx);
        // delete created files
        clearFiles(ctx);
    }

    // clear database
    protected static void clearDB(Context context) {
        // One DAO is built per table, three of them from the chat service package, and deleteAll
        // is called on each in turn; an exception from one delete stops the ones after it.
        GroupUsersDAO groupUsersDao = new GroupUsersDAO(context);
        MessageListDAO messageListDao = new MessageListDAO(context);
        PatientGroupHospitalsDAO patientGroupHospitalDao = new PatientGroupHospitalsDAO(
                context);
        PatientListDAO patientListDao = new PatientListDAO(context);
        ProviderListDAO providerListDao = new ProviderListDAO(context);
        VoiceMailListDAO voiceMailListDao = new VoiceMailListDAO(context);
        PingedUsersDAO pingedUserDao = new PingedUsersDAO(context);
        ChatEntitiesDAO chatEntitiesDAO = new ChatEntitiesDAO(context);
        ChatEndDAO chatEndDAO = new ChatEndDAO(context);
        ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(context);

        groupUsersDao.deleteAll();
        messageListDao.deleteAll();
        patientGroupHospitalDao.deleteAll();
        patientListDao.deleteAll();
        providerListDao.deleteAll();
        voiceMailListDao.deleteAll();
        pingedUserDao.deleteAll();
        chatEntitiesDAO.deleteAll();
        chatEndDAO.deleteAll();
        providersHospitalsDAO.deleteAll();
    }

    // clear files
    protected static void clearFiles(Context context) {
        File storageDir = null;
        // The mount state is read once and picks the location for both lookups: external storage
        // when mounted, otherwise the internal files directory. Only the copy at the location
        // matching the current state is deleted.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // File(parent, child) resolves the child against the parent, so the leading slash does
            // not make this an absolute path.
            storageDir = new File(Environment.getExternalStorageDirectory(),
                    "/careLINK");
        } else {
            storageDir = new File(context.getFilesDir(), "/careLINK");
        }

        if (storageDir.exists()) {
            deleteDir(storageDir);
        }

        File f = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // getExternalFilesDir(null) is the app-specific external directory, separate from the
            // careLINK folder above, which sits at the root of shared external storage.
            f = new File(context.getExternalFilesDir(null),
                    "temp_photo.dat");
        } else {
            f = new File(context.getFilesDir(), "temp_photo.dat");
        }
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Hashes the platform-default-charset bytes of s and returns 32 lowercase hex characters, two
     * per digest byte; a null s throws, and an empty string comes back only if MD5 is unavailable.
     */
    public static String md5Encryption(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension: a byte of -1 becomes 255 and gives "ff"
                // rather than "ffffffff"; a byte of 0x0A gives "a", which the loop below pads to
                // "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    // for clearing notification when user clicks on notification icon
    public static void clearNotification(Context ctx, int notificactionId) {
        NotificationManager nMgr = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only the notification this app posted with this id and no tag; an id with
        // nothing showing does nothing.
        nMgr.cancel(notificactionId);
    }

    // clear all notifications
    public static void clearAllNotification(Context ctx) {
        NotificationManager nMgr = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, none from other apps.
        nMgr.cancelAll();
    }

    // returns true if session is active
    public static boolean isSessionActive(Context ctx) {
        // Reads the flag written by setSessionActive and setSessionInActive; after either logout
        // path it reads false.
        return SharedPreferenceUtil.getBooleanPref(ctx, "is_session_active");
    }

    // sets session active to true
    public static void setSessionActive(Context ctx) {
        SharedPreferenceUtil.setPref(ctx, "is_session_active", true);
    }

    // sets session active to false
    public static void setSessionInActive(Context ctx) {
        SharedPreferenceUtil.setPref(ctx, "is_session_active", false);
    }

    // returns true if user is provider. false if patient
    public static boolean isUserProvider(Context ctx) {
        // Both logout paths clear preferences, which removes this key along with the rest.
        return SharedPreferenceUtil.getBooleanPref(ctx, "is_provider");
    }

    static public void showNoConnectionMessage(Activity f_activity) {
        // Shows the fixed message with no title and no listener through the showMessage ladder.
        showMessage(f_activity, "Internet connection lost. Please try again later.");
    }

    static public void showMessage(final Activity f_activity,
                                   final String f_message) {
        showMessage(f_activity, f_message, (XpDialogInterface.OnClickListener) null);
    }

    static public void showMessage(final Activity f_activity,
                                   final String f_message, XpDialogInterface.OnClickListener f_listener) {
        showMessage(f_activity, f_message, (String) null, f_listener);
    }

    static public void showMessage(final Activity f_activity,
                                   final String f_message, final String f_title,
                                   final XpDialogInterface.OnClickListener f_listener) {

        // runOnUiThread lets background callers use this; when already on the UI thread the
        // runnable runs at once instead of being queued.
        f_activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                XpDialog dialog = new XpDialog(f_activity);
                dialog.setTitle(
                        f_title,
                        FontFactory.getInstance().getFont(
                                f_activity.getApplicationContext(),
                                FontFactory.Fonts.HELVETICANEUE_CONDENSEDBOLD));
                dialog.setMessage(
                        f_message,
                        FontFactory.getInstance().getFont(
                                f_activity.getApplicationContext(),
                                FontFactory.Fonts.HELVETICANEUE_LIGHT));
                // This single-button form passes no label, only the font and the listener.
                dialog.setPositiveButton(
                        FontFactory.getInstance().getFont(
                                f_activity.getApplicationContext(),
                                FontFactory.Fonts.HELVETICANEUE_REGULAR), f_listener);
                dialog.show();
            }
        });
    }

    /**
     * Each showMessageOkCancel overload fills its missing title, button labels or cancel listener
     * with null and forwards until the seven-argument form builds the dialog.
     */
    static public void showMessageOkCancel(Activity f_activity,
                                           final String f_message,
                                           XpDialogInterface.OnClickListener f_listener) {
        showMessageOkCancel(f_activity, f_message, (String) null, f_listener);
    }

    static public void showMessageOkCancel(Activity f_activity,
                                           final String f_message, String f_title,
                                           XpDialogInterface.OnClickListener f_listener) {
        showMessageOkCancel(f_activity, f_message, f_title, f_listener,
                (String) null, (String) null);
    }

    static public void showMessageOkCancel(Activity f_activity,
                                           final String f_message,
                                           XpDialogInterface.OnClickListener f_listener, String f_okTitle,
                                           String f_cancelTitle) {
        // The cast is required: a bare null in third place would match both the title-taking and
        // the two-listener six-argument overloads, and the call would not compile.
        showMessageOkCancel(f_activity, f_message, (String) null, f_listener,
                f_okTitle, f_cancelTitle);
    }

    static public void showMessageOkCancel(Activity f_activity,
                                           final String f_message,
                                           XpDialogInterface.OnClickListener f_ok_listener,
                                           XpDialogInterface.OnClickListener f_cancel_listener,
                                           String f_okTitle, String f_cancelTitle) {
        showMessageOkCancel(f_activity, f_message, (String) null,
                f_ok_listener, f_cancel_listener, f_okTitle, f_cancelTitle);
    }

    static public void showMessageOkCancel(Activity f_activity,
                                           final String f_message, String f_title,
                                           XpDialogInterface.OnClickListener f_listener, String f_okTitle,
                                           String f_cancelTitle) {
        showMessageOkCancel(f_activity, f_message, f_title, f_listener,
                (XpDialogInterface.OnClickListener) null, f_okTitle, f_cancelTitle);
    }

    /**
     * Every showMessageOkCancel call ends here; final on a static method only stops subclasses
     * from hiding it.
     */
    final static public void showMessageOkCancel(final Activity f_activity,
                                                 final String f_message, final String f_title,
                                                 final XpDialogInterface.OnClickListener f_okListener,
                                                 final XpDialogInterface.OnClickListener f_cancelListener,
                                                 final String f_okTitle, final String f_cancelTitle) {

        f_activity.runOnUiThread(new Runnable() {

            // SuppressLint only silences the lint check about inflating with a null parent; it
            // does not change behaviour.
            @SuppressLint("InflateParams")
            @Override
            public void run() {
                XpDialog dialog = new XpDialog(f_activity);
                dialog.setTitle(
                        f_title,
                        FontFactory.getInstance().getFont(
                                f_activity.getApplicationContext(),
                                FontFactory.Fonts.HELVETICANEUE_CONDENSEDBOLD));
                dialog.setMessage(
                        f_message,
                        FontFactory.getInstance().getFont(
                                f_activity.getApplicationContext(),
                                FontFactory.Fonts.HELVETICANEUE_LIGHT));
                dialog.setPositiveButton(
                        f_okTitle,
                        FontFactory.getInstance().getFont(
                                f_activity.getApplicationContext(),
                                FontFactory.Fonts.HELVETICANEUE_REGULAR), f_okListener);
                // f_cancelListener is null for every path except the overload that takes two
                // listeners.
                dialog.setNegativeButton(
                        f_cancelTitle,
                        FontFactory.getInstance().getFont(
                                f_activity.getApplicationContext(),
                                FontFactory.Fonts.HELVETICANEUE_REGULAR), f_cancelListener);
                dialog.show();
            }
        });
    }

    /**
     * recursively delete all files and folders from the path provided
     */
    public static boolean deleteDir(File dir) {
        // Works depth first because File.delete refuses a non-empty directory. For example,
        // careLINK/a/b.txt removes b.txt, then a, then careLINK. The first child that fails stops
        // the walk and returns false, leaving the rest and the folder in place; a plain file skips
        // the loop.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // Returns File.delete's result, false when the path could not be removed.
        return dir.delete();
    }


    public static void appendLog(String text) {
        // Each call appends one entry to a file in the JVM temp directory: a UTC timestamp line,
        // the text re-printed as indented JSON, and a dashed separator line.
        File logFile = new File(System.getProperty("java.io.tmpdir"), "Carelink_end_chat_log.file");
        if (!logFile.exists()) {
            try {
                // A failure here is only printed; the FileWriter below, opened in append mode,
                // also creates the file when it can.
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile,
                    true));

            final TimeZone utc = TimeZone.getTimeZone("UTC");
            Calendar cal = Calendar.getInstance(utc);
            // Locale.US keeps day and month names in English, and the formatter's own zone decides
            // the printed time, so it must be set to UTC as well as the Calendar's.
            SimpleDateFormat format = new SimpleDateFormat("EE MMM dd HH:mm:ss zzz yyyy", Locale.US);
            format.setTimeZone(utc);
            String timestamp = format.format(cal.getTime());

            buf.append("" + timestamp);
            buf.newLine();

            JsonParser parser = new JsonParser();
            // text must hold a JSON object: an array or primitive makes getAsJsonObject throw
            // IllegalStateException, and malformed text throws JsonSyntaxException; neither is an
            // IOException, so both pass the catch below to the caller.
            JsonObject json = parser.parse(text).getAsJsonObject();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            String prettyJson = gson.toJson(json);
            buf.append(prettyJson);
            buf.newLine();
            buf.append("--------------------------------------------------------------------------");
            buf.newLine();
            // close() flushes the buffered entry; for entries smaller than the buffer, nothing
            // reaches the file before this line.
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
