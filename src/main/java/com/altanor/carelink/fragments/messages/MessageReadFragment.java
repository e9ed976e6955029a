/*
 * Shows one stored message, chosen by conversation id from the local message table, with its
 * correspondent, date, body, attachment and a trail of earlier messages. It lets the user reply,
 * delete or, if the user is a provider, record the message. onCreateView loads the message and its
 * trail through MessageListDAO. It then decides whether the message was sent or received by
 * comparing the sender id with the stored user id, and wires the buttons to match. Mark-as-read,
 * record and delete each send a web service request with credentials from shared preferences. The
 * answers come back to requestFinished, which parses them with Gson and, on success, updates the
 * local row or leaves the screen; isAsync, set before a request, decides whether a progress dialog
 * appears.
 */
package com.altanor.carelink.fragments.messages;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.altanor.carelink.ContentActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.MessageAdapter;
import com.altanor.carelink.dao.MessageListDAO;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.fragments.SettingsFragment;
import com.altanor.carelink.model.MessageList;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.messages.request.ManageIsReadMessageRequest;
import com.altanor.carelinkservices.messages.request.XpDeleteMessageRequest;
import com.altanor.carelinkservices.messages.request.XpRecordMessageRequest;
import com.altanor.carelinkservices.messages.response.ManageIsReadMessageResponse;
import com.altanor.carelinkservices.messages.response.XpDeleteMessageResponse;
import com.altanor.carelinkservices.messages.response.XpRecordMessageResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.DownloadImageTask;
import com.altanor.xpcommon.util.DownloadZoomableImageTask;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Passes itself as the IServiceEvents listener to every request it sends, so all three request
 * kinds report back through the same callbacks and are told apart by method name.
 */
public class MessageReadFragment extends XpFragment implements IServiceEvents {

	/**
	 * The reply button reuses this key to hand the same conversation id on to the compose screen.
	 */
	public static final String ARG_CONVERSATION_ID = "arg_conversation_id";

	/**
	 * Arguments are date text, sender first name, sender last name and body. The result is passed
	 * through Html.fromHtml, so the line breaks are written as "<br>".
	 */
	private static final String CONVERSATION_TRAIL = "On %1$s, %2$s %3$s wrote:<br>%4$s<br><br>";

	private TextView dateView;
	private TextView timeView;
	private TextView toLabelView;
	private TextView toView;
	private TextView subjectView;
	private RelativeLayout attachmentContainerView;
	private TextView attachmentView;
	private TextView messageView;
	private TextView conversationView;
	private Button recordView;
	private Button replyView;
	private Button deleteView;
	/**
	 * Loaded in onCreateView and null when the id is empty or no row matches. The action methods
	 * read it directly, and their buttons are wired only inside the branch where it was found.
	 */
	private MessageList message;

	/**
	 * Read from the arguments, or empty when absent; it is also parsed as an integer to filter the
	 * conversation trail.
	 */
	private String conversationId;

	/**
	 * Set to SENT or INBOX once a message is loaded and null otherwise; updateIsRead acts only
	 * when it is INBOX.
	 */
	private MessageAdapter.MessageType messageType;

	/**
	 * readMessage sets it true so the background read call shows no dialog, while recordMessage
	 * and updateIsRecord set it false so a progress dialog appears.
	 */
	private boolean isAsync;

	/**
	 * Sets no arguments, so the caller must call setArguments before the fragment is shown,
	 * because onCreateView reads getArguments() without a null check.
	 */
	public static MessageReadFragment newInstance() {
		MessageReadFragment messageReadFragment = new MessageReadFragment();
		return messageReadFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the fragment manager in the inherited fM field, which goBack and
		// doFragmentTransaction use later.
		fM = getFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_read, container, false);
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Bundle args = getArguments();
		// The empty default makes a missing id skip all loading below, leaving the views with
		// their layout defaults.
		conversationId = args.getString(ARG_CONVERSATION_ID, "");

		ImageView backBtn = (ImageView) view.findViewById(R.id.fragment_messages_read_btn_back);
		ImageView composeBtn = (ImageView) view.findViewById(R.id.fragment_messages_read_btn_compose);
		timeView = (TextView) view.findViewById(R.id.fragment_messages_read_time);
		dateView = (TextView) view.findViewById(R.id.fragment_messages_read_date);
		toLabelView = (TextView) view.findViewById(R.id.fragment_messages_read_label_to);
		toView = (TextView) view.findViewById(R.id.fragment_messages_read_to);
		subjectView = (TextView) view.findViewById(R.id.fragment_messages_read_subject);
		attachmentContainerView = (RelativeLayout) view.findViewById(R.id.fragment_messages_read_attachment_container);
		attachmentView = (TextView) view.findViewById(R.id.fragment_messages_read_label_attachment);
		messageView = (TextView) view.findViewById(R.id.fragment_messages_read_message);
		conversationView = (TextView) view.findViewById(R.id.fragment_messages_read_conversation_trail);
		replyView = (Button) view.findViewById(R.id.fragment_messages_read_btn_reply);
		recordView = (Button) view.findViewById(R.id.fragment_messages_read_btn_record);
		deleteView = (Button) view.findViewById(R.id.fragment_messages_read_btn_delete);
		TextView titleView = (TextView) view.findViewById(R.id.fragment_messages_read_title);

		Typeface regular = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface light = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_LIGHT);

		titleView.setTypeface(regular);
		timeView.setTypeface(regular);
		dateView.setTypeface(regular);
		toLabelView.setTypeface(regular);
		toView.setTypeface(regular);
		subjectView.setTypeface(regular);
		attachmentView.setTypeface(light);
		messageView.setTypeface(light);
		conversationView.setTypeface(light);
		replyView.setTypeface(regular);
		recordView.setTypeface(regular);
		deleteView.setTypeface(regular);

		// The keyboard is hidden before the back stack is popped, so it does not stay open over
		// the previous screen.
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				goBack();
			}
		});

		// Compose opens with no arguments here, giving a blank message, whereas reply passes the
		// conversation id.
		composeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doFragmentTransaction(MessageComposeFragment.newInstance(),
						"messagesComposeFragment");
			}
		});

		// With an empty id neither the message nor the base-class init calls below run.
		if(!TextUtils.isEmpty(conversationId)) {
			MessageListDAO messageListDAO = new MessageListDAO(getActivity());
			message = messageListDAO.readWhere("xpConversationId", conversationId);
			if(message != null) {
				String userId = SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(),
						"user_id_web_services");
				boolean isProvider = CommonUtil.isUserProvider(getActivity().getApplicationContext());
				// Reads the rows that share this message's xpMessageId, ordered by
				// xpConversationId descending with NOCASE collation; the trail below keeps the
				// returned order.
				List<MessageList> messageTrail = messageListDAO.readAllWhereWithOrder("xpMessageId",
						message.getXpMessageId(), "xpConversationId", "COLLATE NOCASE DESC");

				// Reply hands the loaded message's conversation id to the compose screen through
				// the same argument key.
				replyView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MessageComposeFragment newFragment = MessageComposeFragment.newInstance();
						Bundle args = new Bundle();
						args.putString(ARG_CONVERSATION_ID, message.getXpConversationId());
						newFragment.setArguments(args);
						doFragmentTransaction(newFragment, "messagesComposeFragment");
					}
				});

				deleteView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDeletePopUp();
					}
				});

				// The attachment click is wired only when an attachment value exists, since
				// showAttachment downloads exactly that value.
				if(TextUtils.isEmpty(message.getXpAttachment())) {
					attachmentContainerView.setVisibility(View.GONE);
				} else {
					attachmentContainerView.setVisibility(View.VISIBLE);

					attachmentView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showAttachment();
						}
					});
				}

				// The record button is shown only to providers and only while xpIsRecord is not
				// "1". INVISIBLE keeps its space in the layout, while GONE for other users removes
				// it.
				if(isProvider) {
					if(message.getXpIsRecord().equals("1")) {
						recordView.setVisibility(Button.INVISIBLE);
					} else {
						recordView.setVisibility(Button.VISIBLE);
						recordView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								recordMessage();
							}
						});
					}
				} else {
					recordView.setVisibility(Button.GONE);
				}

				// A message counts as sent when its sender id equals the user id stored under
				// user_id_web_services; otherwise it is treated as received.
				if(message.getXpSenderUserId().equals(userId)) {	//sent
					messageType = MessageAdapter.MessageType.SENT;

					// Providers keep the reply button's space with INVISIBLE; other users lose it
					// with GONE.
					if(isProvider) {
						replyView.setVisibility(Button.INVISIBLE);
					} else {
						replyView.setVisibility(Button.GONE);
					}

					toLabelView.setText(R.string.to_);
					// The recipient is looked up in the patient table for providers and in the
					// provider table otherwise, using getXpRecipientIds as one xpUserId. If no row
					// matches, toView keeps its layout text.
					if (isProvider) {
						PatientListDAO patientListDAO = new PatientListDAO(getActivity());
						PatientList patient = patientListDAO.readWhere("xpUserId", message
								.getXpRecipientIds());
						if(patient != null) {
							toView.setText(patient.getXpPatientFName() + " " + patient.getXpPatientLName());
						}
					} else {
						ProviderListDAO providerListDAO = new ProviderListDAO(getActivity());
						ProviderList provider = providerListDAO.readWhere("xpUserId", message
								.getXpRecipientIds());
						if(provider != null) {
							toView.setText(provider.getXpProviderFName() + " " + provider.getXpProviderLName());
						}
					}
				} else {	//received
					messageType = MessageAdapter.MessageType.INBOX;

					toLabelView.setText(R.string.from_);
					// For received messages the name comes from the message row itself, so no
					// lookup is needed.
					toView.setText(message.getXpSenderFName() + " " + message.getXpSenderLName());

					// Only an unread message, with xpIsRead "0", triggers readMessage, so
					// reopening a read message does not lower the unread count again.
					if(message.getXpIsRead().equals("0")) {
						readMessage();
					}
				}

				Calendar cal = Calendar.getInstance();
				// The server time is parsed as UTC and formatted in the device's default zone. The
				// kk pattern gives hours 1 to 24, so a time at hour zero and five minutes shows as
				// 24:05.
				SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.US);
				SimpleDateFormat sdfDate = new SimpleDateFormat("MM.dd.yy", Locale.US);
				SimpleDateFormat sdfTime = new SimpleDateFormat("kk:mm", Locale.US);

				sdfDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));

				try {
					cal.setTime(sdfDateTime.parse(message.getXpMessageDateTime()));
				} catch (ParseException e) {
					// A time that cannot be parsed falls back to the epoch, shown in the local
					// zone, instead of leaving the fields empty.
					cal.setTimeInMillis(0);
					e.printStackTrace();
				}

				dateView.setText(sdfDate.format(cal.getTime()));
				timeView.setText(sdfTime.format(cal.getTime()));

				// Subject and body are rendered through Html.fromHtml, so any markup they hold is
				// shown as formatting, not as text.
				subjectView.setText(Html.fromHtml(message.getXpMessageSubject()));
				messageView.setText(Html.fromHtml(message.getXpMessage()));

				StringBuilder conversationSB = new StringBuilder();
				if(messageTrail != null && messageTrail.size() > 0) {
					try {
						// Only trail rows whose numeric conversation id is below the opened one
						// are appended. For example, opening 12 with rows 12, 10 and 7 appends 10
						// and 7 and skips 12 itself. A non-numeric id ends the loop at that row,
						// and entries already appended are kept.
						int convId = Integer.parseInt(conversationId);
						for (MessageList m : messageTrail) {
							if(Integer.parseInt(m.getXpConversationId()) < convId) {
								// Trail dates use the raw server string, not the formatted local
								// date shown above.
								conversationSB.append(String.format(
										CONVERSATION_TRAIL,
										m.getXpMessageDateTime(), m.getXpSenderFName(),
										m.getXpSenderLName(), m.getXpMessage()));
							}
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				// A sender id of "0" clears the trail and hides reply and record, overriding the
				// visibility chosen earlier.
				if(message.getXpSenderUserId().equals("0")) {
					conversationView.setText("");

					replyView.setVisibility(Button.INVISIBLE);
					recordView.setVisibility(Button.INVISIBLE);
				} else {
					conversationView.setText(Html.fromHtml(conversationSB.toString()));
				}
			}

			// These base-class setups run for any non-empty id, even when no matching message was
			// found.
			super.initContext(view.getContext());
			super.initFragmentManager();
			super.initProgressDialog("Please Wait...");
		}

		return view;
	}

	/**
	 * Opens a dimmed, untitled, full-window dialog with a zoomable image view and starts
	 * downloading the attachment into it. The dialog cannot be cancelled by touch or back, so the
	 * close button is the only way out.
	 */
	protected void showAttachment() {
		final Dialog dialog = new Dialog(getActivity(), R.style.AttachmentDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// Dims what lies behind the dialog to 75 percent; FLAG_DIM_BEHIND must be set for
		// dimAmount to take effect.
		dialog.getWindow().getAttributes().dimAmount = 0.75f;
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		View dialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.custom_alert_view_attachment, null);

		TextView progressLabelView = (TextView) dialogView
				.findViewById(R.id.custom_alert_view_attachment_label_progress);
		LinearLayout progressContainerView = (LinearLayout) dialogView
				.findViewById(R.id.custom_alert_view_attachment_container_progress);
		SubsamplingScaleImageView photoView = (SubsamplingScaleImageView) dialogView
				.findViewById(R.id.custom_alert_view_attachment_photo);
		ImageView closeView = (ImageView) dialogView
				.findViewById(R.id.custom_alert_view_attachment_btn_close);

		Typeface light = FontFactory.getInstance().getFont(
				getActivity().getApplicationContext(),
				FontFactory.Fonts.HELVETICANEUE_LIGHT);

		progressLabelView.setTypeface(light);

		dialog.setContentView(dialogView);

		dialog.setCancelable(false);
		dialog.show();

		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Calls the same DownloadImageTask.cancelAll used in onDestroy when the dialog is
				// closed.
				DownloadImageTask.cancelAll();
			}
		});

		// The download starts after the dialog is shown and is handed the progress container along
		// with the image view.
		new DownloadZoomableImageTask(getActivity().getApplicationContext(), message.getXpAttachment(), photoView, progressContainerView).execute();
	}

	/**
	 * Sends the mark-as-read request without a progress dialog. updateIsRead runs right after the
	 * request is sent rather than in requestFinished, so the local row and counter change before
	 * the server answers.
	 */
	private void readMessage() {
		isAsync = true;

		ManageIsReadMessageRequest.call(this,
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "user_id_web_services"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "auth_key"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "user_role_id"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "group_id_web_services"),
				message.getXpMessageId(), message.getXpConversationId());

		updateIsRead();
	}

	/**
	 * The answer arrives in requestFinished under "xpRecordMessage", and updateIsRecord runs only
	 * when the status there is "success".
	 */
	protected void recordMessage() {
		isAsync = false;

		XpRecordMessageRequest.call(this,
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "user_id_web_services"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "auth_key"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "user_role_id"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "group_id_web_services"),
				message.getXpMessageId(), message.getXpConversationId());
	}

	/**
	 * Hides the record button, stores xpIsRecord "1" on the local row so the button stays hidden
	 * next time, and confirms with a message.
	 */
	private void updateIsRecord() {
		isAsync = false;

		recordView.setVisibility(Button.INVISIBLE);

		MessageListDAO messageListDAO = new MessageListDAO(getActivity());
		message.setXpIsRecord("1");
		messageListDAO.update(message.getId(), message);

		CommonUtil.showMessage(getActivity(), "Message has been recorded successfully");
	}

	/**
	 * For inbox messages, lowers the stored unread count by one with a floor of zero, so 3 becomes
	 * 2 and 0 stays 0. It then saves xpIsRead "1" and asks the host to refresh the message bubble;
	 * the cast requires the host to be ContentActivity.
	 */
	private void updateIsRead() {
		if(messageType == MessageAdapter.MessageType.INBOX) {
			int inboxUnreadCount = SharedPreferenceUtil.getIntPref(getActivity().getApplicationContext(), "inbox_unread_count");
			if(inboxUnreadCount > 0) {
				inboxUnreadCount -= 1;
			}
			SharedPreferenceUtil.setPref(getActivity().getApplicationContext(), "inbox_unread_count", inboxUnreadCount);

			MessageListDAO messageListDAO = new MessageListDAO(getActivity());
			message.setXpIsRead("1");
			messageListDAO.update(message.getId(), message);

			((ContentActivity)getActivity()).updateMessageBubble();
		}
	}
	
	/**
	 * OK dismisses the dialog, hides the keyboard and sends the delete request; Cancel only
	 * dismisses the dialog.
	 */
	protected void showDeletePopUp() {
		CommonUtil.showMessageOkCancel(getActivity(), "Are you sure you want to delete?",
				new XpDialogInterface.OnClickListener() {

					@Override
					public void onClick(XpDialogInterface dialog, int which) {
						dialog.dismiss();
						hideKeyboard();
						deleteMessage();
					}
				}, new XpDialogInterface.OnClickListener() {

					@Override
					public void onClick(XpDialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}, "OK", "Cancel");
	}

	/**
	 * Sends the same credential set and ids as the other requests. The local row is removed only
	 * after a "success" answer, in updateIsDelete.
	 */
	protected void deleteMessage() {
		XpDeleteMessageRequest.call(this,
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "user_id_web_services"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "auth_key"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "user_role_id"),
				SharedPreferenceUtil.getStringPref(
						getActivity().getApplicationContext(), "group_id_web_services"),
				message.getXpMessageId(), message.getXpConversationId());
	}

	/**
	 * Deletes local rows that match both the conversation id and the message id, then returns to
	 * the previous screen.
	 */
	private void updateIsDelete() {
		MessageListDAO messageListDAO = new MessageListDAO(getActivity());

		messageListDAO.deleteWhere("xpConversationId", message.getXpConversationId(), "xpMessageId",
				message.getXpMessageId());

		hideKeyboard();
		goBack();
	}

	private void goBack() {
		// The immediate pop runs synchronously, so the previous fragment is back before this call
		// returns.
		fM.popBackStackImmediate();
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// A null token is passed when nothing has focus.
		inputManager.hideSoftInputFromWindow(
				(getActivity().getCurrentFocus() == null) ? null : getActivity().getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onDestroy() {
		// Cancels pending image downloads before the fragment is torn down.
		DownloadImageTask.cancelAll();
		super.onDestroy();
	}

	/**
	 * Hides this fragment, replaces the main container and adds the transaction to the back stack
	 * under SettingsFragment's class name, so pressing back returns here.
	 */
	private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
		FragmentTransaction t = fM.beginTransaction();
		t.hide(this);
		t.replace(R.id.mainContent, fragment, fragmentTag);
		t.addToBackStack(SettingsFragment.class.getName());
		t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		t.commit();
	}

	@Override
	public void requestStarted() {
		Log.i("messagesReadFragment","requestStarted");
		// Background requests such as mark-as-read skip the dialog; the others show it until a
		// finish callback hides it.
		if(!isAsync) {
			showProgressDialog();
		}
	}

	@Override
	public void requestFinished(String methodName, Object data) {
		Log.i("messagesReadFragment","requestFinished");
		hideProgressDialog();

		if (getActivity() != null) {

			String f_message;

			if (methodName.equals("xpDeleteMessage")) {
				Gson gson = new Gson();
				// Concatenating with an empty string turns the data object into the string Gson
				// parses.
				String tmp = "" + data;
				XpDeleteMessageResponse result;
				try {
					result = gson.fromJson(tmp,
							XpDeleteMessageResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtil.logout(getActivity());
					return;
				}
				// Updating the new kickout duration time.
				try {
					// A missing or bad lockout value is only logged, so the status handling below
					// still runs.
					SharedPreferenceUtil.setIntPref(getActivity()
									.getApplicationContext(),
							"app_lock_interval",
							result.getXpLockoutTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// On failure, a message containing "error occurred" is just shown. A kickout flag
				// of "1" shows the message and logs out when it is dismissed, and any other
				// failure logs out at once.
				if (result.getXpStatus() != null
						&& "failure".equals(result.getXpStatus())) {
					if (result.getXpMessage() != null
							&& result.getXpMessage().contains(
							"error occurred")) {
						CommonUtil.showMessage(getActivity(),
								result.getXpMessage());
					} else {
						if (result.getXpIsKickout() != null
								&& "1".equals(result
								.getXpIsKickout())) {
							f_message = result.getXpMessage();

							CommonUtil.showMessage(getActivity(), f_message,
									new XpDialogInterface.OnClickListener() {
										@Override
										public void onClick(
												XpDialogInterface dialog,
												int which) {
											dialog.dismiss();

											CommonUtil.logout(getActivity());
										}
									});
						} else {
							CommonUtil.logout(getActivity());
						}
					}
				} else if (result.getXpStatus() != null
						&& "success".equals(result.getXpStatus())) {

					// Saves the message counts carried in the response before the local row is
					// removed and the screen closes.
					SharedPreferenceUtil.saveMessageCount(getActivity()
							.getApplicationContext(), result);
					updateIsDelete();
				}
			}

			else if(methodName.equals("xpRecordMessage")) {
				// Handles the record answer with the same parse, lockout and failure steps as
				// delete; only a "success" status marks the row as recorded.
				Gson gson = new Gson();
				String tmp = "" + data;
				XpRecordMessageResponse result;
				try {
					result = gson.fromJson(tmp,
							XpRecordMessageResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtil.logout(getActivity());
					return;
				}
				// Updating the new kickout duration time.
				try {
					SharedPreferenceUtil.setIntPref(getActivity()
									.getApplicationContext(),
							"app_lock_interval",
							result.getXpLockoutTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result.getXpStatus() != null
						&& "failure".equals(result.getXpStatus())) {
					if (result.getXpMessage() != null
							&& result.getXpMessage().contains(
							"error occurred")) {
						CommonUtil.showMessage(getActivity(), result.getXpMessage());
					} else {
						if (result.getXpIsKickout() != null
								&& "1".equals(result
								.getXpIsKickout())) {
							f_message = result.getXpMessage();

							CommonUtil.showMessage(getActivity(), f_message,
									new XpDialogInterface.OnClickListener() {
										@Override
										public void onClick(
												XpDialogInterface dialog,
												int which) {
											dialog.dismiss();
											CommonUtil.logout(getActivity());
										}
									});
						} else {
							CommonUtil.logout(getActivity());
						}
					}
				} else if (result.getXpStatus() != null
						&& "success".equals(result.getXpStatus())) {
					updateIsRecord();
				}
			}

			else if (methodName.equals("manageIsReadMessage")) {
				// Handles the mark-as-read answer with the same failure rules. Success leads to no
				// further work here, since readMessage already updated the local state.
				Gson gson = new Gson();
				String tmp = "" + data;
				ManageIsReadMessageResponse result;
				try {
					result = gson.fromJson(tmp,
							ManageIsReadMessageResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtil.logout(getActivity());
					return;
				}
				// Updating the new kickout duration time.
				try {
					SharedPreferenceUtil.setIntPref(getActivity()
									.getApplicationContext(),
							"app_lock_interval",
							result.getXpLockoutTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result.getXpStatus() != null
						&& "failure".equals(result.getXpStatus())) {
					if (result.getXpMessage() != null
							&& result.getXpMessage().contains(
							"error occurred")) {
						CommonUtil.showMessage(getActivity(),
								result.getXpMessage());
					} else {
						if (result.getXpIsKickout() != null
								&& "1".equals(result
								.getXpIsKickout())) {
							f_message = result.getXpMessage();

							CommonUtil.showMessage(getActivity(), f_message,
									new XpDialogInterface.OnClickListener() {
										@Override
										public void onClick(
												XpDialogInterface dialog,
												int which) {
											dialog.dismiss();
											CommonUtil.logout(getActivity());
										}
									});
						} else {
							CommonUtil.logout(getActivity());
						}
					}
				} else if (result.getXpStatus() != null) {
					if ("success".equals(result.getXpStatus())) {
					}
				}
			}

		}
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("messagesReadFragment","requestFinishedWithException");
		hideProgressDialog();
		CommonUtil.showMessage(getActivity(),
				"Error while contacting server. Please try again.");
	}

	@Override
	public void requestEnded() {
		// Only logs; the dialog is already handled in the finish callbacks.
		Log.i("messagesReadFragment","requestEnded");
	}
}
