/*
 * Shows one list row per hospital with its name, live chat count and unread voicemail count, and
 * lets the provider go on call there, open that hospital's voicemail list or open its active chat
 * patients. Tapping the sign-in area records the row in pos and sends an on-call request with this
 * adapter as the listener. The replies come back through requestFinished, which parses the JSON
 * with Gson, redraws the row at pos, writes the new state to shared preferences and the hospitals
 * table, and can ask the user to confirm or log out. Chat history replies are saved into the
 * pinged-user and chat tables, and the live chat count of the row at pos is then refreshed. The
 * context must be an Activity, and a ContentActivity for chat actions, and getDialorButtonVisible
 * must have been called before any on-call success arrives.
 */
package com.altanor.carelink.adapters.providers;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.ContentActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.chat.ChatActivePatientsFragment;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.fragments.SettingsFragment;
import com.altanor.carelink.fragments.providers.VoicemailListFragment;
import com.altanor.carelink.interfaces.DialorButtonInterface;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.security.KeystoreHelper;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.XpSmackUtil;
import com.altanor.carelinkchatservice.util.ChatServiceConstants;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.carelinkchatservice.models.PingedUser;
import com.altanor.carelinkservices.chat.response.XpGetMyChatHistoryResponse;
import com.altanor.carelinkservices.isconfirmoncall.request.XpIsConfirmOnCallRequest;
import com.altanor.carelinkservices.login.response.XpHospitalList;
import com.altanor.carelinkservices.oncall.request.XpOnCallRequest;
import com.altanor.carelinkservices.oncall.response.XpOnCallResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Serves as both the list adapter and the callback for every web request it starts, so every
 * reply, from whichever row, lands in the same handlers and is tied to a row only through pos.
 */
public class ProviderMultiCallAdapter extends BaseAdapter implements
		IServiceEvents {

	/**
	 * Rows in display order; comeOnCall replaces this reference with a list reloaded from the
	 * database, so the list passed to the constructor is no longer read after that.
	 */
	private ArrayList<XpHospitalList> hospitals;
	private String TAG = ProviderMultiCallAdapter.class.getSimpleName();
	/**
	 * Index of the last row whose sign-in area was tapped; the on-call, confirm and chat count
	 * handlers all act on this row, so a second tap before a reply arrives changes which row the
	 * reply updates.
	 */
	private int pos;
	private LayoutInflater mInflater;
	private Context context;
	private ListView listviewHospitals;
	/**
	 * A single non-cancelable dialog is reused for every request, so the user cannot dismiss it
	 * while a call is running.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Static, so one listener is shared by every instance of this adapter and is set only through
	 * getDialorButtonVisible.
	 */
	private static DialorButtonInterface dialorButtonInterface = null;
	private FragmentManager parentFM;

	/**
	 * The list view is kept so reply handlers can find the on-screen row for pos, and the fragment
	 * manager is used for the voicemail and chat screens.
	 */
	public ProviderMultiCallAdapter(Context context,
									ArrayList<XpHospitalList> hospitals,
									ListView listviewHospitals, FragmentManager parentFM) {

		this.context = context;
		this.hospitals = hospitals;
		this.mInflater = LayoutInflater.from(context);
		this.listviewHospitals = listviewHospitals;
		this.parentFM = parentFM;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Please wait");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	public int getCount() {
		return hospitals.size();
	}

	public Object getItem(int position) {
		return hospitals.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * One view type per row, so a recycled row is only ever handed back to the position it was
	 * built for. Its visibility state and listeners therefore stay tied to that hospital. An empty
	 * list still has the one type that ListView requires.
	 */
	@Override
	public int getViewTypeCount() {
		return Math.max(1, hospitals.size());
	}

	/**
	 * Returns the position itself, giving each row its own type as getViewTypeCount allows.
	 */
	@Override
	public int getItemViewType(int position) {

		return position;
	}

	/**
	 * Binds the texts and on-call state of one hospital and installs fresh click listeners on
	 * every call, each capturing this position, so a rebind always points the listeners at the
	 * right hospital.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A view is inflated and its children looked up only once; later binds reuse the holder
		// stored as the view tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.custom_lv_item_multiple_oncall, null);
			convertView.setTag(holder);
			initializeView(holder, convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.hospitalName.setText(hospitals.get(position)
				.getXpGroupHospitalName());
		holder.liveChatCount.setText(hospitals.get(position)
				.getXpLiveChatCount());
		holder.voiceMailCount
				.setText(hospitals.get(position).getXpVoiceMailUnreadCount());

		Log.d("ONCALL", "OnCall Hospital List :: "
				+ hospitals.get(position).getXpGroupHospitalName()
				+ " ->GrpHptID:" + hospitals.get(position).getXpGroupHospitalID());

		// Only status "1" changes visibility here; for any other status the row keeps whatever
		// visibility it already had.
		if (hospitals.get(position).getXpOnCallStatus().trim().equals("1")) {
			Log.d("ONCALL", "OnCall Name:: "
					+ hospitals.get(position).getXpGroupHospitalName()
					+ "  ->Status"
					+ hospitals.get(position).getXpOnCallStatus());
			holder.signInOnCallView.setVisibility(View.GONE);

			holder.afterOnCallView.setVisibility(View.VISIBLE);
			holder.onCall.setVisibility(View.VISIBLE);
		}

		// Each of the three listeners first stores this row's hospital id under
		// hospital_id_to_remember, so the screen or request that follows can read which hospital
		// was chosen.
		holder.signInOnCallView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				SharedPreferenceUtil.setStringPref(context, "hospital_id_to_remember",
						hospitals.get(position).getXpGroupHospitalID());
				Log.d("ONCALL", "##OnCall clicked:: "
						+ hospitals.get(position).getXpGroupHospitalName()
						+ "  ->GrpHsptId::"
						+ hospitals.get(position).getXpGroupHospitalID());
				if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
					CommonUtil.showNoConnectionMessage((Activity) context);
				} else {
					// pos must be set before the request starts, because the reply handlers look
					// up the row and hospital id through it.
					pos = position;
					// Sends the stored user, auth key, role, device and group values, the literal
					// "1", the password decrypted from preferences, the multiple-call flag and
					// this hospital's id.
					XpOnCallRequest.call(ProviderMultiCallAdapter.this, SharedPreferenceUtil
									.getStringPref(context, "user_id_web_services"), SharedPreferenceUtil
									.getStringPref(context, "auth_key"), SharedPreferenceUtil
									.getStringPref(context, "user_role_id"), SharedPreferenceUtil
									.getStringPref(context, "device_id"), SharedPreferenceUtil
									.getStringPref(context, "group_id_web_services"),
							"1", getDecrypted(SharedPreferenceUtil.getStringPref(context, "user_password")), SharedPreferenceUtil
									.getStringPref(context, "is_multiple_call"), hospitals.get(pos).getXpGroupHospitalID());
				}
			}
		});
		// Opens the voicemail list for this hospital; doFragmentTransaction passes the hospital's
		// id and name as fragment arguments.
		holder.voiceMailView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				SharedPreferenceUtil.setStringPref(context, "hospital_id_to_remember",
						hospitals.get(position).getXpGroupHospitalID());
				VoicemailListFragment voicemailFM = VoicemailListFragment.newInstance(parentFM);
				doFragmentTransaction(voicemailFM, "voicemailListFragment", position);

			}
		});
		// Chat needs the bound chat service, so the choice between opening the patient list and
		// rebinding is made in initiateChat.
		holder.liveChatView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Log.d("TAG","abcd hospital id :"+hospitals.get(position).getXpGroupHospitalID());
				SharedPreferenceUtil.setStringPref(context, "hospital_id_to_remember",
						hospitals.get(position).getXpGroupHospitalID());
				initiateChat(position);

			}
		});

		return convertView;
	}
	/**
	 * gets the decrypted value of the encrypted password
	 */
	protected String getDecrypted(String encrypted){
		// A new KeystoreHelper is made on each call and the app package name is passed as its
		// first argument together with the stored encrypted text.
		KeystoreHelper keystoreHelper = new KeystoreHelper();
		String val = keystoreHelper.decryptString(context.getPackageName(), encrypted);
		return val;
	}
	/**
	 * Opens the active chat patients screen only when ContentActivity reports the chat service as
	 * bound; otherwise it asks for the service to be bound and tells the user to try again, so a
	 * second tap can succeed once binding finishes.
	 */
	private void initiateChat(int position) {

		if (((ContentActivity) context).isChatServiceBound()) {
			doFragmentTransaction(ChatActivePatientsFragment.newInstance(), "ChatActivePatientsFragment", position);
		} else {
			((ContentActivity) context).bindChatService();
			CommonUtil.showMessage((Activity) context, "Error while contacting server. Please try again.");
		}
	}

	/**
	 * Looks up each child view once so getView can bind later rows without calling findViewById
	 * again.
	 */
	private void initializeView(ViewHolder holder, View convertView) {
		holder.hospitalName = (TextView) convertView
				.findViewById(R.id.hospitalName);
		holder.onCall = (ImageView) convertView.findViewById(R.id.onCall);
		holder.voiceMailCount = (TextView) convertView
				.findViewById(R.id.voiceMailCount);
		holder.liveChatCount = (TextView) convertView
				.findViewById(R.id.liveChatCount);
		holder.signInOnCallView = (RelativeLayout) convertView
				.findViewById(R.id.signInOnCallView);
		holder.voiceMailView = (RelativeLayout) convertView
				.findViewById(R.id.voiceMailView);
		holder.liveChatView = (RelativeLayout) convertView
				.findViewById(R.id.liveChatView);
		holder.afterOnCallView = (TableLayout) convertView
				.findViewById(R.id.afterOnCallView);

	}

	@Override
	public void requestStarted() {
		// The isShowing check keeps a second request start from calling show on a dialog already
		// on screen.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}

	}

	@Override
	public void requestFinished(String methodName, Object data) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		Log.d(TAG, "Response from the server :" + data);
		// Some JSON replies carry false or an empty array where the response class has an object,
		// which Gson cannot map; for example "xpGroupAdminID":[] is rewritten to
		// "xpGroupAdminID":{} before parsing.
		String dataStr = "" + data;
		// SOAP Gson compatibility
		if (dataStr.contains("\"xpUserRecordRow\":false"))
			dataStr = dataStr.replace("\"xpUserRecordRow\":false", "\"xpUserRecordRow\":{}");

		// SOAP Gson compatibility
		if (dataStr.contains("\"xpGroupAdminID\":[]"))
			dataStr = dataStr.replace("\"xpGroupAdminID\":[]", "\"xpGroupAdminID\":{}");

		// The on-call reply and the confirm reply share one response class and one handling path;
		// names are compared ignoring case here, while the chat history name below must match
		// exactly.
		if (methodName.equalsIgnoreCase("xpOnCallMOV2") || methodName.equalsIgnoreCase("xpIsConfirmOnCallMOV2")) {
			Gson gson = new Gson();
			XpOnCallResponse result = gson.fromJson(dataStr,
					XpOnCallResponse.class);

			String xpLockoutTime = result.getXpLockoutTime();

			// The lockout interval is stored only when the reply carries a non-empty value;
			// otherwise the previous setting stays.
			if (xpLockoutTime != null && !xpLockoutTime.isEmpty()) {
				SharedPreferenceUtil
						.setIntPref(context, "app_lock_interval", xpLockoutTime);
			}
			String statusStr = result.getXpStatus();

			// A failure with a message is mapped to user text in checkFailureStatus; without a
			// message the account-deleted flag is checked first, then the kick-out flag, and both
			// show a dialog whose button logs the user out.
			if (statusStr.equalsIgnoreCase("failure")) {
				String messageStr = result.getXpMessage();
				if (messageStr != null && !messageStr.isEmpty()) {
					checkFailureStatus(messageStr);
				} else {
					if (result.getXpIsDeleted() != null
							&& !result.getXpIsDeleted().isEmpty()
							&& result.getXpIsDeleted().equalsIgnoreCase("1")) {
						CommonUtil
								.showMessage(
										(Activity) context,
										"Your account has been deactivated.",
										new XpDialogInterface.OnClickListener() {

											@Override
											public void onClick(
													XpDialogInterface dialog,
													int which) {
												CommonUtil.logout((Activity) context);
											}
										});

					} else if (result.getXpIsKickout() != null
							&& !result.getXpIsKickout().isEmpty()) {
						if (result.getXpIsKickout().equalsIgnoreCase("1")) {
							CommonUtil.showMessage((Activity) context,
									messageStr,
									new XpDialogInterface.OnClickListener() {

										@Override
										public void onClick(
												XpDialogInterface dialog,
												int which) {
											CommonUtil.logout((Activity) context);
										}
									});

						}
					}

				}
			} else if (statusStr.equalsIgnoreCase("success")) {
				String messageStr = result.getXpMessage();

				// On going on call, the counts are stored, the row is redrawn and the hospitals
				// reloaded in comeOnCall, the on-call flag is set, and only then is the chat
				// service bound.
				if (messageStr.equalsIgnoreCase("Provider on call")) {
					String patientCount = result.getXpActivePatientCount();
					String unreadCount = result.getXpUnreadCount();
					SharedPreferenceUtil.setIntPref(context,
							"active_patient_count", patientCount);
					SharedPreferenceUtil.setIntPref(context,
							"voicemail_unread_count", unreadCount);
					comeOnCall(result);
					SharedPreferenceUtil.setPref(context,
							"provider_inapp_is_on_call", true);
					((ContentActivity) context).bindChatService();
				} else if (messageStr.equalsIgnoreCase("Provider off call")) {
					handleOffCall();
				}
			} else if (statusStr.equalsIgnoreCase("Provider can not on call")) {
				// The status strings below are compared against the whole status text, so "Already
				// on call " matches only with its trailing space, in any letter case.
				CommonUtil.showMessage(
						(Activity) context,
						"You are not authorized to become On-Call provider for this group.");
			} else if (statusStr.equalsIgnoreCase("Already on call ")) {
				// Asks the user to confirm taking over the on-call slot; the OK listener checks
				// the network again at the moment of the tap.
				CommonUtil.showMessageOkCancel((Activity) context,
						result.getXpMessage(),
						new XpDialogInterface.OnClickListener() {

							@Override
							public void onClick(XpDialogInterface dialog,
												int which) {
								if (NetworkUtil
										.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
									CommonUtil.showNoConnectionMessage((Activity) context);
								} else {
									dialog.dismiss();
									// The confirm request carries an empty string where the
									// on-call request carries the password, and targets the
									// hospital at pos, so its reply returns to the same on-call
									// branch above.
									XpIsConfirmOnCallRequest.call(
											ProviderMultiCallAdapter.this, SharedPreferenceUtil
													.getStringPref(
															context,
															"user_id_web_services"), SharedPreferenceUtil
													.getStringPref(
															context,
															"auth_key"), SharedPreferenceUtil
													.getStringPref(
															context,
															"user_role_id"), SharedPreferenceUtil
													.getStringPref(
															context,
															"device_id"), SharedPreferenceUtil
													.getStringPref(
															context,
															"group_id_web_services"),"",
											"1", hospitals.get(pos)
													.getXpGroupHospitalID());

								}

							}
						});
			}
		} else if (methodName.equals("xpGetMyChatHistoryMOV2")) {
			Gson gson = new Gson();
			// This branch parses the raw reply text, so the rewrites made to dataStr above do not
			// apply to chat history.
			XpGetMyChatHistoryResponse result = gson.fromJson("" + data,
					XpGetMyChatHistoryResponse.class);
			// For a failure, a message containing "error occurred" is shown, "No records found" is
			// ignored, and any other failure, including one with no message, logs the user out.
			if (result.getXpStatus() != null
					&& "failure".equals(result.getXpStatus())) {
				if (result.getXpMessage() != null
						&& result.getXpMessage().contains("error occurred")) {
					CommonUtil.showMessage((Activity) context,
							result.getXpMessage());
				} else if (result.getXpMessage() != null
						&& result.getXpMessage().equalsIgnoreCase(
						"No records found")) {
					// Nothing to restore
				} else {
					CommonUtil.logout((Activity) context);
				}
			} else if (result.getXpStatus() != null
					&& "success".equals(result.getXpStatus())) {
				// On success the lockout interval is stored without the emptiness check used in
				// the on-call branch, then each chat in the reply is saved.
				SharedPreferenceUtil.setIntPref(context,
						"app_lock_interval", result.getXpLockoutTime());
				saveChatHistory(result.getChat());
			}
		}
	}

	/**
	 * Any request that fails with an exception ends here: the dialog is closed and one generic
	 * retry message is shown, whichever request it was.
	 */
	@Override
	public void requestFinishedWithException(Exception ex) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		CommonUtil.showMessage((Activity) context,
				"Error while contacting server. Please try again.");
	}

	/**
	 * Writes each chat to the chat table and keeps one pinged-user record per counterpart holding
	 * the latest message, then refreshes the live chat count.
	 */
	private void saveChatHistory(XpGetMyChatHistoryResponse.Chat[] chats) {
		ChatEntitiesDAO chatDAO = new ChatEntitiesDAO((Activity) context);
		PingedUsersDAO usersDAO = new PingedUsersDAO((Activity) context);
		PatientListDAO allPatientsDAO = new PatientListDAO((Activity) context);

		// The user's own jabber id is built as user name, "@", then the chat server domain, and is
		// compared with each chat's sender to tell direction.
		String userId = SharedPreferenceUtil
				.getStringPref(context, "user_name")
				+ "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;

		SimpleDateFormat sdfDateTime = new SimpleDateFormat(
				"MMM dd, yyyy kk:mm", Locale.US);
		
		// kk prints hours from 1 to 24, so a message sent at half past midnight is shown as 24:30
		// rather than 00:30.
		SimpleDateFormat sdfTime = new SimpleDateFormat("kk:mm", Locale.US);
		
		for (XpGetMyChatHistoryResponse.Chat c : chats) {
			long timestamp;

			// sentDate is read as epoch milliseconds; text that does not parse falls back to the
			// current time, so that chat is stored as if it arrived now.
			try {
				timestamp = Long.parseLong(c.getSentDate());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				timestamp = Calendar.getInstance().getTimeInMillis();
			}

			String fromJabberId;
			String action;
			// For example, with own id u1@host, a chat from u1@host to p1@host is stored as "sent"
			// with participant p1@host, and a chat from p1@host is stored as "received" with the
			// same participant.
			if (c.getFromJID().equalsIgnoreCase(userId)) {
				fromJabberId = c.getToJID();
				action = "sent";
			} else {
				fromJabberId = c.getFromJID();
				action = "received";
			}

			PingedUser user = null;

			// A lookup that throws is treated like a missing user, so that chat goes down the
			// new-user path.
			try {
				user = usersDAO.readWhere("xpJabberId", fromJabberId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (user != null) {
				// It means that the pinged user is already present in the
				// database and tables to update the recent message.
				user.setXpRecentMessage(c.getBody());
				// The existing record is overwritten with this chat's body and time, so after the
				// loop it holds the last chat in reply order, not necessarily the newest.
				user.setXpTimestamp(timestamp + "");
				user.setXpTime(sdfTime.format(timestamp));
				usersDAO.update(user.getId(), user);
				PatientList list = null;

				String pingedUsername;

				pingedUsername = XpSmackUtil.getUserName(fromJabberId);

				list = allPatientsDAO.readWhere("xpUserName", pingedUsername);
			} else {
				// New pinged patient.
				user = new PingedUser();

				PatientList pingedPatient = null;
				String pingedUsername = XpSmackUtil.getUserName(fromJabberId);

				// A new pinged user is filled from this patient record, looked up by the user name
				// taken from the jabber id; a chat with no such patient is skipped.
				pingedPatient = allPatientsDAO.readWhere("xpUserName",
						pingedUsername);
				if (pingedPatient == null) {
					continue;
				}

				user.setXpUserId(pingedPatient.getXpUserId());
				user.setXpAge(pingedPatient.getXpAge());
				user.setXpGender(pingedPatient.getXpGender());
				user.setXpImagePath(pingedPatient.getXpImagePath());
				user.setXpPatientName(pingedPatient.getXpPatientFName() + " "
						+ pingedPatient.getXpPatientLName());

				user.setXpJabberId(fromJabberId);
				user.setXpRecentMessage(c.getBody());
				user.setXpTimestamp(timestamp + "");
				user.setXpTime(sdfTime.format(timestamp));
				user.setXpIsAttachment("0");

				usersDAO.create(user);
			}

			// A chat entry is written for every chat that reaches this point; chats skipped above
			// for having no patient record get none.
			ChatEntity chatEntity = new ChatEntity();
			chatEntity.setXpAction(action);
			chatEntity.setXpParticipantId(fromJabberId);
			chatEntity.setXpTimestamp(timestamp + "");
			chatEntity.setXpFormattedTimestamp(sdfDateTime.format(timestamp));
			chatEntity.setXpMessage(c.getBody());
			chatDAO.create(chatEntity);
		}
		// Runs once after the loop, not per chat, so the count is read after all new pinged users
		// have been created.
		handlePingedPatient();

	}
	/**
	 * when a new patient is pinged, active patient count is updated
	 */
	public void handlePingedPatient() {
		// If counting fails the count stays 0, and 0 is what gets stored and shown.
		int pingedCount = 0;
		PingedUsersDAO usersDAO = new PingedUsersDAO((Activity) context);
		try {
			pingedCount = usersDAO.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The active patient count becomes the number of pinged-user records, replacing the value
		// taken from the on-call reply.
		SharedPreferenceUtil.setPref(context, "active_patient_count", pingedCount);
		// For Changing live chat value in the real time
		int hospital_id_to_remember = listviewHospitals.getFirstVisiblePosition();
		// Maps the adapter position to a child index among visible rows; with pos 5 and first
		// visible position 3 the child is index 2.
		View view = listviewHospitals.getChildAt(pos - hospital_id_to_remember);
		// Calling getView rebinds the row from the hospitals list and reattaches its listeners
		// before the live chat text is overwritten with the pinged count.
		TextView liveChatCount = (TextView) listviewHospitals.getAdapter()
				.getView(pos, view, listviewHospitals).findViewById(R.id.liveChatCount);
		liveChatCount.setText(pingedCount + "");
	}

	@Override
	public void requestEnded() {

	}

	/**
	 * Turns a known server failure message into user text; three of the messages also log the user
	 * out when the dialog button is tapped.
	 */
	private void checkFailureStatus(String xpMessage) {
		String showMessage = "";
		Boolean forceLogout = false;
		// A message with no matching case leaves showMessage as the empty string and no logout
		// listener.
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
			case "User not found": {
				showMessage = "Please Register to the Practice.";
				break;
			}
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
		XpDialogInterface.OnClickListener btnListener = null;

		// Without a forced logout the listener stays null and the dialog button only closes the
		// dialog.
		if (forceLogout) {
			btnListener = new XpDialogInterface.OnClickListener() {
				@Override
				public void onClick(XpDialogInterface dialog, int which) {
					CommonUtil.logout((Activity) context);
				}
			};
		}
		CommonUtil.showMessage((Activity) context, showMessage, btnListener);

	}

	public void handleOffCall() {

		// Finds the on-screen row for pos the same way as handlePingedPatient, then shows the
		// sign-in area and hides the on-call controls and icon.
		int hospital_id_to_remember = listviewHospitals.getFirstVisiblePosition();
		View view = listviewHospitals.getChildAt(pos - hospital_id_to_remember);
		// Rebinding through getView first applies the stored status; the visibility set just after
		// decides what the row shows.
		View v = listviewHospitals.getAdapter().getView(pos, view, listviewHospitals);
		((RelativeLayout) v.findViewById(R.id.signInOnCallView)).setVisibility(View.VISIBLE);
		TableLayout goOffCall = (TableLayout) v.findViewById(R.id.afterOnCallView);
		goOffCall.setVisibility(View.GONE);
		ImageView onCallIcon = (ImageView) v.findViewById(R.id.onCall);
		onCallIcon.setVisibility(View.GONE);

		// The off-call state is saved too, so a row bound again does not show on call.
		hospitals.get(pos).setXpOnCallStatus("0");
		new ProvidersHospitalsDAO(context).updateTable("xpOnCallStatus", "0",
				"xpGroupHospitalID", hospitals.get(pos).getXpGroupHospitalID());
	}

	private void comeOnCall(XpOnCallResponse result) {

		// Redraws the row for pos as on call before the data changes, then saves the new state and
		// reloads the list.
		int hospital_id_to_remember = listviewHospitals.getFirstVisiblePosition();
		View view = listviewHospitals.getChildAt(pos - hospital_id_to_remember);
		View v = listviewHospitals.getAdapter().getView(pos, view, listviewHospitals);

		((RelativeLayout) v.findViewById(R.id.signInOnCallView)).setVisibility(View.GONE);
		TableLayout afterOnCallView = (TableLayout) v.findViewById(R.id.afterOnCallView);
		afterOnCallView.setVisibility(View.VISIBLE);

		ImageView onCall = (ImageView) v.findViewById(R.id.onCall);
		onCall.setVisibility(View.VISIBLE);

		// Both updates are keyed by the hospital id at pos, and they must run before the reload
		// below so the reloaded rows already carry status "1" and the new unread count.
		ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(context);
		providersHospitalsDAO.updateTable("xpOnCallStatus", "1",
				"xpGroupHospitalID", hospitals.get(pos)
						.getXpGroupHospitalID());
		providersHospitalsDAO.updateTable("xpVoiceMailUnreadCount",
				result.getXpUnreadCount(), "xpGroupHospitalID", hospitals
						.get(pos).getXpGroupHospitalID());

		// The hospitals are reloaded in the table's ordered form unless special_ordering is "TAG"
		// or "CORE", in which case the unordered form is used.
		if (!(SharedPreferenceUtil.getStringPref(context, "special_ordering").equals("TAG") || SharedPreferenceUtil.getStringPref(context, "special_ordering").equals("CORE")))
			hospitals = providersHospitalsDAO.GetAllProvidersHospitalsList();
		else
			hospitals = providersHospitalsDAO.GetAllProvidersHospitalsListWithoutOrder();
		// The reload replaces the list reference, so the list view must be told to rebind every
		// row from the new data.
		notifyDataSetChanged();

		// Reads the static listener set through getDialorButtonVisible; if it was never set this
		// call throws a NullPointerException.
		dialorButtonInterface.manageDialogButton();

	}
	/**
	 * Holds the child views of one inflated row, created once per row and kept as the row view's
	 * tag.
	 */
	static class ViewHolder {
		private TextView hospitalName;
		private ImageView onCall;
		private TextView voiceMailCount;
		private TextView liveChatCount;
		private RelativeLayout signInOnCallView;
		private RelativeLayout voiceMailView;
		private RelativeLayout liveChatView;
		private TableLayout afterOnCallView;
	}
	/**
	 * do fragment transaction
	 */
	private void doFragmentTransaction(Fragment fragment, String tag, int position) {
		// The target fragment reads the selected hospital from these two arguments, taken from the
		// row at the given position.
		Bundle bundle = new Bundle();

		bundle.putString("selected_hospital_id", hospitals.get(position).getXpGroupHospitalID());
		bundle.putString("selected_hospital_name", hospitals.get(position).getXpGroupHospitalName());
		fragment.setArguments(bundle);
		// Replaces whatever is in mainContent and pushes the change onto the back stack under the
		// SettingsFragment class name, so the back button returns to the hospital list.
		FragmentTransaction t = parentFM.beginTransaction();
		t.replace(R.id.mainContent, fragment, tag);
		t.addToBackStack(SettingsFragment.class.getName());
		t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		t.commit();
	}

	/**
	 * Stores the listener in the static field, so it applies to every adapter instance and must be
	 * set before an on-call success is handled.
	 */
	public static void getDialorButtonVisible(DialorButtonInterface dialarButtonInterface) {
		dialorButtonInterface = dialarButtonInterface;
	}

}
