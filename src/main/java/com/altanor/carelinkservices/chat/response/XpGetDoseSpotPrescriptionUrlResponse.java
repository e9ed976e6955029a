/*
 * Carries one response as a mutable bean with eight top-level values: seven strings and one nested
 * user record, each read and written only through its own getter and setter pair. No method
 * computes, converts or checks anything, so a value comes back exactly as it was set, and every
 * field reads null until its setter runs. The nested record is a non-static inner class, so each
 * row is tied to an enclosing response instance. No equals, hashCode or toString is overridden, so
 * two instances compare by identity and print as the default object form.
 */
package com.altanor.carelinkservices.chat.response;

public class XpGetDoseSpotPrescriptionUrlResponse {

    /**
     * Kept as raw text, and nothing here maps it to a number or enum, so any check against
     * expected status values happens in the caller, which must also handle null.
     */
    private String xpStatus;
    /**
     * A time held as a string with no format enforced; code that needs it as a real time must
     * parse it and cope with a null or malformed value.
     */
    private String xpLockoutTime;
    /**
     * The group and user identifiers are strings, not numbers, so leading zeros or non-digit
     * characters survive unchanged.
     */
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * Holds a single nested record, not a list. It stays null until setXpUserRecordRow is called,
     * so a chained call such as getXpUserRecordRow().getXpUserID() throws NullPointerException on
     * a response without a row.
     */
    private XpUserRecordRow xpUserRecordRow;
    /**
     * Separate from the field of the same name inside XpUserRecordRow; setting one never updates
     * the other, so the two values can disagree.
     */
    private String xpIsKickout;
    /**
     * Returned as the exact string stored; this class applies no URL parsing or encoding.
     */
    private String xpDoseSpotPrescriptionUrl;
    private String xpMessage;

    public String getXpStatus() {
        return xpStatus;
    }

    /**
     * Setters assign without validation, so null, empty or repeated values are all accepted and
     * simply overwrite the previous value.
     */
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

    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    /**
     * Stores the reference, not a copy, so later changes made to the passed row through its own
     * setters are visible through this response.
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

    public String getXpDoseSpotPrescriptionUrl() {
        return xpDoseSpotPrescriptionUrl;
    }

    public void setXpDoseSpotPrescriptionUrl(String xpDoseSpotPrescriptionUrl) {
        this.xpDoseSpotPrescriptionUrl = xpDoseSpotPrescriptionUrl;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    /**
     * This class is not static, so every instance holds a reference to an enclosing response, and
     * code outside it must create one as response.new XpUserRecordRow(). It is also a distinct
     * type from any same-named class nested in another response, so rows cannot be assigned across
     * them even when the fields match.
     */
    public class XpUserRecordRow {
        private String xpHashkey;
        private String xpUserID;
        private String xpUserFName;
        private String xpUserLName;
        private String xpUserEmail;
        private String xpDateOfBirth;
        private String xpOTP;
        private String xpOTPExpirationTime;
        private String xpPassword;
        private String xpUserName;
        private String xpAuthKey;
        private String xpUserImagePath;
        private String xpUserImagePathThumb;
        /**
         * Hides the outer xpStatus. Inside this class, plain xpStatus and this.xpStatus mean this
         * row's field, and the outer one is reached only as
         * XpGetDoseSpotPrescriptionUrlResponse.this.xpStatus.
         */
        private String xpStatus;
        private String xpIsUpdated;
        private String xpIsDeleted;
        private String xpAddedBy;
        private String xpAddedOn;
        private String xpModifiedBy;
        private String xpUserContactNumber;
        private String xpModifiedOn;
        private String xpDeviceId;
        private String xpDeviceToken;
        private String xpUserRoleID;
        private String xpGroupUserRoleID;
        /**
         * Independent of the outer response's xpIsKickout; a row and its response can carry
         * different values.
         */
        private String xpIsKickout;
        private String xpAppStatus;
        private String xpZipCode;
        private String xpGroupID;
        private String xpChatSessionID;
        private String xpLastChatOn;

        /**
         * All fields here, including the date and time values, are strings that start null;
         * nothing checks their format or ties one field to another.
         */
        private String xpAppStatusUpdatedOn;
        private String xpOTPValidatingTime;

        /**
         * The getter and setter order differs from the field order, which has no effect on
         * behaviour; each private field is reachable only through its own pair.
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
}
