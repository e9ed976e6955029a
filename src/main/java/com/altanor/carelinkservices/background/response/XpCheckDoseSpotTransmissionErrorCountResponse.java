/*
 * Holds the reply of the transmission error count check as plain string fields plus one nested
 * user record. The outer fields carry status, message, lockout time, debug text and two IDs, while
 * XpUserRecordRow carries a full user row. Nothing is parsed, validated or defaulted: each getter
 * returns whatever its setter last stored, or null before any set.
 */
package com.altanor.carelinkservices.background.response;

public class XpCheckDoseSpotTransmissionErrorCountResponse {
    /**
     * Status kept as text; any test against a status value is a string comparison made by the
     * caller.
     */
    private String xpStatus;
    /**
     * Lockout time as received text; nothing here parses it as a date or a duration.
     */
    private String xpLockoutTime;
    /**
     * Held apart from xpGroupID inside xpUserRecordRow; this class never keeps the two in step.
     */
    private String xpGroupIDForWebServices;
    private String xpDebug;
    /**
     * Held apart from xpUserID inside xpUserRecordRow; the two can differ and nothing here
     * reconciles them.
     */
    private String xpUserIDForWebServices;
    /**
     * Nested user record, null until setXpUserRecordRow runs, so callers must check it before
     * reading any row field.
     */
    private XpUserRecordRow xpUserRecordRow;
    private String xpMessage;


    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpLockoutTime() {
        return xpLockoutTime;
    }

    public void setXpLockoutTime(String xpLockoutTime) {
        this.xpLockoutTime = xpLockoutTime;
    }

    public String getXpGroupIDForWebServices() {
        return xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    public String getXpDebug() {
        return xpDebug;
    }

    public void setXpDebug(String xpDebug) {
        this.xpDebug = xpDebug;
    }

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this response.
     */
    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    /**
     * Stores the reference as given; later changes to that row object are seen through this
     * response too.
     */
    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }


    /**
     * Non-static inner class, so each instance belongs to an enclosing response and outside code
     * must create it as response.new XpUserRecordRow(); its own code reads no state of that
     * response.
     */
    public class XpUserRecordRow {
        /**
         * Every field is a String and starts null; the class converts nothing, so parsing the IDs,
         * dates and times below is left to whoever reads them.
         */
        private String xpUserID;
        private String xpDeviceId;
        private String xpDeviceToken;
        private String xpUserName;
        /**
         * xpPassword, xpAuthKey, xpOTP and xpHashkey are stored like every other field, as plain
         * strings reachable through public getters.
         */
        private String xpPassword;
        private String xpUserRoleID;
        private String xpUserEmail;
        private String xpUserContactNumber;
        private String xpUserImagePath;
        private String xpUserImagePathThumb;
        private String xpUserFName;
        private String xpUserLName;
        private String xpDateOfBirth;
        private String xpGroupID;
        private String xpAppStatus;
        private String xpAppStatusUpdatedOn;
        private String xpLastChatOn;
        private String xpChatSessionID;
        /**
         * Held as text, so code deciding on it compares strings rather than booleans.
         */
        private String xpIsKickout;
        private String xpAddedBy;
        private String xpModifiedBy;
        private String xpAddedOn;
        private String xpModifiedOn;
        private String xpIsUpdated;
        private String xpIsDeleted;
        /**
         * Separate from the outer response's xpStatus; inside this class the name means this
         * field, so the row and the response can report different statuses.
         */
        private String xpStatus;
        private String xpAuthKey;
        private String xpOTP;
        /**
         * OTP expiration and validating times are raw strings; comparing them as times needs
         * parsing outside this class.
         */
        private String xpOTPExpirationTime;
        private String xpGroupUserRoleID;
        private String xpHashkey;
        private String xpOTPValidatingTime;
        private String xpZipCode;


        /**
         * The accessors follow no field order; each field has exactly one getter and one setter,
         * which read or store it unchanged.
         */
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

        /**
         * Returns the raw text, so a caller testing it must compare strings rather than expect a
         * boolean.
         */
        public String getXpIsKickout() {
            return xpIsKickout;
        }

        public void setXpIsKickout(String xpIsKickout) {
            this.xpIsKickout = xpIsKickout;
        }

        /**
         * Date of birth comes back exactly as received, with no date format enforced here.
         */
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

        /**
         * Returns this row's status, not the enclosing response's status of the same name.
         */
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

        /**
         * The row's auth key, separate from the xpAuthKey argument the request classes send;
         * nothing in this class links the two.
         */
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

        /**
         * Stores the value as given, with no transformation before it is kept.
         */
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

        /**
         * The thumbnail path is independent of xpUserImagePath; setting one leaves the other
         * unchanged.
         */
        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }
}
