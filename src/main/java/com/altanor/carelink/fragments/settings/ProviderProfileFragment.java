/*
 * Android settings screen that lets a provider view and edit their profile, then sends the changes
 * to the server. onCreateView resets the picked-image state and calls initForm. initForm fills the
 * form from shared preferences, attaches input filters and the phone-number watcher, and shows the
 * stored or default photo. The submit button runs validateForm, which either marks field errors or
 * starts the change request with this fragment as the listener. The IServiceEvents callbacks then
 * drive the progress dialog and, on success, saveChanges, which writes the response back to
 * preferences and refreshes the photo. The image fields, mPhotoView, context and fM are inherited
 * from ProfileBaseFragment.
 */
package com.altanor.carelink.fragments.settings;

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
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.settings.request.XpChangeProviderProfileRequest;
import com.altanor.carelinkservices.settings.response.XpChangeProviderProfileResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpSpinner;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ProviderProfileFragment extends ProfileBaseFragment implements IServiceEvents {

    /**
     * Corner radius used in all three places a photo is rounded: the stored local image, the
     * default avatar, and the image that DownloadProfilePicTask fetches after a successful save.
     */
    private static final float IMAGE_RADIUS = 20.0F;
    EditText mFirstNameView;
    EditText mLastNameView;
    EditText mQualificationView;
    EditText mAddressView;
    EditText mCityView;
    XpSpinner mStateView;
    EditText mZipCodeView;
    EditText mHomePhoneNoView;
    EditText mEmailView;
    EditText mMedicalLicenseNoView;
    EditText mDEANoView;
    EditText mNPINoView;
    Button mSubmitView;

    /**
     * Both filters are built inside initForm, so they exist only after the view has been created.
     */
    InputFilter filterPhone, filterName;

    /**
     * Takes no arguments and sets no Bundle, so all initial form data comes from shared
     * preferences when the view is built.
     */
    public static ProviderProfileFragment newInstance(){
        ProviderProfileFragment providerProfileFragment = new ProviderProfileFragment();

        return providerProfileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the fragment manager that goBack later uses to pop this screen.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_settings_profile_provider, container, false);

        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");

        // reset image selection
        imageBase64 = "";
        imageType = "";

        ImageView backBtn = (ImageView) view.findViewById(R.id.fragment_settings_profile_btn_back);
        // Hides the keyboard before popping, so it does not stay open over the previous screen.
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

    private void goBack(){

        // Pops the back stack synchronously rather than scheduling it, so this fragment is gone
        // when the call returns.
        fM.popBackStackImmediate();
    }

    private void hideKeyboard()
    {
        //Hide keyboard
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If nothing has focus there is no window token to give, so null is passed instead of
        // calling getWindowToken on a null view.
        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initForm(View view){

        // Every view is looked up before fonts, listeners and saved values are applied, and all of
        // these later steps depend on the fields being set here.
        mPhotoView = (ImageView) view.findViewById(R.id.fragment_settings_profile_photo);
        mFirstNameView = (EditText) view.findViewById(R.id.fragment_settings_profile_firstname);
        mLastNameView = (EditText) view.findViewById(R.id.fragment_settings_profile_lastname);
        mQualificationView = (EditText) view.findViewById(R.id.fragment_settings_profile_credential);
        mAddressView = (EditText) view.findViewById(R.id.fragment_settings_profile_address);
        mCityView = (EditText) view.findViewById(R.id.fragment_settings_profile_city);
        mStateView = (XpSpinner) view.findViewById(R.id.fragment_settings_profile_state);
        mZipCodeView = (EditText) view.findViewById(R.id.fragment_settings_profile_zipcode);
        mHomePhoneNoView = (EditText) view.findViewById(R.id.fragment_settings_profile_homephone_no);
        mEmailView = (EditText) view.findViewById(R.id.fragment_settings_profile_email);
        mMedicalLicenseNoView = (EditText) view.findViewById(R.id.fragment_settings_profile_license_no);
        mDEANoView = (EditText) view.findViewById(R.id.fragment_settings_profile_dea_no);
        mNPINoView = (EditText) view.findViewById(R.id.fragment_settings_profile_npi_no);
        mSubmitView = (Button) view.findViewById(R.id.fragment_settings_profile_btn_submit);
        TextView titleView = (TextView) view.findViewById(R.id.fragment_settings_profile_title);
        TextView addressLabelView = (TextView) view.findViewById(R.id.fragment_settings_profile_label_address);

        Typeface regular = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface light = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
        Typeface thin = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_THIN);

        mFirstNameView.setTypeface(light);
        mLastNameView.setTypeface(light);
        mQualificationView.setTypeface(light);
        mAddressView.setTypeface(light);
        mCityView.setTypeface(light);
        mStateView.setTypeface(light);
        mZipCodeView.setTypeface(light);
        mHomePhoneNoView.setTypeface(light);
        mEmailView.setTypeface(light);
        mMedicalLicenseNoView.setTypeface(light);
        mDEANoView.setTypeface(light);
        mNPINoView.setTypeface(light);
        addressLabelView.setTypeface(thin);
        titleView.setTypeface(regular);
        mSubmitView.setTypeface(regular);

        // Hides the keyboard first so that any error text set during validation is not covered by
        // it.
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                validateForm();
            }
        });

        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickImageDialog();
            }
        });

        // Keeps only letters and digits. Returning null tells the framework to accept the typed or
        // pasted text unchanged. Returning the filtered builder replaces it. For example, pasting
        // "O'Neil" leaves "ONeil".
        filterName = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                boolean keepOriginal = true;
                StringBuilder sb = new StringBuilder(end - start);
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isCharAllowed2(c))
                        sb.append(c);
                    else
                        keepOriginal = false;
                }

                CharSequence cs = "";

                if (keepOriginal)
                    cs =  null;
                else {
                    // When the source carries styling, the result is wrapped in a SpannableString
                    // so spans are copied across instead of dropped.
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                        cs =  sp;
                    } else {
                        cs =  sb;
                    }
                }

                return cs;
            }

            private boolean isCharAllowed2(char c) {
                return Character.isLetterOrDigit(c);
            }
        };

        // Same filtering approach as filterName, but it allows only digits and '-'. Typing "(555)
        // 123" is reduced to "555123", while the hyphens that the text watcher and loader insert
        // still pass through.
        filterPhone = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                boolean keepOriginal = true;
                StringBuilder sb = new StringBuilder(end - start);
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isCharAllowed2(c))
                        sb.append(c);
                    else
                        keepOriginal = false;
                }

                CharSequence cs = "";

                if (keepOriginal)
                    cs =  null;
                else {
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                        cs =  sp;
                    } else {
                        cs =  sb;
                    }
                }

                return cs;
            }

            private boolean isCharAllowed2(char c) {
                return Character.isDigit(c) || c == '-';
            }
        };

        // setFilters replaces whatever filters the last-name field had before. The phone field, by
        // contrast, gets its filter appended to its existing ones.
        mLastNameView.setFilters(new InputFilter[]{filterName});
        InputFilter[] editHomePhoneFilters = mHomePhoneNoView.getFilters();
        // Copies the existing filter array into one that is a single slot longer and puts
        // filterPhone last, so filters already set on the view keep working.
        InputFilter[] newHomeFilters = new InputFilter[editHomePhoneFilters.length+1];
        System.arraycopy(editHomePhoneFilters, 0, newHomeFilters, 0, editHomePhoneFilters.length);
        newHomeFilters[editHomePhoneFilters.length] = filterPhone;
        mHomePhoneNoView.setFilters(newHomeFilters);

        // Inserts a hyphen automatically after the third and the sixth digit. beforeTextChanged
        // stores the old length so that onTextChanged can tell typing apart from deleting.
        mHomePhoneNoView.addTextChangedListener(new TextWatcher() {
            int len = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String str = mHomePhoneNoView.getText().toString();
                len = str.length();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mHomePhoneNoView.getText().toString();
                // Typing "123" makes the length 3 with the old length 2, so "-" is appended,
                // giving "123-". That append fires the watcher again, but the new length of 4
                // matches neither case. Typing on until "123-456" triggers the second hyphen at
                // length 7.
                if (str.length() == 3 && len < str.length() || str.length() == 7 && len < str.length()) //len variable added so on backspace no - is needed
                    mHomePhoneNoView.append("-");
                else if (str.length() == 3 && len > str.length() || str.length() == 7 && len > str.length()) {
                    CharSequence removedHyphen = s.subSequence(0, s.length() - 1);
                    mHomePhoneNoView.setText(removedHyphen);
                    mHomePhoneNoView.setSelection(removedHyphen.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each value is read from the application context. A field is only overwritten when its
        // stored value is non-empty, so layout defaults stay otherwise.
        String userFName = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_first_name");
        String userLName = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_last_name");
        String qualification = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "qualification");
        String address = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "provider_address");
        String city = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_city");
        String zip = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_zip");
        String homePhoneNo = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_contact_no");
        String userEmail = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_email");
        String licenseNo = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "provider_license_no");
        String deaNo = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "provider_dea_no");
        String npiNo = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "provider_npi_no");
        String selState = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_state");


        if (!TextUtils.isEmpty(userFName)){
            mFirstNameView.setText(userFName);
        }
        if (!TextUtils.isEmpty(userLName)){
            mLastNameView.setText(userLName);
        }
        if (!TextUtils.isEmpty(qualification)){
            mQualificationView.setText(qualification);
        }
        if (!TextUtils.isEmpty(address)){
            mAddressView.setText(address);
        }
        if (!TextUtils.isEmpty(city)){
            mCityView.setText(city);
        }
        if (!TextUtils.isEmpty(zip)){
            mZipCodeView.setText(zip);
        }
        if (!TextUtils.isEmpty(homePhoneNo)){
            // Stored digits are formatted with hyphens before display, and setText does not
            // trigger the watcher's cases. "5551234567" becomes "555-123-4567" and "55512" becomes
            // "555-12". Values of three characters or fewer are shown as they are.
            if (homePhoneNo.length() > 6)
            {
                homePhoneNo = String.format("%s-%s-%s", homePhoneNo.substring(0,3), homePhoneNo.substring(3,6), homePhoneNo.substring(6,homePhoneNo.length()));
            }
            else if (homePhoneNo.length() > 3)
            {
                homePhoneNo = String.format("%s-%s", homePhoneNo.substring(0,3), homePhoneNo.substring(3,homePhoneNo.length()));
            }
            mHomePhoneNoView.setText(homePhoneNo);
        }
        if (!TextUtils.isEmpty(userEmail)){
            mEmailView.setText(userEmail);
        }
        if (!TextUtils.isEmpty(licenseNo)){
            // Hyphens are stripped from the stored license number before it is shown.
            mMedicalLicenseNoView.setText(licenseNo.replace("-", ""));
        }
        if (!TextUtils.isEmpty(deaNo)){
            mDEANoView.setText(deaNo);
        }
        if (!TextUtils.isEmpty(npiNo)){
            mNPINoView.setText(npiNo);
        }
        if (!TextUtils.isEmpty(selState)){

            // The stored state is split on ':' and only its first part is used as the spinner
            // selection. Nothing is selected if that part is empty or "0".
            String[] selectedStateValues = selState.split(":");
            if (selectedStateValues.length > 0 && !selectedStateValues[0].isEmpty() && !selectedStateValues[0].equalsIgnoreCase("0")) {
                mStateView.setSelection(selectedStateValues[0]);
            }
        }

        // Set provider image
        String localImagePath = SharedPreferenceUtil.getStringPref(context, "local_user_image_path");

        if (!TextUtils.isEmpty(localImagePath)) {

            FileInputStream is = null;

            try {
                is = context.openFileInput(localImagePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (is != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // The decoded bitmap is rounded with IMAGE_RADIUS before display, as every photo
                // shown here is.
                bitmap = XpCommonUtil.getRoundedCornerBitmap(bitmap, IMAGE_RADIUS);
                mPhotoView.setImageBitmap(bitmap);
            }

        } else {

            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.default_avatar);
            bitmap = XpCommonUtil.getRoundedCornerBitmap(bitmap, IMAGE_RADIUS);
            mPhotoView.setImageBitmap(bitmap);
        }

    }

    /**
     * The checks run from the bottom of the form upward. Each failing check overwrites focusView,
     * so the failure highest on the form gets focus. If both the ZIP code and the last name are
     * empty, focus goes to the last name. First name and qualification are not validated.
     */
    protected void validateForm() {

        String oFirstName = mFirstNameView.getText().toString().trim();
        String rLastName = mLastNameView.getText().toString().trim();
        String rAddress = mAddressView.getText().toString().trim();
        String rCity = mCityView.getText().toString().trim();
        String rZipCode = mZipCodeView.getText().toString().trim();
        String rHomePhoneNo = mHomePhoneNoView.getText().toString().trim();
        String rState = mStateView.getSelectedItemValue().trim();

        boolean isCancel = false;
        View focusView = null;

        // length check

        if (TextUtils.isEmpty(rHomePhoneNo) || rHomePhoneNo.replace("-", "").length() < 10) {
            isCancel = true;
            mHomePhoneNoView.setError("10 digit Cell Phone Number is required");
            focusView = mHomePhoneNoView;
        }
        else
        {
            // Passing null clears an error left from an earlier submit, once the field is valid.
            mHomePhoneNoView.setError(null);
        }

        // The length is counted on the trimmed text, so "1234" fails and "12345" passes. The
        // filter does not limit this field to digits.
        if (TextUtils.isEmpty(rZipCode) || rZipCode.length() < 5) {
            isCancel = true;
            mZipCodeView.setError("5 digit ZIP code is required");
            focusView = mZipCodeView;
        }
        else
        {
            mZipCodeView.setError(null);
        }

        if (TextUtils.isEmpty(rState)) {
            isCancel = true;
            mStateView.setError("State is required");
            focusView = mStateView;
        }
        else
        {
            mStateView.setError(null);
        }

        if (TextUtils.isEmpty(rCity)) {
            isCancel = true;
            mCityView.setError("City is required");
            focusView = mCityView;
        }
        else
        {
            mCityView.setError(null);
        }

        if (TextUtils.isEmpty(rAddress)) {
            isCancel = true;
            mAddressView.setError("Street address is required");
            focusView = mAddressView;
        }
        else
        {
            mAddressView.setError(null);
        }

        if (TextUtils.isEmpty(rLastName)) {
            isCancel = true;
            mLastNameView.setError("Last Name is required");
            focusView = mLastNameView;
        }
        else
        {
            mLastNameView.setError(null);
        }

        // focusView is non-null whenever isCancel is true, because every branch that sets isCancel
        // also sets focusView.
        if (isCancel) {

            // There was an error; don't attempt saving and focus the first
            // form field with an error.
            focusView.requestFocus();

        } else {
            // Checking internet connection
            boolean isDisconnected = NetworkUtil.getConnectivityStatus(getActivity().getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED;

            if (isDisconnected) {
                CommonUtil.showNoConnectionMessage(getActivity());
            } else {
                // Session values (user id, auth key, role, device and group) come from
                // preferences, and the form values come from the trimmed strings above.
                // imageBase64 and imageType are empty unless a new image was picked after the view
                // was created. Results come back through the IServiceEvents methods on this
                // fragment.
                XpChangeProviderProfileRequest.call(this,
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "device_id"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                        rAddress,
                        rCity,
                        rState,
                        rHomePhoneNo,
                        imageBase64,
                        imageType,
                        rZipCode,
                        oFirstName,
                        rLastName
                );
            }
        }
    }

    /**
     * Runs only for a "success" response, called from requestFinished before the confirmation
     * dialog is shown.
     */
    private void saveChanges(XpChangeProviderProfileResponse result){

        if (!TextUtils.isEmpty(result.getXpUserImagePath())) {
            String newImagePath = result.getXpUserImagePath();
            if (!TextUtils.isEmpty(newImagePath)) {
                // Downloads the server's new image path in the background and shows it in
                // mPhotoView with the same corner radius.
                new DownloadProfilePicTask(context, newImagePath, mPhotoView, IMAGE_RADIUS).execute();
            }
        }

        // update local shared preferences with updated information.
        SharedPreferenceUtil.saveProfileChanges(context, result);

    }
    @Override
    public void requestStarted() {
        Log.i("ProviderProfileFragment", "requestStarted");
        // Shows the progress dialog, which requestFinished and requestFinishedWithException both
        // hide.
        showProgressDialog();
    }

    @Override
    public void requestFinished(String methodName, Object response) {
        Log.i("ProviderProfileFragment", "requestFinished");
        hideProgressDialog();

        // Only the profile-change method is handled. Responses for any other method name are
        // ignored after the dialog is hidden.
        if (methodName.equals("xpChangeProviderProfile")) {
            //Parse response here...

            Gson gson = new Gson();
            // The response is turned into a string by concatenation before Gson parses it into the
            // response type.
            XpChangeProviderProfileResponse result = gson.fromJson(""+response, XpChangeProviderProfileResponse.class);

            // The lockout interval is saved on every parsed response, whatever its status. It is
            // wrapped in a try so that a failure there does not stop the status handling below.
            try {
                SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Three outcomes are possible. On "success", changes are saved and the screen closes
            // once the dialog is dismissed. A kickout flag of "1" shows the server's message and
            // then logs out. Anything else shows the status text.
            if ("success".equals(result.getXpStatus())) {
                saveChanges(result);

                CommonUtil.showMessage(getActivity(), "Your profile has been updated succesfully", new XpDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(XpDialogInterface dialog, int which) {
                        dialog.dismiss();
                        goBack();
                    }
                });

            } else if(result.getXpIsKickout() != null && "1".equals(result.getXpIsKickout())) {
                String f_message = result.getXpMessage();
                CommonUtil.showMessage(getActivity(), f_message, new XpDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(XpDialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Logout runs only after the user dismisses the dialog, so the message is
                        // seen first.
                        CommonUtil.logout(getActivity());
                    }
                });

            } else {
                //show error
                Log.i("ProviderProfileFragment", methodName + " " + result.getXpStatus());

                // In this branch, the status string itself is the text shown to the user.
                String message = result.getXpStatus();
                CommonUtil.showMessage(getActivity(), message);
            }

        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        Log.i("ProviderProfileFragment", "requestFinishedWithException");
        hideProgressDialog();
        // Any exception gets the same generic retry message, and the progress dialog is hidden
        // first so the screen is usable again.
        CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
    }

    @Override
    public void requestEnded() {
        Log.i("ProviderProfileFragment", "requestEnded");
    }
}
