/*
 * Shows and edits the patient profile kept in shared preferences. onCreateView inflates the layout
 * and hands it to initForm, which sets fonts, input filters, dash-inserting phone watchers and
 * click handlers. initForm then fills the fields from preferences and from the hospital and
 * provider lists read through local DAOs. Submit runs validateForm, which flags missing or short
 * required fields; when all pass and the device is online, it sends the form through
 * XpChangeProfileRequest with this fragment as listener. The IServiceEvents callbacks drive the
 * progress dialog, parse the JSON reply, persist it via saveChanges, and then pop back, log out or
 * show the server's status text. fM, mPhotoView, context, imageBase64 and imageType are not
 * declared here and come from ProfileBaseFragment.
 */
package com.altanor.carelink.fragments.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.dao.PatientGroupHospitalsDAO;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.model.patients.PatientGroupHospital;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.settings.request.XpChangeProfileRequest;
import com.altanor.carelinkservices.settings.response.XpChangeProfileResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpSpinner;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PatientProfileFragment extends ProfileBaseFragment
		implements
		IServiceEvents {

	/**
	 * Instance of PatientProfileFragment.
	 * 
	 * @return newly instantiated object
	 */
	public static PatientProfileFragment newInstance() {
		PatientProfileFragment fragment = new PatientProfileFragment();
		return fragment;
	}

	/**
	 * Keeps only letters and digits; created in initForm and applied to the last name field only.
	 */
	InputFilter filterName;
	/**
	 * Keeps only digits and '-'; created in initForm and appended to the existing filters of the
	 * cell, home and work number fields.
	 */
	InputFilter filterPhone;

	// UI form references
	private EditText mPrefixView;
	private EditText mFNameView;
	private EditText mMNameView;
	private EditText mLNameView;
	private EditText mSuffixView;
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
	private XpSpinner mHospitalView;
	private XpSpinner mPrimaryProviderView;
	private EditText mForPharmacyView;
	private Button mSubmitView;

	/**
	 * Corner radius passed to getRoundedCornerBitmap for the stored picture and the default
	 * avatar, and to DownloadProfilePicTask after a successful save.
	 */
	private static final float IMAGE_RADIUS = 20;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stores the fragment manager in fM, which goBack pops.
		fM = getFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(
				R.layout.fragment_settings_profile_patient, container, false);
		initContext(rootView.getContext());
		initFragmentManager();
		initProgressDialog("Please Wait...");
		// Resets the pending image payload each time the view is built, so a submit without a
		// newly picked picture sends empty image strings.
		imageBase64 = "";
		imageType = "";

		ImageView backBtn = (ImageView) rootView
				.findViewById(R.id.fragment_settings_profile_patient_btn_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard();
				goBack();
			}
		});

		initForm(rootView);

		return rootView;
	}

	/**
	 * Collects the form views, applies fonts, installs the filters and phone watchers, then loads
	 * saved values; because the filters are attached before setText runs, stored text also passes
	 * through them.
	 */
	@SuppressLint("DefaultLocale")
	/**
	 * Method to initFomr and apply fonts to UI Components
	 * @param rootView
	 */
	private void initForm(View rootView) {
		// set references of UI form items
		mPhotoView = (ImageView) rootView
				.findViewById(R.id.fragment_settings_profile_patient_photo);
		mPrefixView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_prefix);
		mFNameView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_firstname);
		mMNameView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_middlename);
		mLNameView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_lastname);
		mSuffixView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_suffix);
		mDOBView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_dob);
		mAllergiesView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_allergies);
		mStreetAddrView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_street_address);
		mAddr2View = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_address_2);
		mCityView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_city);
		mStateView = (XpSpinner) rootView
				.findViewById(R.id.fragment_settings_profile_patient_state);
		mZipCodeView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_zipcode);
		mCellNoView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_cellphone_no);
		mHomeNoView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_homephone_no);
		mWorkNoView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_workphone_no);
		mExtNoView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_workphone_ext);
		mEmailView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_email);
		mHospitalView = (XpSpinner) rootView
				.findViewById(R.id.fragment_settings_profile_patient_hospital);
		mPrimaryProviderView = (XpSpinner) rootView
				.findViewById(R.id.fragment_settings_profile_patient_primary_provider);
		mForPharmacyView = (EditText) rootView
				.findViewById(R.id.fragment_settings_profile_patient_pharmacy);
		mSubmitView = (Button) rootView
				.findViewById(R.id.fragment_settings_profile_patient_btn_submit);

		TextView titleView = (TextView) rootView
				.findViewById(R.id.fragment_settings_profile_patient_title);
		TextView addressLabelView = (TextView) rootView
				.findViewById(R.id.fragment_settings_profile_patient_label_address);
		TextView sexLabelView = (TextView) rootView
				.findViewById(R.id.fragment_settings_profile_patient_label_sex);
		RadioButton sexMaleView = (RadioButton) rootView
				.findViewById(R.id.fragment_settings_profile_patient_sex_male);
		RadioButton sexFemaleView = (RadioButton) rootView
				.findViewById(R.id.fragment_settings_profile_patient_sex_female);

		// initialize typefaces
		Typeface robotoRegular = FontFactory.getInstance().getFont(
				getActivity().getApplicationContext(),
				FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface robotoLight = FontFactory.getInstance().getFont(
				getActivity().getApplicationContext(),
				FontFactory.Fonts.HELVETICANEUE_LIGHT);
		Typeface robotoThin = FontFactory.getInstance().getFont(
				getActivity().getApplicationContext(),
				FontFactory.Fonts.HELVETICANEUE_THIN);
		// apply light font to form items
		mPrefixView.setTypeface(robotoLight);
		mFNameView.setTypeface(robotoLight);
		mMNameView.setTypeface(robotoLight);
		mLNameView.setTypeface(robotoLight);
		mSuffixView.setTypeface(robotoLight);
		mDOBView.setTypeface(robotoLight);
		mAllergiesView.setTypeface(robotoLight);
		mStreetAddrView.setTypeface(robotoLight);
		mAddr2View.setTypeface(robotoLight);
		mCityView.setTypeface(robotoLight);
		mStateView.setTypeface(robotoLight);
		mZipCodeView.setTypeface(robotoLight);
		mCellNoView.setTypeface(robotoLight);
		mHomeNoView.setTypeface(robotoLight);
		mWorkNoView.setTypeface(robotoLight);
		mExtNoView.setTypeface(robotoLight);
		mEmailView.setTypeface(robotoLight);
		mHospitalView.setTypeface(robotoLight);
		mPrimaryProviderView.setTypeface(robotoLight);
		mForPharmacyView.setTypeface(robotoLight);
		titleView.setTypeface(robotoRegular);
		addressLabelView.setTypeface(robotoThin);
		sexLabelView.setTypeface(robotoLight);
		sexMaleView.setTypeface(robotoLight);
		sexFemaleView.setTypeface(robotoLight);
		mSubmitView.setTypeface(robotoRegular);

		// Submitting only validates; validateForm itself decides whether the service is called.
		mSubmitView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard();
				validateForm();
			}
		});

		mPhotoView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showPickImageDialog();
			}
		});

		// filter allowing only letters and digits (used on the last name field)
		filterName = new InputFilter() {
			// Returning null lets the typed or pasted text through unchanged; otherwise only the
			// allowed characters are returned, so pasting "O'Neil" into the last name yields
			// "ONeil". When the source is styled, its spans are copied onto the reduced text.
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				StringBuilder sb = new StringBuilder(end - start);
				boolean keepOriginal = true;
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
						TextUtils.copySpansFrom((Spanned) source, start,
								sb.length(), null, sp, 0);
						return sp;
					}

					else
						return sb;
				}
			}

			// Letters and digits of any script pass under Character.isLetterOrDigit; spaces,
			// hyphens and apostrophes are dropped.
			private boolean isCharAllowed2(char c) {
				return Character.isLetterOrDigit(c);
			}
		};

		filterPhone = new InputFilter() {
			// Same pass-or-reduce logic as filterName with a different character rule; pasting
			// "(555) 123" leaves "555123".
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				StringBuilder sb = new StringBuilder(end - start);
				boolean keepOriginal = true;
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
						TextUtils.copySpansFrom((Spanned) source, start,
								sb.length(), null, sp, 0);
						return sp;
					}

					else
						return sb;
				}
			}

			private boolean isCharAllowed2(char c) {
				// '-' has to pass because the text watchers below append dashes and stored numbers
				// are reformatted with dashes before setText.
				return Character.isDigit(c) || c == '-';
			}
		};

		// setFilters replaces any filters the layout gave the last name field, unlike the phone
		// fields below, whose existing filters are copied and extended.
		mLNameView.setFilters(new InputFilter[] { filterName });
		// Copying the current array into one slot longer keeps whatever filters the field already
		// has and adds filterPhone last.
		InputFilter[] editCellPhoneFilters = mCellNoView.getFilters();
		InputFilter[] newCellFilters = new InputFilter[editCellPhoneFilters.length + 1];

		System.arraycopy(editCellPhoneFilters, 0, newCellFilters, 0,
				editCellPhoneFilters.length);
		newCellFilters[editCellPhoneFilters.length] = filterPhone;
		mCellNoView.setFilters(newCellFilters);

		InputFilter[] editHomePhoneFilters = mHomeNoView.getFilters();
		InputFilter[] newHomeFilters = new InputFilter[editHomePhoneFilters.length + 1];

		System.arraycopy(editHomePhoneFilters, 0, newHomeFilters, 0,
				editHomePhoneFilters.length);
		newHomeFilters[editHomePhoneFilters.length] = filterPhone;
		mHomeNoView.setFilters(newHomeFilters);

		InputFilter[] editWorkPhoneFilters = mWorkNoView.getFilters();
		InputFilter[] newWorkFilters = new InputFilter[editWorkPhoneFilters.length + 1];

		System.arraycopy(editWorkPhoneFilters, 0, newWorkFilters, 0,
				editWorkPhoneFilters.length);
		newWorkFilters[editWorkPhoneFilters.length] = filterPhone;
		mWorkNoView.setFilters(newWorkFilters);

		// Inserts dashes while a 3-3-4 number is typed. beforeTextChanged records the old length
		// in len; when the text grows to 3 or 7 characters a dash is appended, so "555" becomes
		// "555-" and "555-123" becomes "555-123-". When it shrinks to 3 or 7, one more character
		// is removed, so deleting the dash from "555-" leaves "55". The nested edits re-enter the
		// watcher but land on lengths 4, 8, 2 or 6, so they stop there.
		mCellNoView.addTextChangedListener(new TextWatcher() {
			int len = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = mCellNoView.getText().toString();
				if ((str.length() == 3 && len < str.length())
						|| (str.length() == 7 && len < str.length())) {
					mCellNoView.append("-");
				} else if ((str.length() == 3 && len > str.length())
						|| (str.length() == 7 && len > str.length())) {

					// The cursor is moved to the end because setText would otherwise leave it at
					// the start.
					CharSequence cs = s.subSequence(0, s.length() - 1);
					mCellNoView.setText(cs);
					mCellNoView.setSelection(cs.length());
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

		// Same dash insertion and removal as the cell field, applied to the home number.
		mHomeNoView.addTextChangedListener(new TextWatcher() {
			int len = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = mHomeNoView.getText().toString();
				if ((str.length() == 3 && len < str.length())
						|| (str.length() == 7 && len < str.length())) {
					mHomeNoView.append("-");
				} else if ((str.length() == 3 && len > str.length())
						|| (str.length() == 7 && len > str.length())) {

					CharSequence cs = s.subSequence(0, s.length() - 1);
					mHomeNoView.setText(cs);
					mHomeNoView.setSelection(cs.length());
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

		// Same dash insertion and removal as the cell field, applied to the work number.
		mWorkNoView.addTextChangedListener(new TextWatcher() {
			int len = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = mWorkNoView.getText().toString();
				if ((str.length() == 3 && len < str.length())
						|| (str.length() == 7 && len < str.length())) {
					mWorkNoView.append("-");
				} else if ((str.length() == 3 && len > str.length())
						|| (str.length() == 7 && len > str.length())) {

					CharSequence cs = s.subSequence(0, s.length() - 1);
					mWorkNoView.setText(cs);
					mWorkNoView.setSelection(cs.length());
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

		// initialize user info
		String prefix = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_prefix");
		String firstName = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "user_first_name");
		String middleName = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_middle_name");
		String lastName = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "user_last_name");
		String suffix = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_suffix");
		String dob = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_date_of_birth");
		String allergy = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_allergy");
		String address1 = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_street_name_1");
		String address2 = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_street_name_2");
		String city = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "user_city");
		String state = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "user_state");
		String zipCode = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "user_zip");
		String cellPhoneNo = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_cellphone_no");
		String homePhoneNo = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "user_contact_no");
		String workPhoneNo = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_work_no");
		String workPhoneExt = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_work_no_ext");
		String email = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "user_email");
		String pharmacy = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_primary_pharmacy");
		String primaryDoctorName = SharedPreferenceUtil.getStringPref(
				getActivity().getApplicationContext(),
				"patient_primary_doctor_name");
		String primaryHospitalName = SharedPreferenceUtil.getStringPref(
				getActivity().getApplicationContext(),
				"patient_hospital_name");

		// Lower-casing lets "Male" and "MALE" both check the male button below.
		String gender = SharedPreferenceUtil.getStringPref(getActivity()
				.getApplicationContext(), "patient_gender").toLowerCase();

		// Both lists are read in ascending order and become the choices of the hospital and
		// provider spinners.
		List<PatientGroupHospital> hospitals = new PatientGroupHospitalsDAO(
				getActivity()).readAllAsc();
		List<ProviderList> providers = new ProviderListDAO(getActivity())
				.readAllAsc();

		// put data on to form elements
		if (!TextUtils.isEmpty(prefix))
			mPrefixView.setText(prefix);
		if (!TextUtils.isEmpty(firstName))
			mFNameView.setText(firstName);
		if (!TextUtils.isEmpty(middleName))
			mMNameView.setText(middleName);
		if (!TextUtils.isEmpty(lastName))
			mLNameView.setText(lastName);
		if (!TextUtils.isEmpty(suffix))
			mSuffixView.setText(suffix);
		if (!TextUtils.isEmpty(dob))
			mDOBView.setText(dob);
		if (!TextUtils.isEmpty(allergy))
			mAllergiesView.setText(allergy);
		if (!TextUtils.isEmpty(address1))
			mStreetAddrView.setText(address1);
		if (!TextUtils.isEmpty(address2))
			mAddr2View.setText(address2);
		if (!TextUtils.isEmpty(city))
			mCityView.setText(city);
		// A stored state like "X:Y" selects the spinner entry by its part before the colon; an
		// empty first part or "0" skips the selection.
		if (!TextUtils.isEmpty(state)) {
			String[] tmp = state.split(":");
			if (tmp.length > 0) {
				if (!tmp[0].isEmpty() && !tmp[0].equalsIgnoreCase("0")) {
					mStateView.setSelection(tmp[0]);
				}
			}
		}
		if (!TextUtils.isEmpty(zipCode))
			mZipCodeView.setText(zipCode);
		// Stored numbers are split after the third and sixth characters: "5551234567" becomes
		// "555-123-4567" and "55512" becomes "555-12". Three or fewer characters are set as
		// stored.
		if (!TextUtils.isEmpty(cellPhoneNo)) {
			if (cellPhoneNo.length() > 6) {
				cellPhoneNo = String.format("%s-%s-%s",
						cellPhoneNo.substring(0, 3),
						cellPhoneNo.substring(3, 6),
						cellPhoneNo.substring(6, cellPhoneNo.length()));
			} else if (cellPhoneNo.length() > 3) {
				cellPhoneNo = String.format("%s-%s",
						cellPhoneNo.substring(0, 3),
						cellPhoneNo.substring(3, cellPhoneNo.length()));
			}
			mCellNoView.setText(cellPhoneNo);
		}
		if (!TextUtils.isEmpty(homePhoneNo)) {

			if (homePhoneNo.length() > 6) {
				homePhoneNo = String.format("%s-%s-%s",
						homePhoneNo.substring(0, 3),
						homePhoneNo.substring(3, 6),
						homePhoneNo.substring(6, homePhoneNo.length()));
			} else if (homePhoneNo.length() > 3) {
				homePhoneNo = String.format("%s-%s",
						homePhoneNo.substring(0, 3),
						homePhoneNo.substring(3, homePhoneNo.length()));
			}
			mHomeNoView.setText(homePhoneNo);
		}
		if (!TextUtils.isEmpty(workPhoneNo)) {
			if (workPhoneNo.length() > 6) {
				workPhoneNo = String.format("%s-%s-%s",
						workPhoneNo.substring(0, 3),
						workPhoneNo.substring(3, 6),
						workPhoneNo.substring(6, workPhoneNo.length()));
			} else if (workPhoneNo.length() > 3) {
				workPhoneNo = String.format("%s-%s",
						workPhoneNo.substring(0, 3),
						workPhoneNo.substring(3, workPhoneNo.length()));
			}
			mWorkNoView.setText(workPhoneNo);
		}

		if (!TextUtils.isEmpty(workPhoneExt))
			mExtNoView.setText(workPhoneExt);
		if (!TextUtils.isEmpty(email))
			mEmailView.setText(email);
		if (!TextUtils.isEmpty(pharmacy))
			mForPharmacyView.setText(pharmacy);

		// A null or empty list disables the spinner instead of filling it; validateForm still
		// requires a hospital value.
		if (hospitals == null || hospitals.size() < 1) {
			mHospitalView.setEnabled(false);
		} else {
			// Names go in as keys and ids as values, in matching order, so each display entry
			// pairs with one id.
			List<String> hospKeys = new ArrayList<String>();
			List<String> hospValues = new ArrayList<String>();
			for (PatientGroupHospital hospital : hospitals) {
				hospKeys.add(hospital.getXpHospitalName());
				hospValues.add(hospital.getXpHospitalId());
			}

			mHospitalView.setKeyValueList(
					hospKeys.toArray(new String[hospKeys.size()]),
					hospValues.toArray(new String[hospValues.size()]));
		}

		if (providers == null || providers.size() < 1) {
			mPrimaryProviderView.setEnabled(false);
		} else {
			List<String> ProviderKeys = new ArrayList<String>();
			List<String> ProviderValues = new ArrayList<String>();
			// Each provider is listed as first and last name joined by a space, paired with its
			// user id.
			for (ProviderList provider : providers) {
				ProviderKeys.add(provider.getXpProviderFName() + " "
						+ provider.getXpProviderLName());
				ProviderValues.add(provider.getXpUserId());
			}

			mPrimaryProviderView.setKeyValueList(
					ProviderKeys.toArray(new String[ProviderKeys.size()]),
					ProviderValues.toArray(new String[ProviderValues.size()]));
		}

		// gender
		if ("male".equals(gender)) {
			sexMaleView.setChecked(true);
		} else
			sexFemaleView.setChecked(true);

		// primarydoctor
		if (!TextUtils.isEmpty(primaryDoctorName))
			mPrimaryProviderView.setSelection(primaryDoctorName);
		// primaryhospital
		if (!TextUtils.isEmpty(primaryHospitalName))
			mHospitalView.setSelection(primaryHospitalName);

		// profile picture
		String localProfilePicPath = SharedPreferenceUtil.getStringPref(
				context, "local_user_image_path");

		// The stored path names a file in app-private storage, read through openFileInput. If that
		// file is missing, the stack trace is printed and the photo view keeps its layout image.
		// Only when no path is stored is the bundled default avatar shown.
		if (!TextUtils.isEmpty(localProfilePicPath)) {
			FileInputStream imageFS = null;
			try {
				imageFS = context.openFileInput(localProfilePicPath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (imageFS != null) {

				Bitmap profileImage = BitmapFactory.decodeStream(imageFS);
				profileImage = XpCommonUtil.getRoundedCornerBitmap(
						profileImage, IMAGE_RADIUS);
				mPhotoView.setImageBitmap(profileImage);
			}
		} else {
			Bitmap defaultAvatar = BitmapFactory.decodeResource(getActivity()
					.getResources(), R.drawable.default_avatar);
			defaultAvatar = XpCommonUtil
					.getRoundedCornerBitmap(defaultAvatar, IMAGE_RADIUS);
			mPhotoView.setImageBitmap(defaultAvatar);
		}
	}

	/**
	 * Reads every field trimmed, then checks the required ones from hospital back to last name.
	 * Each failure sets an error and overwrites focusView, so when several fail the last name
	 * field, checked last, gets focus. A field that now passes has its error cleared. The request
	 * is sent only when no check fails and the device is connected.
	 */
	@SuppressLint("DefaultLocale")
	/**
	 * validate the results
	 */
	protected void validateForm() {
		String oPrefix = mPrefixView.getText().toString().trim();
		String oFirstName = mFNameView.getText().toString().trim();
		String rLastName = mLNameView.getText().toString().trim();
		String oMName = mMNameView.getText().toString().trim();
		String oSuffix = mSuffixView.getText().toString().trim();
		String oAllergy = mAllergiesView.getText().toString().trim();
		String rAddr1 = mStreetAddrView.getText().toString().trim();
		String oAddr2 = mAddr2View.getText().toString().trim();
		String rCity = mCityView.getText().toString().trim();
		// Spinners contribute their selected values, not their display text, for state, hospital
		// and provider.
		String rState = mStateView.getSelectedItemValue().trim();
		String rZipCode = mZipCodeView.getText().toString().trim();
		String rCellNo = mCellNoView.getText().toString().trim();
		String rHomeNo = mHomeNoView.getText().toString().trim();
		String oWorkNo = mWorkNoView.getText().toString().trim();
		String oExtNo = mExtNoView.getText().toString().trim();
		String oPharmacy = mForPharmacyView.getText().toString().trim();
		String rHospital = mHospitalView.getSelectedItemValue().trim();
		String oPrimaryProvider = mPrimaryProviderView.getSelectedItemValue()
				.trim();
		// The sex radio buttons are locals of initForm, so the male button is looked up again from
		// the root view; unchecked means "female".
		String oGender = ((RadioButton) getView().findViewById(
				R.id.fragment_settings_profile_patient_sex_male)).isChecked() ? "male" : "female";
		// Always sent empty, since this form has no guardian field.
		String oParentGuardian = "";

		boolean cancel = false;
		View focusView = null;

		// Check for a valid hospital name.
		if (TextUtils.isEmpty(rHospital)) {
			mHospitalView.setError("Hospital Name is required");
			focusView = mHospitalView;
			cancel = true;
		} else {
			mHospitalView.setError(null);
		}

		// Check for a valid home number.
		if (TextUtils.isEmpty(rHomeNo)
				|| rHomeNo.replace("-", "").length() < 10) {
			// Dashes are stripped before counting, so "555-123-4567" counts as 10 digits; 9 or
			// fewer fails.
			mHomeNoView.setError("10 digit Home number is required");
			focusView = mHomeNoView;
			cancel = true;
		} else {
			mHomeNoView.setError(null);
		}
		// Check for a valid cell phone number.
		if (TextUtils.isEmpty(rCellNo)
				|| rCellNo.replace("-", "").length() < 10) {
			// Same 10-digit rule as the home number, after dashes are removed.
			mCellNoView.setError("10 digit Cell Phone Number is required");
			focusView = mCellNoView;
			cancel = true;
		} else {
			mCellNoView.setError(null);
		}
		// Check for a valid ZIP code.
		if (TextUtils.isEmpty(rZipCode) || rZipCode.length() < 5) {
			// Only the length is checked: "1234" fails, and any 5 or more characters pass.
			mZipCodeView.setError("5 digit ZIP code is required");
			focusView = mZipCodeView;
			cancel = true;
		} else {
			mZipCodeView.setError(null);
		}
		// Check for a valid state.
		if (TextUtils.isEmpty(rState)) {
			mStateView.setError("State is required");
			focusView = mStateView;
			cancel = true;
		} else {
			mStateView.setError(null);
		}
		// Check for a valid city.
		if (TextUtils.isEmpty(rCity)) {
			mCityView.setError("City is required");
			focusView = mCityView;
			cancel = true;
		} else {
			mCityView.setError(null);
		}
		// Check for a valid street address.
		if (TextUtils.isEmpty(rAddr1)) {
			mStreetAddrView.setError("Street address is required");
			focusView = mStreetAddrView;
			cancel = true;
		} else {
			mStreetAddrView.setError(null);
		}
		// Check for a valid last name.
		if (TextUtils.isEmpty(rLastName)) {
			mLNameView.setError("Last Name is required");
			focusView = mLNameView;
			cancel = true;
		} else {
			mLNameView.setError(null);
		}

		// focusView is never null here, because every failing check sets it together with cancel.
		if (cancel) {
			focusView.requestFocus();
		} else {
			// checks for internet connection
			boolean isDisconnected = (NetworkUtil
					.getConnectivityStatus(getActivity()
							.getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED);
			// Offline, a message is shown and nothing is sent; the fields keep their values.
			// Online, the call carries the stored user id, auth key, role id, device id and group
			// id, then the form values and the image payload. Replies arrive through this
			// fragment's IServiceEvents methods.
			if (isDisconnected) {
				CommonUtil.showNoConnectionMessage(getActivity());
			} else {
				// submit the profile changes
				XpChangeProfileRequest
						.call(this, SharedPreferenceUtil.getStringPref(
								getActivity().getApplicationContext(),
								"user_id_web_services"),
								SharedPreferenceUtil.getStringPref(
										getActivity().getApplicationContext(),
										"auth_key"),
								SharedPreferenceUtil.getStringPref(
										getActivity().getApplicationContext(),
										"user_role_id"),
								SharedPreferenceUtil.getStringPref(
										getActivity().getApplicationContext(),
										"device_id"),
								SharedPreferenceUtil.getStringPref(
										getActivity().getApplicationContext(),
										"group_id_web_services"), oPrefix,
								oFirstName, oMName, rLastName, oSuffix, rAddr1,
								oAddr2, rCity, rState, rZipCode, oGender,
								oAllergy, rCellNo, oWorkNo, oExtNo, rHomeNo,
								oParentGuardian, rHospital, oPrimaryProvider,
								oPharmacy, imageBase64, imageType);
			}
		}
	}

	/**
	 * utility to goBack
	 */

	private void goBack() {
		// Pops this fragment at once from fM; used by the back button and by the success dialog.
		fM.popBackStackImmediate();
	}

	/**
	 * hide keyboard utility
	 */
	private void hideKeyboard() {
		// The focused view's window token is used; when nothing has focus a null token is passed.
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// check if no view has focus:
		inputManager.hideSoftInputFromWindow((null == getActivity()
				.getCurrentFocus()) ? null : getActivity().getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * save profile changes
	 * 
	 * @param result
	 */
	private void saveChanges(XpChangeProfileResponse result) {
		// When the reply carries an image path, the cached local file is deleted and its
		// preference cleared, so initForm will not load the old copy. DownloadProfilePicTask then
		// fetches the new picture into mPhotoView with the same corner radius.
		if (!TextUtils.isEmpty(result.getXpUserImagePath())) {
			String newImagePath = result.getXpUserImagePath();
			if (!TextUtils.isEmpty(newImagePath)) {
				String localProfileName = SharedPreferenceUtil.getStringPref(
						context, "local_user_image_path");
				if (!TextUtils.isEmpty(localProfileName)) {
					context.deleteFile(SharedPreferenceUtil.getStringPref(
							context, "local_user_image_path"));
					SharedPreferenceUtil.setStringPref(context,
							"local_user_image_path", "");
				}
				new DownloadProfilePicTask(context, newImagePath, mPhotoView,
						IMAGE_RADIUS).execute(new Void[0]);
			}
		}

		// Persists the reply's profile values whether or not a new picture came back.
		SharedPreferenceUtil.saveProfileChanges(context, result);
	}

	@Override
	public void requestStarted() {
		String LOG_TAG = "PatientProfileFragment";
		Log.i(LOG_TAG, "requestStarted");
		// Shown when the request starts; requestFinished and requestFinishedWithException both
		// hide it.
		showProgressDialog();
	}

	@Override
	public void requestFinished(String methodName, Object data) {
		String LOG_TAG = "PatientProfileFragment";
		Log.i(LOG_TAG, "requestFinished");
		hideProgressDialog();
		// Only the "xpChangeProfile" reply is handled; for any other method name the dialog is
		// just hidden.
		if (methodName.equals("xpChangeProfile")) {
			Gson gson = new Gson();
			// data is turned into a string by concatenation and parsed as JSON into the response
			// type.
			XpChangeProfileResponse result = gson.fromJson(data + "",
					XpChangeProfileResponse.class);
			// The lockout interval is stored before the status is checked, so failed saves update
			// it too; an exception here is printed and processing goes on.
			try {
				SharedPreferenceUtil.setIntPref(getActivity()
						.getApplicationContext(), "app_lock_interval",
						result.getXpLockoutTime());
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// On "success" the reply is saved locally, then a dialog is shown whose button
			// dismisses it and pops back. A discharged or deleted flag of "1" logs the user out
			// instead. Any other reply shows its status text as the message.
			if ("success".equals(result.getXpStatus())) {
				saveChanges(result);
				CommonUtil.showMessage(getActivity(),
						"Your profile has been updated succesfully",
						new XpDialogInterface.OnClickListener() {
							@Override
							public void onClick(XpDialogInterface dialog,
									int which) {
								dialog.dismiss();
								goBack();
							}
						});
			} else if (result.getXpIsDischarged() != null
					&& "1".equals(result.getXpIsDischarged())) {
				CommonUtil.logout(getActivity());
			} else if (result.getXpIsDeleted() != null
					&& "1".equals(result.getXpIsDeleted())) {
				CommonUtil.logout(getActivity());
			} else {
				Log.i(LOG_TAG, methodName + " " + result.getXpStatus());
				String message = result.getXpStatus();
				CommonUtil.showMessage(getActivity(), message);
			}
		}
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		String LOG_TAG = "PatientProfileFragment";
		Log.i(LOG_TAG, "requestFinishedWithException");
		hideProgressDialog();
		// The form keeps what was entered, so the user can submit again after this message.
		CommonUtil.showMessage(getActivity(),
				"Error while contacting server. Please try again.");
	}

	@Override
	public void requestEnded() {
		String LOG_TAG = "PatientProfileFragment";
		// Only logs; the progress dialog is handled in requestFinished and
		// requestFinishedWithException.
		Log.i(LOG_TAG, "requestEnded");
	}
}
