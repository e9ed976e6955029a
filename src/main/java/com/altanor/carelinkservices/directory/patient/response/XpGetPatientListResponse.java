/*
 * Holds mutable, string-based data in three levels: top-level status and session strings, one
 * nested user record, and an array of patient entries. Each field is read and written through a
 * getter/setter pair with no validation, parsing or defaults, so unset fields read as null. The
 * only exception is the patient username, which is lower-cased on read. Both nested classes are
 * non-static inner classes, so each instance is bound to an enclosing outer object.
 */
package com.altanor.carelinkservices.directory.patient.response;

import java.util.Locale;

/**
 * No constructor is declared, so a new instance starts with every field null. The fields fill only
 * as setters are called, in any order.
 */
public class XpGetPatientListResponse {

    /**
     * Status, kickout, deleted and lockout values are kept as raw text. Nothing here turns them
     * into booleans or times, so any comparison against them is left to the code that reads them.
     */
    private String xpStatus;
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * Holds at most one nested user record. It stays null if never set, so reading its fields
     * without a null check throws a NullPointerException.
     */
    private XpUserRecordRow xpUserRecordRow;
    private String xpMessage;
    /**
     * xpIsKickout and xpIsDeleted also exist inside XpUserRecordRow as separate fields. Setting
     * one copy never changes the other, so the two can disagree.
     */
    private String xpIsKickout;
    private String xpIsDeleted;
    private String xpLockoutTime;
    /**
     * Null until set, and it may also be set to an empty array; callers iterating it should handle
     * both cases.
     */
    private XpPatientList[] xpPatientList;

    public String getXpStatus() {
        return xpStatus;
    }


    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpGroupIDForWebServices() {
        return xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpIsKickout() {
        return xpIsKickout;
    }

    public void setXpIsKickout(String xpIsKickout) {
        this.xpIsKickout = xpIsKickout;
    }

    public String getXpIsDeleted() {
        return xpIsDeleted;
    }

    public void setXpIsDeleted(String xpIsDeleted) {
        this.xpIsDeleted = xpIsDeleted;
    }

    public String getXpLockoutTime() {
        return xpLockoutTime;
    }

    public void setXpLockoutTime(String xpLockoutTime) {
        this.xpLockoutTime = xpLockoutTime;
    }

    /**
     * Returns the stored array reference itself, not a copy. Writing into the returned array, for
     * example replacing element 0, changes what this response holds.
     */
    public XpPatientList[] getXpPatientList() {
        return xpPatientList;
    }

    /**
     * Keeps the caller's array as is, null included. Later writes the caller makes to that same
     * array remain visible through getXpPatientList.
     */
    public void setXpPatientList(XpPatientList[] xpPatientList) {
        this.xpPatientList = xpPatientList;
    }

    /**
     * Because this class is not static, code outside the outer class must create it through an
     * existing response, as in response.new XpUserRecordRow(). Each row keeps a hidden reference
     * to that response.
     */
    public class XpUserRecordRow {

        private String xpAppStatus;
        private String xpLastChatOn;
        private String xpUserContactNumber;
        private String xpModifiedBy;
        private String xpGroupID;
        private String xpChatSessionID;
        private String xpUserRoleID;
        private String xpIsKickout;
        private String xpDateOfBirth;
        /**
         * The OTP and its expiration and validating times are plain strings. No code here checks
         * their format or compares the times with each other or with the clock.
         */
        private String xpOTP;
        private String xpUserEmail;
        private String xpUserFName;
        private String xpUserName;
        private String xpOTPExpirationTime;
        /**
         * Independent of the outer xpStatus; a row can carry a different status text from the
         * response that encloses it.
         */
        private String xpStatus;
        private String xpGroupUserRoleID;
        private String xpDeviceToken;
        private String xpUserLName;
        private String xpAppStatusUpdatedOn;
        private String xpZipCode;
        private String xpModifiedOn;
        private String xpAddedOn;
        private String xpAuthKey;
        private String xpUserImagePath;
        private String xpAddedBy;
        private String xpOTPValidatingTime;
        private String xpHashkey;
        /**
         * Nothing in this class ties this value to the outer xpUserIDForWebServices. The two are
         * set separately and may differ.
         */
        private String xpUserID;
        private String xpPassword;
        private String xpDeviceId;
        private String xpIsUpdated;
        private String xpIsDeleted;
        private String xpUserImagePathThumb;

        public String getXpAppStatus() {
            return xpAppStatus;
        }

        public void setXpAppStatus(String xpAppStatus) {
            this.xpAppStatus = xpAppStatus;
        }

        public String getXpLastChatOn() {
            return xpLastChatOn;
        }

        public void setXpLastChatOn(String xpLastChatOn) {
            this.xpLastChatOn = xpLastChatOn;
        }

        public String getXpUserContactNumber() {
            return xpUserContactNumber;
        }

        public void setXpUserContactNumber(String xpUserContactNumber) {
            this.xpUserContactNumber = xpUserContactNumber;
        }

        public String getXpModifiedBy() {
            return xpModifiedBy;
        }

        public void setXpModifiedBy(String xpModifiedBy) {
            this.xpModifiedBy = xpModifiedBy;
        }

        public String getXpGroupID() {
            return xpGroupID;
        }

        public void setXpGroupID(String xpGroupID) {
            this.xpGroupID = xpGroupID;
        }

        public String getXpChatSessionID() {
            return xpChatSessionID;
        }

        public void setXpChatSessionID(String xpChatSessionID) {
            this.xpChatSessionID = xpChatSessionID;
        }

        public String getXpUserRoleID() {
            return xpUserRoleID;
        }

        public void setXpUserRoleID(String xpUserRoleID) {
            this.xpUserRoleID = xpUserRoleID;
        }

        public String getXpIsKickout() {
            return xpIsKickout;
        }

        public void setXpIsKickout(String xpIsKickout) {
            this.xpIsKickout = xpIsKickout;
        }

        public String getXpDateOfBirth() {
            return xpDateOfBirth;
        }

        public void setXpDateOfBirth(String xpDateOfBirth) {
            this.xpDateOfBirth = xpDateOfBirth;
        }

        public String getXpOTP() {
            return xpOTP;
        }

        public void setXpOTP(String xpOTP) {
            this.xpOTP = xpOTP;
        }

        public String getXpUserEmail() {
            return xpUserEmail;
        }

        public void setXpUserEmail(String xpUserEmail) {
            this.xpUserEmail = xpUserEmail;
        }

        public String getXpUserFName() {
            return xpUserFName;
        }

        public void setXpUserFName(String xpUserFName) {
            this.xpUserFName = xpUserFName;
        }

        public String getXpUserName() {
            return xpUserName;
        }

        public void setXpUserName(String xpUserName) {
            this.xpUserName = xpUserName;
        }

        public String getXpOTPExpirationTime() {
            return xpOTPExpirationTime;
        }

        public void setXpOTPExpirationTime(String xpOTPExpirationTime) {
            this.xpOTPExpirationTime = xpOTPExpirationTime;
        }

        public String getXpStatus() {
            return xpStatus;
        }

        public void setXpStatus(String xpStatus) {
            this.xpStatus = xpStatus;
        }

        public String getXpGroupUserRoleID() {
            return xpGroupUserRoleID;
        }

        public void setXpGroupUserRoleID(String xpGroupUserRoleID) {
            this.xpGroupUserRoleID = xpGroupUserRoleID;
        }

        public String getXpDeviceToken() {
            return xpDeviceToken;
        }

        public void setXpDeviceToken(String xpDeviceToken) {
            this.xpDeviceToken = xpDeviceToken;
        }

        public String getXpUserLName() {
            return xpUserLName;
        }

        public void setXpUserLName(String xpUserLName) {
            this.xpUserLName = xpUserLName;
        }

        public String getXpAppStatusUpdatedOn() {
            return xpAppStatusUpdatedOn;
        }

        public void setXpAppStatusUpdatedOn(String xpAppStatusUpdatedOn) {
            this.xpAppStatusUpdatedOn = xpAppStatusUpdatedOn;
        }

        public String getXpZipCode() {
            return xpZipCode;
        }

        public void setXpZipCode(String xpZipCode) {
            this.xpZipCode = xpZipCode;
        }

        public String getXpModifiedOn() {
            return xpModifiedOn;
        }

        public void setXpModifiedOn(String xpModifiedOn) {
            this.xpModifiedOn = xpModifiedOn;
        }

        public String getXpAddedOn() {
            return xpAddedOn;
        }

        public void setXpAddedOn(String xpAddedOn) {
            this.xpAddedOn = xpAddedOn;
        }

        public String getXpAuthKey() {
            return xpAuthKey;
        }

        public void setXpAuthKey(String xpAuthKey) {
            this.xpAuthKey = xpAuthKey;
        }

        public String getXpUserImagePath() {
            return xpUserImagePath;
        }

        public void setXpUserImagePath(String xpUserImagePath) {
            this.xpUserImagePath = xpUserImagePath;
        }

        public String getXpAddedBy() {
            return xpAddedBy;
        }

        public void setXpAddedBy(String xpAddedBy) {
            this.xpAddedBy = xpAddedBy;
        }

        public String getXpOTPValidatingTime() {
            return xpOTPValidatingTime;
        }

        public void setXpOTPValidatingTime(String xpOTPValidatingTime) {
            this.xpOTPValidatingTime = xpOTPValidatingTime;
        }

        public String getXpHashkey() {
            return xpHashkey;
        }

        public void setXpHashkey(String xpHashkey) {
            this.xpHashkey = xpHashkey;
        }

        public String getXpUserID() {
            return xpUserID;
        }

        public void setXpUserID(String xpUserID) {
            this.xpUserID = xpUserID;
        }

        public String getXpPassword() {
            return xpPassword;
        }

        public void setXpPassword(String xpPassword) {
            this.xpPassword = xpPassword;
        }

        public String getXpDeviceId() {
            return xpDeviceId;
        }

        public void setXpDeviceId(String xpDeviceId) {
            this.xpDeviceId = xpDeviceId;
        }

        public String getXpIsUpdated() {
            return xpIsUpdated;
        }

        public void setXpIsUpdated(String xpIsUpdated) {
            this.xpIsUpdated = xpIsUpdated;
        }

        public String getXpIsDeleted() {
            return xpIsDeleted;
        }

        public void setXpIsDeleted(String xpIsDeleted) {
            this.xpIsDeleted = xpIsDeleted;
        }

        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }

    /**
     * Also a non-static inner class, created as response.new XpPatientList(). Its getters are
     * listed in a different order from its fields. Each getter returns its field unchanged except
     * getXpPatientUserName.
     */
    public class XpPatientList {

        /**
         * Age arrives and is returned as text. No numeric parsing or range check happens, so a
         * value such as "abc" is stored as readily as "42".
         */
        private String xpAge;
        private String xpGender;
        private String xpPatientFName;
        private String xpPatientUserName;
        private String xpPatientLName;
        private String xpChatMessage;
        private String xpImagePath;
        /**
         * Stored as free text; no time format is enforced or parsed here.
         */
        private String xpTime;
        /**
         * A separate field from the user record's xpUserID; no code links a patient entry to that
         * record.
         */
        private String xpUserID;
        private String xpPatientHospital;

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
         * This is the only getter in the file that transforms its value. It lower-cases on every
         * read, so the raw casing stored by the setter can never be read back. A null username
         * reads back as null here, as it does from every other getter.
         */
        public String getXpPatientUserName() {
            return xpPatientUserName == null ? null : xpPatientUserName.toLowerCase(Locale.getDefault());
        }

        public void setXpPatientUserName(String xpPatientUserName) {
            // Because lowering happens only on read, two entries set to "JDoe" and "jdoe" both
            // read back as "jdoe" and cannot be told apart through the getter.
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

        public String getXpPatientHospital() {
            return xpPatientHospital;
        }

        public void setXpPatientHospital(String xpPatientHospital) {
            this.xpPatientHospital = xpPatientHospital;
        }
    }
}
