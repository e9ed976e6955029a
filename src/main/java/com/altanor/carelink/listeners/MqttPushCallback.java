/*
 * Handles each push message that arrives over MQTT. It turns the JSON payload into a
 * NotificationResponse with Gson and sorts it by its alert or message text. If the app is visible
 * and not locked, it sends a local broadcast carrying an integer code. If not, it sets a
 * shared-preference flag that the app can read later. Some kinds also send an acknowledgement to
 * the server, update the local chat and hospital tables, and post a system notification. A partial
 * wake lock is held while each message is handled, and the `notificationId` counter and the wake
 * lock are the state that successive messages share.
 */
package com.altanor.carelink.listeners;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.altanor.carelink.NotificationActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.dao.ChatEndDAO;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.carelinkchatservice.models.ChatEnd;
import com.altanor.carelinkservices.chat.request.XpNotificationAcknowledgementRequest;
import com.altanor.carelinkservices.notification.response.NotificationResponse;
import com.altanor.xpcommon.components.XpActivityLifecycleHandler;
import com.altanor.xpcommon.webservices.IServiceEvents;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Implements IServiceEvents so that this object can be passed as the listener to the
 * acknowledgement requests; all four of its callbacks are empty, so the results and errors of
 * those requests are ignored.
 */
public class MqttPushCallback implements MqttCallback, IServiceEvents {

	public MqttPushCallback(Context context) {
		this.context = context;
	}

	/**
	 * Counter for system notification ids, starting at 1 and increased after each post, so each
	 * notification gets its own id and does not replace an earlier one.
	 */
	private int notificationId = 1;
	private Context context;
	/**
	 * Created on the first message and reused for every later one; each message acquires it once
	 * and releases it once.
	 */
	private PowerManager.WakeLock wakelock;

	/**
	 * Empty, so nothing in this class reacts when the broker connection drops.
	 */
	@Override
	public void connectionLost(Throwable cause) {

	}

	@Override
	public void messageArrived(String topic, MqttMessage message)
			throws Exception {
		Log.d("TAG",
				"mira mqtt msg :" + message + "device token :"
						+ SharedPreferenceUtil.getStringPref(context, "device_id"));
		// The PARTIAL_WAKE_LOCK keeps the CPU running while the payload is parsed and the database
		// and preferences are written, even with the screen off.
		if (wakelock == null) {
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"wakeLockMqtt");
		}
		// Acquired with no timeout, so it stays held until the release after the try/catch below,
		// which still runs when any Exception inside the try is caught.
		wakelock.acquire();
		Intent intent = new Intent(context, NotificationActivity.class);
		// A visible but locked app counts as not visible, so while locked every branch takes its
		// preference-flag path instead of broadcasting.
		boolean isAppVisible = false;
		if (XpActivityLifecycleHandler.isApplicationVisible()
				&& !SharedPreferenceUtil.getBooleanPref(context, "is_app_locked")) {
			isAppVisible = true;
		}

		String tmp = new String(message.getPayload());
		// The hyphenated key is rewritten so it can match a field name without a hyphen; the
		// replace runs on the whole payload text, so the same words inside any value are changed
		// too.
		tmp = tmp.replace("content-available", "contentAvailable");

		try {
			// read message into custom POJO.
			boolean isNotifyUser = false;
			NotificationResponse notificationResponse = new Gson().fromJson(
					tmp, NotificationResponse.class);
			String msg = notificationResponse.getAps().getMessage();
			Log.d("TAG", "mira msg from the push notification :" + msg);
			// An empty message falls back to the alert. If both are null, the first msg.contains
			// call below throws, the outer catch logs it, and no notification or flag is produced.
			if (TextUtils.isEmpty(msg)) {
				msg = notificationResponse.getAps().getAlert();
			}
			// This branch is tested on the alert, not on msg, and comes first, so a voice-mail
			// alert wins whatever the message says; here the message field carries the unread
			// count.
			if (notificationResponse.getAps().getAlert() != null
					&& notificationResponse.getAps().getAlert()
					.contains("New Voice Mail Added")) {
				// The action is set on the intent that the final block wraps in the PendingIntent
				// of the system notification.
				intent.setAction("action_open_home");
				// Acknowledge the notification
				XpNotificationAcknowledgementRequest.call(this,
						SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
						SharedPreferenceUtil.getStringPref(context, "auth_key"), // authKey
						notificationResponse.getAps().getXpTimeStamp().toString());
				// update the value in database
				try {
					ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(
							context);
					Log.d("TAG",
							"Unread voice mail count:"
									+ notificationResponse.getAps().getMessage());
					// Example: message "3" sets xpVoiceMailUnreadCount to "3" on the row whose
					// xpGroupHospitalID matches, and the preference voicemail_unread_count to 3; a
					// message equal to "New Voice Mail Added" updates neither.
					if (!"New Voice Mail Added"
							.equalsIgnoreCase(notificationResponse.getAps().getMessage())) {
						providerHospitalDAO
								.updateTable(
										"xpVoiceMailUnreadCount",
										notificationResponse.getAps().getMessage(),
										"xpGroupHospitalID",
										notificationResponse.getAps().getXpGroupHospitalID());
					}
				} catch (Exception e) {
					// A database failure is only logged, and the count preference and the
					// broadcast or flag below still run.
					e.printStackTrace();
				}
				if (!"New Voice Mail Added"
						.equalsIgnoreCase(notificationResponse.getAps().getMessage())) {
					updateVoicemailCount(notificationResponse.getAps()
							.getMessage());
				}
				msg = notificationResponse.getAps().getAlert();
				Log.d("TAG", "msg:  " + msg);
				// The preference "hospital_id_to_remember" is also written by the
				// provider-replaced and chat-end branches, so it holds the hospital of whichever
				// of those messages arrived last while hidden.
				if (isAppVisible) {
					notifyVoiceMailNew(notificationResponse
							.getAps().getXpGroupHospitalID());
				} else {
					SharedPreferenceUtil.setPref(context.getApplicationContext(),
							"show_voicemail_new", true);
					SharedPreferenceUtil.setStringPref(
							context.getApplicationContext(),
							"hospital_id_to_remember",
							notificationResponse.getAps().getXpGroupHospitalID());
				}
			} else if ("You have become Off-Call"
					.equalsIgnoreCase(notificationResponse.getAps().getAlert())) {
				intent.setAction("action_open_home");
				isNotifyUser = true;
				if (isAppVisible) {
					notifyProviderOffCallSelf();
				} else {
					SharedPreferenceUtil.setPref(context.getApplicationContext(),
							"update_offcall_self_provider", true);
				}
			} else if (msg.contains("off-call")) {
				intent.setAction("action_open_home");
				if (isAppVisible) {
					notifyProviderOffCallSelf();
				} else {
					SharedPreferenceUtil.setPref(context.getApplicationContext(),
							"update_offcall_self_provider", true);
				}

			} else if (msg.contains("New message from")) {
				intent.setAction("action_open_message");
				// Runs before the visibility check, so the unread and inbox counts are updated in
				// both cases.
				updateMessageCount(notificationResponse.getMessage_count());
				if (isAppVisible) {
					notifyMessageNew();
				} else {
					SharedPreferenceUtil.setPref(context.getApplicationContext(),
							"update_message_new", true);
				}
				isNotifyUser = true;

			} else if (msg.contains("is waiting for your response")) {
				// No preference flag is set when hidden; the only trace then is the system
				// notification that isNotifyUser forces.
				intent.setAction("action_open_home");
				if (isAppVisible) {
					notifyPatientWaiting();
				}
				isNotifyUser = true;
			} else if (msg.contentEquals("New chat")) {
				intent.setAction("action_open_home");
				if (isAppVisible) {
					notifyChatNew();
				} else {
					SharedPreferenceUtil.setPref(context.getApplicationContext(),
							"chat_new", true);
				}
			} else if (msg.contentEquals("on-call service failed")) {
				Log.d("TAG", "Calling: on-call service failed");
				if (isAppVisible) {
					Log.d("TAG", "inside provider replaced  if app visible ");
					notifyProviderReplaced(notificationResponse
							.getAps().getXpGroupHospitalID());
				} else {
					Log.d("TAG", "inside provider replaced  if app not visible ");
					SharedPreferenceUtil.setPref(context.getApplicationContext(),
							"show_provider_replaced", true);
					SharedPreferenceUtil.setStringPref(
							context.getApplicationContext(),
							"hospital_id_to_remember",
							notificationResponse.getAps().getXpGroupHospitalID());
				}
			} else {
				// The branches below are tried in order and the first match wins. All text matches
				// are case-sensitive, so each phrase must match the server's exact wording and
				// capitalisation.
				Log.d("TAG", "inside else after Notification");
				if (msg.contains("You are logged in from another device.")) {
					Log.d("TAG", "log 2");
					if (isAppVisible) {
						notifyDuplicateLogin();
					} else {
						SharedPreferenceUtil.setPref(
								context.getApplicationContext(),
								"show_duplicate_login", true);
					}
				} else if (msg.contains("Dosespot update")) {
					Log.d("TAG", "log 3");
					// Both counts are stored before the visibility check, so the screen opened by
					// the broadcast or by the flag reads the same values.
					SharedPreferenceUtil.setStringPref(
							context.getApplicationContext(),
							"refill_requests_count", notificationResponse
									.getRefill());
					SharedPreferenceUtil.setStringPref(
							context.getApplicationContext(),
							"transaction_errors_count", notificationResponse
									.getTranserror());
					if (isAppVisible) {
						notifyDoseSpotUpdated();
					} else {
						SharedPreferenceUtil.setPref(
								context.getApplicationContext(),
								"show_eprescription", true);
					}
				} else if (msg.contentEquals("Provider on call")) {
					Log.d("TAG", "log 4");
					if (isAppVisible) {
						notifyProviderOnCall();
					} else {
						SharedPreferenceUtil.setPref(
								context.getApplicationContext(),
								"update_oncall_provider", true);
					}
				} else if (msg.contains("provider off call")) {
					Log.d("TAG", "log 5");
					if (isAppVisible) {
						notifyProviderOffCall();
					} else {
						SharedPreferenceUtil.setPref(
								context.getApplicationContext(),
								"update_offcall_provider", true);
					}
				} else if (msg.contains("New Provider Updated.")) {
					Log.d("TAG", "log 6");
					if (isAppVisible) {
						notifyProviderUpdated();
					} else {
						SharedPreferenceUtil.setPref(
								context.getApplicationContext(),
								"update_provider_list", true);
					}
				} else if (msg.equals("Provider replaced on call")) {
					// The provider was replaced: acknowledge, then remove every chat tied to the
					// listed participants and lower the hospital's live chat count.
					Log.d("TAG", "log 7");

					Log.d("TAG", "inside provider replaced notification :"+message);
					// Acknowledge the notification
					XpNotificationAcknowledgementRequest.call(this,
							SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
							SharedPreferenceUtil.getStringPref(context, "auth_key"), // authKey
							notificationResponse.getAps().getXpTimeStamp().toString());

					// delete the chat objects from database
					PingedUsersDAO pingedUserDAO = new PingedUsersDAO(context);
					ChatEndDAO chatEndDAO = new ChatEndDAO(context);
					ChatEntitiesDAO chatEntitiesDAO = new ChatEntitiesDAO(
							context);
					// update current live chat count
					ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(
							context);
					// One try wraps the whole loop. If it throws, for example on a non-numeric
					// count or a missing id array, the remaining ids are skipped, but the message
					// preference and the broadcast or flag below still run.
					try {
						Log.d("TAG", "inside provider replaced 2");
						for (int i = 0; i < notificationResponse
								.getXpJabberIDArr().length; i++) {
							// delete the chat objects from database
							chatEndDAO
									.deleteWhere(
											"xpParticipantId",
											notificationResponse.getXpJabberIDArr()[i]);
							chatEntitiesDAO
									.deleteWhere(
											"xpParticipantId",
											notificationResponse.getXpJabberIDArr()[i]);
							pingedUserDAO
									.deleteWhere(
											"xpJabberId",
											notificationResponse.getXpJabberIDArr()[i]);

							Log.d("TAG", "inside provider replaced 3");
							// update current live chat count
							String oldActivePatientCount = providerHospitalDAO
									.selectValue(
											"XpHospitalList",
											"xpLiveChatCount",
											"xpGroupHospitalID",
											notificationResponse.getAps()
													.getXpGroupHospitalID());
							// The count never goes below zero. Example: a count of "1" with two
							// ids becomes "0" on the first pass, and the second pass sees 0 and
							// skips the update.
							if (Integer.parseInt(oldActivePatientCount) != 0) {
								Log.d("TAG", "inside provider replaced 4");
								int reduceActivePatientCount = Integer
										.parseInt(oldActivePatientCount) - 1;
								providerHospitalDAO
										.updateTable(
												"xpLiveChatCount",
												reduceActivePatientCount + "",
												"xpGroupHospitalID",
												notificationResponse.getAps()
														.getXpGroupHospitalID());
								Log.d("TAG", "inside provider replaced 5 :"
										+ reduceActivePatientCount);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Only written when the payload has an xpMessage, so an earlier stored message
					// stays in place otherwise.
					if (notificationResponse.getAps().getXpMessage() != null) {

						SharedPreferenceUtil.setStringPref(context,
								"provider_replaced_msg", notificationResponse
										.getAps().getXpMessage());
					}
					if (isAppVisible) {
						Log.d("TAG", "inside provider replaced  if app visible ");
						notifyProviderReplaced(notificationResponse
								.getAps().getXpGroupHospitalID());
					} else {
						Log.d("TAG", "inside provider replaced  if app not visible ");
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"show_provider_replaced", true);
						SharedPreferenceUtil.setStringPref(
								context.getApplicationContext(),
								"hospital_id_to_remember",
								notificationResponse.getAps().getXpGroupHospitalID());
					}
				} else if (msg.contentEquals("You are being logged off while the system updates to the new schedule.")) {
					// Uses the same hidden-app flag as the off-call branches, but a different
					// broadcast code when visible, and forces a system notification with the
					// alert.
					intent.setAction("action_open_home");
					isNotifyUser = true;
					msg = notificationResponse.getAps().getAlert();
					if (isAppVisible) {
						notifyProviderLogOffSelf();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"update_offcall_self_provider", true);
					}
					if (notificationResponse.getAps().getXpMessage() != null) {

						SharedPreferenceUtil.setStringPref(context,
								"provider_replaced_msg", notificationResponse
										.getAps().getXpMessage());
					}

				} else if (msg.equals("Overnight Provider on call")) {
					// No acknowledgement is sent here. When hidden, the preference key is the
					// message text itself.
					Log.d("TAG", "log 8");

					Log.d("TAG", "Lena :  inside provider replaced for Overnight notification :"+message);

					new PingedUsersDAO(context);
					new ChatEndDAO(context);
					new ChatEntitiesDAO(context);
					new ProvidersHospitalsDAO(context);

					if (notificationResponse.getAps().getXpMessage() != null) {

						SharedPreferenceUtil.setStringPref(context,
								"provider_replaced_msg", notificationResponse.getAps().getXpMessage());
					}
					if (isAppVisible) {
						Log.d("TAG", "Lena : inside provider replaced  if app visible ");
						notifyProviderUpdatedforOvernightOncall();
					} else {
						Log.d("TAG", "Lena : inside provider replaced  if app not visible ");
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"Overnight Provider on call", true);

					}
				}else if (msg.contentEquals("Provider replaced on call from cron")) {
					// Unlike the overnight branch above, this one acknowledges the notification
					// and uses its own preference key.
					Log.d("TAG", "log 8");

					Log.d("TAG", "inside provider replaced for overNight notification :"+message);
					// Acknowledge the notification
					XpNotificationAcknowledgementRequest.call(this,
							SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
							SharedPreferenceUtil.getStringPref(context, "auth_key"), // authKey
							notificationResponse.getAps().getXpTimeStamp().toString());

					new PingedUsersDAO(context);
					new ChatEndDAO(context);
					new ChatEntitiesDAO(context);
					new ProvidersHospitalsDAO(context);

					if (notificationResponse.getAps().getXpMessage() != null) {

						SharedPreferenceUtil.setStringPref(context,
								"provider_replaced_msg", notificationResponse.getAps().getXpMessage());
					}
					if (isAppVisible) {
						Log.d("TAG", "inside provider replaced for overNight if app visible ");
						notifyProviderUpdatedforOvernight();
					} else {
						Log.d("TAG", "inside provider replaced for overNight  if app not visible ");
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"CRON-Overnight Provider on call", true);

					}
				} else if (msg.contains("New Provider Added.")) {
					Log.d("TAG", "log 10");
					if (isAppVisible) {
						notifyProviderAdded();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"update_provider_list", true);
					}
				} else if (msg.contains("Provider Lockout for patient.")) {
					Log.d("TAG", "log 11");
					if (isAppVisible) {
						notifyProviderLockOut();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"update_provider_list", true);
					}
				} else if (msg.contains("Provider Lockout.")) {
					Log.d("TAG", "log 12");
					if (isAppVisible) {
						notifyProviderLockOutSelf();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"show_provider_lockout_self", true);
					}
				} else if (msg.contains("Provider Unlock for patient.")) {
					Log.d("TAG", "log 13");
					if (isAppVisible) {
						notifyProviderUnlock();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"update_provider_list", true);
					}
				} else if (msg.contains("Provider updated")) {
					Log.d("TAG", "log 14");
					if (isAppVisible) {
						notifyUserUpdated();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"show_user_updated", true);
					}
				} else if (msg.contains("Provider Deleted.")) {
					Log.d("TAG", "log 15");
					if (isAppVisible) {
						notifyProviderDeleted();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"update_provider_list", true);
					}
				} else if (msg.contains("You have unread voicemails")) {
					Log.d("TAG", "log 16");
					intent.setAction("action_open_home");
					if (isAppVisible) {
						notifyVoiceMailUnread();
					}
					isNotifyUser = true;
				} else if (msg.contains("End chat")) {
					// Chat ended: acknowledge when a timestamp is present, remove the
					// participant's chat data if that user is known, then broadcast or set a flag
					// with the hospital id.
					Log.d("TAG", "log 17");
					Log.d("TAG", "chat end push notification 1");
					CommonUtil.appendLog(message.toString());
					// Stays "0" unless the payload has a hospital id and the preference
					// is_multiple_call is "1". With a single hospital, the row keyed "0" is the
					// one whose live count is lowered.
					String hospitalId = "0";
					if(notificationResponse.getAps().getXpTimeStamp()!= null) {
						XpNotificationAcknowledgementRequest.call(this,
								SharedPreferenceUtil.getStringPref(context, "user_id_web_services"),
								SharedPreferenceUtil.getStringPref(context, "auth_key"), // authKey
								notificationResponse.getAps().getXpTimeStamp().toString());
					}
					if(notificationResponse.getAps().getXpGroupHospitalID() != null && SharedPreferenceUtil.getStringPref(context, "is_multiple_call").trim().equals("1")) {
						hospitalId = notificationResponse.getAps().getXpGroupHospitalID();
					}
					PingedUsersDAO usersDAO = new PingedUsersDAO(context);
					// The lookup and deletes use the custom field as the participant id. An
					// unknown participant leaves the database and the live count untouched, but
					// the broadcast or flag below still runs.
					if (usersDAO.userExists(notificationResponse.getCustom())) {
						Log.d("TAG", "chat end push notification 2");
						ChatEntitiesDAO chatDAO = new ChatEntitiesDAO(context);
						// remove the pinged Users details from DB
						usersDAO.deleteUser(notificationResponse.getCustom());
						// also remove the chat entities from db
						chatDAO.deleteWhere(
								"xpParticipantId",
								notificationResponse.getCustom());
						try {
							ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(
									context);
							String oldActivePatientCount = providerHospitalDAO
									.selectValue(
											"XpHospitalList",
											"xpLiveChatCount",
											"xpGroupHospitalID",
											hospitalId);
							if (Integer.parseInt(oldActivePatientCount) != 0) {
								int reduceActivePatientCount = Integer
										.parseInt(oldActivePatientCount) - 1;
								providerHospitalDAO
										.updateTable(
												"xpLiveChatCount",
												reduceActivePatientCount + "",
												"xpGroupHospitalID",
												hospitalId);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (isAppVisible) {
						// Only when visible is a ChatEnd row recorded for the participant, before
						// the broadcast that the listeners receive.
						addChatParticipant(notificationResponse.getCustom());
						Log.d("TAG", "mira chat end push notification 3");
						notifyChatEnded(hospitalId);
					} else {
						Log.d("TAG", "mira chat end push notification background");
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"chat_end", true);

						SharedPreferenceUtil.setStringPref(
								context,
								"hospital_id_to_remember",
								hospitalId);

					}
				} else if (msg.contains("New Patient Updated.")) {
					Log.d("TAG", "log 18");
					if (isAppVisible) {
						notifyPatientUpdated();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"update_patient_list", true);
					}
				} else if (msg.contains("Patient updated")) {
					Log.d("TAG", "log 19");
					if (isAppVisible) {
						notifyUserUpdated();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"show_user_updated", true);
					}
				} else if (msg.contains("New Patient Added.")) {
					Log.d("TAG", "log 20");
					if (isAppVisible) {
						notifyPatientAdded();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"update_patient_list", true);
					}
				} else if (msg.contains("Patient Deleted.")) {
					Log.d("TAG", "log 21");
					if (isAppVisible) {
						notifyPatientDeleted();
					} else {
						SharedPreferenceUtil.setPref(context.getApplicationContext(),
								"update_patient_list", true);
					}
				} else {
					Log.d("TAG", "log 1");
					// Fallback for any unmatched text. It posts msg when visible or when there is
					// no alert. Example: hidden with an alert posts nothing here, and the final
					// block posts the alert; hidden with no alert posts msg here, and the final
					// block skips it.
					intent.setAction("action_open_home");
					// Request code 0 with FLAG_UPDATE_CURRENT means intents with the same action
					// share one PendingIntent, which is updated in place.
					PendingIntent contentIntent = PendingIntent.getActivity(
							context, 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					if (isAppVisible || TextUtils.isEmpty(notificationResponse.getAps().getAlert())) {
						buildNotification(notificationId++, msg, contentIntent,
								notificationResponse.getAps().getSound());
					}
				}
			}
			// Runs after every branch. It shows the alert, not msg, and only when the app is
			// hidden or a branch forced it; an empty alert posts nothing.
			if (!isAppVisible || isNotifyUser) {
				msg = notificationResponse.getAps().getAlert();

				if (!TextUtils.isEmpty(msg)) {
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					buildNotification(notificationId++, msg, contentIntent, notificationResponse.getAps().getSound());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("TAG", "Exception :" + e);
		}
		// The isHeld check stops a release call when the lock is not held.
		if (wakelock != null && wakelock.isHeld()) {
			wakelock.release();
		}
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {

	}

	/**
	 * Stores a ChatEnd row holding only the participant id; a failure is logged and otherwise
	 * ignored.
	 */
	private void addChatParticipant(String participantId) {
		try {
			ChatEndDAO chatEndDAO = new ChatEndDAO(context);
			ChatEnd chatEnd = new ChatEnd();
			chatEnd.setXpParticipantId(participantId);
			chatEndDAO.create(chatEnd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateVoicemailCount(String count) {
		try {
			// A non-numeric or null count throws NumberFormatException, which leaves the stored
			// voice-mail count unchanged.
			int voicemailCount = Integer.parseInt(count);
			SharedPreferenceUtil.setPref(context.getApplicationContext(),
					"voicemail_unread_count", voicemailCount);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only raises the counts. Example: stored unread 2, inbox 10, incoming "5" gives unread 5 and
	 * inbox 13. An incoming value of 2 or less changes nothing, and a stored inbox count below 0
	 * is replaced by the incoming value.
	 */
	private void updateMessageCount(String count) {
		try {
			int unreadMessageCount = Integer.parseInt(count);
			int unreadCount = SharedPreferenceUtil.getIntPref(
					context.getApplicationContext(), "inbox_unread_count");
			if (unreadMessageCount > unreadCount) {
				SharedPreferenceUtil.setPref(context.getApplicationContext(),
						"inbox_unread_count", unreadMessageCount);
				int inboxCount = SharedPreferenceUtil.getIntPref(
						context.getApplicationContext(), "inbox_count");
				if (inboxCount > -1) {
					inboxCount = inboxCount + unreadMessageCount - unreadCount;
				} else {
					inboxCount = unreadMessageCount;
				}
				SharedPreferenceUtil.setPref(context.getApplicationContext(),
						"inbox_count", inboxCount);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each notify method sends an intent with the same action on the LocalBroadcastManager, so
	 * only receivers in this process get it; receivers tell the events apart by the integer code.
	 */
	private void notifyUserUpdated() {
		Intent userUpdated = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		userUpdated.putExtra(
				"localContentReceiverCode",
				505);
		LocalBroadcastManager.getInstance(context).sendBroadcast(userUpdated);

	}

	private void notifyPatientDeleted() {
		Intent patientDeleted = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		patientDeleted.putExtra(
				"localContentReceiverCode",
				524);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				patientDeleted);

	}

	private void notifyPatientAdded() {
		Intent patientAdded = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		patientAdded.putExtra(
				"localContentReceiverCode",
				523);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				patientAdded);
	}

	private void notifyPatientUpdated() {
		Intent patientUpdated = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		patientUpdated.putExtra(
				"localContentReceiverCode",
				522);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				patientUpdated);
	}

	private void notifyPatientWaiting() {
		Intent patientWaiting = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		patientWaiting.putExtra(
				"localContentReceiverCode",
				521);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				patientWaiting);

	}

	private void notifyChatNew() {
		Intent chatNew = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		chatNew.putExtra("localContentReceiverCode",
				520);
		LocalBroadcastManager.getInstance(context).sendBroadcast(chatNew);

	}

	/**
	 * Also carries the hospital id chosen in the chat-end branch, which may be "0".
	 */
	private void notifyChatEnded(String hospitalId) {
		Log.d("TAG", "notifychatended");
		Intent chatEnded = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		chatEnded.putExtra("localContentReceiverCode",
				519).putExtra("selected_hospital_id", hospitalId);
		LocalBroadcastManager.getInstance(context).sendBroadcast(chatEnded);

	}

	/**
	 * Carries the hospital id from the payload, so the receiver knows which hospital's voice mail
	 * changed.
	 */
	private void notifyVoiceMailNew(String hospitalId) {
		Intent voiceMailNew = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		voiceMailNew.putExtra(
				"localContentReceiverCode",
				518);
		voiceMailNew.putExtra("selected_hospital_id", hospitalId);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				voiceMailNew);

	}

	private void notifyVoiceMailUnread() {
		Intent voiceMailUnread = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		voiceMailUnread.putExtra(
				"localContentReceiverCode",
				517);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				voiceMailUnread);

	}

	private void notifyMessageNew() {
		Intent messageNew = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		messageNew.putExtra(
				"localContentReceiverCode",
				516);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				messageNew);

	}

	private void notifyProviderDeleted() {
		Intent providerDeleted = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerDeleted.putExtra(
				"localContentReceiverCode",
				515);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerDeleted);

	}

	private void notifyProviderUnlock() {
		Intent providerUnlock = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerUnlock.putExtra(
				"localContentReceiverCode",
				514);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerUnlock);

	}

	private void notifyProviderLockOutSelf() {
		Intent providerLockoutSelf = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerLockoutSelf.putExtra(
				"localContentReceiverCode",
				513);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerLockoutSelf);

	}

	private void notifyProviderLockOut() {
		Intent providerLockout = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerLockout.putExtra(
				"localContentReceiverCode",
				512);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerLockout);

	}

	private void notifyProviderAdded() {
		Intent providerAdded = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerAdded.putExtra(
				"localContentReceiverCode",
				511);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerAdded);

	}

	/**
	 * Carries the payload's hospital id; used by both the "on-call service failed" and the
	 * "Provider replaced on call" branches.
	 */
	private void notifyProviderReplaced(String hospitalId) {
		Log.d("TAG", "mira notify provider replaced");
		Intent providerReplaced = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerReplaced.putExtra(
				"localContentReceiverCode",
				510);
		providerReplaced.putExtra("selected_hospital_id", hospitalId);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerReplaced);
	}

	private void notifyProviderUpdated() {
		Log.d("TAG", "log notify provider replaced for overnight");
		Intent providerUpdated = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerUpdated.putExtra(
				"localContentReceiverCode",
				509);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerUpdated);

	}
	private void notifyProviderUpdatedforOvernight() {
		Log.d("TAG", "log notify provider replaced for overnight");
		Intent providerUpdated = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerUpdated.putExtra(
				"localContentReceiverCode",
				525);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerUpdated);

	}
	private void notifyProviderUpdatedforOvernightOncall() {
		Log.d("TAG", "log notify provider replaced for overnight");
		Intent providerUpdated = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerUpdated.putExtra(
				"localContentReceiverCode",
				526);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerUpdated);

	}

	/**
	 * Clears the six stored on-call provider fields to empty strings before broadcasting, so
	 * receivers that read them see no on-call provider.
	 */
	private void notifyProviderOffCall() {
		SharedPreferenceUtil.setStringPref(context,
				"oncall_provider_username", "");
		SharedPreferenceUtil.setStringPref(context,
				"oncall_provider_userid", "");
		SharedPreferenceUtil.setStringPref(context,
				"oncall_provider_firstname", "");
		SharedPreferenceUtil.setStringPref(context,
				"oncall_provider_lastname", "");
		SharedPreferenceUtil.setStringPref(context,
				"oncall_provider_qualification", "");
		SharedPreferenceUtil.setStringPref(context,
				"oncall_provider_image", "");

		Intent providerOffCall = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerOffCall.putExtra(
				"localContentReceiverCode",
				508);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerOffCall);

	}

	/**
	 * Shared by the "You have become Off-Call" alert and any message containing "off-call".
	 */
	private void notifyProviderOffCallSelf() {
		Intent providerOffCallSelf = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerOffCallSelf.putExtra(
				"localContentReceiverCode",
				507);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerOffCallSelf);

	}

    /**
     * Sent for the schedule-update log-off message. When hidden, that message sets the same
     * preference flag as going off-call.
     */
    private void notifyProviderLogOffSelf() {
        Intent providerOffCallSelf = new Intent(
                "com.altanor.carelink.localcontentreceiver");
        providerOffCallSelf.putExtra(
                "localContentReceiverCode",
                527);
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                providerOffCallSelf);

    }


	private void notifyProviderOnCall() {
		Intent providerOnCall = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		providerOnCall.putExtra(
				"localContentReceiverCode",
				506);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				providerOnCall);

	}

	private void notifyDoseSpotUpdated() {
		Intent dosespotUpdated = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		dosespotUpdated.putExtra(
				"localContentReceiverCode",
				504);
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				dosespotUpdated);

	}

	/**
	 * Notify that the user is logged in from another device.
	 */
	private void notifyDuplicateLogin() {
		Intent duplicateLogin = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		duplicateLogin.putExtra(
				"localContentReceiverCode",
				502);
		LocalBroadcastManager.getInstance(context).sendBroadcast(duplicateLogin);
	}

	private void notifyNewMessage() {
		Intent newMessage = new Intent(
				"com.altanor.carelink.localcontentreceiver");
		newMessage.putExtra(
				"localContentReceiverCode",
				503);
		LocalBroadcastManager.getInstance(context).sendBroadcast(newMessage);
	}

	/**
	 * Posts a system notification under the given id, using the message for the title area's text,
	 * big text and ticker, and a sound chosen from the sound field.
	 */
	@SuppressWarnings("deprecation")
	private void buildNotification(int id, String message,
			PendingIntent contentIntent, String sound) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Uri ringTone;
		Log.d("TAG", "Notification sound::" + sound);
		// Only "default" and the double-alert file name are matched. Any other sound value plays
		// the triple alert, and a null value also plays the triple alert.
		if (sound != null && sound.trim().equals("default")) {
			Log.d("TAG", "Notification sound:: default");

			ringTone = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		} else if (sound != null && sound.trim().equals("carelink_alert_double.wav")) {
			Log.d("TAG", "Notification sound:: carelink_alert_double");

			ringTone = Uri.parse("android.resource://"
					+ context.getPackageName() + "/" + R.raw.carelink_alert_double);
		} else {
			Log.d("TAG", "Notification sound:: carelink_alert_triple");

			ringTone = Uri.parse("android.resource://"
					+ context.getPackageName() + "/" + R.raw.carelink_alert_triple);
		}

		// The large-icon resource is cast to BitmapDrawable, so it has to be a bitmap resource. A
		// ClassCastException here would reach the outer catch in messageArrived, and no
		// notification would be posted.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(R.drawable.ic_notification_colour)
				.setLargeIcon(
						((BitmapDrawable) (context.getResources()
								.getDrawable(R.drawable.ic_notification_colour_large)))
								.getBitmap())
				.setContentTitle("careLINK")
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentText(message).setSound(ringTone)
				.setOnlyAlertOnce(true).setTicker(message)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true);
		// Auto-cancel removes the notification when the user taps it, which fires the given
		// PendingIntent.
		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(id, mBuilder.build());
	}

	/**
	 * These IServiceEvents callbacks are empty, so the acknowledgement requests started in
	 * messageArrived run with no follow-up on success or failure.
	 */
	@Override
	public void requestStarted() {

	}

	@Override
	public void requestFinished(String methodName, Object data) {

	}

	@Override
	public void requestFinishedWithException(Exception ex) {

	}

	@Override
	public void requestEnded() {

	}
}
