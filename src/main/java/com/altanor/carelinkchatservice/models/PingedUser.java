/*
 * Models one stored contact entry keyed by jabber id, holding patient details and a summary of the
 * latest message; PingedUsersDAO creates, checks and deletes these rows by the jabber id column.
 */
package com.altanor.carelinkchatservice.models;

import garin.artemiy.sqlitesimple.library.annotations.Column;

/**
 * No constructor is declared, so Java supplies the no-argument one and every field is filled
 * through setters.
 */
public class PingedUser {

    /**
     * Constant names differ from their stored strings in places: FORMATTED_TIME maps to xpTime,
     * LATEST_TIMESTAMP to xpTimestamp, HOSPITAL_ID to xpPatientHospital and PATIENT_IMAGEPATH to
     * xpImagePath; queries must use the constants, not names guessed from them.
     */
    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_USER_ID = "xpUserId";
    public static final transient String COLUMN_JABBER_ID = "xpJabberId";
    public static final transient String COLUMN_PATIENT_NAME = "xpPatientName";
    public static final transient String COLUMN_PATIENT_IMAGEPATH = "xpImagePath";
    public static final transient String COLUMN_AGE = "xpAge";
    public static final transient String COLUMN_GENDER = "xpGender";
    public static final transient String COLUMN_FORMATTED_TIME = "xpTime";
    public static final transient String COLUMN_RECENT_MESSAGE = "xpRecentMessage";
    public static final transient String COLUMN_LATEST_TIMESTAMP = "xpTimestamp";
    public static final transient String COLUMN_IS_ATTACHMENT = "xpIsAttachment";
    public static final transient String COLUMN_HOSPITAL_ID = "xpPatientHospital";

    /**
     * Autoincrement primary key; unlike the jabber id, PingedUsersDAO never uses it for lookups.
     */
    @Column(isAutoincrement = true, isPrimaryKey = true, name = COLUMN_ID)
    private int Id;

    @Column(name = COLUMN_USER_ID)
    private String xpUserId;

    /**
     * Lookup key for PingedUsersDAO; createUser skips insertion when a row already holds this
     * value, so it acts as a unique id even though the column is not declared unique.
     */
    @Column(name = COLUMN_JABBER_ID)
    private String xpJabberId;

    @Column(name = COLUMN_PATIENT_NAME)
    private String xpPatientName;

    @Column(name = COLUMN_PATIENT_IMAGEPATH)
    private String xpImagePath;

    /**
     * Age is stored as text, so any numeric use needs parsing by the caller.
     */
    @Column(name = COLUMN_AGE)
    private String xpAge;

    @Column(name = COLUMN_GENDER)
    private String xpGender;

    /**
     * Holds the formatted time next to the raw xpTimestamp; both are strings set independently.
     */
    @Column(name = COLUMN_FORMATTED_TIME)
    private String xpTime;

    @Column(name = COLUMN_RECENT_MESSAGE)
    private String xpRecentMessage;

    @Column(name = COLUMN_LATEST_TIMESTAMP)
    private String xpTimestamp;

    /**
     * A String rather than a boolean, so its true and false forms are whatever text callers store.
     */
    @Column(name = COLUMN_IS_ATTACHMENT)
    private String xpIsAttachment;

    @Column(name = COLUMN_HOSPITAL_ID)
    private String xpPatientHospital;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXpUserId() {
        return xpUserId;
    }

    public void setXpUserId(String xpUserId) {
        this.xpUserId = xpUserId;
    }

    public String getXpJabberId() {
        return xpJabberId;
    }

    public void setXpJabberId(String xpJabberId) {
        this.xpJabberId = xpJabberId;
    }

    public String getXpPatientName() {
        return xpPatientName;
    }

    public void setXpPatientName(String xpPatientName) {
        this.xpPatientName = xpPatientName;
    }

    public String getXpImagePath() {
        return xpImagePath;
    }

    public void setXpImagePath(String xpImagePath) {
        this.xpImagePath = xpImagePath;
    }

    public String getXpAge() {
        return xpAge;
    }

    public void setXpAge(String xpAge) {
        this.xpAge = xpAge;
    }

    public String getXpGender() {
        return xpGender;
    }

    public void setXpGender(String xpGender) {
        this.xpGender = xpGender;
    }

    public String getXpTime() {
        return xpTime;
    }

    public void setXpTime(String xpTime) {
        this.xpTime = xpTime;
    }

    public String getXpRecentMessage() {
        return xpRecentMessage;
    }

    public void setXpRecentMessage(String xpRecentMessage) {
        this.xpRecentMessage = xpRecentMessage;
    }

    public String getXpTimestamp() {
        return xpTimestamp;
    }

    public void setXpTimestamp(String xpTimestamp) {
        this.xpTimestamp = xpTimestamp;
    }

    public String getXpIsAttachment() {
        return xpIsAttachment;
    }

    public void setXpIsAttachment(String xpIsAttachment) {
        this.xpIsAttachment = xpIsAttachment;
    }

    public String getXpPatientHospital() {
        return xpPatientHospital;
    }

    public void setXpPatientHospital(String xpPatientHospital) {
        this.xpPatientHospital = xpPatientHospital;
    }
}
