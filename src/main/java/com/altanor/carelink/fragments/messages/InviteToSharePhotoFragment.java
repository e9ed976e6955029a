/*
 * Invite form: submit checks the four trimmed fields and the connection, then sends them with the
 * stored user id, group id and auth key through XpInvitePatientRequest, with this fragment as the
 * listener. The reply is parsed with Gson; on a "success" status, tapping the message closes the
 * form, otherwise the message is shown and the form stays. Back and cancel both hide the keyboard
 * and pop this fragment at once.
 */
package com.altanor.carelink.fragments.messages;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.invitepatient.request.XpInvitePatientRequest;
import com.altanor.carelinkservices.invitepatient.response.XpInvitePatientResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

/**
 * Lets a provider invite a patient to share photos: first name, last name, date of birth and
 * e-mail are all required and are sent with xpSendPhotoInvite.
 */
public class InviteToSharePhotoFragment extends XpFragment implements IServiceEvents {

    private EditText firstNameView, lastNameView, dobView, emailView;

    public static InviteToSharePhotoFragment newInstance() {
        return new InviteToSharePhotoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fM is set here and again in onCreateView through initFragmentManager; both read
        // getFragmentManager().
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_to_sharephoto, container, false);
        // The context must be set before initProgressDialog, which makes no dialog without one.
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");

        firstNameView = (EditText) view.findViewById(R.id.fragment_invite_first_name);
        lastNameView = (EditText) view.findViewById(R.id.fragment_invite_last_name);
        dobView = (EditText) view.findViewById(R.id.fragment_invite_dob);
        emailView = (EditText) view.findViewById(R.id.fragment_invite_email);

        // One listener serves both back and cancel, so the two behave the same.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        };
        view.findViewById(R.id.fragment_invite_btn_back).setOnClickListener(back);
        view.findViewById(R.id.fragment_invite_btn_cancel).setOnClickListener(back);
        view.findViewById(R.id.fragment_invite_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInvite();
            }
        });

        return view;
    }

    private void sendInvite() {
        String firstName = firstNameView.getText().toString().trim();
        String lastName = lastNameView.getText().toString().trim();
        String dob = dobView.getText().toString().trim();
        String email = emailView.getText().toString().trim();

        // Fields are trimmed first, so a field of only spaces counts as empty.
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(dob)
                || TextUtils.isEmpty(email)) {
            CommonUtil.showMessage(getActivity(), getString(R.string.msg_all_fields_required));
        } else if (NetworkUtil.getConnectivityStatus(getActivity().getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonUtil.showNoConnectionMessage(getActivity());
        } else {
            // Arguments go as user id, group id, auth key, then first name, last name, date of
            // birth and e-mail; the outcome comes back through the IServiceEvents methods below.
            XpInvitePatientRequest.call(this,
                    SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                    SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                    SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                    firstName, lastName, dob, email);
        }
    }

    private void goBack() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, so it is checked before its window token
        // is taken.
        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Removes the fragment right away rather than scheduling the removal.
        fM.popBackStackImmediate();
    }

    @Override
    public void requestStarted() {
        Log.i("inviteToSharePhoto", "requestStarted");
        showProgressDialog();
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        Log.i("inviteToSharePhoto", "requestFinished");
        hideProgressDialog();

        // Replies to other methods, and replies that arrive after the fragment has left its
        // activity, are ignored.
        if (getActivity() != null && methodName.equals(XpInvitePatientRequest.METHOD_NAME)) {
            XpInvitePatientResponse result = new Gson().fromJson("" + data, XpInvitePatientResponse.class);
            // The status must equal "success" exactly; any other value, or none, counts as failure
            // and the form stays open.
            if ("success".equals(result.getXpStatus())) {
                CommonUtil.showMessage(getActivity(), result.getXpMessage(), new XpDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(XpDialogInterface dialog, int which) {
                        // The message dialog is dismissed first, then goBack hides the keyboard
                        // and leaves the form.
                        dialog.dismiss();
                        goBack();
                    }
                });
            } else {
                CommonUtil.showMessage(getActivity(), result.getXpMessage());
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        Log.i("inviteToSharePhoto", "requestFinishedWithException");
        // The form keeps its values, so the user can submit again.
        hideProgressDialog();

        if (getActivity() != null) {
            CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
        }
    }

    @Override
    public void requestEnded() {
        // Only logged; the progress dialog is hidden by the finished callbacks.
        Log.i("inviteToSharePhoto", "requestEnded");
    }
}
