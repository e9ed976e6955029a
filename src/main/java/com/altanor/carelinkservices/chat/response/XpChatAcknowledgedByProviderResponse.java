/*
 * Stores a reply as six top-level Strings plus one nested XpUserRecordRow object carrying a larger
 * set of user fields. The class only stores and returns what it is given: no getter or setter
 * parses, validates, copies or defaults a value, so every field is null until its setter runs and
 * each read reflects the last write. Flags, times and IDs are all kept as text, leaving any
 * conversion to the caller. Some names recur at both levels (xpStatus, xpIsKickout) and are
 * separate fields that nothing keeps in step.
 */
package com.altanor.carelinkservices.chat.response;

public class XpChatAcknowledgedByProviderResponse {

    private String xpMessage;
    /**
     * Kept as text rather than a number or time type, so any comparison or arithmetic on it needs
     * the caller to parse it first.
     */
    private String xpLockoutTime;
    private String xpStatus;
    /**
     * Independent of the row's own xpIsKickout; setting this one leaves XpUserRecordRow untouched,
     * and nothing here reconciles the two when they differ.
     */
    private String xpIsKickout;
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * Null until setXpUserRecordRow is called; getXpUserRecordRow returns that same reference, so
     * changes made through it show up in this response too.
     */
    private XpUserRecordRow xpUserRecordRow;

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
     * Returns null when no row has been set, so a chained call such as
     * getXpUserRecordRow().getXpUserID() throws NullPointerException in that case.
     */
    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    /**
     * Replaces the whole row reference at once; passing null clears it.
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
     * A non-static inner class, so each instance is tied to an enclosing
     * XpChatAcknowledgedByProviderResponse and must be created through one, as in response.new
     * XpUserRecordRow(). Each of its 33 String fields has exactly one getter and one setter, and
     * none of them reads the outer instance.
     */
    public class XpUserRecordRow {

        /**
         * Fields whose names end in On, Time or Birth are Strings like the rest; no format is
         * checked or converted anywhere in this row.
         */
        private String xpAppStatus;
        private String xpLastChatOn;
        private String xpUserContactNumber;
        private String xpModifiedBy;
        private String xpGroupID;
        private String xpChatSessionID;
        private String xpUserRoleID;
        /**
         * Separate from the outer response's xpIsKickout; the two can hold different values at the
         * same time.
         */
        private String xpIsKickout;
        private String xpDateOfBirth;
        private String xpOTP;
        private String xpUserLName;
        private String xpUserEmail;
        private String xpUserFName;
        private String xpUserName;
        private String xpOTPExpirationTime;
        /**
         * Shares its name with the outer xpStatus but is a distinct field of this row.
         */
        private String xpStatus;
        private String xpGroupUserRoleID;


        private String xpDeviceToken;
        private String xpAppStatusUpdatedOn;
        /**
         * xpHashkey, xpPassword and xpAuthKey are plain Strings like every other field; their
         * getters return them unchanged and nothing here masks or clears them.
         */
        private String xpHashkey;
        private String xpZipCode;
        private String xpModifiedOn;
        private String xpAddedOn;
        private String xpOTPValidatingTime;
        private String xpUserImagePath;
        private String xpAddedBy;
        /**
         * Distinct from the outer xpUserIDForWebServices, and likewise xpGroupID from
         * xpGroupIDForWebServices; nothing here copies one into the other.
         */
        private String xpUserID;
        private String xpPassword;
        private String xpDeviceId;
        private String xpIsUpdated;
        /**
         * xpIsUpdated and xpIsDeleted hold text rather than boolean, so callers compare strings,
         * and a null means the value was never set.
         */
        private String xpIsDeleted;
        private String xpUserImagePathThumb;
        private String xpAuthKey;

        /**
         * Each getter in this row returns its field as stored, null included, and each setter
         * overwrites it with no check, so setting a value twice keeps only the second.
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
