/*
 * Shows the current user's sent messages in a swipe-to-refresh list. The list is backed by a local
 * MessageListDAO cache, refreshed from the server and paged through a "Load More" footer button.
 * onCreateView wires the listeners and calls initMessages, which loads the cache and decides
 * whether to call fetchMessages. Server replies arrive in requestFinished, which dispatches by
 * method name to updateMessages, updateSearch or the delete handling. updateMessages writes to the
 * cache and re-runs initMessages. The messages list is shared with MessageAdapter, so every change
 * to it is followed by notifyDataSetChanged and updateDataSet. A debounced search box reuses the
 * same list and footer with its own cursor and flags.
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

public class MessageSentFragment extends XpFragment implements IServiceEvents {
    private SwipeRefreshLayout swipeView;
    private MessageAdapter adapter;
    private ListView listView;
    private TextView emptyView;
    /**
     * messages is the same instance handed to MessageAdapter, so it is only changed in place with
     * clear, add and remove, never reassigned.
     */
    private List<MessageList> messages, tmpMessages;
    /**
     * lastConversationId is the paging cursor sent by fetchMessages. isLoadMore "0" means a fresh
     * fetch, after which updateMessages drops the shown rows from the cache. isLoadMore "1" is set
     * once the stored count exceeds what is shown. messageType is fixed to "sent" in onCreateView.
     */
    private String lastConversationId, messageType, isLoadMore, searchKeyword;
    /**
     * Read from the "sent_count" preference in initMessages; the value -1 makes initMessages skip
     * all footer and fetch decisions.
     */
    private int sentCount;
    private Button loadMoreView;
    /**
     * isSearch picks which fetch the footer button runs and disables pull-to-refresh.
     * isSearchLoadMore makes updateSearch append instead of replace. isClearBtnShown lets the
     * clear icon's visibility change only on transitions.
     */
    private boolean isSearch, isSearchLoadMore, isClearBtnShown;
    private EditText searchView;
    private ImageView clearView;
    /**
     * Total reported by the last search response; it stays 0 when that total can't be parsed.
     */
    private int searchCount;
    /**
     * Debounce timer for the search box, cancelled and recreated on every non-empty text change.
     */
    private Timer timer;
    /**
     * Paging cursor for search, set to the conversation id of the last item in each search page.
     */
    private String lastSearchConversationId;
    /**
     * Delete handler passed to the adapter; it takes the row index from the clicked view's tag.
     */
    private View.OnClickListener listener;

    /**
     * No arguments are stored; all state is set up in onCreateView.
     */
    public static MessageSentFragment newInstance() {
        MessageSentFragment messageSentFragment = new MessageSentFragment();

        return messageSentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fM is the inherited manager used later by goBack and doFragmentTransaction.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_sent, container,
                false);


        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageView backBtn = (ImageView) view
                .findViewById(R.id.fragment_message_sent_btn_back);
        ImageView composeBtn = (ImageView) view
                .findViewById(R.id.fragment_messages_sent_btn_compose);
        listView = (ListView) view.findViewById(R.id.fragment_message_sent_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_message_sent_empty);
        searchView = (EditText) view.findViewById(R.id.fragment_message_sent_search);
        swipeView = (SwipeRefreshLayout) view.findViewById(R.id.fragment_message_sent_swipe);
        clearView = (ImageView) view.findViewById(R.id.fragment_message_sent_ic_clear);

        // The footer is built in code, and this one instance is added and removed by initMessages
        // and updateSearch. Those methods check getFooterViewsCount first so it is never added
        // twice.
        loadMoreView = new Button(getActivity());
        loadMoreView.setText("Load More Messages");
        loadMoreView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.white));
        loadMoreView.setTextColor(getActivity().getResources().getColor(R.color.carelink_darkblue));

        TextView titleView = (TextView) view.findViewById(R.id.fragment_message_sent_title);

        Typeface regular = FontFactory.getInstance().getFont(getActivity(),
                FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface light = FontFactory.getInstance().getFont(getActivity(),
                FontFactory.Fonts.HELVETICANEUE_LIGHT);
        Typeface thin = FontFactory.getInstance().getFont(getActivity(),
                FontFactory.Fonts.HELVETICANEUE_THIN);

        titleView.setTypeface(regular);
        searchView.setTypeface(light);
        emptyView.setTypeface(thin);

        swipeView.setColorSchemeResources(R.color.carelink_darkblue, R.color.carelink_lightblue);

        // Pull-to-refresh does nothing while a search is active. Clearing the search text fires
        // the text watcher synchronously, which reloads from the cache first. The cursor is then
        // reset to "" and "0" so the server returns the first page, and updateMessages replaces
        // the shown rows.
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isSearch) {
                    swipeView.setRefreshing(true);

                    if (isClearBtnShown) {
                        searchView.setText("");
                    }

                    lastConversationId = "";
                    isLoadMore = "0";
                    sentCount = 0;

                    fetchMessages();
                }
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setText("");
            }
        });

        // The message is removed locally first, from the list, the adapter's open item and the
        // cache, and only then sent to the server. The reply to this call only saves counts and
        // stops the spinner.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.setRefreshing(true);

                // Casting the Object tag to int requires the adapter to have tagged the view with
                // an Integer, or a ClassCastException follows.
                int position = (int) v.getTag();

                MessageList message = messages.remove(position);
                adapter.closeItem(position);
                MessageListDAO messageListDAO = new MessageListDAO(getActivity());
                // The cache row is matched on both conversation id and message id, so other rows
                // of the same conversation stay.
                messageListDAO.deleteWhere("xpConversationId", message.getXpConversationId(), "xpMessageId", message.getXpMessageId());

                adapter.notifyDataSetChanged();
                adapter.updateDataSet();

                XpDeleteMessageRequest.call(MessageSentFragment.this,
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                        message.getXpMessageId(),
                        message.getXpConversationId());
            }
        };

        listView.setEmptyView(emptyView);
        // The footer is added before setAdapter because some platform versions reject footers
        // added afterwards.
        listView.addFooterView(loadMoreView);


        messages = new ArrayList<MessageList>();
        adapter = new MessageAdapter(getActivity(), messages, MessageAdapter.MessageType.SENT, listener);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("messagesSentFragment", "clicked");
                MessageReadFragment newFragment = MessageReadFragment.newInstance();
                Bundle args = new Bundle();
                // The position indexes messages directly; the footer sits after the last message
                // and handles its own clicks.
                args.putString("arg_conversation_id", ((MessageList) messages.get(position)).getXpConversationId());
                newFragment.setArguments(args);

                doFragmentTransaction(newFragment, "messagesReadFragment");

                // Clearing the text after navigating runs the watcher, which leaves search mode
                // and reloads the list from the cache.
                searchView.setText("");
            }
        });

        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues paging in whichever mode is active, using the cursor left by the
                // previous response.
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

                // The clear icon changes only when the text switches between empty and non-empty,
                // so repeated typing doesn't reset its visibility.
                if (text.length() > 0 && !isClearBtnShown) {
                    isClearBtnShown = true;
                    clearView.setVisibility(View.VISIBLE);
                } else if (text.length() <= 0 && isClearBtnShown) {
                    isClearBtnShown = false;
                    clearView.setVisibility(View.GONE);
                }

                // Each non-empty change cancels the pending search and schedules a new one 1500 ms
                // later, so only the last text is searched. For example, "a" at t=0 then "ab" at
                // t=0.3 s gives one search for "ab" at t=1.8 s.
                if (text.length() > 0) {
                    if (timer != null) {
                        timer.cancel();
                    }

                    // Debounce: search only after typing pauses
                    timer = new Timer();

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // These fields are set on the timer thread before the request is
                            // posted to the UI thread. The null check covers the fragment having
                            // been detached while the timer was pending.
                            searchKeyword = text;
                            isSearch = true;
                            lastSearchConversationId = "";
                            isSearchLoadMore = false;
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
                    // Emptied text cancels any pending search, leaves search mode and shows the
                    // cached sent messages again.
                    if (timer != null) {
                        timer.cancel();
                    }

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
                hideKeyboard();
                goBack();
            }
        });
        composeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doFragmentTransaction(MessageComposeFragment.newInstance(),
                        "messagesComposeFragment");
            }
        });

        // These XpFragment set-ups provide the progress dialog that requestStarted and
        // requestFinished show and hide.
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");

        messageType = "sent";

        // Starts in fresh-fetch mode with an empty cursor, so any fetch that initMessages starts
        // requests the first page.
        lastConversationId = "";
        isLoadMore = "0";
        sentCount = 0;

        isSearch = false;
        isSearchLoadMore = false;

        initMessages();

        return view;
    }

    /**
     * Reads the cached rows whose sender is the current user, ordered by xpMessageDateTime with
     * the given "COLLATE NOCASE DESC" clause. It then sets the list and footer from the
     * "sent_count" preference.
     */
    private void initMessages() {
        MessageListDAO messageListDAO = new MessageListDAO(getActivity());
        List<MessageList> messageList = messageListDAO.readAllWhereWithOrder("xpSenderUserId",
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                "xpMessageDateTime", "COLLATE NOCASE DESC");

        // When the cache returns no rows, messages keeps its current contents and
        // lastConversationId is left unchanged.
        if (messageList != null && messageList.size() > 0) {
            messages.clear();

            // Only sent messages (compose type "2")
            for (MessageList message : messageList) {
                if ("2".equals(message.getXpComposeType())) {
                    messages.add(message);
                }
            }

            if (!messages.isEmpty()) {
                // The last (oldest) shown conversation becomes the cursor for the next load-more
                // request.
                lastConversationId = messages.get(messages.size() - 1).getXpConversationId();
            }
            adapter.notifyDataSetChanged();
            adapter.updateDataSet();
        }

        sentCount = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "sent_count");
        // For example, with sent_count 25: no rows shown triggers a server fetch, and 10 rows
        // shown sets isLoadMore "1" and shows the footer. With sent_count 0, an empty list equals
        // it, so the footer is removed. A count smaller than the list size changes nothing.
        if (sentCount != -1) {
            if (sentCount > 0 && messages.size() == 0) {
                fetchMessages();
            } else {
                if (sentCount > messages.size()) {
                    swipeView.setRefreshing(false);
                    isLoadMore = "1";
                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(loadMoreView);
                    }
                } else if (sentCount == messages.size()) {
                    swipeView.setRefreshing(false);
                    listView.removeFooterView(loadMoreView);
                }
            }
        }
    }

    /**
     * Pops the back stack at once, undoing the transaction that showed this fragment.
     */
    private void goBack() {
        fM.popBackStackImmediate();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view the token passed is null.
        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                        getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sends stored credentials, the message type, the cursor and the load-more flag; the reply
     * comes back as "xpGetMessagesDevTwo" in requestFinished.
     */
    private void fetchMessages() {
        XpGetMessagesRequest.call(this,
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                messageType,
                lastConversationId,
                isLoadMore);
    }

    /**
     * On a fresh fetch ("0"), the cached rows of every shown message are deleted and the list
     * cleared, so this page replaces them; on load-more the page is appended. initMessages then
     * rebuilds the list from the cache. The final list is therefore what the cache holds for this
     * sender with compose type "2", not the raw response.
     */
    private void updateMessages(XpGetMessagesResponse result) {
        SharedPreferenceUtil.saveMessageCount(getActivity().getApplicationContext(), result);

        MessageListDAO messageListDAO = new MessageListDAO(getActivity());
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

            // Cached only when no row with this conversation id exists yet, so the cache keeps at
            // most one row per conversation.
            messageListDAO.createIfNotExist(message, "xpConversationId", message.getXpConversationId());

            messages.add(message);
        }

        initMessages();
    }

    /**
     * Unlike fetchMessages, the third credential sent is "device_id". Results come back as
     * "xpSearchMessagesDev" and are never written to the cache.
     */
    private void fetchSearch() {
        XpSearchMessagesRequest.call(this,
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "device_id"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                searchKeyword,
                lastSearchConversationId,
                messageType);
    }

    /**
     * Replaces the list with the page unless a search load-more is in progress, and advances the
     * search cursor to the page's last conversation id. It then shows or hides the footer by
     * comparing searchCount with the list size.
     */
    private void updateSearch(XpSearchMessagesResponse result) {
        searchCount = 0;
        String count = result.getXpAllSearchMessageCount();

        try {
            searchCount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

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

            lastSearchConversationId = m.getXpConversationId();

            messages.add(message);
            adapter.notifyDataSetChanged();
            adapter.updateDataSet();
        }

        // For example, total 30 with 20 shown sets isSearchLoadMore and shows the footer so the
        // next page appends. Total 30 with 30 shown removes the footer. A total of -1 leaves
        // everything as is.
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
     * The back stack entry restores this fragment when the user navigates back from the new one.
     */
    private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
        FragmentTransaction t = fM.beginTransaction();
        t.hide(MessageSentFragment.this);
        t.replace(R.id.mainContent, fragment, fragmentTag);
        t.addToBackStack(MessageSentFragment.class.getName());
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }

    /**
     * The dialog is shown only when the swipe spinner isn't already running, so just one progress
     * indicator is visible.
     */
    @Override
    public void requestStarted() {
        Log.i("messagesSentFragment", "requestStarted");
        if (swipeView != null) {
            if (!swipeView.isRefreshing()) {
                showProgressDialog();
            }
        }
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        Log.i("messagesSentFragment", "requestFinished");
        // Hidden under the same condition it was shown; replies arriving after the fragment is
        // detached are otherwise ignored.
        if (swipeView != null) {
            if (!swipeView.isRefreshing()) {
                hideProgressDialog();
            }
        }

        if (getActivity() != null) {

            if (methodName.equals("xpGetMessagesDevTwo")) {

                Gson gson = new Gson();
                // Concatenation turns a null payload into the text "null" instead of throwing
                // here.
                String tmp = data + "";
                XpGetMessagesResponse result;
                try {
                    result = gson.fromJson(tmp, XpGetMessagesResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();

                    // Server may send an empty string instead of an empty list
                    try {
                        // The response is parsed once more after this rewrite; a second failure
                        // logs the user out.
                        tmp = tmp.replace("\"xpMessagesList\":\"\"", "\"xpMessagesList\":[]");

                        result = gson.fromJson(tmp, XpGetMessagesResponse.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();

                        CommonUtil.logout(getActivity());

                        return;
                    }
                }

                try {
                    // Storing the lockout interval is best effort; an error here doesn't stop the
                    // reply from being handled.
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval",
                            result.getXpLockoutTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A message containing "error occurred" is shown and the session kept. A kickout
                // flag of "1" shows the message and logs out when the dialog is dismissed. Any
                // other failure logs out at once.
                if (result.getXpStatus() != null
                        && "failure".equals(result.getXpStatus())) {
                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else if (result.getXpIsKickout() != null && "1".equals(result.getXpIsKickout())) {
                        final String f_message = result.getXpMessage();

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
                    // An empty page only stops the spinner, leaving the list and footer as they
                    // were.
                    if ((result.getXpMessagesList() != null) && (result.getXpMessagesList().length > 0)) {

                        updateMessages(result);
                    } else {
                        swipeView.setRefreshing(false);
                    }
                }

            } else if (methodName.equals("xpDeleteMessage")) {
                // A delete reply that can't be parsed logs out without a second attempt.
                Gson gson = new Gson();
                String tmp = data + "";
                XpDeleteMessageResponse result;
                try {
                    result = gson.fromJson(tmp,
                            XpDeleteMessageResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();

                    CommonUtil.logout(getActivity());

                    return;
                }

                try {
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval",
                            result.getXpLockoutTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result.getXpStatus() != null
                        && "failure".equals(result.getXpStatus())) {
                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else if (result.getXpIsKickout() != null && "1".equals(result.getXpIsKickout())) {
                        final String f_message = result.getXpMessage();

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
                    SharedPreferenceUtil.saveMessageCount(getActivity().getApplicationContext(), result);

                    swipeView.setRefreshing(false);
                }
            } else if (methodName.equals("xpSearchMessagesDev")) {
                Gson gson = new Gson();
                String tmp = data + "";
                XpSearchMessagesResponse result;
                try {
                    result = gson.fromJson(tmp,
                            XpSearchMessagesResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        // Retries the parse after renaming the quoted "debug-where" key to
                        // xpDebugWhere.
                        tmp = tmp.replace("\"debug-where\"", "xpDebugWhere");

                        result = gson.fromJson(tmp, XpSearchMessagesResponse.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();

                        CommonUtil.logout(getActivity());

                        return;
                    }
                }

                try {
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval",
                            result.getXpLockoutTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Search failures have no kickout branch: they either show the message or log out.
                if (result.getXpStatus() != null
                        && "failure".equals(result.getXpStatus())) {
                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else {
                        CommonUtil.logout(getActivity());
                    }

                } else {
                    // An empty result clears the list only when the message says "No Record
                    // Found"; otherwise the list is left unchanged.
                    if ((result.getXpMessagesList() != null) && (result.getXpMessagesList().length > 0)) {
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

    /**
     * A transport error stops the spinner and shows a generic message; the list and the paging
     * state stay unchanged.
     */
    @Override
    public void requestFinishedWithException(Exception ex) {
        Log.i("messagesSentFragment", "requestFinishedWithException");
        if (swipeView != null) {
            if (!swipeView.isRefreshing()) {
                hideProgressDialog();
            }
        }

        if (getActivity() != null) {
            swipeView.setRefreshing(false);
            CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
        }
    }

    @Override
    public void requestEnded() {
        Log.i("messagesSentFragment", "requestEnded");
    }
}
