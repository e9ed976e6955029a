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

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in Robolectric against the in-process back end stand-in. */
@RunWith(CareLinkTestRunner.class)
public abstract class CareLinkTestBase {

    protected BackEnd backEnd;

    @Before
    public void setUpHost() {
        AndroidKeyStoreProvider.install();
        backEnd = Local.backEnd();
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "robo0123456789ab");
        // What Android does for a bound local service: create it and hand its binder to the client.
        Intent chat = new Intent(context(), ChatService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(chat,
                new ComponentName(context(), ChatService.class),
                Robolectric.buildService(ChatService.class, chat).create().get().onBind(chat));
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
        return Robolectric.buildActivity(ContentActivity.class, next).setup().get();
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
