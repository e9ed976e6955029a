/*
 * Runs the first registration step: it collects personal, address, phone and email details, checks
 * them on the device, and sends them to a validation web service. `onCreate` fills in the device
 * identifiers and calls `initForm`, which binds the views, sets typefaces and attaches click
 * listeners, input filters and phone-number watchers. The proceed button runs `validateForm`,
 * which starts `XpValidateRegisteringUserRequest` with this activity as its `IServiceEvents`
 * listener. `requestStarted` creates the progress dialog that `requestFinished` and
 * `requestFinishedWithException` later dismiss. On a successful reply, `showNextStep` saves the
 * returned auth key and user id and opens `RegistrationSecondActivity`.
 */
package com.altanor.carelink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.register1.request.XpValidateRegisteringUserRequest;
import com.altanor.carelinkservices.register1.response.XpValidateRegisteringUserResponse;
import com.altanor.xpcommon.components.XpSpinner;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationFirstActivity extends Activity implements
		DatePickerDialog.OnDateSetListener, IServiceEvents {

	/**
	 * Casts `getActivity()` to `RegistrationFirstActivity` as the date listener, so this fragment
	 * works only when this activity hosts it. A picked date comes back through `onDateSet`.
	 */
	public static class DatePickerFragment extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			DatePickerDialog datePicker = new DatePickerDialog(getActivity(),
					(RegistrationFirstActivity) getActivity(), year, month, day);
			// Caps the picker at the current moment, so a future birth date cannot be chosen.
			datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
			return datePicker;
		}
	}

	/**
	 * Created in `requestStarted` and dismissed in both `requestFinished` and
	 * `requestFinishedWithException`, so those two callbacks depend on `requestStarted` having run
	 * first.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Both identifiers are set once in `onCreate` and passed with every validation request.
	 */
	private String deviceId;
	private String deviceToken;

	private EditText mPrefixView;
	private EditText mFNameView;
	private EditText mMNameView;
	private EditText mLNameView;
	private EditText mSuffixView;
	private RadioGroup mSexView;
	private EditText mDOBView;
	private EditText mAllergiesView;
	private EditText mStreetAddrView;
	private EditText mAddr2View;
	private EditText mCityView;
	private XpSpinner mStateView;
	private EditText mZipCodeView;
	private EditText mCellNoView;
	private EditText mHomeNoView;
	private EditText mWorkNoView;
	private EditText mExtNoView;
	private EditText mEmailView;
	private CheckBox mGuardianView;
	private CheckBox mTermsView;
	private TextView mTermsLinkView;
	private Button mProceedView;
	
	/**
	 * Built in `initForm`. `filterName` goes on the first and last name fields, and `filterPhone`
	 * on the cell, home and work number fields.
	 */
	InputFilter filterName;
	InputFilter filterPhone;
	

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be inflated before `initForm` runs, because every `findViewById` there
		// looks up views from this layout.
		setContentView(R.layout.activity_registration_1);

		// Get device id and device token

		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// Builds the token from a fixed prefix followed by the value that
		// `XpCommonUtil.getDeviceImei` returns.
		deviceToken = "and/careLINK/" + XpCommonUtil.getDeviceImei(this);

		initForm();

	}

	/**
	 * Wires the whole form. It must run after `setContentView`, and it runs only once per activity
	 * instance, from `onCreate`.
	 */
	private void initForm() {

		mPrefixView = (EditText) findViewById(R.id.xp_registration_1_prefix);
		mFNameView = (EditText) findViewById(R.id.xp_registration_1_firstname);
		mMNameView = (EditText) findViewById(R.id.xp_registration_1_middlename);
		mLNameView = (EditText) findViewById(R.id.xp_registration_1_lastname);
		mSuffixView = (EditText) findViewById(R.id.xp_registration_1_suffix);
		mSexView = (RadioGroup) findViewById(R.id.xp_registration_1_sex);
		mDOBView = (EditText) findViewById(R.id.xp_registration_1_dob);
		mAllergiesView = (EditText) findViewById(R.id.xp_registration_1_allergies);
		mStreetAddrView = (EditText) findViewById(R.id.xp_registration_1_street_address);
		mAddr2View = (EditText) findViewById(R.id.xp_registration_1_address_2);
		mCityView = (EditText) findViewById(R.id.xp_registration_1_city);
		mStateView = (XpSpinner) findViewById(R.id.xp_registration_1_state);
		mZipCodeView = (EditText) findViewById(R.id.xp_registration_1_zipcode);
		mCellNoView = (EditText) findViewById(R.id.xp_registration_1_cellphone_no);
		mHomeNoView = (EditText) findViewById(R.id.xp_registration_1_homephone_no);
		mWorkNoView = (EditText) findViewById(R.id.xp_registration_1_workphone_no);
		mExtNoView = (EditText) findViewById(R.id.xp_registration_1_workphone_ext);
		mEmailView = (EditText) findViewById(R.id.xp_registration_1_email);
		mGuardianView = (CheckBox) findViewById(R.id.xp_registration_1_chk_guardian);
		mTermsView = (CheckBox) findViewById(R.id.xp_registration_1_chk_terms);
		mProceedView = (Button) findViewById(R.id.xp_registration_1_btn_proceed);
		mTermsLinkView = (TextView) findViewById(R.id.xp_registration_1_label_terms);
		ImageView backBtn = (ImageView) findViewById(R.id.xp_registration_1_btn_back);

		TextView mSexLabelView = (TextView) findViewById(R.id.xp_registration_1_label_sex);
		RadioButton mSexMaleView = (RadioButton) findViewById(R.id.xp_registration_1_sex_male);
		RadioButton mSexFemaleView = (RadioButton) findViewById(R.id.xp_registration_1_sex_female);
		TextView mAddressLabelView = (TextView) findViewById(R.id.xp_registration_1_label_address);

		TextView titleView = (TextView) findViewById(R.id.xp_registration_1_title);

		// Loads three typefaces. Regular is used for the title and proceed button. Light is used
		// for the text inputs, state spinner and sex options. Thin is used for the checkboxes,
		// terms link and address label.
		Typeface hnRegularFont = FontFactory.getInstance().getFont(
				getApplicationContext(),
				FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface hnLtFont = FontFactory.getInstance().getFont(
				getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
		Typeface hnThnFont = FontFactory.getInstance().getFont(
				getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_THIN);

		titleView.setTypeface(hnRegularFont);

		mPrefixView.setTypeface(hnLtFont);
		mFNameView.setTypeface(hnLtFont);
		mMNameView.setTypeface(hnLtFont);
		mLNameView.setTypeface(hnLtFont);
		mSuffixView.setTypeface(hnLtFont);
		mDOBView.setTypeface(hnLtFont);
		mAllergiesView.setTypeface(hnLtFont);
		mStreetAddrView.setTypeface(hnLtFont);
		mAddr2View.setTypeface(hnLtFont);
		mCityView.setTypeface(hnLtFont);
		mStateView.setTypeface(hnLtFont);
		mZipCodeView.setTypeface(hnLtFont);
		mCellNoView.setTypeface(hnLtFont);
		mHomeNoView.setTypeface(hnLtFont);
		mWorkNoView.setTypeface(hnLtFont);
		mExtNoView.setTypeface(hnLtFont);
		mEmailView.setTypeface(hnLtFont);

		mGuardianView.setTypeface(hnThnFont);
		mTermsView.setTypeface(hnThnFont);
		mTermsLinkView.setTypeface(hnThnFont);

		mSexLabelView.setTypeface(hnLtFont);
		mSexMaleView.setTypeface(hnLtFont);
		mSexFemaleView.setTypeface(hnLtFont);

		mAddressLabelView.setTypeface(hnThnFont);
		mProceedView.setTypeface(hnRegularFont);

		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
		
		
		mDOBView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showDatePickerDialog(v);

			}
		});

		mTermsLinkView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showTermsConditionsDialog(v);

			}
		});

		mProceedView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				validateForm(v);

			}
		});

		// `validateForm` puts the missing-sex error on the label rather than on the group. Picking
		// any option clears that error right away, without waiting for the next validation.
		mSexView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				TextView mSexLabelView = (TextView) findViewById(R.id.xp_registration_1_label_sex);
				mSexLabelView.setError(null);

			}
		});

		
		/** set input filters on name views to allow only letters and digits **/
		
		filterName = new InputFilter() {
			
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
					int dstart, int dend) {
				// Returning `null` tells the framework to accept the typed text unchanged.
				// Otherwise the builder holds only the allowed characters, and that reduced text
				// replaces the input.
				boolean keepOriginal = true;
				StringBuilder sb = new StringBuilder(end - start);
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (isCharAllowed2(c))
						sb.append(c);
					else
						keepOriginal = false;
				}
				if (keepOriginal)
					return null;
				else {
					// When the incoming text carries spans, they are copied onto the filtered
					// result so styling is not lost.
					if (source instanceof Spanned) {
						SpannableString sp = new SpannableString(sb);
						TextUtils.copySpansFrom((Spanned) source, start, sb.length(),
								null, sp, 0);
						return sp;
					} else {
						return sb;
					}
				}
			}

			// `isLetterOrDigit` accepts Unicode letters, so accented names pass. Spaces, hyphens
			// and apostrophes are dropped: a pasted "Ann-Marie" becomes "AnnMarie".
			private boolean isCharAllowed2(char c) {
				return Character.isLetterOrDigit(c);
			}
			
			
		};
		
		
		/** set input filters on cell, home, work phone views to allow only digits and hyphen **/
		
		filterPhone = new InputFilter() {
			
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
					int dstart, int dend) {
				boolean keepOriginal = true;
				StringBuilder sb = new StringBuilder(end - start);
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (isCharAllowed2(c))
						sb.append(c);
					else
						keepOriginal = false;
				}
				if (keepOriginal)
					return null;
				else {
					if (source instanceof Spanned) {
						SpannableString sp = new SpannableString(sb);
						TextUtils.copySpansFrom((Spanned) source, start, sb.length(),
								null, sp, 0);
						return sp;
					} else {
						return sb;
					}
				}
			}

			private boolean isCharAllowed2(char c) {
				// Keeps only digits and hyphens. For example, pasting "(555) 123 4567" yields
				// "5551234567".
				return Character.isDigit(c) || c == '-';
			}
			
			
		};
		

		// `setFilters` replaces the name fields' filter arrays outright. The phone fields below
		// keep their existing filters and have `filterPhone` appended instead.
		mFNameView.setFilters(new InputFilter[]{filterName});
		mLNameView.setFilters(new InputFilter[]{filterName});
	
		
		// Copies the field's current filters into an array one slot longer and puts `filterPhone`
		// last, so any filters set on the view stay active.
		InputFilter[] editFilters = mCellNoView.getFilters();
		InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
		System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
		newFilters[editFilters.length] = filterPhone;
		mCellNoView.setFilters(newFilters);

		editFilters = mHomeNoView.getFilters();
		newFilters = new InputFilter[editFilters.length + 1];
		System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
		newFilters[editFilters.length] = filterPhone;
		mHomeNoView.setFilters(newFilters);
		
		editFilters = mWorkNoView.getFilters();
		newFilters = new InputFilter[editFilters.length + 1];
		System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
		newFilters[editFilters.length] = filterPhone;
		mWorkNoView.setFilters(newFilters);
		
		
		
		// Inserts hyphens to shape the number as 3-3-4 digits. `len` holds the length seen in
		// `beforeTextChanged`, which tells growth from shrinkage. Typing a third digit turns "555"
		// into "555-", and a sixth digit turns "555-123" into "555-123-". When a deletion leaves 3
		// or 7 characters, the last character is also removed: backspacing "555-123-" gives
		// "555-123" and then "555-12". The `append` and `setText` calls fire this watcher again,
		// but the new lengths, 4 and 8 or 2 and 6, match no branch.
		mCellNoView.addTextChangedListener(new TextWatcher() {
			int len = 0;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				String str = mCellNoView.getText().toString();
		        
		        if ((str.length() == 3 && len < str.length()) ||  (str.length() == 7 && len < str.length())){
		            mCellNoView.append("-");
		        }
		        else if ((str.length() == 3 && len > str.length()) ||  (str.length() == 7 && len > str.length())){
		        	CharSequence subSeq = s.subSequence(0, s.length() - 1);
		            mCellNoView.setText(subSeq);
		            mCellNoView.setSelection(subSeq.length());
		        }
		        
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				String str = mCellNoView.getText().toString();
		        len = str.length();
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		
		// Same hyphen handling as the cell field, with its own `len` so the fields' counters stay
		// separate.
		mHomeNoView.addTextChangedListener(new TextWatcher() {
			int len = 0;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				String str = mHomeNoView.getText().toString();
		        
		        if ((str.length() == 3 && len < str.length()) ||  (str.length() == 7 && len < str.length())){
		            mHomeNoView.append("-");
		        }
		        else if ((str.length() == 3 && len > str.length()) ||  (str.length() == 7 && len > str.length())){
		        	CharSequence subSeq = s.subSequence(0, s.length() - 1);
		            mHomeNoView.setText(subSeq);
		            mHomeNoView.setSelection(subSeq.length());
		        }
		        
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				String str = mHomeNoView.getText().toString();
		        len = str.length();
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
		
		
		// Same hyphen handling again, for the work number.
		mWorkNoView.addTextChangedListener(new TextWatcher() {
			int len = 0;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				String str = mWorkNoView.getText().toString();
		        
		        if ((str.length() == 3 && len < str.length()) ||  (str.length() == 7 && len < str.length())){
		            mWorkNoView.append("-");
		        }
		        else if ((str.length() == 3 && len > str.length()) ||  (str.length() == 7 && len > str.length())){
		        	CharSequence subSeq = s.subSequence(0, s.length() - 1);
		            mWorkNoView.setText(subSeq);
		            mWorkNoView.setSelection(subSeq.length());
		        }
		        
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				String str = mWorkNoView.getText().toString();
		        len = str.length();
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
	}

	/**
	 * Shows the date picker fragment under the tag "datePicker". The chosen date comes back to
	 * `onDateSet`, which fills the DOB field.
	 */
	public void showDatePickerDialog(View v) {
		DialogFragment newFragment = new DatePickerFragment();
		newFragment.show(this.getFragmentManager(), "datePicker");
	}

	/** method called on clicking proceed button */
	public void validateForm(View v) {

		// Every text value is trimmed, so a field holding only spaces counts as empty in the
		// checks below.
		String oPrefix = mPrefixView.getText().toString().trim();
		String rFName = mFNameView.getText().toString().trim();
		String oMName = mMNameView.getText().toString().trim();
		String rLName = mLNameView.getText().toString().trim();
		String oSuffix = mSuffixView.getText().toString().trim();
		String rDOB = mDOBView.getText().toString().trim();
		String oAllergies = mAllergiesView.getText().toString().trim();
		String rStreetAddr = mStreetAddrView.getText().toString().trim();
		String oAddr2 = mAddr2View.getText().toString().trim();
		String rCity = mCityView.getText().toString().trim();
		String rZipCode = mZipCodeView.getText().toString().trim();
		String rCellNo = mCellNoView.getText().toString().trim();
		String rHomeNo = mHomeNoView.getText().toString().trim();
		String oWorkNo = mWorkNoView.getText().toString().trim();
		String oExtNo = mExtNoView.getText().toString().trim();
		String rEmail = mEmailView.getText().toString().trim();
		boolean rIsGuardian = mGuardianView.isChecked();
		boolean rIsAgreeTerms = mTermsView.isChecked();

		String rSex = "";

		String rState = mStateView.getText();

		boolean invalid = false;
		View focusView = null;

		// Checks run from the bottom of the form up to the first name. Each failing check
		// overwrites `focusView`, so focus lands on the topmost invalid field. For example, if
		// both the email and the first name are empty, the first name gets focus. Passing checks
		// clear any earlier error on their field.
		if (!rIsAgreeTerms) {
			invalid = true;
			mTermsLinkView.setError("Agreeing terms and conditions is required");
			focusView = mTermsLinkView;
		} else {
			mTermsLinkView.setError(null);
		}

		if (TextUtils.isEmpty(rEmail)) {
			invalid = true;
			mEmailView.setError("Email address is required");
			focusView = mEmailView;
		} else {
			// The format check runs only on a non-empty email, so an empty field shows just the
			// "required" message.
			if (!isValidEmail(rEmail)) {
				invalid = true;
				mEmailView.setError("Enter a valid email address");
				focusView = mEmailView;
			} else {
				mEmailView.setError(null);
			}
		}

		if (TextUtils.isEmpty(rHomeNo)) {
			invalid = true;
			mHomeNoView.setError("Home number is required");
			focusView = mHomeNoView;
		} else {
			mHomeNoView.setError(null);
		}

		if (TextUtils.isEmpty(rCellNo)) {
			invalid = true;
			mCellNoView.setError("Cell Phone number is required");
			focusView = mCellNoView;
		} else {
			mCellNoView.setError(null);
		}

		if (TextUtils.isEmpty(rZipCode)) {
			invalid = true;
			mZipCodeView.setError("ZIP code is required");
			focusView = mZipCodeView;
		} else {
			mZipCodeView.setError(null);
		}

		// The state value comes from the spinner's `getText`, and its error is shown on the
		// spinner itself.
		if (TextUtils.isEmpty(rState)) {
			invalid = true;
			mStateView.setError("State is required");
			focusView = mStateView;
		} else {
			mStateView.setError(null);
		}

		if (TextUtils.isEmpty(rCity)) {
			invalid = true;
			mCityView.setError("City is required");
			focusView = mCityView;
		} else {
			mCityView.setError(null);
		}

		if (TextUtils.isEmpty(rStreetAddr)) {
			invalid = true;
			mStreetAddrView.setError("Street address is required");
			focusView = mStreetAddrView;
		} else {
			mStreetAddrView.setError(null);
		}

		if (TextUtils.isEmpty(rDOB)) {
			invalid = true;
			mDOBView.setError("Date of birth is required");
			focusView = mDOBView;
		} else {
			mDOBView.setError(null);
		}

		// `getCheckedRadioButtonId` returns -1 when no option in the group is checked.
		if (mSexView.getCheckedRadioButtonId() == -1) {
			invalid = true;
			TextView mSexLabelView = (TextView) findViewById(R.id.xp_registration_1_label_sex);
			mSexLabelView.setError("Sex is required");
			focusView = mSexLabelView;
		} else {
			RadioButton rSelectedSexView = (RadioButton) findViewById(mSexView
					.getCheckedRadioButtonId());
			// The service receives the visible text of the chosen radio button as the sex value.
			rSex = rSelectedSexView.getText().toString().trim();
			TextView mSexLabelView = (TextView) findViewById(R.id.xp_registration_1_label_sex);
			mSexLabelView.setError(null);
		}

		if (TextUtils.isEmpty(rLName)) {
			invalid = true;
			mLNameView.setError("Last name is required");
			focusView = mLNameView;
		} else {
			mLNameView.setError(null);
		}

		if (TextUtils.isEmpty(rFName)) {
			invalid = true;
			mFNameView.setError("First name is required");
			focusView = mFNameView;
		} else {
			mFNameView.setError(null);
		}

		// `focusView` is never null here, because each branch that sets `invalid` also assigns it.
		if (invalid) {
			focusView.requestFocus();
		} else {
			// Connectivity is checked only after the form is valid. When there is no connection, a
			// message is shown and no request is sent. Optional fields such as the prefix, middle
			// name, suffix, allergies, second address line, work number and extension are sent as
			// typed, even when empty.
			int status = NetworkUtil
					.getConnectivityStatus(getApplicationContext());
			boolean isDisconnected = status == NetworkUtil.TYPE_NOT_CONNECTED;
			if (isDisconnected) {
				CommonUtil.showNoConnectionMessage(this);
			} else {

				// Call web service
				XpValidateRegisteringUserRequest
						.call(this, rEmail, deviceId, "" + deviceToken, rDOB,
								rHomeNo, oPrefix, rFName, oMName, rLName,
								oSuffix, rStreetAddr, oAddr2, rCity, rState,
								rZipCode, rSex, oAllergies, rCellNo, oWorkNo,
								oExtNo, rIsAgreeTerms, rIsGuardian);
			}
		}

	}

	/**
	 * Each value is saved only if it is non-empty, so an empty value leaves any earlier stored
	 * value in place. The next screen opens with `FLAG_ACTIVITY_NEW_TASK`, and this activity is
	 * not finished.
	 */
	public void showNextStep(String authKey, String userId) {
		if (!TextUtils.isEmpty(userId)) {
			SharedPreferenceUtil.setStringPref(getApplicationContext(),
					"user_id_web_services", userId);
		}
		if (!TextUtils.isEmpty(authKey)) {
			SharedPreferenceUtil.setStringPref(getApplicationContext(),
					"auth_key", authKey);
		}
		Intent intent = new Intent(this, RegistrationSecondActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);
	}

	/**
	 * Only opens the terms screen. Ticking the agreement checkbox is still left to the user.
	 */
	public void showTermsConditionsDialog(View v) {
		Intent intent = new Intent(this, TermsAndConditionsActivity.class);
		this.startActivity(intent);
	}

	// Validate email format
	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar cal = Calendar.getInstance();
		// Resets the calendar to the epoch before setting the date, so only the picked year, month
		// and day vary. `monthOfYear` is zero-based, as `Calendar` expects. For example, a pick of
		// year 2001, month 2, day 5 is formatted as "03.05.2001".
		cal.setTimeInMillis(0);
		cal.set(year, monthOfYear, dayOfMonth);
		SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy");
		String date = sdf.format(cal.getTime());
		mDOBView.setError(null);
		mDOBView.setText(date);
	}

	@Override
	public void requestStarted() {
		Log.i("RegistrationFirstActivity", "requestStarted");

		// Not cancelable, so the user cannot dismiss it while the request runs. It closes only
		// from the finish callbacks.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		progressDialog.setMessage("Verifying..");
		progressDialog.show();

	}

	@Override
	public void requestFinished(String methodName, Object data) {
		// Dismissed before the method name is checked, so the dialog closes even for replies this
		// activity does not handle.
		progressDialog.dismiss();
		if (methodName.equals("xpValidateRegisteringUser")) {
			Gson gson = new Gson();
			// The reply is turned into a string and parsed with Gson. The status is lower-cased
			// before the comparison, so "SUCCESS" and "Success" both count as success.
			XpValidateRegisteringUserResponse result = gson.fromJson(
					"" + data, XpValidateRegisteringUserResponse.class);
			if ("success".equals(result.getXpStatus().toLowerCase(Locale.getDefault()))) {
				String authKey = result.getXpAuthKey();
				String userId = result.getXpUserID();
				showNextStep(authKey, userId);
			} else {
				String message = result.getXpMessage();
				Log.i("RegistrationFirstActivity", methodName + " " + message);
				
				// Maps the server's failure text by substring. Text containing "already" becomes a
				// prompt to log in, and text containing "not found" becomes a clinic-mismatch
				// notice. Any other text is shown as the server sent it.
				if(message.toLowerCase(Locale.getDefault()).contains("already"))
				{
					message = "You are already registered with us, please login";
				} 
				else if(message.toLowerCase(Locale.getDefault()).contains("not found"))
				{
					message = "Your information does not match clinic records, please contact the clinic to verify your information.";
				}
				
				CommonUtil.showMessage(this, message);
			}
		}

	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("RegistrationFirstActivity", "requestFinishedWithException");
		// Any exception gives the same generic retry message, and the form keeps its contents, so
		// the user can press proceed again.
		progressDialog.dismiss();
		CommonUtil.showMessage(this,
				"Error while contacting server. Please try again.");

	}

	@Override
	public void requestEnded() {
		// Only logs. Closing the progress dialog is handled in the two finish callbacks.
		Log.i("RegistrationFirstActivity", "requestEnded");
	}

	

}
