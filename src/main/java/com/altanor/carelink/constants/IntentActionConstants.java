/*
 * Holds 27 int codes and two strings, an intent action and an extra key. The codes cover every
 * value from 501 to 527 exactly once, though they are declared out of numeric order, so no two
 * events share a code and 528 is the next free one.
 */
package com.altanor.carelink.constants;

public class IntentActionConstants {

    // Message Received Actions
    public static final int EXTRAS_BADGE_COUNT = 501;
    public static final int EXTRAS_DUPLICATE_LOGIN = 502;
    public static final int EXTRAS_DOSESPOT_UPDATED = 504;

    public static final int EXTRAS_PROVIDER_ADDED = 511;
    public static final int EXTRAS_PROVIDER_LOCKOUT = 512;
    public static final int EXTRAS_PROVIDER_LOCKOUT_SELF = 513;
    public static final int EXTRAS_PROVIDER_UNLOCK = 514;
    public static final int EXTRAS_PROVIDER_DELETED = 515;

    public static final int EXTRAS_MESSAGE_NEW = 516;
    public static final int EXTRAS_VOICEMAIL_NEW = 518;
    public static final int EXTRAS_PROVIDER_REPLACED = 510;
    public static final int EXTRAS_CHAT_ENDED = 519;
    public static final int EXTRAS_CHAT_NEW = 520;
    public static final int EXTRAS_PATIENT_ADDED = 523;
    public static final int EXTRAS_PATIENT_DELETED = 524;
    public static final int EXTRAS_PATIENT_WAITING = 521;
    public static final int EXTRAS_PATIENT_UPDATED = 522;
    public static final int EXTRAS_PROVIDER_OFF_CALL_SELF = 507;
    public static final int EXTRAS_PROVIDER_OFF_CALL = 508;
    public static final int EXTRAS_PROVIDER_ON_CALL = 506;
    public static final int EXTRAS_PROVIDER_UPDATED = 509;
    public static final int EXTRAS_USER_UPDATED = 505;
    public static final int EXTRAS_VOICEMAIL_UNREAD = 517;

    public static final int EXTRAS_SET_MESSAGES_FRAGMENT = 503;
    public static final int EXTRAS_PROVIDER_REPLACED_CRON = 525;
    public static final int EXTRAS_PROVIDER_REPLACED_OVERNIGHT = 526;
    public static final int EXTRAS_PROVIDER_LOGOFF_SELF = 527;

    /**
     * Android matches intent actions and Bundle keys by exact string, so sender and receiver must
     * both use these constants letter for letter.
     */
    public static final String ACTION_LOCAL_CONTENT_ACTIVITY_RECEIVER = "com.altanor.carelink.localcontentreceiver";
    public static final String EXTRAS_LOCAL_CONTENT_ACTIVITY_RECEIVER_CODE = "localContentReceiverCode";
}
