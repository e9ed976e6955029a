/*
 * Runs one chat conversation screen. It loads the stored messages for a single participant from
 * the local chat database, shows them in a list that scrolls to the newest, and sends text or an
 * image attachment through the hosting ContentActivity. Outside events reach it through the public
 * handle methods, which reload or append rows for the open participant, or show the failed or
 * ended dialogs. An attachment passes through a chain of activity results: option picker, then
 * camera or gallery, then a MIME check and preview; only an accepted preview leaves the file at
 * mFileTemp for the send button to encode as Base64 JPEG. For providers, the eRx and clinical
 * education buttons start web service requests whose replies come back to requestFinished, which
 * dispatches on the method name.
 */
package com.altanor.carelink.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.AttachmentOptionActivity;
import com.altanor.carelink.ContentActivity;
import com.altanor.carelink.ImagePreviewActivity;
import com.altanor.carelink.ImageViewActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.ChatClinEduAdapter;
import com.altanor.carelink.adapters.ChatConversationAdapter;
import com.altanor.carelink.interfaces.RefreshMultiCallHomePage;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.XpSmackUtil;
import com.altanor.carelinkchatservice.dao.ChatEndDAO;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.carelinkservices.chat.request.OutboundCallingRequest;
import com.altanor.carelinkservices.chat.request.XpGetDoseSpotPrescriptionUrlRequest;
import com.altanor.carelinkservices.chat.request.XpGetEducationItemsListRequest;
import com.altanor.carelinkservices.chat.request.XpSendEducationItemsListRequest;
import com.altanor.carelinkservices.chat.response.XpGetDoseSpotPrescriptionUrlResponse;
import com.altanor.carelinkservices.chat.response.XpGetEducationItemsListResponse;
import com.altanor.carelinkservices.chat.response.XpGetEducationItemsListResponse.XpEducationItemList;
import com.altanor.carelinkservices.chat.response.XpSendEducationItemsListResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.StorageFactory;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ChatMainFragment extends XpFragment implements IServiceEvents {
    /**
     * Argument keys read once in onCreateView. A missing key falls back to an empty string, and an
     * empty jabber id leaves the screen with only its back button wired.
     */
    public static final String ARG_SENDER_NAME = "arg_sender_name";
    public static final String ARG_SENDER_PHOTO_URL = "arg_sender_photo_url";
    public static final String ARG_JABBER_ID = "arg_jabber_id";

    /**
     * Height in dp used both for the profile picture download and for the attachment preview
     * decode; it is converted to pixels with convertDpToPixel at each use.
     */
    private static final float PREVIEW_IMAGEVIEW_HEIGHT = 80;
    private static final float IMAGE_RADIUS = 1000;

    /**
     * Longest side, in pixels, of an image sent as Base64. The fallback size is used only when
     * decoding at the larger size throws OutOfMemoryError.
     */
    private static final float IMAGE_BASE64_MAX_PIXEL = 900;
    private static final float IMAGE_BASE64_MAX_PIXEL_FALLBACK = 500;

    private ListView conversationView;
    private ImageView eRxView;
    private ImageView sendBtnView;
    private ImageView endChatView;
    private EditText messageView;
    private ImageView addAttachmentView;
    private RelativeLayout previewContainerView;
    private ImageView previewView;
    private TextView previewDeleteView;
    private ImageView clinEduView;

    /**
     * Passed to the adapter when the adapter is created. Later updates change this same instance
     * in place (clear, addAll, add) and then notify the adapter.
     */
    private List<ChatEntity> conversation;
    private ChatConversationAdapter adapter;
    private ChatClinEduAdapter clinEduAdapter;
    /**
     * Filled from the education list reply and indexed by row position when an item in the dialog
     * is tapped.
     */
    private List<XpEducationItemList> clinEduList;

    /**
     * Read from the arguments. The jabber id also filters every database read and every incoming
     * event handled here.
     */
    private String jabberId;
    private String senderImageUrl;
    private String senderName;
    private Bitmap defaultAvatar;

    /**
     * Name of the education item last tapped. It is read back when the send reply arrives, to
     * build the chat message.
     */
    private String strClinEduName;
    /**
     * Set as a side effect of each validateImage call.
     */
    private String imageMimeType;

    /**
     * Set on the first end notice, so that handleChatEnded and handleChatEndWhenAppInBackground
     * together show the ended dialog at most once per fragment instance.
     */
    private boolean isChatEnded = false;

    /**
     * Request codes for onActivityResult. A fourth code,
     * AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION, starts the attachment chain.
     */
    protected static final int CAMERA_REQUEST = 1000;
    protected static final int GALLERY_PICTURE = 1001;
    protected static final int PREVIEW_ATTACHMENT = 1002;
    /**
     * Current attachment file. It is chosen when the attach button is tapped, filled by the camera
     * or gallery, and reset to null by dropAttachment. The send button treats an existing file as
     * a pending attachment.
     */
    protected File mFileTemp;
    /**
     * Camera output URI, set only on the take-photo path. It is kept across state saves together
     * with the file path.
     */
    protected Uri mFileTempUri;
    /**
     * Display names of the images already in the media store just before the camera starts.
     * fillPhotoList fills it, and the camera result is compared against it.
     */
    public ArrayList<String> galleryList = new ArrayList<String>();
    /**
     * Created by initChatAdapterListener before the adapter is built, since the adapter receives
     * it in its constructor.
     */
    private ChatInterface listener;
    /**
     * Static, so the class holds one value, set through getPageRefresh.
     */
    private static RefreshMultiCallHomePage refreshMultiCallHomePage = null;

    /**
     * Callbacks handed to ChatConversationAdapter for taps inside message rows.
     */
    public interface ChatInterface {
        void onCall(String outboundCallingNumber);

        void onAttachmentClick(String path);
    }

    /**
     * Sets no arguments. Callers must add a Bundle with the ARG_ keys through setArguments before
     * the view is created, because onCreateView reads getArguments directly.
     */
    public static ChatMainFragment newInstance() {
        ChatMainFragment obj = new ChatMainFragment();
        return obj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fM, from the base fragment, is the manager that goBack pops.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_main, container,
                false);

        // enabling the landscape orientation
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        final ImageView backBtn = (ImageView) view
                .findViewById(R.id.fragment_chat_main_btn_back);
        final TextView nameView = (TextView) view
                .findViewById(R.id.fragment_chat_main_title);
        final ImageView photoView = (ImageView) view
                .findViewById(R.id.fragment_chat_main_pic);
        conversationView = (ListView) view
                .findViewById(R.id.fragment_chat_main_conversation);
        sendBtnView = (ImageView) view
                .findViewById(R.id.fragment_chat_main_btn_send_message);
        endChatView = (ImageView) view
                .findViewById(R.id.fragment_chat_main_action_end_chat);
        eRxView = (ImageView) view
                .findViewById(R.id.fragment_chat_main_action_erx);
        clinEduView = (ImageView) view
                .findViewById(R.id.fragment_chat_main_action_clin_edu);
        messageView = (EditText) view
                .findViewById(R.id.fragment_chat_main_message);
        addAttachmentView = (ImageView) view
                .findViewById(R.id.fragment_chat_main_btn_add_attach);
        previewView = (ImageView) view
                .findViewById(R.id.fragment_chat_main_attachment_preview);
        previewDeleteView = (TextView) view
                .findViewById(R.id.fragment_chat_main_attachment_preview_btn_close);
        previewContainerView = (RelativeLayout) view
                .findViewById(R.id.fragment_chat_main_attachment_layout);

        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard();
                goBack();
            }
        });

        // get the arguments
        Bundle args = getArguments();
        // Defaults to empty when absent. Everything in the following block depends on a non-empty
        // jabber id.
        jabberId = args.getString(ARG_JABBER_ID, "");
        senderImageUrl = args.getString(ARG_SENDER_PHOTO_URL, "");
        senderName = args.getString(ARG_SENDER_NAME, "");

        if (!TextUtils.isEmpty(jabberId)) {

            // Must run before the adapter is created below, which takes listener as an argument.
            this.initChatAdapterListener();

            // initial profile image
            defaultAvatar = BitmapFactory.decodeResource(getActivity()
                    .getResources(), R.drawable.default_avatar);
            defaultAvatar = XpCommonUtil.getRoundedCornerBitmap(
                    defaultAvatar, IMAGE_RADIUS);
            photoView.setImageBitmap(defaultAvatar);
            if (!TextUtils.isEmpty(senderImageUrl)) {
                // The URL is stored as the view's tag before the download task starts with the
                // same view and URL. The rounded default avatar set above stays shown meanwhile.
                photoView.setTag(senderImageUrl);
                DownloadProfilePicTask task = new DownloadProfilePicTask(
                        getActivity(),
                        senderImageUrl,
                        photoView,
                        (int) XpCommonUtil.convertDpToPixel(
                                PREVIEW_IMAGEVIEW_HEIGHT, getActivity()),
                        IMAGE_RADIUS, false);
                task.execute();
            }

            // initial name
            nameView.setText(senderName);

            sendBtnView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Trimmed, so a message of only spaces counts as empty.
                    String message = messageView.getText().toString().trim();
                    // A pending attachment wins: it is sent with whatever text is present, even
                    // empty text, and its file is deleted afterwards. With no attachment and no
                    // text nothing is sent, but the field is still cleared.
                    if (mFileTemp != null && mFileTemp.exists()) {
                        // convertToBase64 decodes and re-encodes the file. The host activity, cast
                        // to ContentActivity, does the actual sending.
                        String attachment = convertToBase64(mFileTemp);
                        ((ContentActivity) getActivity()).sendMessage(
                                jabberId, message, attachment);
                        dropAttachment();
                    } else if (!TextUtils.isEmpty(message)) {
                        ((ContentActivity) getActivity()).sendMessage(
                                jabberId, message);
                    }
                    messageView.setText("");
                    hideKeyboard();
                }
            });

            addAttachmentView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Chooses where the fixed temp file lives before the option screen opens, so
                    // every later step of the attachment chain writes to and reads from this same
                    // File.
                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        // Both camera and gallery attachments use this one fixed file name in the
                        // app's own external folder, so a new attachment replaces any earlier one
                        // that was not sent.
                        mFileTemp = new File(
                                getActivity().getExternalFilesDir(null),
                                "temp_photo.dat");
                    } else {
                        mFileTemp = new File(getActivity().getFilesDir(),
                                "temp_photo.dat");
                    }
                    Intent attachmentIntent = new Intent(getActivity(),
                            AttachmentOptionActivity.class);
                    // The option screen's answer arrives in onActivityResult under
                    // REQUEST_ATTACHMENT_OPTION.
                    startActivityForResult(attachmentIntent, AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION);
                }
            });

            // end chat

            endChatView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hospital id is read from the stored preference at tap time and passed
                    // through the confirm dialog to doEndChat.
                    Log.d("TAG",
                            " hospital id on the chat fragment :"
                                    + SharedPreferenceUtil
                                    .getStringPref(
                                            context,
                                            "hospital_id_to_remember"));

                    showEndChatPopUp(SharedPreferenceUtil
                            .getStringPref(
                                    context,
                                    "hospital_id_to_remember"));
                }

            });

            // eRx

            if (CommonUtil.isUserProvider(getActivity()
                    .getApplicationContext())) {

                eRxView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sends the stored user id, auth key, role id and group id, plus the
                        // participant's user name taken from the jabber id. The reply is handled
                        // in requestFinished under the prescription URL method name.
                        XpGetDoseSpotPrescriptionUrlRequest
                                .call(ChatMainFragment.this,
                                        SharedPreferenceUtil
                                                .getStringPref(getActivity()
                                                        .getApplicationContext(),
                                                        "user_id_web_services"),
                                        SharedPreferenceUtil
                                                .getStringPref(getActivity()
                                                        .getApplicationContext(),
                                                        "auth_key"),
                                        SharedPreferenceUtil
                                                .getStringPref(getActivity()
                                                        .getApplicationContext(),
                                                        "user_role_id"),
                                        SharedPreferenceUtil
                                                .getStringPref(getActivity()
                                                        .getApplicationContext(),
                                                        "group_id_web_services"),
                                        XpSmackUtil.getUserName(jabberId));
                    }
                });

                // clinical education
                clinEduView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Asks for the education list using the stored credentials and an empty
                        // last argument. A non-empty reply opens the picker dialog through
                        // requestFinished.
                        XpGetEducationItemsListRequest
                                .call(ChatMainFragment.this,
                                        SharedPreferenceUtil
                                                .getStringPref(getActivity()
                                                        .getApplicationContext(),
                                                        "user_id_web_services"),
                                        SharedPreferenceUtil
                                                .getStringPref(getActivity()
                                                        .getApplicationContext(),
                                                        "auth_key"),
                                        SharedPreferenceUtil
                                                .getStringPref(getActivity()
                                                        .getApplicationContext(),
                                                        "group_id_web_services"),
                                        "");
                    }
                });

            } else {
                // Hide the provider-only views from patient perspective
                view.findViewById(R.id.fragment_chat_main_action_separator)
                        .setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE, so these views keep their space in the layout.
                eRxView.setVisibility(View.INVISIBLE);
                clinEduView.setVisibility(View.INVISIBLE);
            }

            // read conversation list
            ChatEntitiesDAO dao = new ChatEntitiesDAO(getActivity());
            try {
                // Rows for this participant, oldest first. A read failure leaves an empty list so
                // the screen still opens.
                conversation = dao.readAllWhereWithOrder(
                        "xpParticipantId", jabberId,
                        "xpTimestamp", "ASC");
            } catch (Exception e) {
                e.printStackTrace();
                conversation = new ArrayList<ChatEntity>();
            }
            // init adapter
            adapter = new ChatConversationAdapter(getActivity(), conversation,
                    senderImageUrl, listener);
            // Every data change scrolls the list toward its end, so the newest message is visible.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    conversationView.smoothScrollToPosition(adapter.getCount());
                }
            });
            conversationView.setAdapter(adapter);
            // Base-class setup. The progress dialog prepared here is the one that requestStarted
            // and requestFinished show and hide.
            initContext(view.getContext());
            initFragmentManager();
            initProgressDialog("Please Wait...");
            // Repeats the scroll to the end one second after creation; any exception is only
            // logged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        conversationView.smoothScrollToPosition(adapter
                                .getCount());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
        // With an empty jabber id the view is returned with no adapter and no message controls
        // wired.
        return view;
    }

    private void initChatAdapterListener() {
        listener = new ChatInterface() {

            @Override
            // Call Corvisa
            public void onCall(String outboundCallingNumber) {
                Log.i("chatMainFragment",
                        "Calling Corvisa.. " + outboundCallingNumber);

                // Passes the stored user id, the auth key, the tapped number and 0. The reply goes
                // to this fragment's IServiceEvents callbacks.
                OutboundCallingRequest
                        .call(ChatMainFragment.this,
                                SharedPreferenceUtil
                                        .getStringPref(
                                                getActivity()
                                                        .getApplicationContext(),
                                                "user_id_web_services"),
                                SharedPreferenceUtil
                                        .getStringPref(
                                                getActivity()
                                                        .getApplicationContext(),
                                                "auth_key"),
                                outboundCallingNumber,
                                0);
            }

            @Override
            public void onAttachmentClick(String path) {

                // Opens a copy made by StorageFactory rather than the given path itself. If no
                // copy path is returned, nothing is opened.
                String newPath = StorageFactory.getInstance().makeCopy(path);

                if (newPath != null) {
                    Intent viewIntent = new Intent(getActivity(),
                            ImageViewActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("image_path", newPath);
                    viewIntent.putExtras(extras);
                    startActivity(viewIntent);
                }

            }

        };

    }

    /**
     * Ends the chat only when the confirm button is pressed. The hospital id used is the one read
     * when the end button was tapped.
     */
    protected void showEndChatPopUp(final String hospitalToRemember) {
        CommonUtil.showMessageOkCancel(getActivity(),
                "Are you sure you want to end this chat?",
                new XpDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(XpDialogInterface xpDialog, int which) {
                        xpDialog.dismiss();
                        hideKeyboard();
                        doEndChat(hospitalToRemember);
                    }
                });
    }

    // method to call the custom dialog box for clinical education
    private void showClinEduList() {
        // Built fresh on each list reply, and the adapter is replaced each time with the current
        // clinEduList.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A color value of 0 gives a fully transparent window background, so only the custom
        // layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0/*
																	 * Color.
																	 * TRANSPARENT
																	 * */));

        View customView = LayoutInflater.from(getActivity()).inflate(
                R.layout.custom_alert_clin_edu, null);
        TextView clinEduTitleView = (TextView) customView
                .findViewById(R.id.custom_alert_clin_edu_title);
        ListView clinEduListView = (ListView) customView
                .findViewById(R.id.custom_alert_clin_edu_list);
        ImageView clinEduCloseView = (ImageView) customView
                .findViewById(R.id.custom_alert_clin_edu_btn_close);

        // styling dialog box layout
        Typeface tfHelveticaLight = FontFactory.getInstance().getFont(
                getActivity().getApplicationContext(),
                FontFactory.Fonts.HELVETICANEUE_LIGHT);

        // setting title font
        clinEduTitleView.setTypeface(tfHelveticaLight);

        clinEduAdapter = new ChatClinEduAdapter(getActivity(), clinEduList);
        clinEduListView.setAdapter(clinEduAdapter);
        clinEduListView.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The dialog closes before the send request goes out. The tapped name is kept in
                // strClinEduName because the reply handler needs it to build the chat message.
                dialog.dismiss();

                String clinEduId = clinEduList.get(position)
                        .getXpEducationItemID();

                strClinEduName = clinEduList.get(position)
                        .getXpEducationItemName();
                Log.d(getClass().getName(), "EDU name::"
                        + clinEduList.get(position).getXpEducationItemName());

                // Sends the item id for this participant's user name. The reply is handled under
                // xpSendEducationItemsList.
                XpSendEducationItemsListRequest
                        .call(ChatMainFragment.this,
                                SharedPreferenceUtil
                                        .getStringPref(
                                                getActivity()
                                                        .getApplicationContext(),
                                                "user_id_web_services"),
                                SharedPreferenceUtil
                                        .getStringPref(
                                                getActivity()
                                                        .getApplicationContext(),
                                                "auth_key"),
                                SharedPreferenceUtil
                                        .getStringPref(
                                                getActivity()
                                                        .getApplicationContext(),
                                                "group_id_web_services"),
                                XpSmackUtil.getUserName(jabberId), clinEduId);
            }
        });

        dialog.setContentView(customView);
        // Not cancelable, so back or an outside tap does not close it; only the close icon or an
        // item tap does.
        dialog.setCancelable(false);
        dialog.show();

        clinEduCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Leaves the actual ending of the chat to ContentActivity.
     */
    private void doEndChat(String hospitalId) {
        Log.d("TAG", "morgan doEndChat chatmainfragmnet");
        ((ContentActivity) getActivity()).endChat(jabberId, hospitalId);

    }

    private void goBack() {
        // Pops immediately, so the back stack change is done before this call returns.
        fM.popBackStackImmediate();
    }

    private void hideKeyboard() {
        try {
            InputMethodManager inputMgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view, a null token is passed. Any exception, including the one from
            // a detached fragment whose getActivity returns null, is only logged.
            inputMgr.hideSoftInputFromWindow((getActivity().getCurrentFocus() == null) ? null
                            : getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full reload from the database for this participant, used after an education message is sent.
     * The shared list is refilled in place, and a failed read empties it.
     */
    public void handleNewMessage() {
        ChatEntitiesDAO dao = new ChatEntitiesDAO(getActivity());
        List<ChatEntity> newConversation;
        try {
            newConversation = dao.readAllWhereWithOrder(
                    "xpParticipantId", jabberId,
                    "xpTimestamp", "ASC");
        } catch (Exception e) {
            e.printStackTrace();
            newConversation = new ArrayList<ChatEntity>();
        }
        conversation.clear();
        conversation.addAll(newConversation);
        adapter.notifyDataSetChanged();
    }

    /**
     * Events for other participants are ignored. For this participant, the single row with the
     * given id is appended.
     */
    public void handleNewMessage(String partId, long id) {
        if (this.jabberId.equals(partId)) {
            reinitialiseChatList(id);
        }
    }

    /**
     * Same effect as handleNewMessage with an id: a matching participant gets that one row
     * appended.
     */
    public void handleMessageSuccess(String partId, long id) {
        if (this.jabberId.equals(partId)) {
            reinitialiseChatList(id);
        }
    }

    /**
     * Shows the error only when the failed message belongs to this chat.
     */
    public void handleMessageFailed(String partId) {
        if (this.jabberId.equals(partId)) {
            CommonUtil.showMessage(getActivity(),
                    "Message could not be sent. Please try again.");
        }
    }

    /**
     * Guarded by isChatEnded, so a repeat notice for the same chat shows nothing. Dismissing the
     * dialog leaves the screen but keeps the stored history, unlike the background path.
     */
    public void handleChatEnded(String partId) {
        Log.d("TAG",
                "Morgan handle chat ended "
                        + (this.jabberId.equals(partId)) + " ischatended :"
                        + isChatEnded);
        if (this.jabberId.equals(partId)) {

            if (!isChatEnded) {
                Log.d("TAG", "Morgan handle chat ended 1");
                isChatEnded = true;

                // the popup will now be shown. dismissing this popup will take
                // the user back
                CommonUtil.showMessage(getActivity(),
                        "This chat has ended",
                        new XpDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(XpDialogInterface xpDialog,
                                                int which) {
                                xpDialog.dismiss();
                                hideKeyboard();
                                goBack();
                            }
                        });

            }
        }
    }

    /**
     * This path has no participant id: the open chat has ended when its stored conversation is gone,
     * as the chat manager clears an ended chat. Dismissing its dialog also deletes the local chat
     * and chat-end records for this participant.
     */
    public void handleChatEndWhenAppInBackground(String hospitalId) {
        Log.d("TAG", "morgan handlechatendwhenappinbackground jabberId:"
                + jabberId);
        ChatEntitiesDAO dao = new ChatEntitiesDAO(getActivity());
        List<ChatEntity> newConversation = null;
        try {
            newConversation = dao.readAllWhereWithOrder(
                    "xpParticipantId", jabberId,
                    "xpTimestamp", "ASC");
        } catch (Exception e) {

            e.printStackTrace();
        }

        Log.d("TAG", "morgan handlechatendwhenappinbackground :"
                + newConversation.size() + " ischatended :" + isChatEnded
                + " jabberId:" + jabberId);

        Log.d("TAG", "morgan handlechatendwhenappinbackground 1");
        // An empty read is taken to mean the chat has ended. A non-empty read leaves the screen
        // and isChatEnded unchanged.
        if (!isChatEnded && newConversation.isEmpty()) {
            Log.d("TAG", "morgan handlechatendwhenappinbackground 2");
            isChatEnded = true;

            // the popup will now be shown. dismissing this popup clears the
            // chat history and takes the user back
            CommonUtil.showMessage(getActivity(),
                    "This chat has ended",
                    new XpDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(XpDialogInterface xpDialog,
                                            int which) {
                            xpDialog.dismiss();
                            hideKeyboard();
                            clearChatHistory(jabberId);
                            goBack();
                        }
                    });
        }
    }

    /**
     * Deletes this participant's rows from the message table and then from the chat-end table. If
     * the first delete throws, the second is skipped and the exception is logged.
     */
    private void clearChatHistory(String jabberId) {
        try {
            // delete the chat history of this particular user from local DB
            ChatEntitiesDAO chatDAO = new ChatEntitiesDAO(getActivity());
            ChatEndDAO chatEndDAO = new ChatEndDAO(getActivity());
            Log.d("TAG", "morgan handle chat ended 5");
            chatDAO.deleteWhere("xpParticipantId", jabberId);
            chatEndDAO.deleteWhere("xpParticipantId", jabberId);
        } catch (Exception e) {
            Log.d("TAG", "morgan handle chat ended 6");
            e.printStackTrace();
        }

    }

    private void reinitialiseChatList(final long id) {
        // Runs on the UI thread because it changes the adapter's list and notifies the adapter.
        // The row is looked up by its Id column, passed as a string.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ChatEntitiesDAO dao = new ChatEntitiesDAO(getActivity()
                        .getApplicationContext());
                ChatEntity entity = dao.readWhere("Id", ""
                        + id);
                conversation.add(entity);
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Accepts only image/jpeg, image/png and image/jpg. A null or empty MIME type counts as
     * invalid.
     */
    private boolean validateImage() {
        boolean isValid = true;
        imageMimeType = XpCommonUtil.getMimeTypeOfUri(getActivity(),
                Uri.fromFile(mFileTemp));
        if (!TextUtils.isEmpty(imageMimeType)) {
            if (imageMimeType.equals("image/jpeg")
                    || imageMimeType.equals("image/png")
                    || imageMimeType.equals("image/jpg")) {
            } else {
                isValid = false;
            }
        } else {
            isValid = false;
        }

        return isValid;
    }

    /**
     * A valid file goes to ImagePreviewActivity and returns under PREVIEW_ATTACHMENT. An invalid
     * one is deleted at once, and the user is told which types are allowed.
     */
    private void previewAttachment() {
        if (validateImage()) {
            Intent previewIntent = new Intent(getActivity(),
                    ImagePreviewActivity.class);
            Bundle extras = new Bundle();
            extras.putString("image_path", mFileTemp.getAbsolutePath());
            previewIntent.putExtras(extras);
            startActivityForResult(previewIntent, PREVIEW_ATTACHMENT);
        } else {
            dropAttachment();
            CommonUtil.showMessage(getActivity(),
                    "Please attach (.jpg, .jpeg, .png) image file");
        }
    }

    /**
     * Shows the picked image above the message field, decoded no smaller than the field's width and
     * 80 dp high.
     */
    /** Hides the preview, deletes the attached file and clears both references to it. */
    private void dropAttachment() {
        previewContainerView.setVisibility(View.GONE);
        mFileTemp.delete();
        mFileTemp = null;
        mFileTempUri = null;
    }

    private void showAttachment() {
        previewContainerView.setVisibility(View.VISIBLE);

        // take the differently sized image source to display the preview
        Bitmap image = XpCommonUtil.decodeWithSampling(mFileTemp,
                messageView.getWidth(),
                XpCommonUtil.convertDpToPixel(PREVIEW_IMAGEVIEW_HEIGHT, getActivity()));
        previewView.setImageBitmap(image);

        // The close button is wired on each show. It drops the attachment, which hides the preview
        // and deletes the file.
        previewDeleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dropAttachment();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK continues the chain. Any other result matters only for the preview, where
        // it discards the attachment.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST: {
                    // The column order fixes the indexes used below: 0 is size, 1 display name, 2
                    // file path, 3 row id.
                    String[] projection = new String[]{
                            MediaStore.Images.ImageColumns.SIZE,
                            MediaStore.Images.ImageColumns.DISPLAY_NAME,
                            MediaStore.Images.ImageColumns.DATA,
                            BaseColumns._ID,};
                    Cursor c = null;
                    Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // The media store is searched only when the camera wrote something to the temp
                    // file, that is, when its length is above zero.
                    if (mFileTemp != null) {
                        if (u != null && mFileTemp.length() > 0L) {
                            c = getActivity().managedQuery(u, projection, null,
                                    null, null);
                        }
                        if (c != null) {
                            if (c.moveToFirst()) {
                                do {
                                    // Looks for the first image whose display name, compared
                                    // case-insensitively, was not in galleryList, that is, one
                                    // added while the camera was open.
                                    boolean bFound = false;
                                    // check if name is in gallery that has
                                    // already been
                                    // found
                                    Iterator<String> it = galleryList
                                            .iterator();
                                    while (it.hasNext()) {
                                        if (it.next().equalsIgnoreCase(
                                                c.getString(1))) {
                                            bFound = true;
                                            break;
                                        }
                                    }
                                    if (!bFound) {
                                        // search for picture in gallery
                                        File f = new File(c.getString(2));
                                        if (f.exists()) {
                                            // The media store file replaces the temp file only
                                            // when it is larger. For example, a 200 KB temp file
                                            // and a 2 MB new entry yield the 2 MB copy; a temp
                                            // file of equal or larger size is kept.
                                            if (mFileTemp.length() < c
                                                    .getLong(0)) {
                                                if (mFileTemp.delete()) {
                                                    try {
                                                        mFileTemp
                                                                .createNewFile();
                                                        // transferFrom copies the whole source size into the
                                                        // fresh empty file from position 0. Both channels
                                                        // are closed in the finally block, and an
                                                        // IOException is only logged.
                                                        FileChannel source = null;
                                                        FileChannel destination = null;
                                                        try {
                                                            source = new FileInputStream(
                                                                    f)
                                                                    .getChannel();
                                                            destination = new FileOutputStream(
                                                                    mFileTemp)
                                                                    .getChannel();
                                                            destination
                                                                    .transferFrom(
                                                                            source,
                                                                            0,
                                                                            source.size());
                                                        } finally {
                                                            if (source != null) {
                                                                source.close();
                                                            }
                                                            if (destination != null) {
                                                                destination
                                                                        .close();
                                                            }
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }
                                        }

                                        // The new entry is removed from the media store whether or
                                        // not it was copied, and the loop stops after this first
                                        // new entry.
                                        ContentResolver cr = getActivity()
                                                .getContentResolver();
                                        cr.delete(
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                android.provider.MediaStore.Images.ImageColumns._ID
                                                        + "=" + c.getString(3),
                                                null);
                                        break;
                                    }

                                } while (c.moveToNext());

                            }

                        }
                    }

                    // Runs even when no search was made, so the temp file's type is checked either
                    // way.
                    previewAttachment();
                    break;
                }
                case GALLERY_PICTURE: {

                    try {
                        // Copies the picked content into the temp file and closes both streams on
                        // success. Any failure is logged and no preview starts.
                        InputStream inputStream = getActivity()
                                .getContentResolver()
                                .openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(
                                mFileTemp);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        previewAttachment();
                    } catch (Exception e) {
                        Log.e("messagesComposeFragment",
                                "Error while creating temp file", e);
                    }

                    break;
                }
                // Reached only when the preview returned RESULT_OK. The file then stays at
                // mFileTemp for the send button.
                case PREVIEW_ATTACHMENT:
                    showAttachment();
                    break;
                // The option chosen on AttachmentOptionActivity decides whether the camera or the
                // gallery is opened next.
                case AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION:
                    if (data != null) {
                        // The extra is read with a default of 0. Only TAKE_PHOTO and
                        // CHOOSE_EXISTING lead to a further activity.
                        int intentAttachmentAction = data.getIntExtra(
                                "intentAttachmentAction", 0);
                        if (intentAttachmentAction == AttachmentOptionActivity.TAKE_PHOTO) {
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes straight into the temp file through EXTRA_OUTPUT.
                            // fillPhotoList runs just before launch, so the gallery check
                            // afterwards sees only images added since then.
                            mFileTempUri = Uri.fromFile(mFileTemp);
                            try {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        mFileTempUri);
                                fillPhotoList();
                                startActivityForResult(intent, CAMERA_REQUEST);
                            } catch (ActivityNotFoundException e) {
                                Log.d("chatMainFragment",
                                        "cannot take picture", e);
                            }
                        } else if (intentAttachmentAction == AttachmentOptionActivity.CHOOSE_EXISTING) {
                            Intent photoPickerIntent = new Intent(
                                    Intent.ACTION_PICK);
                            // Any image type may be picked here; validateImage filters the type
                            // once the copy exists.
                            photoPickerIntent.setType("image/*");
                            startActivityForResult(photoPickerIntent,
                                    GALLERY_PICTURE);
                        }
                    }
                    break;
            }
            // The base class only sees results whose resultCode is RESULT_OK; a declined preview
            // drops the attachment below.
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == PREVIEW_ATTACHMENT && mFileTemp != null) {
            dropAttachment();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. It closes neither stream, so the caller
     * must.
     */
    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Decodes the image, retrying at the smaller size on OutOfMemoryError. It then scales the
     * image so the longer side is at most 900 px, keeping the aspect ratio. Finally it compresses
     * to JPEG at quality 100 and encodes with Base64.DEFAULT, which breaks the text into lines.
     */
    private String convertToBase64(File imageFile) {
        Bitmap image = null;
        try {
            image = XpCommonUtil.decodeWithSampling(imageFile, IMAGE_BASE64_MAX_PIXEL, IMAGE_BASE64_MAX_PIXEL);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            image = XpCommonUtil.decodeWithSampling(imageFile, IMAGE_BASE64_MAX_PIXEL_FALLBACK,
                    IMAGE_BASE64_MAX_PIXEL_FALLBACK);
        }
        // Sampling keeps at least 900 pixels per side, so the rest is scaled here.
        float scale = Math.min(1, IMAGE_BASE64_MAX_PIXEL / Math.max(image.getWidth(), image.getHeight()));
        // Example: an 1800x1200 decode gives scale 900/1800 = 0.5, so the result is 900x600. A
        // 600x400 decode keeps scale 1 and its own size.
        image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String base64 = Base64.encodeToString(b, Base64.DEFAULT);
        return base64;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The file path and camera URI are kept so they survive recreation, such as a rotation,
        // which this screen allows.
        if (mFileTempUri != null) {
            outState.putString("cameraImageUri", mFileTempUri.toString());
        }
        if (mFileTemp != null) {
            outState.putString("ImageFilePath", mFileTemp.getPath());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("cameraImageUri")) {
                mFileTempUri = Uri.parse(savedInstanceState
                        .getString("cameraImageUri"));
            }
            if (savedInstanceState.containsKey("ImageFilePath")) {
                mFileTemp = new File(savedInstanceState
                        .getString("ImageFilePath"));
            }
            // A restored file that still exists is shown again after one second. showAttachment
            // sizes its decode by the message field's width as read at that time.
            if (mFileTemp != null && mFileTemp.exists()) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showAttachment();
                    }
                }, 1000);
            }

        }
    }

    @Override
    public void requestStarted() {
        Log.i("chatMainFragment", "requestStarted");
        // Uses the progress dialog prepared in onCreateView.
        showProgressDialog();
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        Log.d("TAG", "here on request finish");
        Log.i("chatMainFragment", "requestFinished");
        hideProgressDialog();

        // Replies are told apart by method name. Any other name is ignored once the dialog is
        // hidden.
        if (methodName.equals("xpGetDoseSpotPrescriptionUrl")) {

            Gson gson = new Gson();
            XpGetDoseSpotPrescriptionUrlResponse result;
            // data becomes text through string concatenation, so a null becomes the text null. Any
            // parse exception logs the user out.
            String tmp = "" + data;
            try {
                result = gson.fromJson(tmp,
                        XpGetDoseSpotPrescriptionUrlResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtil.logout(getActivity());
                return;
            }
            // A failure message containing a known phrase is shown. Other failures log the user
            // out, first showing the message when the kickout flag is 1. A status that is neither
            // failure nor success does nothing.
            if (result.getXpStatus() != null
                    && "failure".equals(result.getXpStatus())) {
                if (result.getXpMessage() != null
                        && (result.getXpMessage().contains("error occurred")
                        || result.getXpMessage().contains("Patient")
                        || result.getXpMessage()
                        .contains("not available") || result
                        .getXpMessage().contains(
                                "generate prescription."))) {
                    CommonUtil.showMessage(getActivity(),
                            result.getXpMessage());

                } else {
                    if (result.getXpIsKickout() != null
                            && "1".equals(result.getXpIsKickout())) {
                        String f_message = result.getXpMessage();
                        CommonUtil.showMessage(getActivity(),
                                f_message,
                                new XpDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            XpDialogInterface xpDialog,
                                            int which) {
                                        xpDialog.dismiss();
                                        // Now Call Logout API
                                        CommonUtil.logout(getActivity());
                                    }
                                });

                    } else {
                        CommonUtil.logout(getActivity());
                    }
                }

            } else if (result.getXpStatus() != null
                    && "success".equals(result.getXpStatus())) {
                // Set the app lock interval
                SharedPreferenceUtil.setIntPref(getActivity()
                        .getApplicationContext(),
                        "app_lock_interval",
                        result.getXpLockoutTime());

                // A success whose message says the feature is not enabled only shows that message.
                // Otherwise the returned URL is opened with ACTION_VIEW, and a failure to start it
                // is only logged.
                if (result.getXpMessage() != null
                        && result.getXpMessage().contains(
                        "is not enabled")) {
                    CommonUtil.showMessage(getActivity(),
                            result.getXpMessage());
                } else {

                    String url = result.getXpDoseSpotPrescriptionUrl();
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (methodName.equals("xpGetEducationItemsList")) {

            Gson gson = new Gson();
            XpGetEducationItemsListResponse result;
            String tmp = "" + data;
            try {
                result = gson.fromJson(tmp,
                        XpGetEducationItemsListResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtil.logout(getActivity());
                return;
            }
            // For a failure, error occurred shows the server text, No record shows a fixed notice,
            // and any other failure logs the user out.
            if (result.getXpStatus() != null
                    && "failure".equals(result.getXpStatus())) {

                if (result.getXpMessage() != null
                        && result.getXpMessage().contains("error occurred")) {
                    CommonUtil.showMessage(getActivity(),
                            result.getXpMessage());
                } else if (result.getXpMessage() != null
                        && result.getXpMessage().contains("No record")) {
                    CommonUtil
                            .showMessage(getActivity(),
                                    "There is no clinical education material available");
                } else {
                    CommonUtil.logout(getActivity());
                }
            } else if (result.getXpStatus() != null
                    && "success".equals(result.getXpStatus())) {
                // Set the app lock interval
                SharedPreferenceUtil.setIntPref(getActivity()
                        .getApplicationContext(),
                        "app_lock_interval",
                        result.getXpLockoutTime());

                clinEduList = new ArrayList<>();
                // Wraps the returned array as a fixed-size list. An empty list opens no dialog.
                clinEduList = Arrays.asList(result
                        .getXpEducationItemList());

                if (clinEduList != null && clinEduList.size() > 0) {
                    showClinEduList();
                }
            }
        } else if (methodName.equals("xpSendEducationItemsList")) {

            Gson gson = new Gson();
            XpSendEducationItemsListResponse result;
            String tmp = "" + data;
            try {
                result = gson.fromJson(tmp,
                        XpSendEducationItemsListResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtil.logout(getActivity());
                return;
            }
            if (result.getXpStatus() != null
                    && "failure".equals(result.getXpStatus())) {

                // Same mapping as the list reply, but the No record notice refers to the single
                // chosen item.
                if (result.getXpMessage() != null
                        && result.getXpMessage().contains("error occurred")) {
                    CommonUtil.showMessage(getActivity(),
                            result.getXpMessage());
                } else if (result.getXpMessage() != null
                        && result.getXpMessage().contains("No record")) {
                    CommonUtil
                            .showMessage(getActivity(),
                                    "Specified clinical education material is unavailable");
                } else {
                    CommonUtil.logout(getActivity());
                }
            } else if (result.getXpStatus() != null
                    && "success".equals(result.getXpStatus())) {
                // Set the app lock interval
                SharedPreferenceUtil
                        .setIntPref(
                                getActivity()
                                        .getApplicationContext(),
                                "app_lock_interval",
                                result.getXpParams().getXpLockoutTime());

                StringBuilder clinEduSB = new StringBuilder();
                // Example: stored names A and B with qualification C and item D give: A B, C has
                // sent you educational material "D" to your registered email id.
                clinEduSB.append(String
                        .format("%1$s %2$s, %3$s has sent you educational material \"%4$s\" to your registered email id.", SharedPreferenceUtil
                                        .getStringPref(
                                                getActivity()
                                                        .getApplicationContext(),
                                                "user_first_name"),
                                SharedPreferenceUtil
                                        .getStringPref(
                                                getActivity()
                                                        .getApplicationContext(),
                                                "user_last_name"),
                                SharedPreferenceUtil
                                        .getStringPref(
                                                getActivity()
                                                        .getApplicationContext(),
                                                "qualification"),
                                strClinEduName));
                Log.d(getClass().getName(), "EDU msg::"
                        + clinEduSB.toString());

                ((ContentActivity) getActivity()).sendMessage(jabberId,
                        clinEduSB.toString());
                // After sending, the whole conversation is reloaded from the database rather than
                // appended.
                handleNewMessage();
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        // Any request error hides the progress dialog and shows one generic message, whichever
        // request failed.
        Log.i("chatMainFragment", "requestFinishedWithException");
        hideProgressDialog();
        CommonUtil.showMessage(getActivity(),
                "Error while contacting server. Please try again.");
    }

    @Override
    public void requestEnded() {
        Log.i("chatMainFragment", "requestEnded");
    }

    /**
     * Records every image display name in the media store, replacing the earlier contents. The
     * list stays empty if the query returns no cursor.
     */
    private void fillPhotoList() {
        galleryList.clear();
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME,};
        Cursor c = null;
        Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (u != null) {
            c = getActivity().managedQuery(u, projection, null, null, null);
        }

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    galleryList.add(c.getString(0));
                } while (c.moveToNext());
            }
        }
    }

    /**
     * Stores the given callback in the static field, replacing any earlier one.
     */
    public static void getPageRefresh(RefreshMultiCallHomePage refreshMultiCall) {

        refreshMultiCallHomePage = refreshMultiCall;
    }

}
