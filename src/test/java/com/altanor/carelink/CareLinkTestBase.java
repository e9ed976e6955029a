package com.altanor.carelink;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.altanor.carelink.service.ChatService;
import com.altanor.host.AndroidKeyStoreProvider;
import com.altanor.host.CareLinkTestRunner;
import com.altanor.server.BackEnd;
import com.altanor.server.Local;
import com.altanor.xpcommon.components.XpActivityLifecycleHandler;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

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
}
