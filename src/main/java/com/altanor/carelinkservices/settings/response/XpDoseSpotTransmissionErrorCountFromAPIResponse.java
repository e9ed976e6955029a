/*
 * Holds a transmission-error count response as plain properties: status, lockout time, two
 * web-service IDs, a message, an imported details object, and a user record row typed as Object.
 * Values pass in through setters and out through getters unchanged. Nothing is computed, validated
 * or copied, and all fields start as null. A public non-static XpUserRecordRow is declared inside
 * with the same string fields as the like-named class in XpChangeProviderProfileResponse. Because
 * the xpUserRecordRow field is declared as Object, any object may be stored there, and readers
 * must check its type.
 */
package com.altanor.carelinkservices.settings.response;

import com.altanor.carelinkservices.login.response.XpDoseSpotTransErrorAndRefillDetails;

public class XpDoseSpotTransmissionErrorCountFromAPIResponse {
    /**
     * Like every field here, null until set. No constructor is declared, so the default one leaves
     * all fields null.
     */
    private String xpStatus;
    /**
     * Lockout time is stored as text with no parsing or range check.
     */
    private String xpLockoutTime;
    private String xpGroupIDForWebServices;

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

    /**
     * The web-service group and user IDs are separate fields set independently; nothing keeps them
     * consistent with each other.
     */
    public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    public XpDoseSpotTransErrorAndRefillDetails getXpDoseSpotTransErrorAndRefillDetails() {
        return xpDoseSpotTransErrorAndRefillDetails;
    }

    /**
     * Stores the caller's object itself, not a copy, so later changes made through another
     * reference show through the getter. Null is accepted.
     */
    public void setXpDoseSpotTransErrorAndRefillDetails(XpDoseSpotTransErrorAndRefillDetails xpDoseSpotTransErrorAndRefillDetails) {
        this.xpDoseSpotTransErrorAndRefillDetails = xpDoseSpotTransErrorAndRefillDetails;
    }

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    /**
     * Declared as Object, so readers must test the value with instanceof before casting. A direct
     * cast to XpUserRecordRow throws ClassCastException when some other type was stored, and a
     * null value tests false with instanceof.
     */
    public Object getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    /**
     * Accepts any object with no check: a row of this class, a row from
     * XpChangeProviderProfileResponse, or null.
     */
    public void setXpUserRecordRow(Object xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    private XpDoseSpotTransErrorAndRefillDetails xpDoseSpotTransErrorAndRefillDetails;
    private String xpUserIDForWebServices;
    private Object xpUserRecordRow;
    private String xpMessage;

   /**
    * Public but non-static, so a row is created as response.new XpUserRecordRow() and keeps a link
    * to that response. It is a different type from XpChangeProviderProfileResponse.XpUserRecordRow
    * despite the same name and fields, so a row of one cannot be cast to the other.
    */
   public class XpUserRecordRow {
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
         * Fields named xpIs... are strings, not booleans. Any text or null is kept, so tests on
         * them must compare string values.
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

        /**
         * The OTP and its expiration and validating times are stored independently; no code here
         * checks or compares them.
         */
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

        /**
         * xpStatus here shadows the response's xpStatus, so inside the row it means the row's own
         * value. An outer field the row does not redeclare, such as xpLockoutTime, would refer to
         * the enclosing response's field when named unqualified.
         */
        private String xpDateOfBirth;
        private String xpOTPExpirationTime;
        private String xpOTPValidatingTime;
        private String xpStatus;
        private String xpGroupUserRoleID;
        private String xpDeviceToken;
        private String xpUserLName;
        private String xpAppStatus;
        private String xpAppStatusUpdatedOn;
        private String xpZipCode;
        private String xpModifiedOn;
        private String xpAddedOn;
        private String xpAuthKey;
        private String xpUserImagePath;
        private String xpAddedBy;
        private String xpIsDeleted;
        private String xpUserImagePathThumb;
        private String xpLastChatOn;


        /**
         * Second block of row fields. Like the first, each field starts as null and has exactly
         * one getter and one setter.
         */
        private String xpChatSessionID;
        private String xpUserID;
        private String xpUserRoleID;
        private String xpUserName;
        private String xpUserContactNumber;
        private String xpPassword;
        private String xpDeviceId;
        private String xpModifiedBy;
        private String xpOTP;
        private String xpIsKickout;
        private String xpIsUpdated;
        private String xpGroupID;
        private String xpUserEmail;
        private String xpUserFName;
        private String xpHashkey;

    }


}
