/*
 * Shows the messages home screen with inbox-unread, sent and draft counts, and opens the inbox,
 * sent, draft, compose or invite screen when the matching view is tapped. When the view is
 * created, the four counts cached in shared preferences are shown if none of them is -1; otherwise
 * the get-messages web service is called with this fragment as its listener. The reply comes back
 * through the IServiceEvents callbacks and is parsed with Gson. On success with a non-empty list,
 * the counts are shown and saved back to preferences, and the local message table is cleared and
 * refilled. A failure status leads to a shown message, a logout, or both.
 */
package com.altanor.carelink.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.dao.MessageListDAO;
import com.altanor.carelink.fragments.messages.InviteToSharePhotoFragment;
import com.altanor.carelink.fragments.messages.MessageComposeFragment;
import com.altanor.carelink.fragments.messages.MessageDraftFragment;
import com.altanor.carelink.fragments.messages.MessageInboxFragment;
import com.altanor.carelink.fragments.messages.MessageSentFragment;
import com.altanor.carelink.model.MessageList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.messages.request.XpGetMessagesRequest;
import com.altanor.carelinkservices.messages.response.XpGetMessagesResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.webservices.IServiceEvents;

/**
 * fM, the context, fragment-manager and progress-dialog helpers are not declared here and come
 * from XpFragment or its ancestors.
 */
public class MessageListFragment extends XpFragment implements IServiceEvents {

    /**
     * Sets no arguments bundle, so the fragment needs nothing passed in to start.
     */
    public static MessageListFragment newInstance() {

        MessageListFragment messageListFragment = new MessageListFragment();
        return messageListFragment;
    }

    /**
     * Bound in initForm. updateMessageCount and updateCount write to them, so the view must exist
     * before either runs.
     */
    private TextView inboxCountView, sentCountView, draftCountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // doFragmentTransaction begins every screen change from this manager.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");

        // Sent unchanged as the last three request parameters. They must be set before
        // initMessages, which may call fetchMessages.
        messageType = "";
        lastConversationId = "";
        isLoadMore = "";

        // Must run before initMessages, because updateMessageCount writes to the count views that
        // initForm binds.
        initForm(view);

        // skipping service invocation to server if data is already available
        initMessages();

        return view;
    }

    /**
     * The network call is made only when updateMessageCount finds an incomplete cache and returns
     * false.
     */
    private void initMessages() {
        boolean outcome = updateMessageCount();
        if (!outcome) {
            fetchMessages();
        }
    }

    /**
     * Returns true only if none of the four stored values is -1. The total inbox count is only
     * checked here; the inbox view shows the unread count. Example: inbox 5, unread 2, draft 0,
     * sent 3 shows 2, 3 and 0 and returns true. If draft is -1, no view changes and the method
     * returns false.
     */
    private boolean updateMessageCount() {

        boolean status = false;

        int inbox = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "inbox_count");
        int inboxunread = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "inbox_unread_count");
        int draft = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "draft_count");
        int sent = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "sent_count");

        if (inbox != -1 && draft != -1 && sent != -1 && inboxunread != -1) {
            inboxCountView.setText("" + inboxunread);
            sentCountView.setText("" + sent);
            draftCountView.setText("" + draft);
            status = true;
        }

        return status;
    }

    /**
     * Apart from the reset in onCreateView, nothing in this class changes these fields.
     */
    private String messageType, lastConversationId, isLoadMore;

    private void fetchMessages() {
        // Passes this fragment as the listener, so the reply is handled in requestFinished under
        // the method name checked there. Credentials and ids are read from shared preferences.
        XpGetMessagesRequest
                .call(this, SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                        messageType, lastConversationId, isLoadMore);
    }

    private void initForm(View v) {

        LinearLayout inboxMessage = (LinearLayout) v.findViewById(R.id.fragment_messages_main_inbox_layout);
        LinearLayout sentMessage = (LinearLayout) v.findViewById(R.id.fragment_messages_main_sent_layout);
        LinearLayout draftMessage = (LinearLayout) v.findViewById(R.id.fragment_messages_main_draft_layout);

        ImageView composeMessage = (ImageView) v.findViewById(R.id.fragment_messages_main_btn_compose);

        TextView titleView = (TextView) v.findViewById(R.id.fragment_messages_main_title);
        TextView inboxLabelView = (TextView) v.findViewById(R.id.fragment_messages_main_inbox_label);
        inboxCountView = (TextView) v.findViewById(R.id.fragment_messages_main_inbox_count);
        TextView sentLabelView = (TextView) v.findViewById(R.id.fragment_messages_main_sent_label);
        sentCountView = (TextView) v.findViewById(R.id.fragment_messages_main_sent_count);
        TextView draftLabelView = (TextView) v.findViewById(R.id.fragment_messages_main_draft_label);
        draftCountView = (TextView) v.findViewById(R.id.fragment_messages_main_draft_count);

        Typeface regularTypeFace =
                FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface lightTypeFace =
                FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);

        Button buttonInvite = (Button) v.findViewById(R.id.button_invite);

        // A user whose role id is "6" does not see the invite button.
        if (SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id").equals("6")) {
            buttonInvite.setVisibility(View.GONE);
        }

        titleView.setTypeface(regularTypeFace);
        inboxLabelView.setTypeface(regularTypeFace);
        inboxCountView.setTypeface(lightTypeFace);
        sentLabelView.setTypeface(regularTypeFace);
        sentCountView.setTypeface(lightTypeFace);
        draftLabelView.setTypeface(regularTypeFace);
        draftCountView.setTypeface(lightTypeFace);

        // Each tappable view opens its screen through doFragmentTransaction, each under its own
        // tag.
        inboxMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFragmentTransaction(MessageInboxFragment.newInstance(), "messagesInboxFragment");
            }
        });

        sentMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFragmentTransaction(MessageSentFragment.newInstance(), "messagesSentFragment");
            }
        });
        draftMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFragmentTransaction(MessageDraftFragment.newInstance(), "messagesDraftFragment");
            }
        });
        composeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFragmentTransaction(MessageComposeFragment.newInstance(), "messagesComposeFragment");
            }
        });

        buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFragmentTransaction(InviteToSharePhotoFragment.newInstance(), "inviteToSharePhotoFragment");
            }
        });

    }

    /**
     * The server values are shown as they come, then saved by saveMessageCount so that a later
     * updateMessageCount can show them without a request.
     */
    private void updateCount(XpGetMessagesResponse result) {

        inboxCountView.setText(result.getXpInboxUnreadCount());
        sentCountView.setText(result.getXpSentCount());
        draftCountView.setText(result.getXpDraftCount());

        SharedPreferenceUtil.saveMessageCount(getActivity().getApplicationContext(), result);

        // delete old records
        MessageListDAO messageListDAO = new MessageListDAO(getActivity());
        // Runs before the inserts, so the table holds only the rows from this reply. Nothing is
        // merged with earlier rows.
        messageListDAO.deleteAll();

        // insert new records
        for (XpGetMessagesResponse.XpMessagesList m : result.getXpMessagesList()) {
            // Copies each server entry field by field into a model row that the DAO stores.
            MessageList message = new MessageList();

            message.setXpAttachment(m.getXpAttachments());
            message.setXpComposeType(m.getXpComposeType());
            message.setXpConversationId(m.getXpConversationId());
            message.setXpConversationTrail(m.getXpConversationTrail());
            message.setXpIsRead(m.getXpIsRead());
            message.setXpIsRecord(m.getXpIsRecord());
            message.setXpMessage(m.getXpMessage());
            message.setXpMessageDateTime(m.getXpMessageDateTime());
            message.setXpMessageId(m.getXpMessageId());
            message.setXpMessageSubject(m.getXpMessageSubject());
            message.setXpRecipientIds(m.getXpReciepantIds());
            message.setXpSenderFName(m.getXpSenderFName());
            message.setXpSenderLName(m.getXpSenderLName());
            message.setXpSenderUserId(m.getXpSenderUserId());

            messageListDAO.create(message);
        }

    }

    /**
     * Hides this fragment and puts the new one in mainContent. The change goes on the back stack
     * under the SettingsFragment class name, so Back undoes it and shows this screen again.
     */
    private void doFragmentTransaction(Fragment fragment, String tag) {
        FragmentTransaction ft = fM.beginTransaction();
        ft.hide(this);
        ft.replace(R.id.mainContent, fragment, tag);
        ft.addToBackStack(SettingsFragment.class.getName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    @Override
    public void requestStarted() {
        Log.i("messagesMainFragment", "requestStarted");

        // The callback may arrive after the fragment has left its activity, so the dialog is only
        // shown while one is attached.
        if (getActivity() != null) {
            showProgressDialog();
        }
    }

    @Override
    public void requestFinished(String methodName, Object result) {
        Log.i("messagesMainFragment", "requestFinished");

        // Runs before the activity check, so the dialog is dismissed even when the fragment is
        // detached.
        hideProgressDialog();
        String tmp = "";
        if (getActivity() != null) {

            // Only replies for this method name are handled; any other name is ignored.
            if (methodName.equals("xpGetMessagesDevTwo")) {
                Gson gson = new Gson();
                // String concatenation turns a null result into the text "null".
                tmp = "" + result;

                XpGetMessagesResponse r = null;

                try {
                    r = gson.fromJson(tmp, XpGetMessagesResponse.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    try {
                        // Covers a reply where the list is an empty string instead of an array,
                        // for example {"xpMessagesList":""} becomes {"xpMessagesList":[]}, and
                        // then parses again. If the second parse also fails, the user is logged
                        // out.
                        tmp = tmp.replace("\"xpMessagesList\":\"\"", "\"xpMessagesList\":[]");
                        r = gson.fromJson(tmp, XpGetMessagesResponse.class);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        CommonUtil.logout(getActivity());
                        return;
                    }
                }

                try {
                    // Stores the lockout interval. Any exception here is only printed, so the
                    // status handling below still runs.
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", r.getXpLockoutTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On failure: a message containing "error occurred" is only shown. A kickout flag
                // of "1" shows the message and logs out when the dialog is dismissed. Any other
                // failure logs out at once.
                if (r.getXpStatus() != null && "failure".equals(r.getXpStatus())) {
                    if (r.getXpMessage() != null && r.getXpMessage().contains("error occurred")) {
                        CommonUtil.showMessage(getActivity(), r.getXpMessage());
                    } else if (r.getXpIsKickout() != null && "1".equals(r.getXpIsKickout())) {
                        String f_message = r.getXpMessage();

                        CommonUtil.showMessage(getActivity(), f_message, new XpDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(XpDialogInterface xpDialogInterface, int i) {
                                xpDialogInterface.dismiss();
                                CommonUtil.logout(getActivity());
                            }
                        });
                    } else {
                        CommonUtil.logout(getActivity());
                    }
                } else {
                    // An empty or missing list leaves the views, the saved counts and the local
                    // table as they were.
                    if (r.getXpMessagesList() != null && r.getXpMessagesList().length > 0) {
                        updateCount(r);
                    }
                }

            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        Log.i("messagesMainFragment", "requestFinishedWithException");
        hideProgressDialog();

        if (getActivity() != null) {
            CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
        }
    }

    @Override
    public void requestEnded() {
        Log.i("messagesMainFragment", "requestEnded");

    }

    /**
     * Only shows the cached counts again and makes no request, even if the cache is incomplete. It
     * needs the view to be created first, since it writes to the count views.
     */
    public void handleNewMessagePush() {
        updateMessageCount();
    }

}
