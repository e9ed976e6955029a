/*
 * Runs the settings screen. Its rows open the profile, password and contact screens, and it keeps
 * three notification switches (email, SMS, OR mode) in step with the server. A user's change to a
 * switch sends a request, and the reply comes back through the ICarelinkServiceEvents callbacks. A
 * confirmed value is saved to shared preferences; a failure or exception flips the switch back,
 * with a flag set so the flip sends nothing. Provider users also see e-prescription error and
 * refill counts cached in preferences, which are refreshed from the server and drawn again once
 * the reply is saved.
 */
package com.altanor.carelink.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.fragments.settings.ChangePasswordFragment;
import com.altanor.carelink.fragments.settings.ContactUsFragment;
import com.altanor.carelink.fragments.settings.PatientProfileFragment;
import com.altanor.carelink.fragments.settings.ProviderProfileFragment;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.login.response.XpDoseSpotTransErrorAndRefillDetails;
import com.altanor.carelinkservices.settings.request.XpDoseSpotTransmissionErrorCountFromAPIRequest;
import com.altanor.carelinkservices.settings.request.XpManageEmailNotificationRequest;
import com.altanor.carelinkservices.settings.request.XpManageORModeNotificationRequest;
import com.altanor.carelinkservices.settings.request.XpManageSMSNotificationRequest;
import com.altanor.carelinkservices.settings.response.XpDoseSpotTransmissionErrorCountFromAPIResponse;
import com.altanor.carelinkservices.settings.response.XpManageEmailNotificationResponse;
import com.altanor.carelinkservices.settings.response.XpManageORModeNotificationResponse;
import com.altanor.carelinkservices.settings.response.XpManageSMSNotificationResponse;
import com.altanor.carelinkservices.util.ICarelinkServiceEvents;
import com.altanor.xpcommon.components.XpFragment;

import java.util.Locale;

/**
 * The fragment is passed to every Xp...Request.call as its listener, so each reply arrives in
 * requestStarted, requestFinished, requestFinishedWithException or requestEnded, told apart only
 * by the method name string.
 */
public class SettingsFragment extends XpFragment implements ICarelinkServiceEvents {

    /**
     * The switches are held as fields because the response callbacks, which run outside initForm,
     * must toggle them back when the server refuses a change.
     */
    private Switch emailSwitchView;
    private Switch smsSwitchView;
    private Switch orModeSwitchView;
    /**
     * Each switch listener sends its request only while its flag is false. The screen sets the
     * flag before changing a switch itself (restoring the stored state, putting a refused change
     * back), and the listener clears it, so such changes send nothing.
     */
    private boolean isEmailSwitchUserInitiated = false;
    private boolean isSmsSwitchUserInitiated = false;
    private boolean isORModeSwitchUserInitiated = false;

    /**
     * These e-prescription views are fields so initDoseSpotDetails can redraw them after a server
     * reply without binding the layout again.
     */
    private LinearLayout eprescriptionContainerView;
    private LinearLayout detailContainerView;
    private TextView errorCountView;
    private TextView refillCountView;

    /**
     * Takes no arguments and puts nothing in a Bundle, so every instance starts the same and reads
     * its state from shared preferences.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment settingsFragment = new SettingsFragment();
        return settingsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_main, container, false);
        initContext(view.getContext());
        initFragmentManager();
        // initForm can start a server request for provider users, and that request's
        // requestStarted shows the progress dialog, so the dialog is set up before initForm runs.
        initProgressDialog("Please Wait...");

        initForm(view);
        return view;
    }

    /**
     * Binds the views, sets fonts, wires the row clicks and switch listeners, then loads the
     * stored switch states. The listeners are attached before setChecked, so a flag is set first
     * wherever the stored state differs, and restoring it sends no request.
     */
    private void initForm(View view) {

        LinearLayout profileView = (LinearLayout) view.findViewById(R.id.fragment_settings_main_profile_layout);
        LinearLayout passwordView = (LinearLayout) view.findViewById(R.id.fragment_settings_main_password_layout);
        LinearLayout contactUsView = (LinearLayout) view.findViewById(R.id.fragment_settings_main_contact_layout);
        LinearLayout orModeView = (LinearLayout) view.findViewById(R.id.linear_layout_settings_main_or_mode_label);

        emailSwitchView = (Switch) view.findViewById(R.id.fragment_settings_main_email_check);
        smsSwitchView = (Switch) view.findViewById(R.id.fragment_settings_main_sms_check);
        orModeSwitchView = (Switch) view.findViewById(R.id.fragment_settings_main_or_mode_check);

        eprescriptionContainerView = (LinearLayout)view.findViewById(R.id.fragment_settings_main_eprescription_container);
        errorCountView = (TextView)view.findViewById(R.id.fragment_settings_main_eprescription_error);
        refillCountView = (TextView)view.findViewById(R.id.fragment_settings_main_eprescription_refill);
        detailContainerView = (LinearLayout)view.findViewById(R.id.fragment_settings_main_eprescription_detail_layout);

        TextView titleView = (TextView) view.findViewById(R.id.fragment_settings_main_title);
        TextView profileLabelView = (TextView) view.findViewById(R.id.fragment_settings_main_profile_label);
        TextView passwordLabelView = (TextView) view.findViewById(R.id.fragment_settings_main_password_label);
        TextView contactLabelView = (TextView) view.findViewById(R.id.fragment_settings_main_contact_label);
        TextView notificationLabelView = (TextView)view.findViewById(R.id.fragment_settings_main_notification_label);
        TextView notificationInfoView = (TextView)view.findViewById(R.id.fragment_settings_main_notification_info);
        TextView emailLabelView = (TextView)view.findViewById(R.id.fragment_settings_main_email_label);
        TextView smsLabelView = (TextView)view.findViewById(R.id.fragment_settings_main_sms_label);
        TextView orModeLabelView = (TextView)view.findViewById(R.id.fragment_settings_main_or_mode_label);

        TextView eprescriptionLabelView = (TextView)view.findViewById(R.id.fragment_settings_main_eprescription_label);
        // This looks up the same id as errorCountView, and likewise the next line repeats
        // refillCountView, so they are the same views and these locals only serve to set the font.
        TextView eprescriptionErrorView = (TextView)view.findViewById(R.id.fragment_settings_main_eprescription_error);
        TextView eprescriptionRefillView = (TextView)view.findViewById(R.id.fragment_settings_main_eprescription_refill);
        TextView eprescriptionDetailView = (TextView)view.findViewById(R.id.fragment_settings_main_eprescription_detail_label);


        Typeface regular = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface light = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);

        titleView.setTypeface(regular);
        profileLabelView.setTypeface(regular);
        passwordLabelView.setTypeface(regular);
        contactLabelView.setTypeface(regular);
        notificationLabelView.setTypeface(regular);
        notificationInfoView.setTypeface(light);
        emailLabelView.setTypeface(regular);
        smsLabelView.setTypeface(regular);
        orModeLabelView.setTypeface(regular);

        emailSwitchView.setTypeface(regular);
        smsSwitchView.setTypeface(regular);
        orModeSwitchView.setTypeface(regular);

        eprescriptionLabelView.setTypeface(regular);
        eprescriptionErrorView.setTypeface(light);
        eprescriptionRefillView.setTypeface(light);
        eprescriptionDetailView.setTypeface(light);


        // The user type decides both which profile screen the profile row opens and whether the
        // e-prescription block exists at all; the patient branch hides it for good.
        if (CommonUtil.isUserProvider(getActivity().getApplicationContext())) {
            profileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doFragmentTransaction(ProviderProfileFragment.newInstance(), "ProviderProfileFragment");
                }
            });

            // The cached counts are drawn first so the block shows at once, then a refresh is
            // asked for; its reply replaces them through updateDosespotDetails.
            initDoseSpotDetails();
            fetchDosespotDetails();
        } else {
            profileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doFragmentTransaction(PatientProfileFragment.newInstance(), "PatientProfileFragment");
                }
            });

            eprescriptionContainerView.setVisibility(View.GONE);
        }

        passwordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFragmentTransaction(ChangePasswordFragment.newInstance(), "settingsFragment");
            }
        });

        contactUsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFragmentTransaction(ContactUsFragment.newInstance(), "settingsContactFragment");
            }
        });

        // Each real change sends "1" for checked and "0" for unchecked, along with the user id,
        // auth key, role id and group id read from preferences at the moment of the change. For
        // example, the user turns email on: isChecked is true and the flag is false, so the
        // request carries "1".
        emailSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("settingsFragment", "isEmailSwitchUserInitiated=" + isEmailSwitchUserInitiated);
                if (isEmailSwitchUserInitiated == false) {
                    XpManageEmailNotificationRequest.call(SettingsFragment.this,
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                                                            isChecked? "1" : "0");
                } else {
                    // Clearing the flag here uses it up for exactly one change, so the next tap by
                    // the user sends again; if it stayed true, that tap would be swallowed.
                    isEmailSwitchUserInitiated = false;
                    Log.i("OR MODE","OR MODE in else isEmailSwitchUserInitiated: "+isEmailSwitchUserInitiated);
                }
            }
        });

        // Same pattern as the email switch; the reply comes back under "xpManageSMSNotification".
        smsSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("settingsFragment", "isSmsSwitchUserInitiated=" + isSmsSwitchUserInitiated);
                if (isSmsSwitchUserInitiated == false) {
                    XpManageSMSNotificationRequest.call(SettingsFragment.this,
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                                                            isChecked? "1" : "0");
                } else {
                    isSmsSwitchUserInitiated = false;
                    Log.i("OR MODE","OR MODE in else isSmsSwitchUserInitiated: "+isSmsSwitchUserInitiated);
                }
            }
        });

        // Same pattern again; the reply comes back under "xpManageORMode".
        orModeSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Log.i("settingsFragment", "isORModeSwitchUserInitiated=" + isORModeSwitchUserInitiated);
                if (isORModeSwitchUserInitiated == false) {
                    XpManageORModeNotificationRequest.call(SettingsFragment.this,
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                                                            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                                                            isChecked? "1" : "0");
                } else {
                    isORModeSwitchUserInitiated = false;
                    Log.i("OR MODE","OR MODE in else isORModeSwitchUserInitiated: "+isORModeSwitchUserInitiated);
                }
            }
        });

        boolean isEmailEnabled = SharedPreferenceUtil.getBooleanPref(getActivity().getApplicationContext(), "is_email_enable");
        boolean isSmsEnabled = SharedPreferenceUtil.getBooleanPref(getActivity().getApplicationContext(), "is_sms_enable");
        boolean isORModeEnabled = SharedPreferenceUtil.getBooleanPref(getActivity().getApplicationContext(), "is_or_mode_enable");

        Log.i("OR MODE","OR MODE in SETTINGS sp : "+isORModeEnabled);

        // The flag is set only when the stored value differs, because setChecked with an unchanged
        // value fires no change callback, and a flag left true would swallow the user's next tap.
        // With stored true and the switch false, the flag becomes true and setChecked(true) calls
        // the listener, which clears it. With stored false and the switch false, the flag stays
        // false and no callback runs.
        isEmailSwitchUserInitiated = isEmailEnabled != emailSwitchView.isChecked();
        emailSwitchView.setChecked(isEmailEnabled);
        isSmsSwitchUserInitiated = isSmsEnabled != smsSwitchView.isChecked();
        smsSwitchView.setChecked(isSmsEnabled);
        isORModeSwitchUserInitiated = isORModeEnabled != orModeSwitchView.isChecked();
        orModeSwitchView.setChecked(isORModeEnabled);

        Log.d("OR MODE"," USER TYPE:: " + SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"));
        /*Hide the OR mode row for user role id 6*/
        if (SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id").equals("6")) {
            orModeView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the block only when all three cached values are non-empty; any one empty hides it
     * entirely. For example, with error "2", refill "0" and a URL set, the rows read "Error Count
     * : 2" and "Refill Count  : 0", since "0" is not empty.
     */
    private void initDoseSpotDetails(){
        String errorCount = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "transaction_errors_count");
        String refillCount = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "refill_requests_count");
        String dosespotUrl = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "dose_spot_refill_details_url");

        if (! (TextUtils.isEmpty(errorCount) || TextUtils.isEmpty(refillCount) || TextUtils.isEmpty(dosespotUrl) ) ) {
            eprescriptionContainerView.setVisibility(View.VISIBLE);
            errorCountView.setText("Error Count  : " + errorCount);
            refillCountView.setText("Refill Count  : " + refillCount);

            // The URL is read again at click time rather than captured now, so a later save by
            // updateDosespotDetails is used without re-registering the listener.
            detailContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "dose_spot_refill_details_url");
                    if (!TextUtils.isEmpty(url)){
                        // ACTION_VIEW with the URL as data hands the page to whatever app on the
                        // device handles that link.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                }
            });
        } else {
            eprescriptionContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * The refresh is asked for only when the same three cached values are present, so a provider
     * with nothing cached sends no request and the block stays hidden. Unlike the switch requests,
     * this one carries no role id.
     */
    private void fetchDosespotDetails(){
        String errorCount = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "transaction_errors_count");
        String refillCount = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "refill_requests_count");
        String dosespotUrl = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "dose_spot_refill_details_url");

        if (! (TextUtils.isEmpty(errorCount) || TextUtils.isEmpty(refillCount) || TextUtils.isEmpty(dosespotUrl) ) ) {
            XpDoseSpotTransmissionErrorCountFromAPIRequest.call(SettingsFragment.this,
            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
            SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"));
        }
    }

    /**
     * Saving comes first because initDoseSpotDetails reads only from preferences; swapping the two
     * lines would draw the old values.
     */
    private void updateDosespotDetails(XpDoseSpotTransErrorAndRefillDetails data){
        SharedPreferenceUtil.saveDoseSpotDetails(getActivity().getApplicationContext(), data);
        initDoseSpotDetails();
    }

    /**
     * The settings fragment is hidden and the target placed in the main container, and the step is
     * pushed on the back stack under this class's name, so Back returns to settings.
     */
    private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
        FragmentTransaction t = fM.beginTransaction();
        t.hide(SettingsFragment.this);
        t.replace(R.id.mainContent, fragment, fragmentTag);
        t.addToBackStack(SettingsFragment.class.getName());
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }

    private void clearBackStack() {
        int count = fM.getBackStackEntryCount();
        while (count != 0) {
            fM.popBackStack();
            count--;
        }
    }

    /**
     * Every request, whether for a switch or for the counts, shows the same dialog;
     * requestFinished and requestFinishedWithException hide it.
     */
    @Override
    public void requestStarted(String methodName) {
        Log.i("settingsFragment", "requestStarted");
        showProgressDialog();
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        Log.i("settingsFragment", "requestFinished");
        hideProgressDialog();
        try {
            if (methodName.equals("xpDoseSpotTransmissionErrorCountFromAPI")){
                Gson gson = new Gson();
                XpDoseSpotTransmissionErrorCountFromAPIResponse result;
                try {
                    // A reply that cannot be parsed ends the handling here, and the counts on
                    // screen stay as cached.
                    result = gson.fromJson(""+data, XpDoseSpotTransmissionErrorCountFromAPIResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    // The lockout time from this reply is stored under "app_lock_interval". It has
                    // its own try, so a failure here still lets the counts update below.
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
                } catch(Exception e){
                    e.printStackTrace();
                }
                // When details are present they are saved and drawn; without them only a status of
                // exactly "failure" acts. A message containing "error occurred" is shown, and any
                // other failure message, or none, logs the user out.
                if( result.getXpDoseSpotTransErrorAndRefillDetails() != null) {
                    XpDoseSpotTransErrorAndRefillDetails dosedata = result.getXpDoseSpotTransErrorAndRefillDetails();
                    updateDosespotDetails(dosedata);
                } else if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred") ) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else {
                        CommonUtil.logout(getActivity());
                    }
                }
            } else if (methodName.equals("xpManageEmailNotification")) {
                Gson gson = new Gson();
                XpManageEmailNotificationResponse result = gson.fromJson("" + data, XpManageEmailNotificationResponse.class);
                // The success check lowercases the status with the default locale, so "Success"
                // matches, while the failure check below compares it as it stands; a status
                // matching neither changes nothing.
                if ("success".equals(result.getXpStatus().toLowerCase(Locale.getDefault()))) {
                    // On success the reply's message value, not the switch's state, is what gets
                    // stored under the email key.
                    SharedPreferenceUtil.setBooleanPref(getActivity().getApplicationContext(), "is_email_enable", result.getXpMessage());
                } else if (result.getXpStatus() != null && "failure".equals(result.getXpStatus()) ) {
                    // The flag is set before toggle so the listener clears it instead of sending a
                    // request. For example, the user turns email on and the server replies
                    // failure: the switch goes back off and nothing is sent.
                    isEmailSwitchUserInitiated = true;
                    emailSwitchView.toggle();
                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred") ) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else {
                        // Any failure without an "error occurred" message ends the session, as in
                        // the e-prescription branch.
                        CommonUtil.logout(getActivity());
                    }
                }
            } else if (methodName.equals("xpManageSMSNotification")) {
                // This branch has its own empty catch, which has the same effect as the outer one:
                // the switch stays where the user put it.
                try {
                    Gson gson = new Gson();
                    XpManageSMSNotificationResponse result = gson.fromJson("" + data, XpManageSMSNotificationResponse.class);
                    if ("success".equals(result.getXpStatus().toLowerCase(Locale.getDefault()))) {
                        SharedPreferenceUtil.setBooleanPref(getActivity().getApplicationContext(), "is_sms_enable", result.getXpMessage());
                    } else if (result.getXpStatus() != null && "failure".equals(result.getXpStatus()) ) {
                        isSmsSwitchUserInitiated = true;
                        smsSwitchView.toggle();
                        if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred") ) {
                            CommonUtil.showMessage(getActivity(), result.getXpMessage());
                        } else {
                            CommonUtil.logout(getActivity());
                        }
                    }

                } catch (Exception ex) {
                }
            } else if (methodName.equals("xpManageORMode")){
                // Handled like the email reply, except the message is logged before the status is
                // checked.
                Gson gson = new Gson();
                XpManageORModeNotificationResponse result = gson.fromJson("" + data, XpManageORModeNotificationResponse.class);
                Log.d("ORMODE","OR MODE :"+result.getXpMessage());
                if ("success".equals(result.getXpStatus().toLowerCase(Locale.getDefault()))) {
                SharedPreferenceUtil.setBooleanPref(getActivity().getApplicationContext(), "is_or_mode_enable", result.getXpMessage());

                } else if (result.getXpStatus() != null && "failure".equals(result.getXpStatus()) ) {

                    // Same silent revert as the email branch, so the refused OR mode change is put
                    // back without sending a new request.
                    isORModeSwitchUserInitiated = true;
                    orModeSwitchView.toggle();

                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred") ) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else {
                        CommonUtil.logout(getActivity());
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Only logs; the dialog is hidden in requestFinished and requestFinishedWithException instead.
     */
    @Override
    public void requestEnded() {
        Log.i("settingsFragment", "requestEnded");
    }

    @Override
    public void requestFinishedWithException(String methodName, Exception ex) {
        Log.i("settingsFragment", "requestFinishedWithException");
        hideProgressDialog();
        CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
        if (methodName.equals("xpManageSMSNotification")) {
            isSmsSwitchUserInitiated = true;
            smsSwitchView.toggle();
        } else if (methodName.equals("xpManageEmailNotification")) {
            isEmailSwitchUserInitiated = true;
            emailSwitchView.toggle();
        } else if (methodName.equals("xpManageORMode"))
        {
            isORModeSwitchUserInitiated = true;
            orModeSwitchView.toggle();
        }
    }
}
