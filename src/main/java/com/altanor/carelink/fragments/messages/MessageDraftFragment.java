/*
 * Shows the user's draft messages in a pull-to-refresh list. Drafts come first from the local
 * MessageListDAO cache and then from the server, with paging, keyword search and per-row delete.
 * onCreateView wires the views and calls initMessages, which loads cached drafts and uses the
 * stored draft count to decide whether to fetch, show the load-more footer or remove it. Server
 * calls go out through the Xp*Request classes with this fragment as the IServiceEvents callback.
 * requestFinished routes each JSON reply by method name to updateMessages, updateSearch or the
 * delete handling. Drafts and search results share the one messages list behind the adapter, so
 * the isSearch flag decides which paging state refresh and load-more act on.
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

public class MessageDraftFragment extends XpFragment implements IServiceEvents {

    private ImageView clearView;
    private EditText searchView;
    private SwipeRefreshLayout swipeView;
    private ListView listView;
    private TextView emptyView;
    private Button loadMoreView;
    private MessageAdapter adapter;
    /**
     * Delete handler given to the adapter for each row; it relies on the clicked view's tag
     * holding the row position as an Integer.
     */
    private View.OnClickListener listener;
    private String messageType;
    /**
     * Paging cursor sent with fetchMessages, taken from the last draft in the list; a full reload
     * resets it to empty together with isLoadMore "0".
     */
    private String lastConversationId;

    /**
     * The single list behind the adapter; draft loads, search results and deletes all change it in
     * place, followed by notifyDataSetChanged.
     */
    private List<MessageList> messages;
    private List<MessageList> tmpMessages;
    /**
     * Total drafts read from the "draft_count" preference in initMessages; -1 there skips every
     * fetch and footer decision, otherwise it is compared with messages.size() to decide paging.
     */
    private int draftCount;
    /**
     * Total matches reported by the search reply; stays 0 when the reported count is not a valid
     * integer.
     */
    private int searchCount;
    /**
     * Tracks whether the clear icon is visible, so the text watcher changes its visibility only
     * when the text goes from empty to non-empty or back.
     */
    private boolean isClearBtnShown;
    /**
     * True once a debounced search has fired and false after the search text is cleared; while
     * true, pull-to-refresh does nothing and load-more pages the search instead of the drafts.
     */
    private boolean isSearch;
    /**
     * When true, updateSearch appends the reply to the list instead of replacing it.
     */
    private boolean isSearchLoadMore;
    /**
     * Sent to the server as the string "0" or "1"; "0" also makes updateMessages drop the shown
     * drafts from the cache before adding the reply.
     */
    private String isLoadMore;
    private String searchKeyword;
    /**
     * Paging cursor for search, set to the conversation id of the last search result received.
     */
    private String lastSearchConversationId;

    /**
     * Debounce timer for the search box; each keystroke cancels it and schedules a new one.
     */
    private Timer timer;

    public static MessageDraftFragment newInstance() {
        MessageDraftFragment messageDraftFragment = new MessageDraftFragment();
        return messageDraftFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fM is used by goBack and doFragmentTransaction to pop and push fragments.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_draft, container, false);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageView backBtn = (ImageView) view.findViewById(R.id.fragment_message_draft_btn_back);
        ImageView composeBtn = (ImageView) view.findViewById(R.id.fragment_messages_draft_btn_compose);
        listView = (ListView) view.findViewById(R.id.fragment_message_draft_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_message_draft_empty);
        searchView = (EditText) view.findViewById(R.id.fragment_message_draft_search);
        swipeView = (SwipeRefreshLayout) view.findViewById(R.id.fragment_message_draft_swipe);
        clearView = (ImageView) view.findViewById(R.id.fragment_message_draft_ic_clear);
        // The load-more button is built in code and used as the list footer, then added or removed
        // as the paging state changes.
        loadMoreView = new Button(getActivity());
        loadMoreView.setText("Load More Messages");
        loadMoreView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.white));
        loadMoreView.setTextColor(getActivity().getResources().getColor(R.color.carelink_darkblue));

        TextView titleView = (TextView) view.findViewById(R.id.fragment_message_draft_title);
        Typeface regular = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface light = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
        Typeface thin = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_THIN);
        titleView.setTypeface(regular);
        searchView.setTypeface(light);
        emptyView.setTypeface(thin);

        swipeView.setColorSchemeResources(R.color.carelink_darkblue, R.color.carelink_lightblue);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads drafts only; during a search it does nothing.
                if (!isSearch) {
                    // Turning the spinner on before the request makes requestStarted skip the
                    // progress dialog.
                    swipeView.setRefreshing(true);
                    if (isClearBtnShown) {
                        // Clearing the text fires the watcher, which resets the search state and
                        // reloads the cached drafts.
                        searchView.setText("");
                    }
                    // Resetting cursor, flag and count makes updateMessages replace the list
                    // rather than append to it.
                    lastConversationId = "";
                    isLoadMore = "0";
                    draftCount = 0;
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

        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner replaces the progress dialog for this request; a success reply or an
                // exception turns it off.
                swipeView.setRefreshing(true);
                int position = (Integer) v.getTag();
                // The row is removed from the list and the cache before the server replies.
                MessageList message = messages.remove(position);

                adapter.closeItem(position);
                MessageListDAO messageListDAO = new MessageListDAO(getActivity());
                // The cached row is matched on both conversation id and message id.
                messageListDAO.deleteWhere("xpConversationId", message.getXpConversationId(),
                        "xpMessageId", message.getXpMessageId());

                adapter.notifyDataSetChanged();
                adapter.updateDataSet();

                XpDeleteMessageRequest.call(
                        MessageDraftFragment.this,
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                        SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                        message.getXpMessageId(),
                        message.getXpConversationId());
            }
        };

        // The footer is added before setAdapter, which older platform versions require for
        // footers.
        listView.setEmptyView(emptyView);
        listView.addFooterView(loadMoreView);
        // The list is created here and handed to the adapter, so later in-place changes show after
        // notifyDataSetChanged.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(getActivity(), messages, MessageAdapter.MessageType.DRAFT, listener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("messagesDraftFragment", "clicked");

                MessageComposeFragment newFragment = MessageComposeFragment.newInstance();
                Bundle args = new Bundle();
                // The position indexes messages directly; the footer row sits after all items.
                args.putString("arg_conversation_id", messages.get(position).getXpConversationId());
                newFragment.setArguments(args);
                doFragmentTransaction(newFragment, "messagesComposeFragment");

                // Clearing the search after navigating fires the watcher, so returning shows the
                // draft list.
                searchView.setText("");
            }
        });

        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One footer serves both modes; isSearch picks which paging request it sends.
                if (isSearch) {
                    fetchSearch();
                } else {
                    fetchMessages();
                }
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                final String text = searchView.getText().toString();

                // The clear icon changes only on a transition, as tracked by isClearBtnShown.
                if (text.length() > 0 && !isClearBtnShown) {
                    isClearBtnShown = true;
                    clearView.setVisibility(View.VISIBLE);
                } else if (text.length() <= 0 && isClearBtnShown) {
                    isClearBtnShown = false;
                    clearView.setVisibility(View.GONE);
                }

                // Debounce: each non-empty change cancels the pending search and schedules a new
                // one 1500 ms later, so typing "a" then "ab" within that time sends a single
                // search for "ab".
                if (text.length() > 0) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // These fields are set on the timer's background thread; only
                            // fetchSearch is posted to the UI thread.
                            searchKeyword = text;
                            isSearch = true;
                            lastSearchConversationId = "";
                            isSearchLoadMore = false;
                            // The fragment may have been detached by the time the timer fires, so
                            // the search is dropped then.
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
                    // Empty text cancels any pending search, resets all search state and reloads
                    // the drafts from the cache.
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

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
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
                doFragmentTransaction(MessageComposeFragment.newInstance(), "messagesComposeFragment");
            }
        });

        // These run before initMessages because it may start a request whose requestStarted shows
        // the progress dialog.
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");

        // Paging and search state are set before initMessages, which reads them and may overwrite
        // them.
        messageType = "draft";
        lastConversationId = "";
        isLoadMore = "0";
        draftCount = 0;
        isSearch = false;
        isSearchLoadMore = false;

        initMessages();

        return view;
    }

    /**
     * Reloads drafts from the cache and reconciles them with the stored draft count. It is called
     * at start-up, after every draft reply and whenever the search is cleared.
     */
    private void initMessages() {

        MessageListDAO messageListDAO = new MessageListDAO(getActivity());
        // Reads cached rows whose xpComposeType is "1", newest first by date text compared
        // case-insensitively.
        List<MessageList> messageList = messageListDAO.readAllWhereWithOrder("xpComposeType", "1", "xpMessageDateTime", "COLLATE NOCASE DESC");

        // An empty cache leaves the current list untouched.
        if (messageList != null && messageList.size() > 0) {
            messages.clear();
            messages.addAll(messageList);
            // The cursor becomes the last cached draft, so the next load-more continues after it.
            lastConversationId = messages.get(messages.size() - 1).getXpConversationId();
            adapter.notifyDataSetChanged();
            adapter.updateDataSet();
        }

        draftCount = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "draft_count");

        boolean isForceUpdate = SharedPreferenceUtil.getBooleanPref(getActivity().getApplicationContext(), "inapp_update_draft");

        // Decision order: a forced update wins, then an empty list with drafts pending, then more
        // drafts than shown, then an exact match. When the count is below the list size, nothing
        // changes.
        if (draftCount != -1) {
            // The flag is cleared first so the forced reload happens only once.
            if (isForceUpdate) {
                SharedPreferenceUtil.setPref(getActivity().getApplicationContext(), "inapp_update_draft", false);

                isSearch = false;

                swipeView.setRefreshing(true);
                if (isClearBtnShown) {
                    searchView.setText("");
                }
                lastConversationId = "";
                isLoadMore = "0";
                draftCount = 0;
                fetchMessages();
            } else if (draftCount > 0 && messages.size() == 0) {
                fetchMessages();
            } else if (draftCount > messages.size()) {
                swipeView.setRefreshing(false);
                isLoadMore = "1";
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(loadMoreView);
                }
            } else if (draftCount == messages.size()) {
                swipeView.setRefreshing(false);
                listView.removeFooterView(loadMoreView);
            }
        }
    }

    private void goBack() {
        fM.popBackStackImmediate();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);

        // A null token is passed when no view has focus.
        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null
                        : getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sends the current type, cursor and load-more flag; the reply is parsed in requestFinished
     * and passed to updateMessages.
     */
    private void fetchMessages() {

        XpGetMessagesRequest.call(
                this,
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                messageType,
                lastConversationId,
                isLoadMore
        );
    }

    /**
     * Merges a draft reply into the list and cache, then calls initMessages to re-read the cache
     * and recompute the footer from the saved counts.
     */
    private void updateMessages(XpGetMessagesResponse result) {

        SharedPreferenceUtil.saveMessageCount(getActivity().getApplicationContext(), result);

        MessageListDAO messageListDAO = new MessageListDAO(getActivity());

        // On a full reload the shown drafts are deleted from the cache before the list is cleared,
        // so drafts the server no longer returns do not reappear.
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

            // A row is cached only if its conversation id is not already stored.
            messageListDAO.createIfNotExist(message, "xpConversationId", message.getXpConversationId());

            // The cursor advances with each item, ending on the last one in the reply.
            lastConversationId = m.getXpConversationId();
            messages.add(message);

        }

        adapter.notifyDataSetChanged();
        adapter.updateDataSet();
        swipeView.setRefreshing(false);
        // initMessages then replaces the list with the cached rows in date order.
        initMessages();
    }

    /**
     * Sends the keyword and search cursor; the reply is parsed in requestFinished and passed to
     * updateSearch.
     */
    private void fetchSearch() {

        XpSearchMessagesRequest.call(
                this,
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "device_id"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                searchKeyword,
                lastSearchConversationId,
                messageType
        );
    }

    /**
     * Builds list rows from a search reply and sets the footer from the reported total. Search
     * results are not written to the cache.
     */
    private void updateSearch(XpSearchMessagesResponse result) {
        searchCount = 0;
        String count = result.getXpAllSearchMessageCount();

        try {
            searchCount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A new search replaces the list; a search load-more appends to it.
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

            // The adapter is refreshed after each row is appended.
            adapter.notifyDataSetChanged();
            adapter.updateDataSet();
        }

        // For example, a total of 30 with 10 shown keeps the footer and turns on append mode; a
        // total of 30 with 30 shown removes it.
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

    // Method to run fragment transaction
    private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
        FragmentTransaction t = fM.beginTransaction();
        t.hide(MessageDraftFragment.this);
        t.replace(R.id.mainContent, fragment, fragmentTag);

        //Add the place to which BACK functionality should take
        t.addToBackStack(MessageDraftFragment.class.getName());

        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }

    @Override
    public void requestStarted() {
        Log.i("messagesDraftFragment", "requestStarted");

        // Spinner and progress dialog are mutually exclusive: the dialog appears only when no
        // refresh is already showing.
        if (swipeView != null && !swipeView.isRefreshing()) {
            showProgressDialog();
        }
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        Log.i("messagesDraftFragment", "requestFinished");

        if (swipeView != null && !swipeView.isRefreshing()) {
            hideProgressDialog();
        }

        // The dialog is hidden before this check, so it never stays up after the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }

        //------------------------------------------------------------------
        // "xpGetMessagesDevTwo" Method Result
        //------------------------------------------------------------------
        if (methodName.equals("xpGetMessagesDevTwo")) {
            Gson gson = new Gson();
            // Concatenation turns the data into a string, and a null becomes the text "null".
            String tmp = "" + data;
            XpGetMessagesResponse result;

            try {
                result = gson.fromJson(tmp, XpGetMessagesResponse.class);
            } catch (Exception e) {
                e.printStackTrace();

                //----------------------------------------------------------------------------------------
                // Check for problem with server response. Below are the known problems and their solutions
                // 1. "xpMessagesList":"" Field is empty, should be Array List []
                //----------------------------------------------------------------------------------------
                try {	// 1. Check & Fix 1st problem from above list
                    // After a parse failure the empty-string list field is rewritten as an empty
                    // array and parsed once more; a second failure logs the user out.
                    tmp = tmp.replace("\"xpMessagesList\":\"\"", "\"xpMessagesList\":[]");
                    result = gson.fromJson(tmp, XpGetMessagesResponse.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    CommonUtil.logout(getActivity());
                    return;
                }

            }

            try {
                // Errors while storing the lockout interval are logged and ignored, so the rest of
                // the reply is still handled.
                SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Failure handling: a message containing "error occurred" is shown; a kickout of "1"
            // shows the message and logs out on dismiss; any other failure logs out at once.
            if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) { // Error Returned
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
            } else if (result.getXpMessagesList() != null) {
                // The list is updated only when the reply has a non-null message list.
                updateMessages(result);
            }

            //------------------------------------------------------------------
            // "xpDeleteMessage" Method Result
            //------------------------------------------------------------------
        } else if (methodName.equals("xpDeleteMessage")) {
            Gson gson = new Gson();
            String tmp = "" + data;
            XpDeleteMessageResponse result;

            try {
                // The delete reply gets no retry; a parse failure logs out at once.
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

            if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) { // Error Returned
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
            } else
                if (result.getXpStatus() != null && "success".equals(result.getXpStatus())) {
                // On success the message counts are saved and the spinner started by the delete
                // handler is stopped.
                SharedPreferenceUtil.saveMessageCount(getActivity().getApplicationContext(), result);
                swipeView.setRefreshing(false);

            }

            //------------------------------------------------------------------
            // "xpSearchMessagesDev" Method Result
            //------------------------------------------------------------------
        } else if (methodName.equals("xpSearchMessagesDev")) {
            Gson gson = new Gson();
            String tmp = "" + data;
            XpSearchMessagesResponse result;

            try {
                result = gson.fromJson(tmp, XpSearchMessagesResponse.class);
            } catch (Exception e) {
                e.printStackTrace();

                //----------------------------------------------------------------------------------------
                // Check for problem with server response. Below are the known problems and their solutions
                // 1. "debug-where" Replace to xpDebugWhere
                //----------------------------------------------------------------------------------------
                try {
                    // After a parse failure the debug key text is rewritten and parsed once more;
                    // a second failure logs out.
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

            // Unlike the other two branches, a search failure has no kickout case.
            if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) { // Error Returned
                if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                    CommonUtil.showMessage(getActivity(), result.getXpMessage());
                } else {
                    CommonUtil.logout(getActivity());
                }
            } else if (result.getXpMessagesList() != null && result.getXpMessagesList().length > 0) {
                // Only a non-empty result list reaches updateSearch.
                updateSearch(result);
            } else {
                // An empty reply clears the list only when its message says no record was found;
                // otherwise the current list stays.
                if (result.getXpMessage() != null && result.getXpMessage().contains("No Record Found")) {
                    messages.clear();
                    adapter.notifyDataSetChanged();
                    adapter.updateDataSet();
                }
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        Log.i("messagesDraftFragment", "requestFinishedWithException");

        if (swipeView != null && !swipeView.isRefreshing()) {
            hideProgressDialog();
        }

        if (getActivity() == null) {
            return;
        }

        // The spinner is stopped here because no reply will arrive to stop it.
        swipeView.setRefreshing(false);

        CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
    }

    @Override
    public void requestEnded() {
        Log.i("messagesDraftFragment", "requestEnded");
    }
}
