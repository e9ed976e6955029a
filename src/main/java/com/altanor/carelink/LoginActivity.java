/*
 * Shows the login form, checks that username and password are filled, RSA-encrypts the password
 * with a bundled public key and sends it with the device id and device token when the device is
 * online. The activity passes itself to each request and gets the results through the
 * IServiceEvents methods. requestStarted opens a progress dialog, and requestFinished closes it
 * and tells the login and forgot-password replies apart by method name. A successful login stores
 * the reply in shared preferences, writes hospital records to the database and opens
 * ContentActivity in a cleared task. Keystore keys are created in initForm before
 * saveValuesToSharedPreferences encrypts the password with them.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.security.RsaEncrypt;
import com.altanor.carelink.security.SecurityConstants;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.GlobalVariables;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.login.request.XpForgotPasswordRequest;
import com.altanor.carelinkservices.login.request.XpValidateUserCredentialsRequest;
import com.altanor.carelinkservices.login.response.XpForgotPasswordResponse;
import com.altanor.carelinkservices.login.response.XpHospitalList;
import com.altanor.carelinkservices.login.response.XpValidateUserCredentialsResponse;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends Activity implements IServiceEvents {
	private EditText mUsernameView, mPasswordView;
	/**
	 * Filled in onCreate: deviceId comes from the system ANDROID_ID setting, and deviceToken is a
	 * fixed prefix plus the IMEI helper result. Both go with every login request, and deviceId
	 * also goes with forgot-password requests.
	 */
	private String deviceToken, deviceId;
	private Button mSignInView, mSignUpView;
	/**
	 * Kept as a field because the dialog's button listeners are created before builder.create()
	 * and need it later to dismiss the dialog.
	 */
	AlertDialog forgotPasswordDialog;
	private TextView mForgotPasswordView, mAlreadyHavePinView;
	/**
	 * Created anew in requestStarted. Both completion callbacks dismiss it inside try/catch, so a
	 * dialog that was never created only prints a stack trace.
	 */
	ProgressDialog progressDialog;
	public String mSignatureStr = null;
	/**
	 * initForm calls createNewKeys on this helper, and getEncrypted later uses it to encrypt the
	 * stored password.
	 */
	KeystoreHelper keystoreHelper;
	/**
	 * Sets up device identifiers and the form. In the duplicate-launch case the early return skips
	 * all of this setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isTaskRoot() ) {
	        //Android launched another instance of the root activity into an existing task so just quietly finish and go away, dropping the user back into the activity at the top of the stack
	        Intent intent = getIntent();
	        String intentAction = intent.getAction();
	        // All three checks must hold. A null action or a missing launcher category lets the
	        // login screen load even when it is not the task root.
	        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
	                finish();
	                return;
	        }
	    }
		// Has to be created here, before initForm, which creates keys through it.
		keystoreHelper=new KeystoreHelper();
		setContentView(R.layout.activity_login);
		deviceId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		deviceToken = "and/careLINK/" + XpCommonUtil.getDeviceImei(this);
		initForm();
	}

	/**
	 * Creates keystore keys under the package name as alias, the same alias getEncrypted passes to
	 * encryptString. It then binds the form views, applies fonts and wires the four click
	 * listeners.
	 */
	private void initForm() {

		keystoreHelper.createNewKeys(this,this.getPackageName());

		mUsernameView = (EditText) findViewById(R.id.xp_login_username);
		mPasswordView = (EditText) findViewById(R.id.xp_login_password);
		mSignInView = (Button) findViewById(R.id.xp_login_btn_signin);
		mSignUpView = (Button) findViewById(R.id.xp_login_btn_signup);
		mForgotPasswordView = (TextView) findViewById(R.id.xp_login_label_forgot_password);
		mAlreadyHavePinView = (TextView) findViewById(R.id.xp_login_label_already_have_pin);

		Typeface mTypefaceRegular = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface mTypefaceLight = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);

		mUsernameView.setTypeface(mTypefaceLight);
		mPasswordView.setTypeface(mTypefaceLight);

		mSignInView.setTypeface(mTypefaceRegular);
		mSignUpView.setTypeface(mTypefaceRegular);
		mForgotPasswordView.setTypeface(mTypefaceRegular);
		mAlreadyHavePinView.setTypeface(mTypefaceRegular);

		mSignInView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // Hides the soft keyboard before validation. getCurrentFocus is checked for null
                // because calling getWindowToken on a null view would throw.
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        ( (getCurrentFocus() == null) ? null : getCurrentFocus().getWindowToken() ),
                        InputMethodManager.HIDE_NOT_ALWAYS);
				attemptLogin();
			}
		});

		mSignUpView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRegistrationStep1();
			}
		});

		mForgotPasswordView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showForgotPassword();
			}
		});

		mAlreadyHavePinView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRegistrationStep2();
			}
		});
	}

	/**
	 * Opens the second registration screen and leaves this activity running.
	 */
	protected void showRegistrationStep2() {
		Intent intent = new Intent(LoginActivity.this, RegistrationSecondActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Builds a non-cancelable dialog, so it closes only through its own buttons. The submit button
	 * dismisses the dialog before checking connectivity, so an offline user sees the no-connection
	 * message with the dialog already gone.
	 */
	protected void showForgotPassword() {
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
		LayoutInflater inflater = LayoutInflater.from(LoginActivity.this);
		View forgot_password_view = inflater.inflate(R.layout.custom_alert_forgot_password, null);
		final Button submitView = (Button) forgot_password_view.findViewById(R.id.xp_forgot_password_btn_submit);
		Button cancelView = (Button) forgot_password_view.findViewById(R.id.xp_forgot_password_btn_cancel);
		final EditText emailView = (EditText) forgot_password_view.findViewById(R.id.xp_forgot_password_email);
		TextView labelView = (TextView) forgot_password_view.findViewById(R.id.xp_forgot_password_label);

		Typeface mTypefaceRegular = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface mTypefaceLight = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
		Typeface mTypefaceBold = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_CONDENSEDBOLD);

		submitView.setTypeface(mTypefaceRegular);
		cancelView.setTypeface(mTypefaceRegular);
		emailView.setTypeface(mTypefaceLight);
		labelView.setTypeface(mTypefaceBold);

		submitView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty input shows "Email Address is required". Text such as "a@b" passes the
				// empty check but fails isValidEmail and shows the invalid-address error. In both
				// cases focus stays in the field and the dialog stays open.
				boolean isValid = true;
				String email = emailView.getText().toString().trim();
				if (TextUtils.isEmpty(email)) {
					isValid = false;
					emailView.setError("Email Address is required");
					emailView.requestFocus();
				} else if (!isValidEmail(email)) {
					isValid = false;
					emailView.setError("Enter a valid email address");
					emailView.requestFocus();
				}
				if (isValid) {
					emailView.setError(null);
					forgotPasswordDialog.dismiss();
					boolean isDisconnected = NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED;
					if (isDisconnected) {
						CommonUtil.showNoConnectionMessage(LoginActivity.this);
					} else {
						// String concatenation turns a null deviceId into the text "null" instead
						// of passing null.
						XpForgotPasswordRequest.call(LoginActivity.this, email, "" + deviceId);
					}
				}
			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				forgotPasswordDialog.dismiss();
			}
		});

		builder.setView(forgot_password_view);
		builder.setCancelable(false);
		forgotPasswordDialog = builder.create();

		forgotPasswordDialog.show();

	}

	/**
	 * Opens the first registration screen with the same new-task flag as step 2.
	 */
	protected void showRegistrationStep1() {
		Intent intent = new Intent(LoginActivity.this, RegistrationFirstActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Reads both fields trimmed and flags each empty one with an error. The credentials request is
	 * sent only when both fields are filled and the device is online.
	 */
	protected void attemptLogin() {
		String rUsername = mUsernameView.getText().toString().trim();
		String rPassword = mPasswordView.getText().toString().trim();
		boolean isValid = true;
		// Password is checked before username, so when both are empty focusView ends on the
		// username field, which then gets focus.
		View focusView=null;
		if (TextUtils.isEmpty(rPassword)) {
			isValid = false;
			mPasswordView.setError("Password is required");
			focusView = mPasswordView;
		} else {
			mPasswordView.setError(null);
		}
		if (TextUtils.isEmpty(rUsername)) {
			isValid = false;
			mUsernameView.setError("Username is required");
			focusView = mUsernameView;
		} else {
			mUsernameView.setError(null);
		}
		if (!isValid) {
			focusView.requestFocus();
		} else {
			boolean isDisconnected = NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED;
			if (isDisconnected) {
				CommonUtil.showNoConnectionMessage(LoginActivity.this);
			} else {
				// The password is sent only in RSA-encrypted form, made with the public key in
				// SecurityConstants.
				XpValidateUserCredentialsRequest.call(LoginActivity.this, rUsername, RsaEncrypt.encrypt(rPassword, SecurityConstants.RSA_PUBLIC_KEY), deviceId, deviceToken);
			}
		}
	}

	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Runs only when the multi-on-call flag is "1" and a hospital list is present. Each hospital
	 * is stored with live-chat count "0". When on-call status is "0", its extra-note flag is also
	 * forced to "0"; otherwise the received flag is kept. Any exception, such as a null flag
	 * failing on trim, is caught and printed, so login still moves on to the next screen.
	 */
	private void insertProvidersHospitalsInDatabase(XpValidateUserCredentialsResponse result) {
		try{
			if(result.getXpIsMultiOnCall().trim().equals("1"))
			{
				if(result.getXpHospitalList()!=null){
					if(result.getXpOnCallStatus().trim().equals("0")){
						for (XpHospitalList xpHospital : result.getXpHospitalList()) {
							// A new DAO is created for each hospital row.
							ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(LoginActivity.this);
							Log.d("HOSPITALS", "####result.getXpIsMultiOnCall()::" +result.getXpIsMultiOnCall());
							Log.d("HOSPITALS", "####result.getXpIsExtraNoteOn()::" +result.getXpIsExtraNoteOn());
							Log.d("HOSPITALS", "####xpHospital.getXpLiveChatCount()::" +xpHospital.getXpLiveChatCount());
							xpHospital.setXpLiveChatCount("0");
							xpHospital.setXpIsExtraNoteOn("0");
							providersHospitalsDAO.insertProvidersHospitalsRecord(xpHospital);
						}
					}else{
						for (XpHospitalList xpHospital : result.getXpHospitalList()) {
							ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(LoginActivity.this);
							xpHospital.setXpLiveChatCount("0");
							providersHospitalsDAO.insertProvidersHospitalsRecord(xpHospital);
						}
					}
				}

			}}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * NEW_TASK with CLEAR_TASK empties the current task first. The login screen is removed, so
	 * back from ContentActivity does not return to it.
	 */
	private void showNextStep() {

		Intent intent = new Intent(LoginActivity.this, ContentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

	}

	/**
	 * Shows a non-cancelable progress dialog for the request and replaces the field with a new
	 * dialog each time.
	 */
	@Override
	public void requestStarted() {
		Log.i("LoginActivity", "requestStarted");
		progressDialog = new ProgressDialog(LoginActivity.this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Verifying..");
		progressDialog.show();
	}

	/**
	 * Closes the progress dialog, then branches on the method name. Any other method name is
	 * ignored once the dialog is closed.
	 */
	@Override
	public void requestFinished(String methodName, Object data) {
		Log.d("TAG", "Response from server :"+data);
		Log.i("LoginActivity", "requestFinished");
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (methodName.equals("xpValidateUserCredentialsMOV2")) {
			// data + "" turns a null payload into the text "null", which Gson parses to a null
			// result.
			String tmp = data + "";
			Gson gson = new Gson();
			XpValidateUserCredentialsResponse result = null;
			try {
				// These exact replacements match a null only when one space follows the colon.
				// They turn null clinic fields into empty strings before the first parse.
				tmp = tmp.replace("\"xpClinicID\": null", "\"xpClinicID\": \"\"");
				tmp = tmp.replace("\"xpClinicName\": null", "\"xpClinicName\": \"\"");
				result = gson.fromJson(tmp, XpValidateUserCredentialsResponse.class);
				// If Gson returned null, this log line throws and sends control into the fallback
				// chain below, which ends at the null check.
				Log.d("OR MODE","OR MODE :"+result.getXpIsORModeEnable());
				Log.d("EXTRA NOTE","EXTRA NOTE :"+result.getXpIsExtraNoteOn());
                Log.d("EXTRA NOTE","EXTRA NOTE :"+result.getXpIsExtraNoteOn());
				Log.d("EXTRA NOTE","getXpIsPediatricGroup:: :"+result.getXpIsPediatricGroup());
			} catch (Exception e) {
				// Each fallback reparses the already-modified text and adds one more rewrite. A
				// failure of the third parse, or a null result, shows the server error message.
				e.printStackTrace();
				try{
					tmp = tmp.replace("\"xpMessagesList\":\"\"", "\"xpMessagesList\":[]");
					result = gson.fromJson(tmp, XpValidateUserCredentialsResponse.class);
				}
				catch (Exception e2) {
					Log.d("TAG", "Exception throwing while parsing 2 :"+e2.getMessage());
					e2.printStackTrace();
					tmp = tmp.replace("\"xpDoseSpotTransErrorAndRefillDetails\":\"\"", "\"xpDoseSpotTransErrorAndRefillDetails\":{}");
					try {
						result = gson.fromJson(tmp, XpValidateUserCredentialsResponse.class);
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			// Reached after all parse attempts. It shows the same message as
			// requestFinishedWithException.
			if (result == null) {
				CommonUtil.showMessage(LoginActivity.this, "Error while contacting server. Please try again.");
				return;
			}
			// Status strings are matched exactly. A status other than the three handled values
			// shows nothing and leaves the user on the form.
			if ("success".equals(result.getXpStatus())) {
				Log.i("OR MODE","OR MODE in login sp : "+result.getXpIsORModeEnable());
                Log.i("EXTRA NOTE","EXTRA NOTE in sp : "+result.getXpIsExtraNoteOn());
				Log.i("EXTRA NOTE","Special Ordering : "+result.getXpSpecialOrdering());
				Log.d("EXTRA NOTE","getXpIsPediatricGroup:: :"+result.getXpIsPediatricGroup());
				// Preferences and hospital rows are written before ContentActivity is started.
				SharedPreferenceUtil.setStringPref(this, "special_ordering",result.getXpSpecialOrdering().trim());
				SharedPreferenceUtil.setStringPref(this, "xpIsPediatricGroup", result.getXpIsPediatricGroup().trim());


				saveValuesToSharedPreferences(result);
				insertProvidersHospitalsInDatabase(result);
				showNextStep();

				// Reset on each successful login, after the next screen is started.
				GlobalVariables.EPrescribtionPopUpShown=false;
			} else if ("failure".equals(result.getXpStatus())) {

				// A deleted account gets the same text as bad credentials. Otherwise the server
				// message is checked case-insensitively. A message containing "invalid username"
				// becomes the generic credentials text, and one containing "locked out" becomes
				// the deactivated text. Anything else is shown unchanged.
				if(result.getXpIsDeleted()!=null && result.getXpIsDeleted().equals("1")){
					CommonUtil.showMessage(LoginActivity.this, "Invalid Username or Password");
				}else{
					Log.i("LoginActivity", methodName + " " + result.getXpMessage());
					String message = result.getXpMessage();
					if (message.toLowerCase(Locale.getDefault()).contains("invalid username")) {
						message = "Invalid Username or Password";
					} else if (message.toLowerCase(Locale.getDefault()).contains("locked out")) {
						message = "Your account has been deactivated.";
					}
					CommonUtil.showMessage(LoginActivity.this, message);
				}
			} else if ("failure_new_schedule".equals(result.getXpStatus())) {
                    // Shown exactly as the server sent it.
                    String message = result.getXpMessage();
                    CommonUtil.showMessage(LoginActivity.this, message);
                }
		} else if (methodName.equals("xpForgotPassword")) {

			// Parsed once, with no fallback rewrites. A failure message that mentions "email" in
			// any case is replaced with the records-mismatch text.
			Gson gson = new Gson();

			XpForgotPasswordResponse result = gson.fromJson(data + "", XpForgotPasswordResponse.class);

			if ("success".equals(result.getXpStatus())) {

				CommonUtil.showMessage(LoginActivity.this, "An email has been sent to reset your password. Please check your email");

			} else {

				Log.i("LoginActivity", methodName + " " + result.getXpMessage());
				String message = result.getXpMessage();
				if (message.toLowerCase(Locale.getDefault()).contains("email")) {
					message = "Email address does not match CareLink records";
				}
				CommonUtil.showMessage(LoginActivity.this, message);

			}
		}
	}

	/**
	 * Runs only after a success status. It stores the reply through SharedPreferenceUtil, the user
	 * name under two keys, the shift times, the free-form calling value and the encrypted
	 * password.
	 */
	private void saveValuesToSharedPreferences(XpValidateUserCredentialsResponse result) {
        SharedPreferenceUtil.setInitialPreferences(getApplicationContext(), result);
        SharedPreferenceUtil.saveDoseSpotDetails(getApplicationContext(), result.getXpDoseSpotTransErrorAndRefillDetails());

        SharedPreferenceUtil.setStringPref(getApplicationContext(), "user_name", result.getXpUserName());
        Log.i("OpenFire", "XP_USERNAME OpenFire: " + result.getXpUserName());
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "xp_username_openfire", result.getXpUserName());
        // Reads the password field as typed, untrimmed, and stores it only in the form returned by
        // getEncrypted.
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "user_password", getEncrypted(mPasswordView.getText().toString()));
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "end_shift_date_time", result.getXpEndShiftDateTime());
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "next_shift_date_time", result.getXpNextShiftDateTime());

        Log.d("TAG", "password saved to shared preference Login 3");

		SharedPreferenceUtil.setIntPref(LoginActivity.this, "freeFormCalling", result.getXpFreeFormCalling());
    }
	/**
	 * Encrypts with the key that initForm created under the package name alias.
	 */
	private String getEncrypted(String string) {
		String encryptedString="";
		/* Encryption */
		encryptedString = keystoreHelper.encryptString(this.getPackageName(),string);
		return encryptedString;
	}
	/**
	 * Any transport failure closes the progress dialog and shows the generic server error.
	 */
	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("LoginActivity", "requestFinishedWithException");
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		CommonUtil.showMessage(LoginActivity.this, "Error while contacting server. Please try again.");
	}

	/**
	 * Only logs. All UI handling is done in requestFinished and requestFinishedWithException.
	 */
	@Override
	public void requestEnded() {
		Log.i("LoginActivity", "requestEnded");
	}
	
}
