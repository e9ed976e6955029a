/*
 * Shows a dimmed screen explaining a forced logout, with the message chosen from an integer extra
 * and an OK button that calls CommonUtil.logout. While started, each instance holds one count on a
 * single static wake lock that turns the screen on and keeps it bright.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.altanor.carelink.util.CommonUtil;

public class NotifyActivity extends Activity {

    private static final String LOCK_NAME_STATIC = "com.altanor.carelink.SingleDeviceLogoutActivity.Static";

    /**
     * Created lazily in synchronized getLock and shared by all instances. volatile makes the
     * assignment visible to other threads.
     */
    private static volatile WakeLock lockStatic = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notify);

        // Dims whatever lies behind the window to 75%. The flag is what makes dimAmount take
        // effect.
        getWindow().getAttributes().dimAmount=0.75f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        String message = "";

        try {
            Intent bundleIntent = getIntent();
            Bundle bundle = bundleIntent.getExtras();
            if(bundle != null) {
                // A bundle without this key reads as 0, and any code other than the three listed
                // leaves the message empty. No extras at all, or an exception, falls back to the
                // other-device text.
                int code = bundle.getInt("localContentReceiverCode");
                switch (code) {
                    case 502:
                        message = "You are logged in another device";
                        break;

                    case 513:
                        message = "You have been logged out as your account has been deactivated.";
                        break;

                    case 505:
                        message = "You have been logged out as some settings have been changed. Please login again.";
                        break;

                }
            } else {
                message = "You are logged in another device";
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "You are logged in another device";
        }

        TextView messageView = (TextView) findViewById(R.id.activity_notify_message);
        Button okView = (Button) findViewById(R.id.activity_notify_btn_positive);

        messageView.setText(message);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logout finishes this screen, whose onStop gives back its hold on the lock.
                CommonUtil.logout(NotifyActivity.this);
            }
        });
    }

    /**
     * The lock is reference counted, so each instance adds one hold while started, given back in
     * onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        acquireStaticLock(getApplicationContext());
    }

    @Override
    protected void onStop() {
        releaseStaticLock(getApplicationContext());
        super.onStop();
    }

    private static void acquireStaticLock(Context context) {
        getLock(context).acquire();
    }

    private static void releaseStaticLock(Context context) {
        final WakeLock lock = getLock(context);
        // With reference counting, releasing more times than acquired throws. isHeld is false at a
        // count of zero, so an extra onStop does not crash.
        if (lock.isHeld()) {
            lock.release();
        }
    }

    synchronized private static WakeLock getLock(Context context) {
        if (lockStatic == null) {
            final PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired.
            // ON_AFTER_RELEASE keeps it on for a short time after the last release.
            lockStatic = mgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, LOCK_NAME_STATIC);
            lockStatic.setReferenceCounted(true);
        }

        return (lockStatic);
    }

}
