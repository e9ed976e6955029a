/*
 * Shows the signed-in user's inbox as a list and keeps it in step with the web service and a local
 * store. Cached rows are read first and filtered to the user's recipient id and compose type "2".
 * Server pages are then fetched and written back to the cache, and the list is rebuilt from it. A
 * search box with a 1.5 second pause swaps the same `messages` list to server search results, and
 * clearing the box returns to the cached inbox. All three requests (get, search, delete) report
 * back through the IServiceEvents callbacks, where requestFinished picks the handler by method
 * name. Separate cursor fields page the inbox and the search, and a "Load More" footer stays in
 * the list while the server's total is larger than the list.
 */
package com.altanor.carelink.fragments.messages;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.ContentActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.MessageAdapter;
import com.altanor.carelink.dao.MessageListDAO;
import com.altanor.carelink.model.MessageList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.messages.request.XpDeleteMessageRequest;
import com.altanor.carelinkservices.messages.request.XpGetMessagesRequest;
import com.altanor.carelinkservices.messages.request.XpSearchMessagesRequest;
import com.altanor.carelinkservices.messages.response.XpDeleteMessageResponse;
import com.altanor.carelinkservices.messages.response.XpGetMessagesResponse;
import com.altanor.carelinkservices.messages.response.XpSearchMessagesResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MessageInboxFragment extends XpFragment implements IServiceEvents {

    /**
     * Set to "inbox" in onCreateView and sent with both the get and the search request.
     */
    private String messageType;
    private ListView listView;
    private TextView emptyView;
    private EditText searchView;
    private SwipeRefreshLayout swipeView;
    private ImageView clearView;
    private Button loadMoreView;
    private View.OnClickListener listener;
    /**
     * Paging cursor for the inbox: the conversation id of the last row loaded. An empty string
     * asks the server for the first page.
     */
    private String lastConversationId;
    /**
     * "0" means the next inbox response replaces the list, and "1" means it is appended. It is
     * sent to the service as a string and compared as one in updateMessages.
     */
    private String isLoadMore;
    /**
     * Paging cursor for search results; reset to an empty string whenever a new keyword is
     * searched or the search is cleared.
     */
    private String lastSearchConversationId;

    /**
     * The single list handed to the adapter. Inbox loads, search results and deletes all change it
     * in place, so it must not be reassigned or the adapter would keep showing the old list.
     */
    private List<MessageList> messages;
    private List<MessageList> tmpMessages;
    private MessageAdapter adapter;
    /**
     * Server-side total of inbox messages, read from the "inbox_count" preference. A value of -1
     * skips all footer and fetch decisions in initMessages.
     */
    private int inboxCount;
    /**
     * Total search hits parsed from the response; stays 0 when the count is not a number.
     */
    private int searchCount;
    /**
     * Tracks whether the clear icon is visible, so its visibility is only changed when the text
     * switches between empty and non-empty.
     */
    private boolean isClearBtnShown;
    /**
     * Debounce timer for the search box; each text change cancels the pending one and schedules a
     * new one.
     */
    private Timer timer;
    private String searchKeyword;
    /**
     * While true, pull-to-refresh and pushes do not reload the inbox, and the footer button pages
     * through search results instead.
     */
    private boolean isSearch;
    private boolean isSearchLoadMore;
    /**
     * Set by a push, reset by initMessages; lets the clear button know that an inbox refresh was
     * skipped during a search.
     */
    private boolean isNewMessagePushed = false;

    public MessageInboxFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the inbox state is loaded from preferences and the cache in
     * onCreateView.
     */
    public static MessageInboxFragment newInstance() {
        MessageInboxFragment messageInboxFragment = new MessageInboxFragment();
        return messageInboxFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for goBack and doFragmentTransaction, which both act on this manager.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_inbox, container, false);
        // Locks the host activity to portrait while the inbox is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageView backBtn = (ImageView) view.findViewById(R.id.fragment_message_inbox_btn_back);
        ImageView composeBtn = (ImageView) view.findViewById(R.id.fragment_messages_inbox_btn_compose);
        listView = (ListView) view.findViewById(R.id.fragment_message_inbox_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_message_inbox_empty);
        searchView = (EditText) view.findViewById(R.id.fragment_message_inbox_search);
        swipeView = (SwipeRefreshLayout) view.findViewById(R.id.fragment_message_inbox_swipe);
        clearView = (ImageView) view.findViewById(R.id.fragment_message_inbox_ic_clear);

        // The footer button is built in code rather than inflated; it is added at first and later
        // removed or re-added as counts change.
        loadMoreView = new Button(getActivity());
        loadMoreView.setText("Load More Messages");
        loadMoreView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.white));
        loadMoreView.setTextColor(getActivity().getResources().getColor(R.color.carelink_darkblue));

        TextView titleView = (TextView) view.findViewById(R.id.fragment_message_inbox_title);

        Typeface regular = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface light = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
        Typeface thin = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_THIN);

        titleView.setTypeface(regular);
        searchView.setTypeface(light);
        emptyView.setTypeface(thin);

        swipeView.setColorSchemeColors(R.color.carelink_darkblue, R.color.carelink_lightblue);

        // A pull resets the inbox paging and reloads the first page, except in search mode where
        // refreshMessages does nothing.
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessages();
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A push that arrived during a search was not fetched, because refreshMessages
                // does nothing while isSearch is set, so the inbox is refreshed once the search
                // text is cleared; the flag is read first, as clearing resets it.
                boolean isPushed = isNewMessagePushed;

                searchView.setText("");
                if (isPushed) {
                    refreshMessages();
                }

            }
        });

        // Delete handler passed to the adapter. The row's position is read from the view tag. The
        // row is removed from the list and the cache first, so it disappears at once, and then the
        // server delete is sent. The swipe spinner started here stops on a successful delete
        // response or on a request error.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.setRefreshing(true);
                int position = (int) v.getTag();
                // Removing shifts later rows down by one, so the tag must hold the row's current
                // index in messages.
                MessageList message = messages.remove(position);
                adapter.closeItem(position);
                MessageListDAO messageListDAO = new MessageListDAO(getActivity());
                messageListDAO.deleteWhere("xpConversationId", message.getXpConversationId(), "xpMessageId", message.getXpMessageId());
                adapter.notifyDataSetChanged();
                adapter.updateDataSet();
                XpDeleteMessageRequest.call(MessageInboxFragment.this, SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"), message.getXpMessageId(), message.getXpConversationId());
            }
        };

        // The empty view shows when the adapter has no rows, for example after a search that found
        // nothing.
        listView.setEmptyView(emptyView);
        listView.addFooterView(loadMoreView);
        messages = new ArrayList<>();
        adapter = new MessageAdapter(getActivity(), messages, MessageAdapter.MessageType.INBOX, listener);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("messagesInboxFragment", "clicked");
                MessageReadFragment newFragment = MessageReadFragment.newInstance();
                Bundle args = new Bundle();
                // Opens the reader for the tapped conversation; only its conversation id is passed
                // as an argument.
                args.putString("arg_conversation_id", messages.get(position).getXpConversationId());
                newFragment.setArguments(args);
                doFragmentTransaction(newFragment, "messagesReadFragment");
                // Clearing the text fires afterTextChanged, which leaves search mode and reloads
                // the cached inbox for when the user comes back.
                searchView.setText("");
            }
        });

        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer pages whichever list is on screen, using that list's own cursor.
                if (isSearch) {
                    fetchSearch();
                } else {
                    fetchMessages();
                }
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String text = searchView.getText().toString();

                // Shows the clear icon on the first character and hides it when the text becomes
                // empty; the flag stops repeated visibility changes while typing.
                if (text.length() > 0 && !isClearBtnShown) {
                    isClearBtnShown = true;
                    clearView.setVisibility(View.VISIBLE);
                } else if (text.length() <= 0 && isClearBtnShown) {
                    isClearBtnShown = false;
                    clearView.setVisibility(View.GONE);
                }

                // Debounce example: typing "a" then "b" within 1500 ms schedules a search for "a",
                // cancels it on "b", and sends only "ab", 1500 ms after the last key.
                if (text.length() > 0) {
                    if (timer != null) {
                        timer.cancel();
                    }

                    // Debounce: search only after typing has paused
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the timer's background thread. The search state is set here,
                            // and the request itself is posted to the UI thread.
                            searchKeyword = text;
                            isSearch = true;
                            // A new keyword always starts from the first page and replaces the
                            // list, because isSearchLoadMore is false.
                            lastSearchConversationId = "";
                            isSearchLoadMore = false;
                            // getActivity() is null if the fragment is detached before the timer
                            // fires; the search is then dropped.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fetchSearch();
                                }
                            });
                        }
                    }, 1500);

                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // An empty box cancels any pending search, leaves search mode and rebuilds the
                    // list from the cache. initMessages also clears isNewMessagePushed here.
                    searchKeyword = "";
                    isSearch = false;
                    lastSearchConversationId = "";
                    isSearchLoadMore = false;
                    initMessages();
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before popping, so it does not stay open over the
                // previous screen.
                hideKeyboard();
                goBack();
            }
        });

        composeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFragmentTransaction(MessageComposeFragment.newInstance(), "messagesComposeFragment");
            }
        });

        // Context, fragment manager and progress dialog are set up before initMessages, because
        // that call may start a request whose requestStarted callback shows the dialog.
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");
        messageType = "inbox";
        lastConversationId = "";
        lastSearchConversationId = "";
        isLoadMore = "0";
        inboxCount = 0;
        isSearch = false;
        isSearchLoadMore = false;
        // Shows the cached inbox at once and then decides whether to fetch from the server.
        initMessages();

        return view;
    }

    /**
     * Called when a new message is pushed. The flag stays set if a search is active, so the clear
     * button can refresh once the search ends.
     */
    public void handleNewMessagePush() {
        isNewMessagePushed = true;
        refreshMessages();
    }

    /**
     * Restarts inbox paging from the first page; with isLoadMore "0", updateMessages replaces the
     * cached list instead of appending.
     */
    protected void refreshMessages() {
        if (!isSearch) {
            swipeView.setRefreshing(true);
            lastConversationId = "";
            isLoadMore = "0";
            inboxCount = 0;
            fetchMessages();
        }
    }

    /**
     * Rebuilds the visible list from the cache, sorted newest first by date-time text with NOCASE
     * collation. It then compares the list with the stored inbox total to choose between fetching,
     * showing the footer and hiding it.
     */
    private void initMessages() {
        isNewMessagePushed = false;

        MessageListDAO messageListDAO = new MessageListDAO(getActivity());
        List<MessageList> messageList = messageListDAO.readAllWhereWithOrder("xpRecipientIds", SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"), "xpMessageDateTime", "COLLATE NOCASE DESC");
        // An empty cache leaves messages unchanged, so rows just added by updateMessages stay on
        // screen.
        if (messageList != null && messageList.size() > 0) {

            messages.clear();
            for (MessageList message : messageList) {
                // Only compose type "2" rows are listed as inbox items; other cached rows for this
                // recipient are skipped.
                if ("2".equals(message.getXpComposeType())) {
                    messages.add(message);
                }
            }
            if (!messages.isEmpty()) {
                // The cursor for the next page is the oldest row shown, because the list is sorted
                // newest first.
                lastConversationId = messages.get(messages.size() - 1).getXpConversationId();
            }
            adapter.notifyDataSetChanged();
            adapter.updateDataSet();
        }

        inboxCount = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "inbox_count");
        boolean isForceUpdate = SharedPreferenceUtil.getBooleanPref(getActivity().getApplicationContext(), "inapp_update_inbox");

        // Example: inbox_count 25 with 20 cached rows shows the footer and sets isLoadMore to "1",
        // so the next fetch appends after the last conversation. 20 of 20 removes the footer. A
        // forced update flag always reloads the first page and is cleared first so it runs once. A
        // count below the list size changes nothing.
        if (inboxCount != -1) {
            if (isForceUpdate) {
                SharedPreferenceUtil.setPref(getActivity().getApplicationContext(), "inapp_update_inbox", false);
                lastConversationId = "";
                isLoadMore = "0";
                fetchMessages();
            } else if (inboxCount > 0 && messages.size() == 0) {
                fetchMessages();
            } else if (inboxCount > messages.size()) {
                swipeView.setRefreshing(false);
                isLoadMore = "1";
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(loadMoreView);
                }
            } else if (inboxCount == messages.size()) {
                swipeView.setRefreshing(false);
                listView.removeFooterView(loadMoreView);
            }
        }
    }

    private void goBack() {
        fM.popBackStackImmediate();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Passes a null token when nothing has focus, so the call does not dereference a missing
        // view.
        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                        getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS
        );
    }

    private void fetchMessages() {
        // Sends the current cursor and load-more flag; the response arrives in requestFinished
        // under "xpGetMessagesDevTwo".
        XpGetMessagesRequest.call(this, SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"), messageType, lastConversationId, isLoadMore);
    }

    private void updateMessages(XpGetMessagesResponse result) {

        // Message counts from the response are stored before the list is rebuilt.
        SharedPreferenceUtil.saveMessageCount(getActivity().getApplicationContext(), result);

        MessageListDAO messageListDAO = new MessageListDAO(getActivity());
        // On a first-page load the rows currently shown are deleted from the cache and the list is
        // cleared, so messages no longer on the server do not come back from the cache.
        if (isLoadMore.equals("0")) {

            for (MessageList m : messages) {
                messageListDAO.deleteWhere("xpConversationId", m.getXpConversationId(), "xpMessageId", m.getXpMessageId());
            }
            messages.clear();
        }

        for (XpGetMessagesResponse.XpMessagesList m : result.getXpMessagesList()) {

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

            // Insertion is keyed by conversation id, so a conversation already cached is not
            // stored twice.
            messageListDAO.createIfNotExist(message, "xpConversationId", message.getXpConversationId());

            // After the loop the cursor holds the last conversation id of this page, ready for the
            // next load-more request.
            lastConversationId = m.getXpConversationId();
            messages.add(message);
        }

        // The final list is rebuilt from the cache rather than kept from the response, so the
        // filter and sort in initMessages also apply to fetched pages, and the footer state is
        // refreshed.
        initMessages();
    }

    private void fetchSearch() {
        // Unlike fetchMessages this sends the device id instead of the role id. The response
        // arrives in requestFinished under "xpSearchMessagesDev".
        XpSearchMessagesRequest.call(this, SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "device_id"), SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"), searchKeyword, lastSearchConversationId, messageType);
    }

    private void updateSearch(XpSearchMessagesResponse result) {

        // Reset before parsing, so a count that does not parse counts as 0 hits.
        searchCount = 0;
        String count = result.getXpAllSearchMessageCount();

        try {
            searchCount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A new keyword replaces the list, and a load-more page is appended to it. Search results
        // are never written to the cache.
        if (!isSearchLoadMore) {
            messages.clear();
        }

        for (XpSearchMessagesResponse.XpMessagesList m : result.getXpMessagesList()) {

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

            // The last result becomes the cursor for the next search page.
            lastSearchConversationId = m.getXpConversationId();
            messages.add(message);
            adapter.notifyDataSetChanged();
            adapter.updateDataSet();
        }

        // Same footer rule as the inbox: 30 hits with 10 shown keeps the footer and makes the next
        // page append; 30 of 30 removes it.
        if (searchCount != -1) {
            if (searchCount > messages.size()) {
                swipeView.setRefreshing(false);
                isSearchLoadMore = true;
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(loadMoreView);
                }
            } else if (searchCount == messages.size()) {
                swipeView.setRefreshing(false);
                listView.removeFooterView(loadMoreView);
            }
        }
    }

    /**
     * Hides this fragment and replaces the main content container. The back stack entry lets
     * goBack return to the inbox with its state.
     */
    private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
        FragmentTransaction t = fM.beginTransaction();
        t.hide(this);
        t.replace(R.id.mainContent, fragment, fragmentTag);
        t.addToBackStack(MessageInboxFragment.class.getName());
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }

    /**
     * The progress dialog is only shown when the swipe spinner is not already running, so a pull
     * or delete shows a single indicator.
     */
    @Override
    public void requestStarted() {
        Log.i("messagesInboxFragment", "requestStarted");
        if (swipeView != null && !swipeView.isRefreshing()) {
            showProgressDialog();
        }
    }

    /**
     * Hides the dialog on the same condition it was shown. Results that arrive after the fragment
     * is detached (getActivity() null) are dropped.
     */
    @Override
    public void requestFinished(String methodName, Object data) {
        Log.i("messagesInboxFragment", "requestFinished");

        if (swipeView != null && !swipeView.isRefreshing()) {
            hideProgressDialog();
        }

        if (getActivity() != null) {
            if (methodName.equals("xpGetMessagesDevTwo")) {
                XpGetMessagesResponse result;
                Gson gson = new Gson();
                // String concatenation turns a null payload into the text "null" instead of
                // throwing here.
                String tmp = "" + data;

                try {
                    result = gson.fromJson(tmp, XpGetMessagesResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();

                    // The server may send an empty string instead of an empty list
                    try {
                        // Second attempt after turning an empty-string message list into an empty
                        // JSON array; if this also fails, the user is logged out.
                        tmp = tmp.replace("\"xpMessagesList\":\"\"", "\"xpMessagesList\":[]");
                        result = gson.fromJson(tmp, XpGetMessagesResponse.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        CommonUtil.logout(getActivity());
                        return;
                    }
                }

                try {
                    // Lockout time is stored on every parsed response; failing to store it does
                    // not stop the handling.
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Failure handling: a message containing "error occurred" is only shown, a kickout
                // flag of "1" logs out after the dialog is dismissed, and any other failure logs
                // out at once.
                if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else if (result.getXpIsKickout() != null && "1".equals(result.getXpIsKickout())) {
                        String f_message = result.getXpMessage();

                        CommonUtil.showMessage(getActivity(), f_message, new XpDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(XpDialogInterface dialog, int which) {
                                dialog.dismiss();
                                CommonUtil.logout(getActivity());
                            }
                        });
                    } else {
                        CommonUtil.logout(getActivity());
                    }
                } else {
                    // An empty page only stops the refresh, so the list and footer stay as they
                    // were.
                    if (result.getXpMessagesList() != null && result.getXpMessagesList().length > 0) {
                        updateMessages(result);
                    } else {
                        swipeView.setRefreshing(false);
                    }
                }

            } else if (methodName.equals("xpDeleteMessage")) {
                XpDeleteMessageResponse result;
                Gson gson = new Gson();
                String tmp = "" + data;

                try {
                    result = gson.fromJson(tmp, XpDeleteMessageResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.logout(getActivity());
                    return;
                }

                try {
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else if (result.getXpIsKickout() != null && "1".equals(result.getXpIsKickout())) {
                        String f_message = result.getXpMessage();

                        CommonUtil.showMessage(getActivity(), f_message, new XpDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(XpDialogInterface dialog, int which) {
                                dialog.dismiss();
                                CommonUtil.logout(getActivity());
                            }
                        });
                    } else {
                        CommonUtil.logout(getActivity());
                    }
                } else if (result.getXpStatus() != null && "success".equals(result.getXpStatus())) {
                    // On success the counts and the message badge are updated and the spinner
                    // started by the delete handler is stopped; the row was already removed
                    // locally.
                    SharedPreferenceUtil.saveMessageCount(getActivity().getApplicationContext(), result);
                    ((ContentActivity) getActivity()).updateMessageBubble();
                    swipeView.setRefreshing(false);
                }
            } else if (methodName.equals("xpSearchMessagesDev")) {
                XpSearchMessagesResponse result;
                Gson gson = new Gson();
                String tmp = "" + data;
                try {
                    result = gson.fromJson(tmp, XpSearchMessagesResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        // Second attempt parses after rewriting the "debug-where" key text; a
                        // second failure logs out.
                        tmp = tmp.replace("\"debug-where\"", "xpDebugWhere");
                        result = gson.fromJson(tmp, XpSearchMessagesResponse.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        CommonUtil.logout(getActivity());
                        return;
                    }
                }

                try {
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Search failures have no kickout branch: only an "error occurred" message is
                // shown, and every other failure logs out.
                if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else {
                        CommonUtil.logout(getActivity());
                    }
                } else {
                    // Results go to updateSearch; a "No Record Found" reply clears the list so the
                    // empty view shows. Any other empty reply leaves the list unchanged.
                    if (result.getXpMessagesList() != null && result.getXpMessagesList().length > 0) {
                        updateSearch(result);
                    } else if (result.getXpMessage() != null && result.getXpMessage().contains("No Record Found")) {
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        adapter.updateDataSet();
                    }
                }
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        Log.i("messagesInboxFragment", "requestFinishedWithException");
        if (swipeView != null && !swipeView.isRefreshing()) {
            hideProgressDialog();
        }

        if (getActivity() != null) {
            swipeView.setRefreshing(false);
            CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
        }
    }

    @Override
    public void requestEnded() {
        Log.i("messagesInboxFragment", "requestEnded");
    }
}
