/*
 * Screen for writing one message to a single patient or provider. It can start blank, as a reply
 * to or edit of a draft from a cached conversation, or addressed to a preset recipient.
 * onCreateView reads the fragment arguments and the local DAOs to fill the form. Send and
 * save-draft both go through XpComposeMessageRequest, and requestFinished routes the response to
 * updateSendMessage or updateSaveDraft; these write a MessageList row and adjust the sent or draft
 * counters in shared preferences. Attaching an image is a chain of activity results: option
 * picker, camera or gallery into mFileTemp, validation and preview, then upload, whose reply must
 * echo the generated file name before the thumbnail appears. Ids, names and attachment fields are
 * saved and restored across recreation, and the contact picker is reopened if it was showing.
 */
package com.altanor.carelink.fragments.messages;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.AttachmentOptionActivity;
import com.altanor.carelink.ContentActivity;
import com.altanor.carelink.ImagePreviewActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.patients.PatientContactAdapter;
import com.altanor.carelink.adapters.providers.ProviderContactAdapter;
import com.altanor.carelink.components.CustomEditText;
import com.altanor.carelink.dao.MessageListDAO;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.model.MessageList;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.messages.request.XpComposeMessageRequest;
import com.altanor.carelinkservices.messages.response.XpComposeMessageResponse;
import com.altanor.carelinkservices.util.UploadRequest;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.DownloadImageTask;
import com.altanor.xpcommon.util.XpCommonUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is the callback for both web requests it starts, compose and upload. All four
 * IServiceEvents methods fire for either one, and requestFinished tells them apart by method name.
 */
public class MessageComposeFragment extends XpFragment implements IServiceEvents {
	
	// fragment argument constants
	public static final String ARG_CONVERSATION_ID = "arg_conversation_id";
	/**
	 * Read only when the conversation id argument is empty. A non-empty conversation id wins, and
	 * the recipient then comes from the cached message instead.
	 */
	public static final String ARG_RECIPIENT_ID = "arg_recipient_id";
	
	// image dimensions
	private static final float IMAGEVIEW_WIDTH = 80, IMAGEVIEW_HEIGHT = 80;
	// activity request codes
	protected static final int CAMERA_REQUEST = 1000;
	/**
	 * CAMERA_REQUEST and GALLERY_PICTURE both end by filling mFileTemp and calling
	 * previewAttachment. An OK result for PREVIEW_ATTACHMENT is what starts the upload.
	 */
	protected static final int GALLERY_PICTURE = 1001;
	protected static final int PREVIEW_ATTACHMENT = 1002;
	// Navigation drawer option constants
	private static final int NAV_BAR_DIRECTORY = 2;
	/**
	 * Menu positions passed to ContentActivity.toggle. Messages is selected when the screen opens
	 * for a preset recipient, and goBack switches back to the directory in that same case.
	 */
	private static final int NAV_BAR_MESSAGES = 3;
	/**
	 * Positional arguments are date and time, sender first name, sender last name and body. Each
	 * earlier message becomes one block ending in a blank line.
	 */
	private final static String CONVERSATION_TRAIL = "On %1$s, %2$s %3$s wrote:\n%4$s\n\n";
	
	// conversation variables
	private String prevConvId;
	/**
	 * Both are copied from the arguments and stay null or empty for a blank compose. A non-empty
	 * prevRecipientId also makes goBack restore the directory menu item.
	 */
	private String prevRecipientId;
	/**
	 * The id that send and draft requests are addressed to. Empty means no recipient, which fails
	 * send validation and makes Cancel leave without offering a draft.
	 */
	private String recipientId;
	// variables for message type
	private boolean isDraft = false;
	// variables to flag 
	private boolean isTextViewSelected = false;
	/**
	 * isTextViewChangeBg is true while the selected-name label in the picker is in its plain
	 * state. A backspace on an empty search box first sets it false with a highlighted background,
	 * and the next backspace removes the selection.
	 */
	private boolean isTextViewChangeBg = false;
	/**
	 * True while the contact dialog is open. It is written to the saved state so onActivityCreated
	 * can rebuild the dialog after recreation.
	 */
	private boolean isAddContactShown = false;
	/**
	 * Set only by onActivityCreated and cleared by the first addContact call that reads it. It
	 * makes that call preselect the pending tmpRecipientId instead of the committed recipientId.
	 */
	private boolean isDialogRecreated = false;
	
	/**
	 * Display names of gallery images recorded just before the camera is launched. After capture,
	 * the first gallery row whose name is not in this list is taken as the new photo.
	 */
	public ArrayList<String> galleryList = new ArrayList<String>();
	/**
	 * The one working file for the attachment. Its path is chosen when attach is tapped, camera or
	 * gallery fill it, and validation, preview, upload and thumbnail all read it. The path
	 * survives recreation through the saved state.
	 */
	protected File mFileTemp;
	/**
	 * File URI handed to the camera as EXTRA_OUTPUT, saved and restored alongside the path.
	 */
	protected Uri mFileTempUri;
	
	private EditText toView;
	private EditText subjectView;
	private TextView conversationView;
	private LinearLayout conversationContainerView;
	private ImageView attachView;
	private ImageView addView;
	private EditText messageView;
	private Button cancelView;
	private Button submitView;
	private ImageView attachmentView;
	private ImageView attachmentDeleteView;
	private RelativeLayout attachmentContainerView;
	
	/**
	 * Cached message found by conversation id when replying or editing a draft. It stays null for
	 * a blank compose or a preset recipient.
	 */
	private MessageList message;
	
	// Instance members of constructing request params
	private String newMessageId;
	/**
	 * Sent as the message and conversation ids of each request. newMessageId is empty for a fresh
	 * message and holds the cached message id for a reply or draft. newConvId is non-empty only
	 * when a draft is being edited.
	 */
	private String newConvId;
	/**
	 * Pending selection inside the contact dialog. Only the dialog's Submit copies it into
	 * recipientId and the To field.
	 */
	private String tmpRecipientId;
	private String tmpRecipientName;
	/**
	 * Escaped subject and body captured when Send or Cancel is tapped. The draft request and the
	 * cached rows written after a response use these values, not the field text at that later
	 * moment.
	 */
	private String txtSubject;
	private String txtMessage;
	/**
	 * Formatted earlier messages in their stored escaped form, sent with every request. It is
	 * unescaped only for display and is empty when there is no trail.
	 */
	private String convTrail;
	
	/**
	 * Attachment state: the base name and extension the upload used, and the MIME type found in
	 * the image header. All three empty means no attachment, and send and draft pass name and
	 * extension through as they are.
	 */
	private String serverImageName;
	private String imageExt;
	private String imageMimeType;
	
	/**
	 * Returns a fragment without arguments, which opens a blank compose. Reply, draft editing and
	 * preset recipients need the ARG_ keys set as arguments by the caller.
	 */
	public static MessageComposeFragment newInstance() {
		MessageComposeFragment fragment = new MessageComposeFragment();
		return fragment;
	}
	
	public MessageComposeFragment() {}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fM comes from the base class. goBack pops its back stack to leave this screen.
		fM = getFragmentManager();
	}
	
	/**
	 * Builds the form and picks its mode from the arguments. Both ids empty gives a blank message,
	 * and a conversation id gives a reply or draft edit from the local cache. A recipient id alone
	 * gives a new message to that person. On recreation, onActivityCreated runs after this method
	 * and overwrites the defaults set here with the saved values.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_compose, container, false);
		
		// activity settings
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		
		// read values from bundle (argument passed from caller activity)
		Bundle args = getArguments();
		// Without arguments both ids stay null. TextUtils.isEmpty treats null as empty, so the
		// blank-compose branch is taken below.
		if(args != null) {
			prevConvId = args.getString(ARG_CONVERSATION_ID, "");
			prevRecipientId = args.getString(ARG_RECIPIENT_ID, "");
		}
		
		// initialize variables
		serverImageName = "";
		// Empty strings rather than null mark no attachment and no trail, so they can go straight
		// into the request parameters.
		imageMimeType = "";
		imageExt = "";
		convTrail = "";
		recipientId = "";

		// set reference to custom action bar
		ImageView backBtn = (ImageView) view.findViewById(R.id.fragment_message_compose_btn_back);
		// set reference to request layout
		toView = (EditText) view.findViewById(R.id.fragment_message_compose_to);
		subjectView = (EditText) view.findViewById(R.id.fragment_message_compose_subject);
		conversationView = (TextView) view.findViewById(R.id.fragment_message_compose_conversation);
		messageView = (EditText) view.findViewById(R.id.fragment_message_compose_message);
		addView = (ImageView) view.findViewById(R.id.fragment_message_compose_btn_add_contact);
		attachView = (ImageView) view.findViewById(R.id.fragment_message_compose_btn_add_attach);
		attachmentView = (ImageView) view.findViewById(R.id.fragment_message_compose_attachment);
		attachmentContainerView = (RelativeLayout) view.findViewById(R.id.fragment_message_compose_container_attachment);
		attachmentDeleteView = (ImageView) view.findViewById(R.id.fragment_message_compose_attachment_btn_close);
		conversationContainerView = (LinearLayout) view.findViewById(R.id.fragment_message_compose_container_conversation);
		submitView = (Button) view.findViewById(R.id.fragment_message_compose_btn_submit);
		cancelView = (Button) view.findViewById(R.id.fragment_message_compose_btn_cancel);
		// set reference to labels
		TextView titleView = (TextView) view.findViewById(R.id.fragment_message_compose_title);
		TextView toLabelView = (TextView) view.findViewById(R.id.fragment_message_compose_label_to);
		TextView subjectLabelView = (TextView) view.findViewById(R.id.fragment_message_compose_label_subject);
		
		// set the fonts for the controls
		Typeface regular = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface light = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
		titleView.setTypeface(regular);
		toLabelView.setTypeface(light);
		subjectLabelView.setTypeface(light);
		toView.setTypeface(light);
		subjectView.setTypeface(light);
		conversationView.setTypeface(light);
		messageView.setTypeface(light);
		submitView.setTypeface(regular);
		cancelView.setTypeface(regular);
		
		/************************ FORM VALIDATIONS **************************/	
		// remove inline error icon from subject field
		subjectView.addTextChangedListener(new TextWatcher() {
			// Only clears the error mark once text exists. The mark is set again only by
			// attemptSendMessage.
			public void afterTextChanged(Editable s) {
				if (subjectView.getText().length() > 0)
					subjectView.setError(null);
			}
			
			public void beforeTextChanged(CharSequence s, int start, int before, int after) {}
			
			public void onTextChanged(CharSequence s, int start, int before, int after) {}
		});
		/***************************** LISTENERS ***************************/
		// on check listener for "back"
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				goBack();
			}
		});
		
		// on check listener for "attach"
		attachView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The temp file path is chosen before the option picker opens so that camera and
				// gallery results both have a destination. It uses the app's external files
				// directory when storage is mounted and the internal files directory otherwise.
				// The name is fixed, so each new attachment overwrites the previous file.
				String state = Environment.getExternalStorageState();
				File externalDir = Environment.MEDIA_MOUNTED.equals(state) ? getActivity().getExternalFilesDir(null) : null;
				if (externalDir != null) {
					mFileTemp = new File(externalDir, "temp_photo.dat");
				} else {
					mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.dat");
				}
				
				Intent attachmentIntent = new Intent(getActivity(), AttachmentOptionActivity.class);
				startActivityForResult(attachmentIntent, AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION);
			}
		});

		// on check listener for "add"
		addView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addContact();
			}
		});
		
		// on check listener for "to"
		toView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addContact();
			}
		});

		// on check listener for "cancel"
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled until requestEnded re-enables it. Subject and body are escaped into the
				// fields here because a confirmed draft save sends them. A draft is offered only
				// when both subject and recipient are present. For example, subject "Refill" with
				// no recipient leaves at once without asking.
				cancelView.setEnabled(false);
				
				boolean isValid = true;
				
				String subject = subjectView.getText().toString().trim();
				String msg = messageView.getText().toString().trim();
				
				txtSubject = CommonUtil.ESCAPE_MESSAGE.translate(subject);
				txtMessage = CommonUtil.ESCAPE_MESSAGE.translate(msg);
				
				if (TextUtils.isEmpty(subject))
					isValid = false;
			
				if (TextUtils.isEmpty(recipientId))
					isValid = false;
				
				if (isValid) {
					showSaveDraftPopUp();
				} else {
					hideKeyboard();
					goBack();
				}
			}
		});

		// on check listener for "submit"
		submitView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled so a second tap cannot start another request while one is pending.
				// attemptSendMessage re-enables it on a validation failure, and requestEnded does
				// so after a request.
				submitView.setEnabled(false);
				attemptSendMessage();
			}
		});
		
		// Hidden until an upload succeeds or a draft being edited has an attachment. The delete
		// button appears only after the thumbnail is tapped, which also turns the border red.
		attachmentContainerView.setVisibility(View.GONE);
		attachmentDeleteView.setVisibility(View.GONE);
		attachmentContainerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				attachmentView.setBackgroundResource(R.drawable.red_container_bg);
				attachmentDeleteView.setVisibility(View.VISIBLE);
			}
		});
				
		attachmentDeleteView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the three attachment fields is what keeps the image out of later send
				// and draft requests.
				attachmentView.setImageBitmap(null);
				attachmentContainerView.setVisibility(View.GONE);
				serverImageName = "";
				imageMimeType = "";
				imageExt = "";
			}
		});
		/*****************************************************************/
		
		// populate compose message data based on whether it is a new or existing message
		if (TextUtils.isEmpty(prevConvId) && 
				TextUtils.isEmpty(prevRecipientId)) {
			// Blank compose: message and conversation ids go out empty, and recipient and subject
			// stay editable.
			newMessageId = "";
			newConvId = "";
			
		} else if (!TextUtils.isEmpty(prevConvId)) { // reply to
			// Reply or draft edit, driven by the cached row for the given conversation id. If no
			// row exists, the form stays blank with an empty recipient.
			MessageListDAO messageListDAO = new MessageListDAO(getActivity());
			message = messageListDAO.readWhere("xpConversationId", prevConvId);
			if (message != null) {
				String xpUserId = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services");
				boolean isProvider = CommonUtil.isUserProvider(getActivity().getApplicationContext());
				List<MessageList> messageTrail;
				
				// All cached rows sharing this message id, ordered by conversation id descending
				// under case-insensitive text collation. They are used both to lock the fields of
				// a reply draft and to build the quoted trail.
				messageTrail = messageListDAO.readAllWhereWithOrder("xpMessageId", message.getXpMessageId(), "xpConversationId", "COLLATE NOCASE DESC");
				
				newMessageId = message.getXpMessageId();
				recipientId = message.getXpRecipientIds();
				
				// Compose type "1" marks a draft, the same code saveDraft sends. Any other value
				// is treated as a received message being replied to.
				if (message.getXpComposeType().equals("1")) { // draft
					isDraft = true;
					newConvId = prevConvId;
					
					// A draft with earlier messages in its thread is a reply draft, so recipient
					// and subject are locked as they are for a reply.
					if (messageTrail != null && messageTrail.size() > 0) {
						subjectView.setEnabled(false);
						addView.setEnabled(false);
						toView.setEnabled(false);
					}
					// Providers write to patients and everyone else writes to providers, so the
					// display name is looked up in the matching table. With no matching row the To
					// field stays empty while recipientId is still set.
					if (isProvider) {
						PatientListDAO patientListDAO = new PatientListDAO(getActivity());
						PatientList patient = patientListDAO.readWhere("xpUserId", message.getXpRecipientIds());
						if (patient != null)
							toView.setText(patient.getXpPatientFName() + " " + patient.getXpPatientLName());
					} else {
						ProviderListDAO providerListDAO = new ProviderListDAO(getActivity());
						ProviderList provider = providerListDAO.readWhere("xpUserId", message.getXpRecipientIds());
						if (provider != null)
							toView.setText(provider.getXpProviderFName() + " " + provider.getXpProviderLName());
					}
					subjectView.setText(CommonUtil.UNESCAPE_MESSAGE.translate(message.getXpMessageSubject()));
					messageView.setText(CommonUtil.UNESCAPE_MESSAGE.translate(message.getXpMessage()));
					if (TextUtils.isEmpty(message.getXpAttachment())) {
						attachmentContainerView.setVisibility(View.GONE);
					} else {
						attachmentContainerView.setVisibility(View.VISIBLE);
						
						// fetch the message attachment
						DownloadImageTask imageLoader = new DownloadImageTask(getActivity().getApplicationContext(), 
								message.getXpAttachment(), attachmentView, XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, getActivity()));
						imageLoader.execute();
						
						// Name and extension are recovered from the URL's last path segment, split
						// at the final dot. For example ".../abc123.png" gives "abc123" and "png",
						// and "a.b.png" gives "a.b" and "png". A segment without a dot yields one
						// part, so both fields stay empty and the attachment is not re-sent.
						String url = message.getXpAttachment();
						String fileName = url.substring(url.lastIndexOf("/") + 1);
						String[] splits = fileName.split("\\.(?=[^\\.]+$)");
						
						if (splits.length == 2) {
							serverImageName = splits[0];
							imageExt = splits[1];
						}
					}
				} else { // reply
					// Reply: a new message in the same thread addressed to the original sender,
					// with the subject kept and locked. The conversation id is left empty.
					newConvId = "";
					addView.setEnabled(false);
					toView.setEnabled(false);
					toView.setText(message.getXpSenderFName() + " " + message.getXpSenderLName());
					recipientId = message.getXpSenderUserId();
					subjectView.setText(CommonUtil.UNESCAPE_MESSAGE.translate(message.getXpMessageSubject()));
					subjectView.setEnabled(false);
				}
				// Only messages whose numeric conversation id is at most the one being opened are
				// quoted, so later messages in the thread are left out. For example, opening 12
				// with rows 15, 12 and 9 quotes 12 then 9. A non-numeric id stops the loop at that
				// row and keeps any blocks already appended.
				StringBuilder conversationSB = new StringBuilder();
				if (messageTrail != null && messageTrail.size() > 0) {
					try {
						int convId = Integer.parseInt(prevConvId);
						for (MessageList m : messageTrail) {
							int msgConvId = Integer.parseInt(m.getXpConversationId());
							if (msgConvId <= convId) {
								conversationSB.append(String.format(CONVERSATION_TRAIL, m.getXpMessageDateTime(), 
									m.getXpSenderFName(), m.getXpSenderLName(), m.getXpMessage()));
							}
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					conversationContainerView.setVisibility(View.VISIBLE);
				} 
				// The trail is kept escaped for the request and unescaped only for the on-screen
				// copy.
				convTrail = conversationSB.toString();
				conversationView.setText(CommonUtil.UNESCAPE_MESSAGE.translate(convTrail));
			}
		} else if (!TextUtils.isEmpty(prevRecipientId)) { // new
			((ContentActivity) getActivity()).toggle(NAV_BAR_MESSAGES);
			((ContentActivity) getActivity()).setButtonClicked("messagesFragment");
			
			// Preset recipient from the directory. The menu was switched to Messages above, and
			// goBack switches it back.
			newMessageId = "";
			newConvId = "";
			recipientId = prevRecipientId;
			if (CommonUtil.isUserProvider(getActivity().getApplicationContext())) {
				PatientListDAO patientListDAO = new PatientListDAO(getActivity());
				PatientList patient = patientListDAO.readWhere("xpUserId", prevRecipientId);
				if (patient != null)
					toView.setText(patient.getXpPatientFName() + " " + patient.getXpPatientLName());
			} else {
				ProviderListDAO providerListDAO = new ProviderListDAO(getActivity());
				ProviderList provider = providerListDAO.readWhere("xpUserId", prevRecipientId);
				if (provider != null)
					toView.setText(provider.getXpProviderFName() + " " + provider.getXpProviderLName());
			}
		}
		
		// store context and fragment manager
		initContext(view.getContext());
		initFragmentManager();
		
		// The dialog is shown by requestStarted and hidden by requestFinished and
		// requestFinishedWithException.
		initProgressDialog("Please Wait...");
		
		return view;
	}
	
	/**
	 * Validates subject and recipient and marks each missing field with an error. Focus goes to
	 * the last failing check, so the To field wins when both fail. On failure Submit is re-enabled
	 * here, because no request will reach requestEnded. Otherwise it sends compose type "2" with
	 * the current attachment name and extension, which are empty when no image is attached.
	 */
	protected void attemptSendMessage() {
		String subject = subjectView.getText().toString().trim();
		String msg = messageView.getText().toString().trim();
		
		txtSubject = CommonUtil.ESCAPE_MESSAGE.translate(subject);
		txtMessage = CommonUtil.ESCAPE_MESSAGE.translate(msg);
		
		boolean isValid = true;
		View focusView = null;

		if (TextUtils.isEmpty(subject)) {
			isValid = false;
			subjectView.setError("Subject is required");
			focusView = subjectView;
		} else {
			subjectView.setError(null);
		}
		
		if (TextUtils.isEmpty(recipientId)) {
			isValid = false;
			String message;
			if (CommonUtil.isUserProvider(getActivity().getApplicationContext()))
				message = "Please select a patient";
			else
				message = "Please select a provider";
			toView.setError(message);
			focusView = toView;
		} else {
			toView.setError(null);
		}
		
		if (!isValid) {
			focusView.requestFocus();
			submitView.setEnabled(true);
		} else {
			
			XpComposeMessageRequest.call(
					this, 
					SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
					SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
					SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
					SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
					newMessageId, 
					recipientId, 
					txtSubject, 
					txtMessage, 
					serverImageName, 
					imageExt, 
					"2", // send
					newConvId, 
					convTrail 
					);
		}
	}
	
	/**
	 * update view and cache once 'send' request completes successfully
	 */
	private void updateSendMessage(XpComposeMessageResponse result) {
		// A stored count of zero or less restarts at one. For example, 4 becomes 5, while 0 or -2
		// becomes 1.
		int sentCount = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "sent_count");
		
		if (sentCount > 0) {
			sentCount++;
		} else {
			sentCount = 1;
		}
		
		SharedPreferenceUtil.setPref(getActivity(), "sent_count", sentCount);
		
		String userFName = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_first_name");
		String userLName = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_last_name");
		String userId = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services");
		MessageListDAO messageListDAO = new MessageListDAO(getActivity());
		int draftCount;
		// Sending a draft removes its cached draft row, matched by the returned message and
		// conversation ids. It also lowers the draft count, which never goes below zero.
		if (isDraft){
			messageListDAO.deleteWhere("xpMessageId", result.getXpMessageID(), "xpConversationId", result.getXpConversationID());
			draftCount = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "draft_count");
			if (draftCount > 0){
				draftCount--;
			}else {
				draftCount = 0;
			}
			
			SharedPreferenceUtil.setPref(getActivity(), "draft_count", draftCount);
		}
		
		// The cached row combines the escaped subject and body captured before the request with
		// the server's ids, recipients, attachment and time. The current user is the sender, and
		// createIfNotExist is keyed on the returned conversation id.
		MessageList message = new MessageList();
		message.setXpAttachment(result.getXpAttachments());
		message.setXpComposeType(result.getXpComposeType());
		message.setXpConversationId(result.getXpConversationID());
		message.setXpConversationTrail(result.getXpConversationTrail());
		message.setXpIsRead("0");
		message.setXpIsRecord("0");
		message.setXpMessage(txtMessage);
		message.setXpMessageDateTime(result.getXpMessaagesLastSyncTime());
		message.setXpMessageId(result.getXpMessageID());
		message.setXpMessageSubject(txtSubject);
		message.setXpRecipientIds(result.getXpReciepantIds());
		message.setXpSenderFName(userFName);
		message.setXpSenderLName(userLName);
		message.setXpSenderUserId(userId);
		messageListDAO.createIfNotExist(message, "xpConversationId", result.getXpConversationID());
		
		// The screen is left only after the user dismisses the confirmation.
		CommonUtil.showMessage(getActivity(), "Message has been sent successfully", new XpDialogInterface.OnClickListener() {
			public void onClick(XpDialogInterface dialog, int which) {
				dialog.dismiss();
				goBack();
			}
		});
	}
	
	/**
	 * shows dialog to confirm the saving of draft
	 */
	protected void showSaveDraftPopUp() {
		// OK saves through the server and leaves only after the response arrives. Cancel discards
		// the edits and leaves at once.
		CommonUtil.showMessageOkCancel(getActivity(), "Do you want to save message in Drafts?", 
				new XpDialogInterface.OnClickListener() {
					@Override
					public void onClick(XpDialogInterface dialog, int which) {
						dialog.dismiss();
						hideKeyboard();
						saveDraft();
					}
				}, 
				new XpDialogInterface.OnClickListener() {
					@Override
					public void onClick(XpDialogInterface dialog, int which) {
						dialog.dismiss();
						hideKeyboard();
						goBack();
					}
				}, 
				"OK", "Cancel");
	}
	
	/**
	 * The same request as sending, with compose type "1". It relies on txtSubject and txtMessage
	 * captured by the Cancel handler, whose popup is the only caller.
	 */
	protected void saveDraft() {
		XpComposeMessageRequest.call(
				this, 
				SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
				SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
				SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
				SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
				newMessageId, 
				recipientId, 
				txtSubject, 
				txtMessage, 
				serverImageName, 
				imageExt, 
				"1", // draft, 
				newConvId, 
				convTrail 
				);
	}

	/**
	 * A new draft raises the draft count, starting at one when the stored count is not positive.
	 * Re-saving an existing draft leaves the count alone and sets inapp_update_draft instead. The
	 * cached row is then written as for a sent message, keyed on the returned conversation id.
	 */
	private void updateSaveDraft(XpComposeMessageResponse result) {
		
		if (!isDraft){
			int draftCount = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "draft_count");
			if (draftCount > 0){
				draftCount++;
			}else {
				draftCount = 1;
			}
			SharedPreferenceUtil.setPref(getActivity(), "draft_count", draftCount);
		}else {
			SharedPreferenceUtil.setPref(getActivity().getApplicationContext(), "inapp_update_draft", true);
		}
		
		String userFName = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_first_name");
		String userLName = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_last_name");
		String userId = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services");
		MessageListDAO messageListDAO = new MessageListDAO(getActivity());
		
		MessageList message = new MessageList();
		message.setXpAttachment(result.getXpAttachments());
		message.setXpComposeType(result.getXpComposeType());
		message.setXpConversationId(result.getXpConversationID());
		message.setXpConversationTrail(result.getXpConversationTrail());
		message.setXpIsRead("0");
		message.setXpIsRecord("0");
		message.setXpMessage(txtMessage);
		message.setXpMessageDateTime(result.getXpMessaagesLastSyncTime());
		message.setXpMessageId(result.getXpMessageID());
		message.setXpMessageSubject(txtSubject);
		message.setXpRecipientIds(result.getXpReciepantIds());
		message.setXpSenderFName(userFName);
		message.setXpSenderLName(userLName);
		message.setXpSenderUserId(userId);
		messageListDAO.createIfNotExist(message, "xpConversationId", message.getXpConversationId());
		
		CommonUtil.showMessage(getActivity(), "Your message has been saved successfully in drafts", new XpDialogInterface.OnClickListener() {
			public void onClick(XpDialogInterface dialog, int which) {
				dialog.dismiss();
				goBack();
			}
		});
	}

	/**
	 * uploads the temporary image file to the server
	 */
	private void uploadImage() {
		
		// The extension comes from the MIME type found by validateImage, and any other type leaves
		// imageExt as it was. For example, "image/png" with name N uploads as "N.png", the exact
		// string requestFinished expects back.
		switch (imageMimeType) {
		case "image/jpeg":
			imageExt = "jpeg";
			break;
		case "image/jpg":
			imageExt = "jpg";
			break;
		case "image/png":
			imageExt = "png";
			break;
		default:
			break;
		}
		
		String imageName = serverImageName+ "." + imageExt;
		
		UploadRequest.call(
				this,
				SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"), 
				SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"), 
				SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"), 
				mFileTemp,
				imageMimeType,
				imageName);
	}
	
	/**
	 * validates the type and size of the temporary image file
	 * @return boolean
	 */
	private boolean validateImage() {
		
		// A new server name is generated on every validation: a timestamp, then "x", then the user
		// id. Validation fails when the type cannot be read, when it is not jpeg, jpg or png, or
		// when the file exceeds 5120 KiB.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdfTimestamp = new SimpleDateFormat("yyyMMddHHmmssSSS", Locale.US);
		
		serverImageName = sdfTimestamp.format(cal.getTime()) + "x" + 
								SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), 
								"user_id_web_services");
		
		boolean isValid = true;
		
		// The type is read from the image header, not the file name, because the temp file always
		// ends in ".dat".
		imageMimeType = getMimeTypeOfUri(getActivity(), Uri.fromFile(mFileTemp));
	
		
		if (!TextUtils.isEmpty(imageMimeType)) {
			if (!imageMimeType.equals("image/jpeg") 
			    && !imageMimeType.equals("image/png") 
			    && !imageMimeType.equals("image/jpg"))
				isValid = false;
		} else {
			isValid = false;
		}
		
		// get the temporary image file size
		String fileSize = String.valueOf(mFileTemp.length() / 1024);
		int imageSize = Integer.parseInt(fileSize);
		if (imageSize > 5120)
			isValid = false;
		
		Log.i("messagesComposeFragment", "imageType = " + imageMimeType);
		Log.i("messagesComposeFragment", "imageSize = " + imageSize);
		Log.i("messagesComposeFragment", "serverImageName = " + serverImageName);
		
		return isValid;
	}
	
	/**
	 * determines the mime type of the file
	 */
	private static String getMimeTypeOfUri(Context context, Uri file) {
		// Decodes bounds only, so no pixel memory is allocated. outMimeType stays null when the
		// stream is not a decodable image. An IOException, including a missing file, also returns
		// null, which validateImage treats as invalid.
		String mime = null;
  
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		try {
			InputStream input=context.getContentResolver().openInputStream(file);
			BitmapFactory.decodeStream(input,null,options);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
			return mime;
		}
		mime = options.outMimeType;
  
		return mime;
	}
	
	/**
	 * shows image preview on the screen for further approval
	 */
	@SuppressLint("SimpleDateFormat")
	private void previewAttachment() {
		
		// An invalid image gets a message and no preview. A valid one is uploaded only when the
		// preview activity returns OK.
		if (validateImage()) {
			Intent previewIntent = new Intent(getActivity(), ImagePreviewActivity.class);
			Bundle extras = new Bundle();
			extras.putString("image_path", mFileTemp.getAbsolutePath());
			previewIntent.putExtras(extras);
			startActivityForResult(previewIntent, PREVIEW_ATTACHMENT);
		} else {
			CommonUtil.showMessage(getActivity(), "Please attach (.jpg, .jpeg, .png) image files upto 5 MB size or use CareLINK to take your photos.");
		}
	}
	
	/**
	 * displays the selected image on the screen
	 */
	private void showAttachment() {
		
		// The green border marks an accepted attachment. The red border and delete button return
		// only when the thumbnail is tapped again.
		attachmentView.setBackgroundResource(R.drawable.green_container_bg);
		attachmentContainerView.setVisibility(View.VISIBLE);
		attachmentDeleteView.setVisibility(View.GONE);
		// decode and sample the selected image file according to the required dimensions
		Bitmap image = XpCommonUtil.decodeWithSampling(mFileTemp, 
					XpCommonUtil.convertDpToPixel(IMAGEVIEW_WIDTH, getActivity()), 
					XpCommonUtil.convertDpToPixel(IMAGEVIEW_HEIGHT, getActivity()));

		// determine the EXIF information of the image and rotate
		int orientation;
		// Only the three pure rotations are applied, so mirrored or other orientations show as
		// decoded. If EXIF cannot be read, the image is shown unrotated.
		try {
			ExifInterface exif = new ExifInterface(mFileTemp.getAbsolutePath());
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				image = XpCommonUtil.rotateImage(image, 270);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				image = XpCommonUtil.rotateImage(image, 180);
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				image = XpCommonUtil.rotateImage(image, 90);
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		attachmentView.setImageBitmap(image);
	}
	
	protected void addContact() {
		// Builds a new full-screen picker on each call. It is not cancelable, so only its own
		// Cancel or a successful Submit closes it. Providers pick from all cached patients and
		// others from all cached providers, sorted by first name. The initial check mark is the
		// committed recipientId, or tmpRecipientId when the dialog is being rebuilt after
		// recreation.
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		final View dialogView = inflater.inflate(R.layout.custom_alert_add_contact, null);
		final Typeface light = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
		final Typeface regular = FontFactory.getInstance().getFont(getActivity().getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
		
		Button cancelView = (Button) dialogView.findViewById(R.id.custom_alert_add_contact_btn_cancel);
		Button submitView = (Button) dialogView.findViewById(R.id.custom_alert_add_contact_btn_submit);
		final TextView nameLabelView = (TextView) dialogView.findViewById(R.id.custom_alert_add_contact_label_selected);
		final CustomEditText searchView = (CustomEditText) dialogView.findViewById(R.id.custom_alert_add_contact_search);
		TextView emptyView = (TextView) dialogView.findViewById(R.id.custom_alert_add_contact_empty);
		// get a reference
		final ListView listView = (ListView) dialogView.findViewById(R.id.custom_alert_add_contact_list);
		
		cancelView.setTypeface(regular);
		submitView.setTypeface(regular);
		nameLabelView.setTypeface(light);
		searchView.setTypeface(light);
		emptyView.setTypeface(light);

		listView.setEmptyView(emptyView);
		
		if(CommonUtil.isUserProvider(getActivity().getApplicationContext())){
			
			String xpUserId = recipientId;
			
			PatientListDAO patientListDAO = new PatientListDAO(getActivity());
			final List<PatientList> patients = patientListDAO.readAllWithOrder("xpPatientFName", "COLLATE NOCASE ASC");
			if (patients != null) {
				// Consumed once, so later openings start again from the committed recipientId.
				if (isDialogRecreated) {
					xpUserId = tmpRecipientId;
					isDialogRecreated = false;
				}
				
				final ProviderContactAdapter adapter = new ProviderContactAdapter(getActivity(), patients, xpUserId);
				listView.setAdapter(adapter);
				
				if (!TextUtils.isEmpty(xpUserId)) {
					// The preselected name is shown only if the id still exists in the local
					// list.
					PatientList p = patientListDAO.readWhere("xpUserId", xpUserId);
					if (p != null) {
						tmpRecipientName = p.getXpPatientFName() + " " + p.getXpPatientLName();
						setSelectedUser(dialogView);
					}
				}
				
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						hideKeyboard(dialogView);
						// Clearing the search fires the text watcher with an empty string, which
						// filters the list again by it.
						adapter.handleOnChecked(position);
						searchView.setText("");
						PatientList p = adapter.getSelectedPatient();
						tmpRecipientId = "" + p.getXpUserId();
						tmpRecipientName = p.getXpPatientFName() + " " + p.getXpPatientLName();
						setSelectedUser(dialogView);
					}
				});
				
				searchView.setOnKeyListener(new View.OnKeyListener() {
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// With an empty search box and a shown name, backspace works in two steps.
						// The first press switches the label to its highlighted background, and
						// the second clears the selection and check mark and restores the hint.
						// Returning false still lets the edit text handle the key.
						if(keyCode == KeyEvent.KEYCODE_DEL) {// detect backspace key
							if(!TextUtils.isEmpty(nameLabelView.getText().toString()) && 
									TextUtils.isEmpty(searchView.getText().toString())) {
								if(!isTextViewSelected) {
									if(isTextViewChangeBg) { // make it red first
										changeBackgroundOfView(nameLabelView);
									} else { // if it is already red, set to green and delete
										deleteView(adapter, nameLabelView);
										searchView.setHint(R.string.please_select_providers);
									}
								} else {
									// delete view, clear edit text hint and contacts list
									deleteView(adapter, nameLabelView);
									searchView.setHint(R.string.please_select_providers);
								}
							}
						}
						return false;
					}
				});
				
				searchView.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						String searchText = searchView.getText().toString();
						String nameText = nameLabelView.getText().toString();
						
						adapter.filter(searchText);
						
						// If a first backspace highlighted the label and the user types instead,
						// setSelectedUser returns it to the plain state. The next backspace then
						// starts the two steps over.
						if(!isTextViewChangeBg) { // if label is active
							if(!TextUtils.isEmpty(searchText) && !TextUtils.isEmpty(nameText)) { // text changing
								setSelectedUser(dialogView);
							}
						}
					}
				});
			}
		} else {
			String xpUserId = recipientId;
			ProviderListDAO providerListDAO = new ProviderListDAO(getActivity());
			final List<ProviderList> providers = providerListDAO.readAllWithOrder("xpProviderFName", "COLLATE NOCASE ASC");
			if (providers != null) {
				if (isDialogRecreated) {
					xpUserId = tmpRecipientId;
					isDialogRecreated = false;
				}
				
				final PatientContactAdapter adapter = new PatientContactAdapter(getActivity(), providers, xpUserId);
				listView.setAdapter(adapter);
				
				if (!TextUtils.isEmpty(xpUserId)) {
					ProviderList p = providerListDAO.readWhere("xpUserId", xpUserId);
					if (p != null) {
						tmpRecipientName = p.getXpProviderFName() + " " + p.getXpProviderLName();
						setSelectedUser(dialogView);
					}
				}
				
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						hideKeyboard(dialogView);
						adapter.handleOnChecked(position);
						searchView.setText("");
						ProviderList p = adapter.getSelectedProvider();
						tmpRecipientId = "" + p.getXpUserId();
						tmpRecipientName = p.getXpProviderFName() + " " + p.getXpProviderLName();
						setSelectedUser(dialogView);
					}
				});
				
				searchView.setOnKeyListener(new View.OnKeyListener() {
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// The same two-step backspace removal as in the branch above, with the
						// other hint text.
						if(keyCode == KeyEvent.KEYCODE_DEL) {// detect backspace key
							if(!TextUtils.isEmpty(nameLabelView.getText().toString()) && 
									TextUtils.isEmpty(searchView.getText().toString())) {
								if(!isTextViewSelected) {
									if(isTextViewChangeBg) { // make it red first
										changeBackgroundOfView(nameLabelView);
									} else { // if it is already red, set to green and delete
										deleteView(adapter, nameLabelView);
										searchView.setHint(R.string.please_select_patients);
									}
								} else {
									// delete view, clear edit text hint and contacts list
									deleteView(adapter, nameLabelView);
									searchView.setHint(R.string.please_select_patients);
								}
							}
						}
						return false;
					}
				});
				
				searchView.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						String searchText = searchView.getText().toString();
						String nameText = nameLabelView.getText().toString();
						
						adapter.filter(searchText);
						
						// The same reset of a highlighted label as in the branch above.
						if(!isTextViewChangeBg) { // if label is active
							if(!TextUtils.isEmpty(searchText) && !TextUtils.isEmpty(nameText))  // text changing
								setSelectedUser(dialogView);
						}
					}
				});
			}
		}
		
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard(dialogView);
				isAddContactShown = false;
				dialog.dismiss();
			}
		});
		
		submitView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard(dialogView);
				// Only a non-empty pending id is committed. Without one the dialog stays open and
				// asks for a choice.
				if (!TextUtils.isEmpty(tmpRecipientId)) {
					isAddContactShown = false;
					dialog.dismiss();
					recipientId = tmpRecipientId;
					toView.setText(tmpRecipientName);
					toView.setError(null);
					toView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							addContact();
						}
					});
				} else {
					
					if (CommonUtil.isUserProvider(getActivity().getApplicationContext()))
						CommonUtil.showMessage(getActivity(), "Please select Patient");
					else
						CommonUtil.showMessage(getActivity(), "Please select Provider");
				}
			}
		});
		
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);
		dialog.show();
		
		// Set after show so onSaveInstanceState records the open dialog. Only the dialog's Cancel
		// or a successful Submit clears it.
		isAddContactShown = true;
	}
	
	/**
	 * Shows tmpRecipientName in the label in its plain state and hides the search hint. Views are
	 * looked up from the given dialog view each time, so any dialog instance can be passed.
	 */
	private void setSelectedUser(View dialogView) {
		final TextView nameLabelView = (TextView) dialogView.findViewById(R.id.custom_alert_add_contact_label_selected);
		final EditText searchView = (EditText) dialogView.findViewById(R.id.custom_alert_add_contact_search);
		
		nameLabelView.setVisibility(View.VISIBLE);
		nameLabelView.setText(tmpRecipientName);
		nameLabelView.setBackgroundResource(R.drawable.contact_transperent_blue);
		searchView.setHint(null);
		isTextViewChangeBg = true;
	}
	
	/**
	 * Clears only the pending selection. The committed recipientId and To field keep their values
	 * until Submit.
	 */
	private void deleteView(TextView tv) {
		isTextViewSelected = false;
		tmpRecipientName = "";
		tmpRecipientId = "";
		tv.setVisibility(View.GONE);
		tv.setText("");
		tv.setBackgroundResource(0);
	}
	
	/**
	 * Also unchecks the adapter, so the list matches the cleared label.
	 */
	private void deleteView(PatientContactAdapter adapter, TextView tv) {
		deleteView(tv);
		adapter.clearChecked();
	}
	
	private void deleteView(ProviderContactAdapter adapter, TextView tv) {
		deleteView(tv);
		adapter.clearChecked();
	}
	
	/**
	 * Puts the label in its highlighted state; the next backspace in this state deletes the
	 * selection.
	 */
	private void changeBackgroundOfView(TextView tv) {
		isTextViewChangeBg = false;
		tv.setBackgroundResource(R.drawable.contact_tranperent_blue_active);
	}
	
	/**
	 * Handles transition to back fragment
	 */
	private void goBack() {
		// When opened for a preset recipient, the menu and selected button are returned to the
		// directory before popping. In every case this fragment's back-stack entry is popped
		// immediately.
		if (!TextUtils.isEmpty(prevRecipientId)) {
			((ContentActivity) getActivity()).toggle(NAV_BAR_DIRECTORY);
			if (CommonUtil.isUserProvider(getActivity().getApplicationContext())) {
				((ContentActivity) getActivity()).setButtonClicked("providerDirectoryFragment");
			} else {
				((ContentActivity) getActivity()).setButtonClicked("patientDirectoryFragment");
			}
		}
		
		fM.popBackStackImmediate();
	}
	
	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		// With no focused view, a null token is passed.
		inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus() == null ? null : getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	private void hideKeyboard(View view) {
		// Dialog views belong to the dialog's window, so the token is taken from the given view
		// rather than the activity focus.
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results, such as a cancelled camera or picker, are ignored, and the superclass is
		// not called for them either.
		if (resultCode == getActivity().RESULT_OK) {
			
			InputStream inputStream = null;
			FileOutputStream fileOutputStream = null;
			int attachmentAction;
			String cameraAction;
			switch (requestCode) {
				case CAMERA_REQUEST:
					String[] projection = { MediaStore.Images.ImageColumns.SIZE,
							MediaStore.Images.ImageColumns.DISPLAY_NAME,
							MediaStore.Images.ImageColumns.DATA,
							BaseColumns._ID, };
					Cursor imageCursor = null;

					// The camera writes to mFileTemp through EXTRA_OUTPUT, and the scan runs only
					// if that file is non-empty. The first gallery image whose name fillPhotoList
					// did not record is taken as the new photo. If its file exists and is larger
					// than mFileTemp, it replaces the temp contents; its gallery row is deleted
					// either way. For example, a 0.9 MB temp file and a 1.2 MB gallery copy: the
					// gallery copy is used.
					Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					if (mFileTemp != null) {
						if (uri != null && mFileTemp.length() > 0) {
							imageCursor = getActivity().managedQuery(uri, projection, null, null, null);
						}
						if (imageCursor != null && imageCursor.moveToFirst()) {
							do {
								boolean bFound = false;
								for (String strName : galleryList) {
									// Names are compared ignoring case.
									if (strName.equalsIgnoreCase(imageCursor.getString(1))) {
										bFound = true;
										break;
									}
								}
								if (!bFound) {
									// copy the new camera image into the temporary file, then remove it from the gallery
									cameraAction = imageCursor.getString(2);
									File sourceFile = new File(cameraAction);
									if (sourceFile.exists() && mFileTemp.length() < imageCursor.getLong(0)) {
										// The temp file is deleted and recreated before the
										// channel copy. If the delete fails, the camera's own
										// output is kept.
										if (mFileTemp.delete()) {
											try {
												mFileTemp.createNewFile();
												FileChannel source = null;
												FileChannel destination = null;
												try
												{
													source = new FileInputStream(sourceFile).getChannel();
													destination = new FileOutputStream(mFileTemp).getChannel();
													destination.transferFrom(source, 0, source.size());
												} finally {
													if(source != null) {
														source.close();
													}
													
													if(destination != null)
													{
														destination.close();
													}
												}
											} catch (IOException e) {
												e.printStackTrace();
											}
										}
									}
									
									ContentResolver cr = getActivity().getContentResolver();
								
									cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, BaseColumns._ID + "="+ imageCursor.getString(3), null);
									break;
								}
							} while(imageCursor.moveToNext());
						}
					}
					// Preview runs even when no new gallery entry was found, validating whatever
					// the camera left in mFileTemp.
					previewAttachment();
					break;
				case GALLERY_PICTURE:
					try {
						// The picked content is copied into mFileTemp, replacing what was there,
						// before validation. Any failure, including a missing result intent, is
						// logged, and no preview appears.
						inputStream = getActivity().getContentResolver().openInputStream(data.getData());
						
						fileOutputStream = new FileOutputStream(mFileTemp);
						copyStream(inputStream, fileOutputStream);
						fileOutputStream.close();
						inputStream.close();
						previewAttachment();
					} catch (Exception e) {
						Log.e("messagesComposeFragment", "Error while creating temp file", e);
					}
					break;
				
				case PREVIEW_ATTACHMENT:
					// OK from the preview means the user approved the image, so the validated temp
					// file is uploaded.
					uploadImage();
					break;
					
				case AttachmentOptionActivity.REQUEST_ATTACHMENT_OPTION:
					if (data != null){
						attachmentAction = data.getIntExtra("intentAttachmentAction", 0);
						if(attachmentAction == AttachmentOptionActivity.TAKE_PHOTO){
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							mFileTempUri = Uri.fromFile(mFileTemp);
							
							try {
								intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileTempUri);
								// Runs before the camera starts so the list holds only images that
								// already existed.
								fillPhotoList();
								startActivityForResult(intent, CAMERA_REQUEST);
								
							} catch (ActivityNotFoundException e) {
								Log.d("chatMainFragment", "cannot take picture", e);
							}
						}
						else if(attachmentAction == AttachmentOptionActivity.CHOOSE_EXISTING){
							Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
							photoPickerIntent.setType("image/*");
							startActivityForResult(photoPickerIntent, GALLERY_PICTURE);
						}
					}
					break;
					
				default:
					break;
				}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Copies until end of stream in 1 KiB chunks. Neither stream is closed here, so the caller
	 * owns both.
	 */
	public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
		byte[] bytes = new byte[1024];
		int len;
		
		while((len = inputStream.read(bytes)) != -1) {
		    outputStream.write(bytes, 0, len);
		}
	}
	
	@Override
	public void requestStarted() {
		Log.i("messagesComposeFragment", "requestStarted");
		showProgressDialog();
	}

	/**
	 * The progress dialog is hidden before the detached check, so it is dismissed even when the
	 * activity is gone.
	 */
	@Override
	public void requestFinished(String methodName, Object data) {
		Log.i("messagesComposeFragment", "requestFinished");
		hideProgressDialog();
		
		if (getActivity() == null)
			return;

		if (methodName.equals("xpComposeMessage")) {
			Gson gson = new Gson();
			// The payload is turned into a string before parsing. A compose response that cannot
			// be parsed logs the user out.
			String tmp = data + "";
			XpComposeMessageResponse result; 
			try {
				result = gson.fromJson(tmp, XpComposeMessageResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
				CommonUtil.logout(getActivity());
				return;
			}
			
			try {
				// The server's lockout interval is stored from every parsed compose response, and
				// a failure here is only logged.
				String lockoutTime = result.getXpLockoutTime();
				SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", lockoutTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// A failure message containing "error occurred" is only shown. A kickout flag of "1"
			// shows the message and logs out after dismissal, and any other failure logs out at
			// once. A status that is neither failure nor success does nothing.
			if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
				if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
					CommonUtil.showMessage(getActivity(), result.getXpMessage());
				} else {
					if (result.getXpIsKickout() != null 
							&& "1".equals(result.getXpIsKickout())) {
						String kickoutMessage = result.getXpMessage();
						CommonUtil.showMessage(getActivity(), kickoutMessage, new XpDialogInterface.OnClickListener() {
							public void onClick(XpDialogInterface dialog, int which) {
								dialog.dismiss();
								CommonUtil.logout(getActivity());
							}
						});
					} else {
						CommonUtil.logout(getActivity());
					}
				}
			} else if (result.getXpStatus() != null && "success".equals(result.getXpStatus())) {
				// The returned compose type, not the local isDraft flag, picks the handler: "1"
				// for a saved draft, anything else for a sent message.
				if (result.getXpComposeType().equals("1")) { // draft
					updateSaveDraft(result);
				} else { // sent
					updateSendMessage(result);
				}	
			}
		} else if (methodName.equals("uploadFile")) {
			Log.i("messagesComposeFragment", "data = " + data);
			
			// Built from the same fields, in the same way, as the name uploadImage sent.
			String imageName = serverImageName+ "." + imageExt;
			
			// The upload counts as successful only when the server returns exactly
			// "<serverImageName>.<imageExt>". On a mismatch, an empty reply included, the
			// attachment fields are cleared, so send and draft go out without one.
			if (!data.equals(imageName)) {
				serverImageName = "";
				imageMimeType = "";
				imageExt = "";
				CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
			} else {
				showAttachment();
			}
		}
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("messagesComposeFragment", "requestFinishedWithException");
		hideProgressDialog();
		
		if (getActivity() == null)
			return;
		
		CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
	}

	@Override
	public void requestEnded() {
		Log.i("messagesComposeFragment", "requestEnded");
		submitView.setEnabled(true);
		cancelView.setEnabled(true);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    // Saves the state that views do not hold: ids, trail, attachment fields, the pending
	    // dialog selection and flags. Null fields are skipped, so onActivityCreated keeps the
	    // defaults set by onCreateView for them.
	    super.onSaveInstanceState(outState);
	    
	    if (mFileTempUri != null) // for image capturing using camera
	    outState.putString("cameraImageUri", mFileTempUri.toString());
	    
	    if (mFileTemp != null) // for image capturing using camera
	    outState.putString("ImageFilePath", mFileTemp.getPath());
	    
	    if (prevConvId != null)
	    outState.putString("prevConvId", prevConvId);
	    
	    if (newMessageId != null)
	    outState.putString("newMessageId", newMessageId);
	    
	    if (newConvId != null)
	    outState.putString("newConvId", newConvId);
	    
	    if (prevRecipientId != null)
	    outState.putString("prevRecipientId", prevRecipientId);
	    
	    if (recipientId != null)
	    outState.putString("recipientId", recipientId);
	    
	    if (convTrail != null)
	    outState.putString("convTrail", convTrail);
	    
	    if (serverImageName != null)
	    outState.putString("serverImageName", serverImageName);
	    
	    if (imageMimeType != null)
	    outState.putString("imageMimeType", imageMimeType);
	    
	    if (imageExt != null)    
	    outState.putString("imageExt", imageExt);
	    
	    if (tmpRecipientId != null)
	    outState.putString("tmpRecipientId", tmpRecipientId);
	    
	    if (tmpRecipientName != null)
	    outState.putString("tmpRecipientName", tmpRecipientName);
	    
	    outState.putBoolean("isDraft", isDraft); 
	    
	    outState.putBoolean("isAddContactShown", isAddContactShown); 
	}
	
    @Override
	public void onActivityCreated(Bundle savedInstanceState){
       // Runs after onCreateView, so restored values overwrite the defaults set there. The contact
       // dialog is rebuilt if it was open, preselecting the pending choice.
       super.onActivityCreated(savedInstanceState);
       
       if(savedInstanceState != null){

           if(savedInstanceState.containsKey("cameraImageUri")) // for image capturing using camera
				mFileTempUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
			
			if (savedInstanceState.containsKey("ImageFilePath")) // for image capturing using camera
				mFileTemp = new File(savedInstanceState.getString("ImageFilePath"));
			
			if (savedInstanceState.containsKey("prevConvId"))
				prevConvId = savedInstanceState.getString("prevConvId");
			
			if (savedInstanceState.containsKey("newMessageId"))
				newMessageId = savedInstanceState.getString("newMessageId");
			
			if (savedInstanceState.containsKey("newConvId"))
				newConvId = savedInstanceState.getString("newConvId");
			
			if (savedInstanceState.containsKey("prevRecipientId"))
				prevRecipientId = savedInstanceState.getString("prevRecipientId");
			
			if (savedInstanceState.containsKey("recipientId"))
				recipientId = savedInstanceState.getString("recipientId");
			
			if (savedInstanceState.containsKey("convTrail"))
				convTrail = savedInstanceState.getString("convTrail");
			
			if (savedInstanceState.containsKey("serverImageName"))
				serverImageName = savedInstanceState.getString("serverImageName");
			
			if (savedInstanceState.containsKey("imageMimeType"))
				imageMimeType = savedInstanceState.getString("imageMimeType");
			
			if (savedInstanceState.containsKey("imageExt"))    
				imageExt = savedInstanceState.getString("imageExt");
			
			if (savedInstanceState.containsKey("tmpRecipientId"))
				tmpRecipientId = savedInstanceState.getString("tmpRecipientId");
			
			if (savedInstanceState.containsKey("tmpRecipientName"))
				tmpRecipientName = savedInstanceState.getString("tmpRecipientName");
			
			if (savedInstanceState.containsKey("isDraft"))
				isDraft = savedInstanceState.getBoolean("isDraft"); 
			
			if (savedInstanceState.containsKey("isAddContactShown"))
				isAddContactShown = savedInstanceState.getBoolean("isAddContactShown"); 
			
			if (isAddContactShown) {
				isDialogRecreated = true;
				addContact();
			}
			
			// Any existing temp file is shown again as the attachment after a one-second delay.
			if (mFileTemp != null && mFileTemp.exists()) {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						showAttachment();
					}
				}, 1000);
			}
       }
    }
	
	/**
	 * records the display names of the images currently in the gallery
	 */
	private void fillPhotoList() {
		// The list is rebuilt from scratch on each call. Only display names are kept, so a new
		// photo whose name matches an older one is not seen as new.
		galleryList.clear();	
		String[] projection = { MediaStore.Images.ImageColumns.DISPLAY_NAME };
		Cursor imageCursor = null;
		Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		if (uri != null) {
			imageCursor = getActivity().managedQuery(uri, projection, null, null, null);
		}
		if (imageCursor != null && imageCursor.moveToFirst()) {
			do {
				galleryList.add(imageCursor.getString(0));
			} while (imageCursor.moveToNext());

		}	
	}	
}
