/*
 * Lets the signed-in user change their password. A form prefilled with the stored username is
 * checked locally, then the old and new passwords are RSA-encrypted with a fixed public key and
 * sent, along with the stored session preferences, to the change-password web service. The
 * fragment is the service callback: it shows a progress dialog while the request runs. On success
 * it stores the new password through KeystoreHelper and goes back once the user dismisses the
 * confirmation. Discharged, kicked-out or deleted accounts are logged out, and any other reply
 * shows the server's message.
 */
package com.altanor.carelink.fragments.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.security.RsaEncrypt;
import com.altanor.carelink.security.SecurityConstants;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.settings.request.XpChangePasswordRequest;
import com.altanor.carelinkservices.settings.response.XpChangePasswordResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.Locale;

public class ChangePasswordFragment extends XpFragment implements IServiceEvents {
	// UI references.
	private EditText mUsernameView;
	private EditText mOldPasswordView;
	private EditText mNewPassword1View;
	private EditText mNewPassword2View;
	private Button mSubmitView;
	private Button mCancelView;

	public ChangePasswordFragment() {
	}

	public static ChangePasswordFragment newInstance() {
		ChangePasswordFragment fragment = new ChangePasswordFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// goBack pops this manager, so both the back and cancel buttons return to the screen that
		// opened this form.
		fM = getFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings_change_password,
				container, false);
		initContext(view.getContext());
		initFragmentManager();
		initProgressDialog("Please Wait...");

		ImageView backBtn = (ImageView) view
				.findViewById(R.id.fragment_settings_password_btn_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				goBack();
			}
		});

		initForm(view);

		return view;
	}

	private void goBack() {
		fM.popBackStackImmediate();
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow((null == getActivity()
				.getCurrentFocus()) ? null : getActivity().getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void initForm(View view) {
		mUsernameView = (EditText) view
				.findViewById(R.id.fragment_settings_password_username);
		// The username field starts with the stored preference value but stays editable, and
		// whatever it holds at submit is what gets sent.
		mUsernameView.setText(SharedPreferenceUtil.getStringPref(context,
				"xp_username_openfire"));

		mOldPasswordView = (EditText) view
				.findViewById(R.id.fragment_settings_password_old_password);
		mNewPassword1View = (EditText) view
				.findViewById(R.id.fragment_settings_password_new_password);
		mNewPassword2View = (EditText) view
				.findViewById(R.id.fragment_settings_password_retype_password);
		mSubmitView = (Button) view
				.findViewById(R.id.fragment_settings_password_btn_submit);
		mCancelView = (Button) view
				.findViewById(R.id.fragment_settings_password_btn_cancel);
		TextView titleView = (TextView) view.findViewById(R.id.fragment_settings_password_title);

		// Fonts are loaded with the application context, so the font factory never holds on to the
		// activity.
		Typeface regular = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface light = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);

		mUsernameView.setTypeface(light);
		mOldPasswordView.setTypeface(light);
		mNewPassword1View.setTypeface(light);
		mNewPassword2View.setTypeface(light);
		mSubmitView.setTypeface(regular);
		mCancelView.setTypeface(regular);
		titleView.setTypeface(regular);

		mSubmitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				validateForm();
			}
		});

		mCancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				goBack();
			}
		});

	}

	/**
	 * Values are trimmed before every check. For example, "  abc " in both new password fields
	 * passes as "abc", and "abc" is what gets encrypted and sent.
	 */
	protected void validateForm() {
		String rUsername = mUsernameView.getText().toString().trim();
		String rOldPassword = mOldPasswordView.getText().toString().trim();
		String rNewPassword1 = mNewPassword1View.getText().toString().trim();
		String rNewPassword2 = mNewPassword2View.getText().toString().trim();

		boolean cancel = false;
		// The fields are checked from the bottom of the form upward, so the last failing check,
		// the topmost empty field, decides focusView. With the old and confirm passwords both
		// empty, focus ends on the old password.
		View focusView = null;

		// All fields required
		if (TextUtils.isEmpty(rNewPassword2)) {
			cancel = true;
			focusView = mNewPassword2View;
			mNewPassword2View.setError("Confirm New Password is required");
		} else {
			mNewPassword2View.setError(null);
		}

		if (TextUtils.isEmpty(rNewPassword1)) {
			cancel = true;
			focusView = mNewPassword1View;
			mNewPassword1View.setError("New Password is required");
		} else {
			mNewPassword1View.setError(null);
		}

		if (TextUtils.isEmpty(rOldPassword)) {
			cancel = true;
			focusView = mOldPasswordView;
			mOldPasswordView.setError("Old Password is required");
		} else {
			mOldPasswordView.setError(null);
		}

		if (TextUtils.isEmpty(rUsername)) {
			cancel = true;
			focusView = mUsernameView;
			mUsernameView.setError("Username is required");
		} else {
			mUsernameView.setError(null);
		}

		// Confirm Passwords Match
		if (!cancel) {
			// The match check runs only when all four fields are filled, so a missing field is
			// reported without a mismatch error as well.
			if (!checkPassword(rNewPassword1, rNewPassword2)) {
				cancel = true;
				focusView = mNewPassword1View;
				mNewPassword1View
						.setError("New Password does not match Confirm New Password");
				mNewPassword2View
						.setError("Confirm New Password does not match New Password");
			} else {
				mNewPassword1View.setError(null);
				mNewPassword2View.setError(null);
			}
		}

		if (cancel) {
			// Every branch that sets cancel also sets focusView, so it is not null here.
			focusView.requestFocus();
		} else {
			// Connectivity is checked only after the form is valid. Offline, a message is shown
			// and no request is sent.
			boolean noConnectivity = (NetworkUtil
					.getConnectivityStatus(getActivity()
							.getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED);
			if (noConnectivity) {
				CommonUtil.showNoConnectionMessage(getActivity());
			} else {
				// The two passwords are RSA-encrypted before sending, while the username is sent
				// as entered.
				XpChangePasswordRequest
						.call(this,
								SharedPreferenceUtil.getStringPref(getActivity()
										.getApplicationContext(),
										"user_id_web_services"),
								SharedPreferenceUtil.getStringPref(getActivity()
										.getApplicationContext(), "auth_key"),
								SharedPreferenceUtil.getStringPref(getActivity()
										.getApplicationContext(), "user_role_id"),
								SharedPreferenceUtil.getStringPref(getActivity()
										.getApplicationContext(), "device_id"),
								SharedPreferenceUtil.getStringPref(getActivity()
										.getApplicationContext(), "group_id_web_services"),
								rUsername,
								RsaEncrypt
										.encrypt(
												rOldPassword,
												SecurityConstants.RSA_PUBLIC_KEY),
								RsaEncrypt
										.encrypt(
												rNewPassword1,
												SecurityConstants.RSA_PUBLIC_KEY));
			}
		}
	}

	private boolean checkPassword(String password1, String password2) {
		// TextUtils.equals compares case-sensitively, so "Abc" and "abc" count as a mismatch.
		if (TextUtils.equals(password1, password2))
			return true;
		else
			return false;
	}

	@Override
	public void requestStarted() {
		Log.i("settingsPasswordFragment", "requestStarted");
		showProgressDialog();
	}

	@Override
	public void requestFinished(String methodName, Object data) {
		Log.i("settingsPasswordFragment", "requestFinished");
		// The dialog is hidden before the method name is checked, so it closes for every reply.
		hideProgressDialog();

		if (methodName.equals("xpChangePassword")) {
			Gson gson = new Gson();
			XpChangePasswordResponse result = gson.fromJson(data + "",
					XpChangePasswordResponse.class);
			// Any exception while storing the lock interval is printed and ignored, so the rest of
			// the reply is still handled.
			try {
				SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The status is lowercased with the default locale before being compared, so "SUCCESS"
			// and "Success" both pass.
			if ("success".equals(result.getXpStatus().toLowerCase(Locale
					.getDefault()))) {
				// The field is read again and trimmed, the same way validateForm did, and then
				// encrypted under a key named by the package name before being stored.
				SharedPreferenceUtil.setStringPref(getActivity().getApplicationContext(), "user_password", new KeystoreHelper().encryptString(getActivity().getPackageName(), mNewPassword1View.getText().toString().trim()));
				// Going back waits until the user closes the confirmation dialog.
				XpDialogInterface.OnClickListener listener = new XpDialogInterface.OnClickListener() {
					@Override
					public void onClick(XpDialogInterface dialog, int which) {
						dialog.dismiss();
						goBack();
					}
				};
				CommonUtil.showMessage(getActivity(),
						"Your password is updated successfully", listener);
			} else if (result.getXpIsDischarged() != null 
					&& "1".equals(result.getXpIsDischarged())) {
				// The account flags are tested in order: discharged, then kicked out, then
				// deleted. Only the first one set to "1" acts. Discharged and deleted accounts are
				// logged out at once, with no message.
				CommonUtil.logout(getActivity());
			} else if (result.getXpIsKickout() != null
					&& "1".equals(result.getXpIsKickout())) {
				// A kicked-out user sees the server's message first, and is logged out only when
				// closing that dialog.
				final String f_message = result.getXpMessage();
				CommonUtil.showMessage(getActivity(), f_message,
						new XpDialogInterface.OnClickListener() {
							@Override
							public void onClick(XpDialogInterface dialog,
									int which) {
								dialog.dismiss();
								CommonUtil.logout(getActivity());
							}
						});
			} else if (result.getXpIsDeleted() != null 
					&& "1".equals(result.getXpIsDeleted())) {
				CommonUtil.logout(getActivity());
			} else {
				Log.i("settingsPasswordFragment", methodName + " "
						+ result.getXpMessage());
				// Any other reply shows the server's message and leaves the form open with its
				// current values, so the user can retry.
				String message = result.getXpMessage();
				CommonUtil.showMessage(getActivity(), message);
			}
		}
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("settingsPasswordFragment", "requestFinishedWithException");
		// A failed call hides the dialog and shows a generic retry message, and the form keeps its
		// values.
		hideProgressDialog();
		CommonUtil.showMessage(getActivity(),
				"Error while contacting server. Please try again.");
	}

	@Override
	public void requestEnded() {
		Log.i("settingsPasswordFragment", "requestEnded");
	}
}
