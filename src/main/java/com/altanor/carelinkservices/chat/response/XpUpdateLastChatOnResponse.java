/*
 * Holds a reply as plain string fields: a status, a lockout time, a message, two web-service
 * identifiers, and one nested user record row with user, contact, OTP, device and audit fields. No
 * value is parsed, checked or converted, so every getter returns exactly what the matching setter
 * last stored, or null if it was never set. XpUserRecordRow is a non-static inner class, so each
 * row is bound to an enclosing instance and must be created through one, as outer.new
 * XpUserRecordRow().
 */
package com.altanor.carelinkservices.chat.response;

/**
 * Mutable and unsynchronized; setters can be called in any order and any number of times, and the
 * last call wins.
 */
public class XpUpdateLastChatOnResponse {
    private String xpStatus;
    /**
     * The lockout time is kept as raw text; nothing here turns it into a date or duration, so any
     * format checks belong to the code that reads it.
     */
    private String xpLockoutTime;
    /**
     * These group and user identifiers are stored apart from xpGroupID and xpUserID inside the
     * nested row; the two pairs are set independently and nothing keeps them equal.
     */
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;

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

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    /**
     * Returns null until setXpUserRecordRow is called, so code reading the row's fields has to
     * check for null first.
     */
    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of their position, so moving
     * declarations does not change behaviour.
     */
    private XpUserRecordRow xpUserRecordRow;

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    private String xpMessage;


    /**
     * Every private field below has exactly one getter and one setter with a matching name,
     * declared before or after it in no fixed order.
     */
    public class XpUserRecordRow {
        private String xpPassword;

        public String getXpAppStatus() {
            return xpAppStatus;
        }

        public void setXpAppStatus(String xpAppStatus) {
            this.xpAppStatus = xpAppStatus;
        }

        private String  xpAppStatus;

        public String getXpLastChatOn() {
            return xpLastChatOn;
        }

        public void setXpLastChatOn(String xpLastChatOn) {
            this.xpLastChatOn = xpLastChatOn;
        }

        private String xpLastChatOn;

        public String getXpUserContactNumber() {
            return xpUserContactNumber;
        }

        public void setXpUserContactNumber(String xpUserContactNumber) {
            this.xpUserContactNumber = xpUserContactNumber;
        }

        private String xpUserContactNumber;
        /**
         * The accessors for xpAddedBy and xpAddedOn sit further down the class.
         */
        private String xpAddedBy;
        private String xpAddedOn;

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

        private String xpGroupID;

        public String getXpChatSessionID() {
            return xpChatSessionID;
        }

        public void setXpChatSessionID(String xpChatSessionID) {
            this.xpChatSessionID = xpChatSessionID;
        }

        private String xpChatSessionID;

        public String getXpUserRoleID() {
            return xpUserRoleID;
        }

        public void setXpUserRoleID(String xpUserRoleID) {
            this.xpUserRoleID = xpUserRoleID;
        }

        private String xpUserRoleID;

        /**
         * The flag is kept as a String rather than a boolean; no conversion happens here, so the
         * values it can hold depend entirely on what was stored.
         */
        public String getXpIsKickout() {
            return xpIsKickout;
        }

        public void setXpIsKickout(String xpIsKickout) {
            this.xpIsKickout = xpIsKickout;
        }

        private String xpIsKickout;
        /**
         * The OTP values (this one plus the expiration and validating times) are all plain
         * strings; this class has no timing or expiry logic.
         */
        private String xpOTP;
        private String xpUserEmail;


        private String xpUserFName;
        private String xpUserName;
        private String xpOTPExpirationTime;

        public String getXpStatus() {
            return xpStatus;
        }

        public void setXpStatus(String xpStatus) {
            this.xpStatus = xpStatus;
        }

        /**
         * The row's own xpStatus is separate from the outer response's xpStatus; setting one does
         * not affect the other.
         */
        private String xpStatus;

        public String getXpGroupUserRoleID() {
            return xpGroupUserRoleID;
        }

        public void setXpGroupUserRoleID(String xpGroupUserRoleID) {
            this.xpGroupUserRoleID = xpGroupUserRoleID;
        }

        private String xpGroupUserRoleID;

        public String getXpDeviceToken() {
            return xpDeviceToken;
        }

        public void setXpDeviceToken(String xpDeviceToken) {
            this.xpDeviceToken = xpDeviceToken;
        }

        private String xpDeviceToken;
        private String xpUserLName;


        public String getXpZipCode() {
            return xpZipCode;
        }

        public void setXpZipCode(String xpZipCode) {
            this.xpZipCode = xpZipCode;
        }

        private String xpZipCode;

        public String getXpModifiedOn() {
            return xpModifiedOn;
        }

        public void setXpModifiedOn(String xpModifiedOn) {
            this.xpModifiedOn = xpModifiedOn;
        }

        private String xpModifiedOn;

        /**
         * Accessors for xpAddedOn, whose field is declared earlier next to xpAddedBy.
         */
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

        private String xpAuthKey;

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

        private String xpHashkey;
        /**
         * Backing field for the getXpOTPValidatingTime and setXpOTPValidatingTime accessors
         * defined above it.
         */
        private String xpOTPValidatingTime;
        private String xpUserImagePath;
        private String xpUserID;
        private String xpAppStatusUpdatedOn;

        public String getXpAppStatusUpdatedOn() {
            return xpAppStatusUpdatedOn;
        }

        public void setXpAppStatusUpdatedOn(String xpAppStatusUpdatedOn) {
            this.xpAppStatusUpdatedOn = xpAppStatusUpdatedOn;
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

        private String xpDeviceId;

        public String getXpDeviceId() {
            return xpDeviceId;
        }

        public void setXpDeviceId(String xpDeviceId) {
            this.xpDeviceId = xpDeviceId;
        }

        /**
         * IsUpdated and IsDeleted are String flags like xpIsKickout and are passed through
         * unchanged.
         */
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

        private String xpIsUpdated;
        private String xpIsDeleted;

        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }

        private String xpUserImagePathThumb;




        /**
         * The date of birth is text, not a date type; nothing here validates or parses it.
         */
        public String getXpDateOfBirth() {
            return xpDateOfBirth;
        }

        public void setXpDateOfBirth(String xpDateOfBirth) {
            this.xpDateOfBirth = xpDateOfBirth;
        }

        private String xpDateOfBirth;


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


        public String getXpUserLName() {
            return xpUserLName;
        }

        public void setXpUserLName(String xpUserLName) {
            this.xpUserLName = xpUserLName;
        }
    }
}
