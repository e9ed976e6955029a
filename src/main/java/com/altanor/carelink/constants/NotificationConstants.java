/*
 * Holds fixed notification text as public string constants, grouped by topic: voicemail, patient
 * and provider changes, lockouts, on-call status, chats, messages and duplicate login. The class
 * has no instance state or methods; callers read the constants directly.
 */
package com.altanor.carelink.constants;

/**
 * Each field is a static final String with a literal value, so Java treats it as a compile-time
 * constant and copies it into the classes that use it; changing a value needs those classes
 * recompiled.
 */
public class NotificationConstants
{
	public static final String VOICE_MAIL_NEW = "New Voice Mail Added";
	public static final String VOICE_MAIL_UNREAD = "You have unread voicemails";
	public static final String PATIENT_NEW_ADDED = "New Patient Added.";
	public static final String PATIENT_NEW_UPDATED = "New Patient Updated.";
	public static final String PATIENT_DELETED = "Patient Deleted.";
	public static final String PROVIDER_NEW_ADDED = "New Provider Added.";
	public static final String PROVIDER_NEW_UPDATED = "New Provider Updated.";
	public static final String PROVIDER_LOCK_OUT = "Provider Lockout for patient.";
	public static final String PROVIDER_LOCK_OUT_SELF = "Provider Lockout.";
	public static final String PROVIDER_TO_OFFLINE = "You are being logged off while the system updates to the new schedule.";
	public static final String PROVIDER_OFF_CALL_MESSAGE = "off-call";
	public static final String PROVIDER_OFF_CALL_SELF = "You have become Off-Call";
	public static final String PROVIDER_REPLACED = "Provider replaced on call";
	public static final String PROVIDER_REPLACED_FOR_OVERNIGHT = "Overnight Provider on call";
	public static final String PROVIDER_REPLACED_CRON = "Provider replaced on call from cron";
	public static final String PROVIDER_DELETED = "Provider Deleted.";
	public static final String PROVIDER_UNLOCK = "Provider Unlock for patient.";
	public static final String CHAT_NEW = "New chat";
	public static final String CHAT_ENDED = "End chat";
	public static final String ON_CALL_SERVICE_FAILURE = "on-call service failed";
	/**
	 * Ends with no trailing space, so any name joined after it must bring its own separator, e.g.
	 * "New message from" + " " + name.
	 */
	public static final String MESSAGE_NEW = "New message from";
	public static final String PATIENT_UPDATED = "Patient updated";
	/**
	 * Starts in lower case with no leading space, so any text placed before it must end with a
	 * space.
	 */
	public static final String PATIENT_WAITING = "is waiting for your response";
	public static final String PROVIDER_UPDATED = "Provider updated";
	public static final String DOSESPOT_UPDATED = "Dosespot update";
	public static final String PROVIDER_OFF_CALL = "provider off call";
	public static final String PROVIDER_ON_CALL = "Provider on call";
	public static final String TEST = "test";
	public static final String DUPLICATE_LOGIN = "You are logged in from another device.";
}
