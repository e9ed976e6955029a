/*
 * Handles the PIN step of registration. The entered PIN is checked locally and, when the device
 * has a connection, sent to the server with the stored user id and auth key. The activity receives
 * the request callbacks itself: it shows a blocking progress dialog when the request starts and
 * dismisses it when the request finishes or fails. A reply whose status reads success opens the
 * third registration screen with the raw reply and clears the task; any other status shows an
 * invalid PIN message.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.register2.request.XpValidateOTPRequest;
import com.altanor.carelinkservices.register2.response.XpValidateOTPResponse;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.Locale;

public class RegistrationSecondActivity extends Activity implements IServiceEvents {

	EditText mPinView;
	Button mProceedView;
	ProgressDialog progressDialog;
	/**
	 * Read once in onCreate from shared preferences and sent with each PIN validation request.
	 */
	String userId, authKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_2);

		// Loaded before initForm so the values are in place before the proceed button can be
		// pressed.
		userId = SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services");
		authKey = SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key");
		initForm();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void initForm() {
		mPinView = (EditText) findViewById(R.id.xp_registration_2_pin);
		mProceedView = (Button) findViewById(R.id.xp_registration_2_btn_proceed);
		ImageView backBtn = (ImageView) findViewById(R.id.xp_registration_2_btn_back);
		TextView mPinLabelView = (TextView) findViewById(R.id.xp_registration_2_label_pin);
		TextView titleView = (TextView) findViewById(R.id.xp_registration_2_title);

		Typeface regular = FontFactory.getInstance().getFont(
				getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface light = FontFactory.getInstance().getFont(
				getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
		Typeface thin = FontFactory.getInstance().getFont(
				getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_THIN);
		titleView.setTypeface(regular);
		mPinView.setTypeface(light);
		mPinLabelView.setTypeface(thin);
		mProceedView.setTypeface(regular);

		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});
		mProceedView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				validateForm(v);

			}

		});
	}

	protected void validateForm(View v) {
		String otp = mPinView.getText().toString().trim();
		boolean cancel = false;
		View focusView = null;

		// Check for a valid PIN
		if (!TextUtils.isEmpty(otp) && (otp.length() >= 4)) {
			mPinView.setError(null);
		} else {
			mPinView.setError("Please enter 4 digit PIN number");
			focusView = mPinView;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't send the PIN and focus the
			// form field with an error.
			focusView.requestFocus();
			// Requesting focus alone may not raise the keyboard, so the soft input is asked for
			// explicitly on the PIN field.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(mPinView, InputMethodManager.SHOW_IMPLICIT);
		} else {
			// Without a connection no request is sent and only a message is shown, so no progress
			// dialog appears.
			boolean isDisconnected = NetworkUtil
					.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED;
			if (isDisconnected) {
				CommonUtil.showNoConnectionMessage(this);
			} else {
				// This activity is passed in and implements the service event callbacks below,
				// which handle the outcome.
				XpValidateOTPRequest.call(this, userId, otp, authKey);
			}
		}
	}

	private void showNextStep(String data) {
		Intent intent = new Intent(this, RegistrationThirdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("data", data);
		intent.putExtras(bundle);
		// Clearing the task removes this screen and earlier ones, so Back from the next screen
		// does not return to PIN entry.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		startActivity(intent);
	}

	@Override
	public void requestStarted() {
		Log.i("RegistrationSecondActivity", "requestStarted");
		// Kept in a field so both finish callbacks can dismiss it; it can't be cancelled, which
		// blocks input while verifying.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Verifying..");
		progressDialog.show();
	}

	@Override
	public void requestFinished(String methodName, Object data) {
		Log.i("RegistrationSecondActivity", "requestFinished");
		progressDialog.dismiss();
		// Replies for any other method name are ignored, and the dialog is still dismissed.
		if (methodName.equals("xpValidateOTP")) {
			Gson gson = new Gson();
			String jsonStr = "" + data;
			XpValidateOTPResponse result = gson.fromJson(jsonStr,
					XpValidateOTPResponse.class);
			// Lowercasing makes "Success" and "SUCCESS" match the check below as well.
			String otpStatus = result.getXpStatus().toLowerCase(Locale.getDefault());
			if ("success".equals(otpStatus)) {
				// The unparsed reply string is forwarded, so the next screen receives the full
				// server reply.
				showNextStep((String) data);
			} else {
				Log.i("RegistrationSecondActivity", methodName + " "
						+ result.getXpMessage());
				CommonUtil.showMessage(this, "Invalid PIN");
			}
		}
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("RegistrationSecondActivity", "requestFinishedWithException");
		progressDialog.dismiss();
		CommonUtil.showMessage(this,
				"Error while contacting server. Please try again.");
	}

	@Override
	public void requestEnded() {
		// Only logs; the dialog is handled by the finish callbacks.
		Log.i("RegistrationSecondActivity", "requestEnded");
	}
}
