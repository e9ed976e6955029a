package com.altanor.carelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altanor.carelink.service.ChatService;
import com.altanor.host.AndroidKeyStoreProvider;
import com.altanor.host.CareLinkTestRunner;
import com.altanor.server.BackEnd;
import com.altanor.server.Local;
import com.altanor.server.Store;
import com.altanor.xpcommon.components.XpActivityLifecycleHandler;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Runs the app in Robolectric against the in-process back end stand-in. */
@RunWith(CareLinkTestRunner.class)
public abstract class CareLinkTestBase {

    protected BackEnd backEnd;

    @Before
    public void setUpHost() {
        AndroidKeyStoreProvider.install();
        backEnd = Local.backEnd();
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "robo0123456789ab");
        // The app counts started activities in a static field, which activities of earlier tests
        // in this JVM were never stopped to lower.
        try {
            Field started = XpActivityLifecycleHandler.class.getDeclaredField("started");
            started.setAccessible(true);
            started.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the launcher activity as Android would, through the manifest. */
    protected LoginActivity launch() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /** Signs in through the login screen and opens the activity it starts. */
    protected ContentActivity signIn(String username, String password) {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.xp_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.xp_login_password)).setText(password);
        login.findViewById(R.id.xp_login_btn_signin).performClick();
        Intent next = nextStarted(login);
        bindChatService();
        return Robolectric.buildActivity(ContentActivity.class, next).setup().get();
    }

    /** What Android does when the signed-in screen binds the chat service: creates it, hands its binder on. */
    protected ServiceController<ChatService> bindChatService() {
        Intent bind = new Intent(context(), ChatService.class);
        ServiceController<ChatService> chat = Robolectric.buildService(ChatService.class, bind).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context(), ChatService.class), chat.get().onBind(bind));
        return chat;
    }

    /** Waits for the activity to start another one, and returns its intent. */
    protected Intent nextStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, while background tasks work. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper's tasks that are due. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for the screens' delayed requests. */
    protected static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String error(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }

    protected static View waitForView(Activity a, int id) {
        waitUntil(() -> a.findViewById(id) != null && a.findViewById(id).isShown());
        return a.findViewById(id);
    }

    /** Waits until the list shows rows, footers aside. */
    protected static ListView waitForList(Activity a, int id) {
        ListView list = (ListView) waitForView(a, id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount());
        return list;
    }

    /** The hospital list of the multiple on-call home, laid out. */
    protected static ListView hospitals(ContentActivity content) {
        ListView list = content.findViewById(R.id.listviewHospitals);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() == 2;
        });
        return list;
    }

    /** What a pull on the list does. */
    protected static void refresh(Activity a, int id) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(id))).onRefresh();
    }

    /** The text of the app's message dialog showing now, or null. */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        View message = d == null || !d.isShowing() ? null : d.findViewById(R.id.xp_dialog_message);
        return message == null ? null : String.valueOf(((TextView) message).getText());
    }

    protected static void waitForDialog(String message) {
        waitUntil(() -> message.equals(dialogMessage()));
    }

    /** Waits for the app's message dialog and returns its text. */
    protected static String message() {
        waitUntil(() -> dialogMessage() != null);
        return dialogMessage();
    }

    protected static void press(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /** Presses the positive button of the message dialog. */
    protected static void ok() {
        message();
        press(R.id.xp_dialog_btn_positive);
        idle();
    }

    /** The intent of the next service the app started of this class. */
    protected Intent startedService(Class<?> service) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The photo, with external storage mounted: camera or gallery chosen on the attachment screen, the picture taken or picked, then the crop screen. */
    protected void choosePhoto(Activity main, int photoId, boolean camera) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.findViewById(photoId).performClick();
        Intent options = shadowOf(main).getNextStartedActivity();
        AttachmentOptionActivity option = Robolectric.buildActivity(AttachmentOptionActivity.class, options).setup().get();
        option.findViewById(camera ? R.id.custom_alert_attachment_option_btn_take_photo
                : R.id.custom_alert_attachment_option_btn_choose_existing).performClick();
        shadowOf(main).receiveResult(options, shadowOf(option).getResultCode(), shadowOf(option).getResultIntent());

        Intent device = shadowOf(main).getNextStartedActivity();
        File picture = new File(context().getCacheDir(), "picture.png");
        Files.copy(new File("stubs/server/files/provider-1002.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, device.getAction());
            Uri output = device.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            shadowOf(main).receiveResult(device, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, device.getAction());
            shadowOf(main).receiveResult(device, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }

        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // the picture waits in the app's own folder on external storage
        assertEquals(new File(context().getExternalFilesDir(null), "temp_photo.dat").getPath(), crop.getStringExtra(CropImage.IMAGE_PATH));
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    protected int registeredPatients() {
        int n = 0;
        for (Store.User u : backEnd.store.users("patient"))
            if (u.username != null)
                n++;
        return n;
    }
}
