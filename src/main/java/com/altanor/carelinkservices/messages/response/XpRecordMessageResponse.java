/*
 * Holds the reply to a single-record request as plain mutable fields: a few top-level String
 * values plus one nested XpUserRecordRow with a user's stored details. Callers fill it through the
 * setters and read it back through the getters. No method computes, checks or converts anything,
 * so each getter returns what the last matching setter stored, or null if that setter never ran.
 * Every value, including flags, times and identifiers, is a String, so its format is set by
 * whoever fills it. The row type is a non-static inner class, so building one needs an existing
 * outer instance.
 */
package com.altanor.carelinkservices.messages.response;

/**
 * No constructor is declared, so the implicit no-argument one leaves all eight fields null until
 * their setters run. Nothing overrides equals, hashCode or toString, so two instances compare by
 * identity.
 */
public class XpRecordMessageResponse {
    /**
     * These top-level identifiers are separate from xpUserID and xpGroupID inside the row, and
     * nothing here keeps them in step.
     */
    private String xpUserIDForWebServices;
    private String xpGroupIDForWebServices;
    private String xpMessage;
    /**
     * The flag-like and time-like values are stored as any text given, with no parsing, so
     * comparing or interpreting them is left to the reader.
     */
    private String xpIsKickout;
    private String xpIsDeleted;
    private String xpLockoutTime;
    private String xpStatus;

    /**
     * Returns the outer status only. The row has its own xpStatus field, and setting one leaves
     * the other untouched.
     */
    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    /**
     * The lockout time is held as raw text, so callers must agree on its format outside this
     * class.
     */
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

    /**
     * This field shares its name with the row's xpIsDeleted but is a different field, so a
     * response can carry one value here and another in its row.
     */
    public String getXpIsDeleted() {
        return xpIsDeleted;
    }

    public void setXpIsDeleted(String xpIsDeleted) {
        this.xpIsDeleted = xpIsDeleted;
    }

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    /**
     * Declaring the field after earlier accessors has no effect in Java. It defaults to null, so
     * readers of getXpUserRecordRow must handle a response with no row attached.
     */
    private XpUserRecordRow xpUserRecordRow;

    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    /**
     * Stores the given row by reference, so later changes made through that row object are visible
     * from this response. Passing null detaches the row.
     */
    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpIsKickout() {
        return xpIsKickout;
    }

    public void setXpIsKickout(String xpIsKickout) {
        this.xpIsKickout = xpIsKickout;
    }

    /**
     * XpUserRecordRow has no message field, so this outer text is the only message this response
     * carries.
     */
    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to the
     * XpRecordMessageResponse it was created from. Outside code must write response.new
     * XpUserRecordRow() rather than constructing it alone. It is also a distinct type from the
     * same-named row in XpSearchMessagesResponse, so one cannot be assigned to the other despite
     * matching fields.
     */
    public class XpUserRecordRow {
        private String xpUserID;
        private String xpUserName;
        private String xpPassword;
        private String xpAuthKey;
        private String xpHashkey;
        private String xpIsDeleted;
        private String xpUserEmail;
        private String xpUserFName;
        private String xpUserLName;
        private String xpUserImagePath;
        private String xpDeviceId;
        private String xpIsUpdated;
        /**
         * The OTP value and its two times are three independent Strings. Nothing here compares the
         * expiration time with the current time or checks the OTP.
         */
        private String xpOTPExpirationTime;
        private String xpOTP;
        private String xpOTPValidatingTime;
        private String xpAddedOn;
        private String xpStatus;
        private String xpAddedBy;
        private String xpGroupUserRoleID;
        private String xpUserImagePathThumb;
        private String xpLastChatOn;
        private String xpDeviceToken;
        private String xpIsKickout;
        private String xpModifiedOn;
        private String xpAppStatus;
        private String xpAppStatusUpdatedOn;
        private String xpUserRoleID;
        private String xpDateOfBirth;
        private String xpGroupID;
        private String xpChatSessionID;
        private String xpZipCode;
        private String xpUserContactNumber;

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

        /**
         * Reads xpModifiedBy, which is declared further down. This compiles because field order
         * does not matter inside method bodies.
         */
        public String getXpModifiedBy() {
            return xpModifiedBy;
        }

        public void setXpModifiedBy(String xpModifiedBy) {
            this.xpModifiedBy = xpModifiedBy;
        }

        private String xpModifiedBy;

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
         * Inside this class, xpIsKickout names the row's own field, which hides the outer
         * response's field of the same name. Reaching the outer one takes
         * XpRecordMessageResponse.this.xpIsKickout.
         */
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

        /**
         * This row-level status is independent of the value returned by the outer getXpStatus.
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

        /**
         * Returns whatever password string was set, unchanged, since this class applies no
         * transformation.
         */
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

        /**
         * The thumbnail path is separate from xpUserImagePath, and nothing here derives one from
         * the other.
         */
        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }
}
