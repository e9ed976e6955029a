/*
 * Holds one patient entry as nine strings: user id, first and last name, gender, age, chat
 * message, image path, time and user name. Every accessor stores and returns values unchanged
 * except the user-name getter, which lower-cases on read. For example, a name set as "AbC" reads
 * back as "abc", so two names that differ only in case read back equal.
 */
package com.altanor.carelinkservices.login.response;

import java.util.Locale;

public class XpPatientList {
    private String xpUserID;
    private String xpPatientFName;
    private String xpGender;
    /**
     * Age is text, so it is not range-checked, and any arithmetic on it needs parsing first.
     */
    private String xpAge;
    private String xpPatientLName;
    private String xpChatMessage;
    private String xpImagePath;
    /**
     * Time is kept as unparsed text.
     */
    private String xpTime;
    private String xpPatientUserName;

    public String getXpUserID() {
        return xpUserID;
    }

    public void setXpUserID(String xpUserID) {
        this.xpUserID = xpUserID;
    }

    public String getXpPatientFName() {
        return xpPatientFName;
    }

    public void setXpPatientFName(String xpPatientFName) {
        this.xpPatientFName = xpPatientFName;
    }

    public String getXpGender() {
        return xpGender;
    }

    public void setXpGender(String xpGender) {
        this.xpGender = xpGender;
    }

    /**
     * Returns the user name lower-cased in the device default locale, so results can differ by
     * locale; a name never set reads back as null.
     */
    public String getXpPatientUserName() {
        return xpPatientUserName == null ? null : xpPatientUserName.toLowerCase(Locale.getDefault());
    }

    /**
     * Stores the name exactly as given. Lower-casing happens only in the getter, so the field
     * itself keeps the original case.
     */
    public void setXpPatientUserName(String xpPatientUserName) {
        this.xpPatientUserName = xpPatientUserName;
    }

    public String getXpAge() {
        return xpAge;
    }

    public void setXpAge(String xpAge) {
        this.xpAge = xpAge;
    }

    public String getXpPatientLName() {
        return xpPatientLName;
    }

    public void setXpPatientLName(String xpPatientLName) {
        this.xpPatientLName = xpPatientLName;
    }

    public String getXpChatMessage() {
        return xpChatMessage;
    }

    public void setXpChatMessage(String xpChatMessage) {
        this.xpChatMessage = xpChatMessage;
    }

    public String getXpImagePath() {
        return xpImagePath;
    }

    public void setXpImagePath(String xpImagePath) {
        this.xpImagePath = xpImagePath;
    }

    public String getXpTime() {
        return xpTime;
    }

    public void setXpTime(String xpTime) {
        this.xpTime = xpTime;
    }
}
