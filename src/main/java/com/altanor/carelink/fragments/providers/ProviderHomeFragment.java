/*
 * Shows a provider's home screen and lets the provider sign on call through a web request.
 * onCreateView builds the view from shared preferences, showing either the off-call layout or,
 * when a preference flag says the provider is on call, the on-call layout with patient and
 * voicemail counts, and then binds the chat service. The fragment is the listener for its own
 * requests: requestFinished parses on-call replies to switch layouts or show failure dialogs, and
 * parses chat-history replies into the local pinged-user and chat tables. Shared preferences carry
 * the on-call flags and counts between a session restore, these reply handlers and the public
 * refresh methods handlePingedPatient, handleNewVoicemail and handleOffCall.
 */
package com.altanor.carelink.fragments.providers;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.ContentActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.chat.ChatActivePatientsFragment;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.fragments.DialerScreenFragment;
import com.altanor.carelink.fragments.HomeBaseFragment;
import com.altanor.carelink.fragments.SettingsFragment;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.XpSmackUtil;
import com.altanor.carelinkchatservice.util.ChatServiceConstants;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.carelinkchatservice.models.PingedUser;
import com.altanor.carelinkservices.chat.request.XpGetMyChatHistoryRequest;
import com.altanor.carelinkservices.chat.response.XpGetMyChatHistoryResponse;
import com.altanor.carelinkservices.isconfirmoncall.request.XpIsConfirmOnCallRequest;
import com.altanor.carelinkservices.oncall.request.XpOnCallRequest;
import com.altanor.carelinkservices.oncall.response.XpOnCallResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Receives the requestStarted, requestFinished, requestFinishedWithException and requestEnded
 * callbacks for every request it starts, because it passes itself as the listener to each call.
 */
public class ProviderHomeFragment extends HomeBaseFragment implements IServiceEvents {

    ImageButton btnSignOnCall, btnGoToPatient, btnOncallVoicemail;
    ImageView btnGoToDialerScreen, ivProviderOnCall;
    RelativeLayout mrelGoToPatient;
    RelativeLayout mrelOncallVoicemail;
    /**
     * Manager used for every transaction that replaces the main content; it is set by newInstance,
     * or in onCreate when the fragment was built another way.
     */
    FragmentManager parentFM;
    private Button btnOldVoiceMails;
    TextView tvVoicemailCount;
    TextView tvActivePatientCount;

    /**
     * Stores the caller's manager directly on the instance rather than in the arguments, so a
     * fragment the platform re-creates with its no-argument constructor arrives with parentFM
     * null, and onCreate covers that case.
     */
    public static ProviderHomeFragment newInstance(FragmentManager parentFM) {
        ProviderHomeFragment homeProviderFragment = new ProviderHomeFragment();
        homeProviderFragment.parentFM = parentFM;
        return homeProviderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fM = getFragmentManager();
        // Falls back to this fragment's own manager so the transactions below never run on a null
        // manager.
        if (parentFM == null) {
            parentFM = getFragmentManager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_provider_home, container,
                false);
        // Locks the host activity to portrait, and that setting stays in effect for whatever
        // screen the activity shows afterwards.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Verifying..");
        Typeface regular = FontFactory.getInstance().getFont(context,
                FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface light = FontFactory.getInstance().getFont(context,
                FontFactory.Fonts.HELVETICANEUE_LIGHT);
        ImageView imgProviderProficPic = (ImageView) view
                .findViewById(R.id.imgProviderProficPic);
        TextView tvProvLoggedIn = (TextView) view
                .findViewById(R.id.tvProvLoggedIn);
        TextView tvProviderName = (TextView) view
                .findViewById(R.id.tvProviderName);
        TextView tvProviderGroupName = (TextView) view
                .findViewById(R.id.tvProviderGroupName);
        btnSignOnCall = (ImageButton) view.findViewById(R.id.btnSignOnCall);

        btnOncallVoicemail = (ImageButton) view
                .findViewById(R.id.btnOncallVoicemail);
        btnGoToPatient = (ImageButton) view
                .findViewById(R.id.btnGoToPatient);

        btnGoToDialerScreen = (ImageView) view
                .findViewById(R.id.imgOncallDialerScreenIcon);
        // The dialer icon starts hidden when free-form calling is 0, and the on-call branch below
        // shows it again unconditionally.
        if (SharedPreferenceUtil.getIntPref(getActivity(), "freeFormCalling") == 0) {
            btnGoToDialerScreen.setVisibility(View.INVISIBLE);
        }
        mrelOncallVoicemail = (RelativeLayout) view
                .findViewById(R.id.relOncallVoicemail);
        mrelGoToPatient = (RelativeLayout) view
                .findViewById(R.id.relGoToPatient);
        tvActivePatientCount = (TextView) view.findViewById(R.id.tvActivePatientCount);

        ivProviderOnCall = (ImageView) view.findViewById(R.id.ivProviderOnCall);
        tvVoicemailCount = (TextView) view.findViewById(R.id.tvVoicemailCount);

        btnOldVoiceMails = (Button) view.findViewById(R.id.buttonOldVoiceCalls);
        btnOldVoiceMails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the remembered hospital before the voicemail list opens, then uses the
                // three-argument transaction, which also passes a title for old voicemails and
                // does not hide this fragment.
                SharedPreferenceUtil.setStringPref(context, "hospital_id_to_remember", "");
                VoicemailListFragment voicemailFM = VoicemailListFragment.newInstance(parentFM);
                doFragmentTransaction(voicemailFM, "voicemailListFragment", 0);
            }
        });

        tvActivePatientCount.setTypeface(regular);
        tvVoicemailCount.setTypeface(regular);
        tvProvLoggedIn.setTypeface(regular);
        tvProviderName.setTypeface(regular);
        tvProviderGroupName.setTypeface(light);
        setProfileData(tvProviderName, tvProviderGroupName,
                imgProviderProficPic);
        String qualification = SharedPreferenceUtil.getStringPref(context, "qualification");
        if (qualification != null && !qualification.isEmpty()) {
            tvProviderName.setText(tvProviderName.getText() + ", " + qualification);
        }
        // Read once when the view is built and used only by the on-call branch below; later
        // changes reach the screen through handleNewVoicemail or an on-call reply.
        final Integer unreadCount = SharedPreferenceUtil.getIntPref(context, "voicemail_unread_count");

        btnSignOnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, a message is shown and no request is sent; otherwise the
                // reply comes back to requestFinished under the method name xpOnCallMOV2.
                if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
                    CommonUtil.showNoConnectionMessage(getActivity());
                } else {
                    XpOnCallRequest.call(ProviderHomeFragment.this,
                            SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
                            SharedPreferenceUtil.getStringPref(context, "auth_key"),
                            SharedPreferenceUtil.getStringPref(context, "user_role_id"),
                            SharedPreferenceUtil.getStringPref(context, "device_id"),
                            SharedPreferenceUtil.getStringPref(context, "group_id_web_services"), "1", "", "0", "0");
                }
            }
        });
        btnOncallVoicemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoicemailListFragment voicemailFM = VoicemailListFragment.newInstance(parentFM);
                doFragmentTransaction(voicemailFM, "voicemailListFragment");
            }
        });

        btnGoToDialerScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFragmentTransaction(DialerScreenFragment.newInstance(), "dialerScreenFragment");
            }
        });


        // Two flags are merged here: the in-app flag is set by a successful on-call reply, and the
        // other one marks a session being restored. Either flag is enough to show the on-call
        // layout without asking the server.
        boolean providerOnCall = SharedPreferenceUtil.getBooleanPref(context, "provider_inapp_is_on_call");
        boolean isSessionRestore = SharedPreferenceUtil.getBooleanPref(getActivity().getApplicationContext(), "provider_is_on_call");
        if (providerOnCall || isSessionRestore) {
            if (isSessionRestore) {
                // Moves the restore flag over to the in-app flag, so a later rebuild of this view
                // shows the on-call layout but does not fetch the chat history again.
                SharedPreferenceUtil.setPref(getActivity().getApplicationContext(), "provider_is_on_call", false);
                SharedPreferenceUtil.setPref(getActivity().getApplicationContext(), "provider_inapp_is_on_call", true);

                // The Handler is created on the thread running onCreateView, so getChatHistory
                // runs on that thread's looper 3000 ms later, even if the view has been replaced
                // by then.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getChatHistory();
                    }
                }, 3000);

            }
            btnSignOnCall.setVisibility(View.INVISIBLE);
            mrelGoToPatient.setVisibility(View.VISIBLE);
            mrelOncallVoicemail.setVisibility(View.VISIBLE);
            ivProviderOnCall.setVisibility(View.VISIBLE);
            btnGoToDialerScreen.setVisibility(View.VISIBLE);
            // A stored count of 0 or less is shown as "0"; for example, a stored 3 is shown as
            // "3".
            if (unreadCount > 0) {
                tvVoicemailCount.setText(unreadCount.toString());
            } else {
                tvVoicemailCount.setText("0");
            }
            btnGoToPatient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initiateChat();
                }
            });
            // Sets the active patient label from the local pinged-user table instead of a server
            // count.
            handlePingedPatient();

            ((ContentActivity) getActivity()).bindChatService();

        }
        return view;
    }

    /**
     * Opens the voicemail list in parentFM's main container with hospital id "0" and the
     * old-voicemails title as arguments. Unlike the two-argument form, it does not hide this
     * fragment. The transaction is named after SettingsFragment, so a pop by that name reaches it.
     */
    private void doFragmentTransaction(Fragment fragment, String tag, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("selected_hospital_id", "0");
        bundle.putString("selected_hospital_name", getString(R.string.title_old_voicemails));

        fragment.setArguments(bundle);
        FragmentTransaction t = parentFM.beginTransaction();
        t.replace(R.id.mainContent, fragment, tag);
        t.addToBackStack(SettingsFragment.class.getName());
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }

    /**
     * Requests the chat history for the logged-in user, whose jabber id is the stored user name,
     * then "@", then the chat server domain. The reply arrives in requestFinished as
     * xpGetMyChatHistoryMOV2 and is stored by saveChatHistory.
     */
    private void getChatHistory() {

        String jabberId = SharedPreferenceUtil.getStringPref(context, "user_name") + "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;

        XpGetMyChatHistoryRequest.call(ProviderHomeFragment.this,
                SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
                SharedPreferenceUtil.getStringPref(context, "auth_key"),
                SharedPreferenceUtil.getStringPref(context, "group_id_web_services"),
                jabberId, "0");
    }

    /**
     * For each chat, works out the other party, brings that party's pinged-user row up to date,
     * and appends a chat row. The pinged-user count is refreshed once after the whole loop. When
     * the reply has no chats, the loop body never runs and only the count is refreshed.
     */
    private void saveChatHistory(XpGetMyChatHistoryResponse.Chat[] chats) {

        ChatEntitiesDAO chatDAO = new ChatEntitiesDAO(getActivity());
        PingedUsersDAO usersDAO = new PingedUsersDAO(getActivity());
        PatientListDAO allPatientsDAO = new PatientListDAO(getActivity());

        String jabberId = SharedPreferenceUtil.getStringPref(context, "user_name") + "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;

        // kk is the 1–24 hour field, so a message sent at 00:05 is shown as "24:05", and the date
        // form gives, for example, "Mar 04, 2021 24:05".
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("MMM dd, yyyy kk:mm", Locale.US);
        SimpleDateFormat sdfTime = new SimpleDateFormat("kk:mm", Locale.US);

        for (XpGetMyChatHistoryResponse.Chat c : chats) {

            long timestamp;
            try {
                // sentDate is read as epoch milliseconds; a value that cannot be parsed is
                // replaced by the current time, so the message is still stored.
                timestamp = Long.parseLong(c.getSentDate());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                timestamp = Calendar.getInstance().getTimeInMillis();
            }
            String fromJabberId;
            String action;
            // The own jabber id is compared without regard to case. For example, with own id
            // u1@<domain>, a chat from U1@<domain> to p7@<domain> is stored with participant
            // p7@<domain> as "sent", and the reverse direction is stored as "received".
            if (c.getFromJID().equalsIgnoreCase(jabberId)) {
                fromJabberId = c.getToJID();
                action = "sent";
            } else {
                fromJabberId = c.getFromJID();
                action = "received";
            }

            //add to pinged users if not exists
            PingedUser user = null;
            try {
                // A lookup that throws is treated like a missing row, so the chat takes the
                // new-user path below.
                user = usersDAO.readWhere("xpJabberId", fromJabberId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For a known participant, only the latest message, its timestamp and its time are
            // overwritten, so after the loop each row shows the last chat in the order of the
            // reply, not necessarily the newest one.
            if (user != null) {
                user.setXpRecentMessage(c.getBody());
                user.setXpTimestamp(timestamp + "");
                user.setXpTime(sdfTime.format(timestamp));

                usersDAO.update(user.getId(), user);
            } else {
                user = new PingedUser();

                String pingedUsername = XpSmackUtil.getUserName(fromJabberId);
                // A new pinged user takes its details from the local patient list, matched by the
                // user name part of the jabber id; a chat with no such patient is skipped.
                PatientList pingedPatient = allPatientsDAO.readWhere("xpUserName", pingedUsername);
                if (pingedPatient == null) {
                    continue;
                }
                user.setXpUserId(pingedPatient.getXpUserId());
                user.setXpAge(pingedPatient.getXpAge());
                user.setXpGender(pingedPatient.getXpGender());
                user.setXpImagePath(pingedPatient.getXpImagePath());
                user.setXpPatientName(pingedPatient.getXpPatientFName() + " " + pingedPatient.getXpPatientLName());

                user.setXpJabberId(fromJabberId);
                user.setXpRecentMessage(c.getBody());
                user.setXpTimestamp(timestamp + "");
                user.setXpTime(sdfTime.format(timestamp));
                user.setXpIsAttachment("0");
                usersDAO.create(user);

            }
            // Every chat that got this far is inserted as a new row, and nothing checks for
            // duplicates, so history that is saved twice is stored twice.
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setXpAction(action);
            chatEntity.setXpParticipantId(fromJabberId);
            chatEntity.setXpTimestamp(timestamp + "");
            chatEntity.setXpFormattedTimestamp(sdfDateTime.format(timestamp));

            chatEntity.setXpMessage(c.getBody());

            chatDAO.create(chatEntity);

        }

        // Recounts the pinged users after any rows were created, so the active patient label
        // includes patients added by this history.
        handlePingedPatient();
    }

    /**
     * Opens the active patients list only when ContentActivity reports the chat service bound.
     * Otherwise it starts binding and asks the user to try again, so a second tap after the bind
     * completes goes through.
     */
    private void initiateChat() {

        if (((ContentActivity) getActivity()).isChatServiceBound()) {
            doFragmentTransaction(ChatActivePatientsFragment.newInstance(), "ChatActivePatientsFragment");
        } else {
            ((ContentActivity) getActivity()).bindChatService();
            CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
        }
    }

    @Override
    public void requestStarted() {
        showProgressDialog();
    }

    /**
     * Handles both reply types. On-call replies, from xpOnCallMOV2 and xpIsConfirmOnCallMOV2,
     * drive the layout and the failure dialogs. xpGetMyChatHistoryMOV2 replies feed
     * saveChatHistory. Any other method name is only logged, and the progress dialog is hidden.
     */
    @Override
    public void requestFinished(String methodName, Object data) {
        Log.d("TAG", "data for the on call :" + data);
        hideProgressDialog();
        // The reply text is rewritten before parsing: a false xpUserRecordRow and an empty
        // xpGroupAdminID array both become empty JSON objects. Only the on-call branch parses this
        // rewritten text; the chat history branch parses the raw data.
        String dataStr = data + "";
        if (dataStr.contains("\"xpUserRecordRow\":false")) {
            dataStr = dataStr.replace("\"xpUserRecordRow\":false", "\"xpUserRecordRow\":{}");
        }
        if (dataStr.contains("\"xpGroupAdminID\":[]")) {
            dataStr = dataStr.replace("\"xpGroupAdminID\":[]", "\"xpGroupAdminID\":{}");
        }
        if (methodName.equalsIgnoreCase("xpOnCallMOV2")
                || methodName.equalsIgnoreCase("xpIsConfirmOnCallMOV2")) {
            Gson gson = new Gson();
            XpOnCallResponse result = gson.fromJson(dataStr, XpOnCallResponse.class);

            // A non-empty lockout time from any on-call reply is stored as the app lock interval,
            // whatever the status is.
            String xpLockoutTime = result.getXpLockoutTime();
            if (xpLockoutTime != null && !xpLockoutTime.isEmpty()) {
                SharedPreferenceUtil.setIntPref(context, "app_lock_interval", xpLockoutTime);
            }

            String statusStr = result.getXpStatus();
            // The status is compared without regard to case against "failure", "success",
            // "Provider can not on call" and the already-on-call text. Any other status produces
            // no visible change apart from the hidden progress dialog.
            if (statusStr.equalsIgnoreCase("failure")) {

                String messageStr = result.getXpMessage();
                if (messageStr != null && !messageStr.isEmpty()) {

                    checkFailureStatus(messageStr);
                } else if (result.getXpIsDeleted() != null && !result.getXpIsDeleted().isEmpty() && result.getXpIsDeleted().equalsIgnoreCase("1")) {
                    CommonUtil.showMessage(getActivity(), "Your account has been deactivated.", new XpDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(XpDialogInterface dialog, int which) {
                            CommonUtil.logout(getActivity());
                        }
                    });
                } else {
                    if (result.getXpIsKickout() != null && !result.getXpIsKickout().isEmpty() && result.getXpIsKickout().equalsIgnoreCase("1")) {
                        CommonUtil.showMessage(getActivity(), messageStr, new XpDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(XpDialogInterface dialog, int which) {
                                CommonUtil.logout(getActivity());
                            }
                        });
                    }
                }
            } else if (statusStr
                    .equalsIgnoreCase("success")) {
                String messageStr = result.getXpMessage();
                // "Provider on call" switches to the on-call layout. The server's patient and
                // unread counts are stored and shown, but handlePingedPatient then replaces the
                // patient figure with the local pinged-user count.
                if (messageStr.equalsIgnoreCase("Provider on call")) {
                    String patientCount = result.getXpActivePatientCount();
                    String unreadCount = result.getXpUnreadCount();
                    SharedPreferenceUtil.setIntPref(context, "active_patient_count", patientCount);
                    SharedPreferenceUtil.setIntPref(context, "voicemail_unread_count", unreadCount);

                    btnSignOnCall.setVisibility(View.INVISIBLE);
                    mrelGoToPatient.setVisibility(View.VISIBLE);
                    mrelOncallVoicemail.setVisibility(View.VISIBLE);
                    ivProviderOnCall.setVisibility(View.VISIBLE);
                    btnGoToDialerScreen.setVisibility(View.VISIBLE);

                    btnGoToPatient.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initiateChat();
                        }
                    });

                    tvActivePatientCount.setText(patientCount);
                    tvVoicemailCount.setText(unreadCount);

                    //Load Pinged Users
                    handlePingedPatient();

                    // Setting this flag makes the next onCreateView show the on-call layout
                    // straight away.
                    SharedPreferenceUtil.setPref(context, "provider_inapp_is_on_call", true);
                    // Bind Chat Service
                    ((ContentActivity) getActivity()).bindChatService();
                } else if (messageStr.equalsIgnoreCase("Provider off call")) {
                    handleOffCall();
                }
            } else if (statusStr.equalsIgnoreCase("Provider can not on call")) {
                CommonUtil.showMessage(getActivity(), "You are not authorized to become On-Call provider for this group.");
            } else if (statusStr.equalsIgnoreCase("Already on call ")) {
                CommonUtil.showMessageOkCancel(getActivity(), result.getXpMessage(), new XpDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(XpDialogInterface dialog, int which) {
                        if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
                            CommonUtil.showNoConnectionMessage(getActivity());
                        } else {
                            dialog.dismiss();
                            XpIsConfirmOnCallRequest.call(ProviderHomeFragment.this,
                                    SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
                                    SharedPreferenceUtil.getStringPref(context, "auth_key"),
                                    SharedPreferenceUtil.getStringPref(context, "user_role_id"),
                                    SharedPreferenceUtil.getStringPref(context, "device_id"),
                                    SharedPreferenceUtil.getStringPref(context, "group_id_web_services"), "", "0", "0");
                        }
                    }
                });
            }
        } else if (methodName.equals("xpGetMyChatHistoryMOV2")) {
            // The reply can arrive after the fragment has left its activity; without this check,
            // the dialogs and database access below would have no activity to use.
            if (getActivity() == null) {
                return;
            }
            Gson gson = new Gson();
            XpGetMyChatHistoryResponse result = gson.fromJson("" + data, XpGetMyChatHistoryResponse.class);

            // On failure, a message containing "error occurred" is shown, and "No records found"
            // is ignored, compared without regard to case. Any other message, or none at all, logs
            // the user out.
            if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
                if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                    CommonUtil.showMessage(getActivity(), result.getXpMessage());
                } else if (result.getXpMessage() == null || !result.getXpMessage().equalsIgnoreCase("No records found")) {
                    CommonUtil.logout(getActivity());
                }

            } else if (result.getXpStatus() != null && "success".equals(result.getXpStatus())) {
                // On success, the lockout time is stored even when it is null or empty, unlike the
                // on-call branch, which skips empty values.
                SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
                saveChatHistory(result.getChat());
            }
        }
    }

    /**
     * Maps server failure texts, which must match exactly, including case, to user messages. Three
     * of them, the password, auth key and user-updated texts, also log out when the dialog is
     * confirmed. An unlisted text leaves the message empty and attaches no listener.
     */
    private void checkFailureStatus(String xpMessage) {
        String showMessage = "";
        Boolean forceLogout = false;
        switch (xpMessage) {
            case "Invalid Group":
                showMessage = "Invalid Group";
                break;
            case "You Cannot be On-Call at this time":
                showMessage = "The office is currently open and the system is off-call, you can not sign in as the on-call provider";
                break;
            case "Kick out facility not available":
                showMessage = "You are not authorized to become On-Call provider for this group.";
                break;
            case "Blank Parameter Error":
                showMessage = "Blank Parameter Error";
                break;
            case "Invalid User Role":
                showMessage = "Invalid User Role";
                break;
            case "User not found":
                showMessage = "Please Register to the Practice.";
                break;
            case "Password does not match":
                showMessage = "You have been logged out as some settings have been changed. Please login again.";
                forceLogout = true;
                break;
            case "Invalid Auth key":
                showMessage = "You are logged in on another device.";
                forceLogout = true;
                break;
            case "User is updated":
                showMessage = "You have been logged out as some settings have been changed. Please login again.";
                forceLogout = true;
                break;
            case "Some error occurred. Please try again.":
                showMessage = "Some error occurred. Please try again.";
                break;
        }
        // The listener stays null when no logout is needed, so the dialog is shown without a
        // logout action.
        XpDialogInterface.OnClickListener btnListener = null;
        if (forceLogout) {
            btnListener = new XpDialogInterface.OnClickListener() {
                @Override
                public void onClick(XpDialogInterface dialog, int which) {
                    CommonUtil.logout(getActivity());
                }
            };
        }
        CommonUtil.showMessage(getActivity(), showMessage, btnListener);

    }

    /**
     * Replaces the main content and passes hospital id "0". This fragment is hidden in the same
     * transaction, so popping the back stack shows it again.
     */
    private void doFragmentTransaction(Fragment fragment, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("selected_hospital_id", "0");

        fragment.setArguments(bundle);
        FragmentTransaction t = parentFM.beginTransaction();
        t.hide(ProviderHomeFragment.this);
        t.replace(R.id.mainContent, fragment, tag);
        t.addToBackStack(SettingsFragment.class.getName());
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }


    @Override
    public void requestFinishedWithException(Exception ex) {
        hideProgressDialog();
        CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
    }

    @Override
    public void requestEnded() {
    }


    /**
     * Restores the off-call layout: the sign on-call button is visible, the dialer icon only with
     * free-form calling, as in onCreateView. Counts and click listeners are left as they are.
     */
    public void handleOffCall() {
        // Clearing the flag means the next onCreateView builds the off-call layout.
        SharedPreferenceUtil.setPref(context, "provider_inapp_is_on_call", false);
        btnSignOnCall.setVisibility(View.VISIBLE);
        mrelGoToPatient.setVisibility(View.INVISIBLE);
        mrelOncallVoicemail.setVisibility(View.INVISIBLE);
        ivProviderOnCall.setVisibility(View.INVISIBLE);
        if (SharedPreferenceUtil.getIntPref(getActivity(), "freeFormCalling") == 0) {
            btnGoToDialerScreen.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The active patient count is the number of rows in the local pinged-user table. If counting
     * throws, 0 is stored and shown. The value is saved to preferences as well as displayed.
     */
    public void handlePingedPatient() {

        PingedUsersDAO usersDAO = new PingedUsersDAO(getActivity());
        int pingedCount = 0;
        try {
            pingedCount = usersDAO.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same key holds the server's count after a sign-on reply, and this call overwrites it
        // with the local count.
        SharedPreferenceUtil.setPref(context, "active_patient_count", pingedCount);
        tvActivePatientCount.setText(pingedCount + "");
    }

    /**
     * Refreshes the voicemail label from the stored unread count; values of 0 or less are shown as
     * "0", so a stored -1 is shown as "0".
     */
    public void handleNewVoicemail() {
        int unreadCount = SharedPreferenceUtil.getIntPref(context, "voicemail_unread_count");
        if (unreadCount > 0) {
            tvVoicemailCount.setText(unreadCount + "");
        } else {
            tvVoicemailCount.setText("0");
        }
    }
}
