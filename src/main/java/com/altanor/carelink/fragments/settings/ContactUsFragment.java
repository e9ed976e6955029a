/*
 * Runs a settings screen where the user enters a subject and message and sends them as a support
 * request to a web service. onCreateView inflates the layout and sets up the context, fragment
 * manager and progress dialog, then initForm binds the fields, applies fonts and wires the
 * buttons. Submit runs validateForm, which checks both fields and connectivity before calling
 * XpContactSupportRequest with this fragment as its listener. The IServiceEvents callbacks show
 * and hide the progress dialog and report the parsed result; on success, dismissing the message
 * pops the fragment off the back stack.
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
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.settings.request.XpContactSupportRequest;
import com.altanor.carelinkservices.settings.response.XpContactSupportResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

public class ContactUsFragment extends XpFragment implements IServiceEvents {

    private Button mSubmitView, mCancelView;
    private EditText mSubjectView, mMessageView;

    public static ContactUsFragment newInstance() {
        ContactUsFragment fragment = new ContactUsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // goBack pops this manager, so it is set here before any view exists.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_settings_contact_us, container, false);
        // The progress dialog is created before the form is wired, so it already exists when a
        // submit triggers requestStarted.
        initContext(rootView.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");
        final ImageView backBtn = (ImageView) rootView.findViewById(R.id.fragment_settings_contact_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                hideKeyboard();
                goBack();
            }
        });

        initForm(rootView);
        return rootView;
    }

    private void goBack() {
        // Pops synchronously, so the previous screen is restored before this call returns.
        fM.popBackStackImmediate();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);

        // getCurrentFocus is null when no view holds focus; a null token is passed then instead of
        // dereferencing the missing view.
        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                        getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initForm(View rootView) {
        mSubjectView = (EditText) rootView.findViewById(R.id.fragment_settings_contact_subject);
        mMessageView = (EditText) rootView.findViewById(R.id.fragment_settings_contact_message);
        mSubmitView = (Button) rootView.findViewById(R.id.fragment_settings_contact_btn_submit);
        mCancelView = (Button) rootView.findViewById(R.id.fragment_settings_contact_btn_cancel);

        TextView lblTitle = (TextView) rootView.findViewById(R.id.fragment_settings_contact_title);
        EditText lblTo = (EditText) rootView.findViewById(R.id.fragment_settings_contact_to);
        EditText lblCc = (EditText) rootView.findViewById(R.id.fragment_settings_contact_cc);


        // mediumFont holds the regular weight and goes to the title and both buttons; the light
        // weight goes to the subject, message, To and Cc fields.
        Typeface mediumFont = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface lightFont = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);


        mSubjectView.setTypeface(lightFont);
        mMessageView.setTypeface(lightFont);

        lblTitle.setTypeface(mediumFont);
        lblTo.setTypeface(lightFont);
        lblCc.setTypeface(lightFont);

        mSubmitView.setTypeface(mediumFont);
        mCancelView.setTypeface(mediumFont);

        // Submit only validates here; the network request starts from validateForm and only if
        // both fields pass.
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
     * Both fields are trimmed, so whitespace-only input counts as empty. The subject is checked
     * after the message, so if both are empty focus lands on the subject; if only the message is
     * empty, focus lands on the message.
     */
    protected void validateForm() {
        String subject = mSubjectView.getText().toString().trim();
        String message = mMessageView.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid message.
        if (TextUtils.isEmpty(message)) {
            mMessageView.setError("Message is required");
            focusView = mMessageView;
            cancel = true;
        } else {
            // Clears an error left by an earlier failed attempt once the field is filled.
            mMessageView.setError(null);
        }

        // Check for a valid subject.
        if (TextUtils.isEmpty(subject)) {
            mSubjectView.setError("Subject is required");
            focusView = mSubjectView;
            cancel = true;
        } else {
            mSubjectView.setError(null);
        }


        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // Send the support request if a connection is available.
            boolean isDisconnected = NetworkUtil.getConnectivityStatus(getActivity().getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED;
            // When offline, only a notice is shown; no request is made and the typed text stays in
            // the form.
            if (isDisconnected) {
                CommonUtil.showNoConnectionMessage(getActivity());
            } else {
                // The user id, auth key and group id come from shared preferences. The request
                // reports back through this fragment's IServiceEvents callbacks.
                XpContactSupportRequest.call(this,
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                        subject,
                        message);
            }
        }
    }

    @Override
    public void requestStarted() {
        Log.i("settingsContactFragment", "requestStarted");
        // Blocks the form with the progress dialog while the request runs; requestFinished or
        // requestFinishedWithException hides it.
        showProgressDialog();
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        Log.i("settingsContactFragment", "requestFinished");
        // The dialog is hidden before the method name is checked, so it closes even for responses
        // this fragment ignores.
        hideProgressDialog();
        String message;

        // Only "xpContactSupport" results are handled; other method names are dropped. Prepending
        // "" gives Gson the payload's string form to parse.
        if (methodName.equals("xpContactSupport")) {
            Gson gson = new Gson();
            XpContactSupportResponse response;
            response = gson.fromJson("" + data, XpContactSupportResponse.class);
            // The constant is compared first, so a null status falls through to the failure branch
            // rather than throwing.
            if ("success".equals(response.getStatus())) {
                CommonUtil.showMessage(getActivity(), "Email is sent successfully",
                        new XpDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(XpDialogInterface dialogInterface, int i) {
                                // The fragment closes only after the user dismisses the success
                                // message.
                                dialogInterface.dismiss();
                                goBack();
                            }
                        });
            } else {
                // An "Invalid Auth key" message from the server is shown as is; any other failure
                // shows the status string itself.
                if ("Invalid Auth key".equals(response.getXpMessage())) {
                    message = response.getXpMessage();
                    CommonUtil.showMessage(getActivity(), message);
                } else {
                    Log.i("settingsContactFragment", methodName + " " + response.getStatus());
                    message = response.getStatus();
                    CommonUtil.showMessage(getActivity(), message);
                }
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception e) {
        Log.i("settingsContactFragment", "requestFinishedWithException");
        // The dialog is hidden and a generic message shown; the form keeps its text so the user
        // can retry.
        hideProgressDialog();
        CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");

    }

    @Override
    public void requestEnded() {
        // Only logs; the progress dialog is handled in the finish callbacks instead.
        Log.i("settingsContactFragment", "requestEnded");
    }
}
