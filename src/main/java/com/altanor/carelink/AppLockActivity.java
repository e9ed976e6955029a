/*
 * Lock screen that sits on top of another of the app's activities and asks for the stored user
 * password before the user can go on. A correct password starts an end-of-shift check with the
 * server, or a local logout when there is no connectivity. Server replies arrive through the
 * IServiceEvents callbacks. They either clear the lock flag and finish, or chain a logout request
 * whose own reply comes back through the same callback. The progress dialog is created in
 * requestStarted and dismissed in the finish and exception callbacks, so those rely on a request
 * having started first.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.service.OnAlarmReceiver;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.checkshiftend.request.XpCheckEndShift;
import com.altanor.carelinkservices.checkshiftend.response.XpChechEndShiftResponse;
import com.altanor.carelinkservices.logout.request.XpLogoutRequest;
import com.altanor.carelinkservices.logout.response.XpLogoutResponse;
import com.altanor.xpcommon.components.XpActivityLifecycleHandler;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

public class AppLockActivity extends Activity implements IServiceEvents {
    private EditText passwordView;
    private TextView logoutView;
    private Button unlockView;
    /**
     * Created anew in requestStarted and dismissed by requestFinished or
     * requestFinishedWithException; it is not cancelable, so it blocks input until the server
     * answers.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        // Any pending alarm is stopped as soon as the lock screen is created, before the task-root
        // check, so this happens even when the activity finishes at once.
        OnAlarmReceiver.stopAlarm(getApplicationContext());
        // As the task root there is no activity underneath to return to after unlocking, so the
        // lock screen closes instead of showing.
        if (isTaskRoot()) {
            finish();
        } else {
            initForm();
            // If the lifecycle handler reports the app as not visible, moveTaskToBack(true) sends
            // the whole task to the background and leaves the lock in place for when the user
            // comes back.
            if (!XpActivityLifecycleHandler.isApplicationVisible()) {
                Log.i("AppLockActivity", "careLINK Invisible");
                moveTaskToBack(true);
            } else {
                Log.i("AppLockActivity", "careLINK Visible");
            }
        }
    }

    private void initForm() {
        passwordView = (EditText) findViewById(R.id.xp_app_lock_password);
        unlockView = (Button) findViewById(R.id.xp_app_lock_btn_unlock);
        logoutView = (TextView) findViewById(R.id.xp_app_lock_logout);
        Typeface helveticaNeueCondensedBold = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_CONDENSEDBOLD);
        Typeface helveticaNeueLight = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
        passwordView.setTypeface(helveticaNeueLight);
        unlockView.setTypeface(helveticaNeueCondensedBold);
        logoutView.setTypeface(helveticaNeueCondensedBold);

        unlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                attemptUnlock();
            }
        });
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // The logout goes to the server first; the local logout happens in requestFinished
                // once the xpLogoutMOV2 reply comes back.
                XpLogoutRequest.call(AppLockActivity.this, SharedPreferenceUtil.getStringPref(getApplicationContext(),
                        "user_id_web_services"), SharedPreferenceUtil.getStringPref(getApplicationContext(),
                        "auth_key"), SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"));
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() is null when no view has focus, in which case a null token is passed.
        inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Validation runs in two stages. An entry that is empty after trimming, so "   " counts as
     * empty, gets the first error and skips the password check. A non-empty entry that does not
     * match gets the second error. Only a matching entry goes on to the network step.
     */
    protected void attemptUnlock() {
        String rPassword = passwordView.getText().toString().trim();
        boolean isValid = true;
        if (TextUtils.isEmpty(rPassword)) {
            isValid = false;
            passwordView.setError("Please enter password");
            passwordView.requestFocus();
        }
        else {
            passwordView.setError(null);
        }
        if (isValid && !isValidPassword(rPassword)) {
            isValid = false;
            passwordView.requestFocus();
            passwordView.setError("Incorrect password");
        }
        if (isValid) {
            Log.d("TAG", "unlock password accepted");
            boolean isDisconnected = false;
            int status = NetworkUtil.getConnectivityStatus(getApplicationContext());
            if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
                isDisconnected = true;
            }
            // With no connectivity, even a correct password leads to a local logout rather than an
            // unlock.
            if (isDisconnected) {
                CommonUtil.logout(AppLockActivity.this);
            } else {
                XpCheckEndShift.call(AppLockActivity.this, SharedPreferenceUtil.getStringPref(getApplicationContext(),
                        "user_id_web_services"), SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getApplicationContext(), "end_shift_date_time"), SharedPreferenceUtil.getStringPref(getApplicationContext(), "next_shift_date_time"));
            }
        }
    }

    /**
     * Decrypts the stored user_password preference with KeystoreHelper, passing the package name,
     * and compares it exactly and case-sensitively with the trimmed entry.
     */
    private boolean isValidPassword(String unlockPw) {
        KeystoreHelper keystoreHelper = new KeystoreHelper();
        Log.d("KEYSTORE", " _________________UNLOCK SCREEN____________________");
        String val = keystoreHelper.decryptString(getPackageName(),SharedPreferenceUtil.getStringPref(this, "user_password"));
        return val.equals(unlockPw);
    }

    @Override
    public void onBackPressed() {
        //We don't let the user leave the LockScreen until the correct password has been entered.
    }

    @Override
    public void requestStarted() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Processing..");
        progressDialog.show();
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        progressDialog.dismiss();
        // A logout failure whose message contains "error occurred" is shown to the user, who stays
        // on the lock screen. Any other failure, and success, both log out locally. A null result
        // or any other status only dismisses the dialog.
        if (methodName.equals("xpLogoutMOV2")) {
            Gson gson = new Gson();
            XpLogoutResponse result = gson.fromJson("" + data, XpLogoutResponse.class);
            if (result != null && "failure".equals(result.getXpStatus())) {
                if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                    CommonUtil.showMessage(AppLockActivity.this, result.getXpMessage());
                } else {
                    CommonUtil.logout(AppLockActivity.this);
                }
            } else if (result != null && "success".equals(result.getXpStatus())) {
                CommonUtil.logout(AppLockActivity.this);
            }
        } else if (methodName.equals("xpCheckEndShift")) {
            Gson gson = new Gson();
            XpChechEndShiftResponse result = gson.fromJson("" + data, XpChechEndShiftResponse.class);
            // A failed check and a shift reported as over ("1") both chain a logout request, whose
            // reply comes back through the xpLogoutMOV2 branch above.
            if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
                hideKeyboard();
                XpLogoutRequest.call(AppLockActivity.this, SharedPreferenceUtil.getStringPref(getApplicationContext(),
                        "user_id_web_services"), SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"));
            } else if (result.getXpStatus() != null && "success".equals(result.getXpStatus())) {
                if (result.getXpIsShiftOver().equals("1")) {
                    hideKeyboard();
                    XpLogoutRequest.call(AppLockActivity.this, SharedPreferenceUtil.getStringPref(getApplicationContext(),
                            "user_id_web_services"), SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"));
                } else {
                    // The shift is still running, so the lock flag is cleared before finishing and
                    // the activity underneath is shown unlocked.
                    SharedPreferenceUtil.setPref(getApplicationContext(), "is_app_locked", false);
                    finish();
                }
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        // The user stays on the lock screen and can tap unlock again to retry.
        progressDialog.dismiss();
        CommonUtil.showMessage(AppLockActivity.this, "Error while contacting server. Please try again.");
    }

    @Override
    public void requestEnded() {

    }
}
