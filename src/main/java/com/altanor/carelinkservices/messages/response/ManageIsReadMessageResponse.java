/*
 * Holds one response as a mutable bean: a few top-level String fields plus one nested
 * XpUserRecordRow that carries a user's record. Values go in only through the setters and come out
 * through the matching getters. Nothing is parsed, validated, defaulted or computed, so every
 * field reads null until its setter runs and then keeps exactly the text it was given. The nested
 * row is a non-static inner class, so each row is tied to an enclosing response instance, and the
 * response reaches its row only through the xpUserRecordRow field.
 */
package com.altanor.carelinkservices.messages.response;

/**
 * No constructor is declared, so only the implicit no-arg constructor exists and a new instance
 * starts with every field null. equals, hashCode and toString are not overridden, so two responses
 * holding identical text compare unequal, hash differently and print as identity strings.
 */
public class ManageIsReadMessageResponse {

    /**
     * Every status and flag in this class is stored as text, not as a boolean or number. Callers
     * must compare strings and decide for themselves how to treat null or unexpected values,
     * because nothing here interprets them.
     */
    private String xpStatus;
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * Kept as a raw String with no format or time zone enforced, so any conversion to a time value
     * has to happen outside this class.
     */
    private String xpLockoutTime;
    private String xpIsDeleted;
    private String xpIsKickout;
    /**
     * Reference to the nested record. It stays null until setXpUserRecordRow is called, so
     * getXpUserRecordRow must be null-checked before any user detail is read from it.
     */
    private XpUserRecordRow xpUserRecordRow;
    private String xpMessage;

    /**
     * Getters hand back the stored reference directly. Because String is immutable, a caller
     * cannot change the response through a returned value and can only replace a value with a
     * setter.
     */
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

    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    /**
     * Stores the given row reference without copying, so changes made through either reference are
     * visible through both. The row's hidden enclosing instance is fixed when the row is created
     * and is not updated here, so it may point to a different response than this one.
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

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    /**
     * A non-static inner class, so a row can only be created through an enclosing instance, for
     * example response.new XpUserRecordRow(). A plain new XpUserRecordRow() from a static context
     * does not compile. Each row keeps a hidden reference to the response it was created from.
     */
    public class XpUserRecordRow{

        private String xpHashkey;
        private String xpDeviceId;
        private String xpDateOfBirth;
        private String xpLastChatOn;
        /**
         * xpIsKickout, xpStatus and xpIsDeleted repeat names from the outer class but are separate
         * storage. Inside this inner class the simple name means the row's own field, and the
         * response's field needs ManageIsReadMessageResponse.this.xpStatus. Setting one never
         * changes the other, so the two values can disagree.
         */
        private String xpIsKickout;
        private String xpAppStatus;
        private String xpAppStatusUpdatedOn;
        private String xpGroupID;
        private String xpAddedOn;
        private String xpPassword;
        private String xpAddedBy;
        private String xpModifiedOn;
        private String xpModifiedBy;
        private String xpChatSessionID;
        private String xpUserEmail;
        private String xpAuthKey;
        private String xpUserContactNumber;
        private String xpUserImagePathThumb;
        private String xpIsUpdated;
        private String xpUserFName;
        private String xpUserID;
        private String xpUserLName;
        private String xpUserImagePath;
        private String xpDeviceToken;
        private String xpZipCode;
        private String xpUserName;
        private String xpOTP;
        /**
         * The OTP value and its two time fields are independent strings. Nothing checks that the
         * expiration time falls after the validating time, or that the times are parseable at all.
         */
        private String xpOTPValidatingTime;
        private String xpStatus;
        private String xpOTPExpirationTime;
        private String xpUserRoleID;
        private String xpGroupUserRoleID;
        private String xpIsDeleted;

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

        /**
         * Writes only the row's status. The response's own xpStatus, set through the outer
         * setXpStatus, is left untouched.
         */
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

        /**
         * Like every setter in this row, it stores the value exactly as given, with no trimming,
         * hashing or other transformation.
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

        /**
         * The thumbnail path and xpUserImagePath are unrelated fields. Setting either one neither
         * derives nor updates the other.
         */
        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }

}
