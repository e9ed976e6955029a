/*
 * Screen for dialing a typed number: back pops the fragment, the delete key drops the last
 * character, and the call button opens a choice dialog. The choice picks one of two request
 * classes, each given this fragment as its IServiceEvents listener, the number, the stored user id
 * and auth key, and the free-form flag. The request callbacks show and hide the progress dialog
 * set up in onCreateView and turn the server's reply into a message.
 */
package com.altanor.carelink.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.DialerListAdapter;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.chat.request.OutboundCallingRequest;
import com.altanor.carelinkservices.chat.request.OutboundCallingRequestNotRecorded;
import com.altanor.carelinkservices.chat.response.OutboundCallingResponse;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.Arrays;

/**
 * Keypad for calling any number. The keys are handled by ContentActivity.onNumberClick, which
 * appends their digit to the number field; the call button offers a regular or a recorded call,
 * which the server places by calling the provider first.
 */
public class DialerScreenFragment extends XpFragment implements IServiceEvents {

    private EditText numberView;

    public static DialerScreenFragment newInstance() {
        return new DialerScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialer_screen, container, false);
        // Order matters: initProgressDialog makes no dialog when no context is set yet, and the
        // back button uses the fM set by initFragmentManager.
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");

        numberView = (EditText) view.findViewById(R.id.edtTxtDialerNumber);

        view.findViewById(R.id.fragment_dialer_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fM.popBackStack();
            }
        });

        view.findViewById(R.id.imgDeleteDialedNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberView.getText().toString();
                // Guards the empty field, where substring(0, -1) would throw; "5551" becomes
                // "555".
                if (number.length() > 0) {
                    numberView.setText(number.substring(0, number.length() - 1));
                }
            }
        });

        view.findViewById(R.id.btnDialNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallChoice();
            }
        });
        return view;
    }

    /**
     * The free-form flag comes from the home screen: 1 when the provider is on call for no hospital.
     */
    private void showCallChoice() {
        // The number, flag and credentials are read when the call button is pressed and kept in
        // final locals for the dialog listener.
        final String number = numberView.getText().toString().trim();
        // 0 when the fragment has no arguments; Bundle.getInt also gives 0 when the key is absent.
        final int freeFormCalling = getArguments() == null ? 0 : getArguments().getInt("free_form_callling_bundle");
        final String userId = SharedPreferenceUtil.getStringPref(context, "user_id_web_services");
        final String authKey = SharedPreferenceUtil.getStringPref(context, "auth_key");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(new DialerListAdapter(getActivity(),
                        Arrays.asList("Make a regular call", "Make a recorded call")),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, so 0 is the first list entry, the one
                        // DialerListAdapter gives the plain call icon.
                        if (which == 0) {
                            OutboundCallingRequestNotRecorded.call(DialerScreenFragment.this, userId, authKey, number, freeFormCalling);
                        } else {
                            OutboundCallingRequest.call(DialerScreenFragment.this, userId, authKey, number, freeFormCalling);
                        }
                    }
                });
        // A null listener makes Cancel only close the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public void requestStarted() {
        showProgressDialog();
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        hideProgressDialog();
        // The reply can arrive after the fragment has left its activity; the dialog is hidden
        // first, then nothing is shown.
        if (getActivity() == null) {
            return;
        }
        if (methodName.equalsIgnoreCase(OutboundCallingRequest.METHOD_NAME)
                || methodName.equalsIgnoreCase(OutboundCallingRequestNotRecorded.METHOD_NAME)) {
            // Appending "" gives Gson the reply's string form whatever type data has.
            OutboundCallingResponse result = new Gson().fromJson(data + "", OutboundCallingResponse.class);
            // Success tells which phone will ring first; a failure tells why no call is placed.
            if (result.getXpStatus() != null) {
                CommonUtil.showMessage(getActivity(), result.getXpMessage());
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        hideProgressDialog();
        if (getActivity() != null) {
            CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
        }
    }

    @Override
    public void requestEnded() {
    }
}
