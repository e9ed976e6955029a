/*
 * Maps one row of a local SQLite table to a plain object with getters and setters, using the
 * sqlitesimple Column annotation. Each public constant names the column its field maps to, so
 * queries can use the same names the annotations use. A row holds a group-hospital id and name,
 * unread voicemail and live-chat counts, an on-call status and an extra-note flag, all as strings,
 * plus an integer key.
 */
package com.altanor.carelinkservices.login.response;

import garin.artemiy.sqlitesimple.library.annotations.Column;

public class XpHospitalList {
    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_HOSPITAL_ID = "xpGroupHospitalID";
    public static final transient String COLUMN_HOSPITAL_NAME = "xpGroupHospitalName";
    public static final transient String COLUMN_IS_PROVIDER_ON_CALL = "xpOnCallStatus";
    public static final transient String COLUMN_IS_EXTRA_NOTE_ON = "xpIsExtraNoteOn";
    public static final transient String COLUMN_VOICE_MAIL_UNREAD_COUNT = "xpVoiceMailUnreadCount";
    public static final transient String COLUMN_LIVE_CHAT_COUNT = "xpLiveChatCount";

    /**
     * Id is the primary-key column and is marked autoincrement. On a newly constructed object it
     * holds 0 until something sets it.
     */
    @Column(name = COLUMN_ID, isPrimaryKey = true, isAutoincrement = true)
    private int Id;
    @Column(name = COLUMN_HOSPITAL_ID)
    private String xpGroupHospitalID;
    @Column(name = COLUMN_HOSPITAL_NAME)
    private String xpGroupHospitalName;
    /**
     * Counts and flags are held as strings. Any numeric or yes/no reading of them is left to the
     * code that uses them.
     */
    @Column(name = COLUMN_VOICE_MAIL_UNREAD_COUNT)
    private String xpVoiceMailUnreadCount;
    @Column(name = COLUMN_LIVE_CHAT_COUNT)
    private String xpLiveChatCount;
    @Column(name = COLUMN_IS_PROVIDER_ON_CALL)
    private String xpOnCallStatus;
    @Column(name = COLUMN_IS_EXTRA_NOTE_ON)
    private String xpIsExtraNoteOn;


    public String getXpIsExtraNoteOn() {
        return xpIsExtraNoteOn;
    }

    public void setXpIsExtraNoteOn(String xpIsExtraNoteOn) {
        this.xpIsExtraNoteOn = xpIsExtraNoteOn;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXpGroupHospitalID() {
        return xpGroupHospitalID;
    }

    public void setXpGroupHospitalID(String xpGroupHospitalID) {
        this.xpGroupHospitalID = xpGroupHospitalID;
    }

    public String getXpGroupHospitalName() {
        return xpGroupHospitalName;
    }

    public void setXpGroupHospitalName(String xpGroupHospitalName) {
        this.xpGroupHospitalName = xpGroupHospitalName;
    }

    public String getXpVoiceMailUnreadCount() {
        return xpVoiceMailUnreadCount;
    }

    public void setXpVoiceMailUnreadCount(String xpVoiceMailUnreadCount) {
        this.xpVoiceMailUnreadCount = xpVoiceMailUnreadCount;
    }

    public String getXpLiveChatCount() {
        return xpLiveChatCount;
    }

    public void setXpLiveChatCount(String xpLiveChatCount) {
        this.xpLiveChatCount = xpLiveChatCount;
    }

    public String getXpOnCallStatus() {
        return xpOnCallStatus;
    }

    public void setXpOnCallStatus(String xpOnCallStatus) {
        this.xpOnCallStatus = xpOnCallStatus;
    }
}
