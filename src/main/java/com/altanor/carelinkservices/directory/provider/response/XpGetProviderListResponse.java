/*
 * Holds the result of a provider-list lookup as plain mutable fields: a top-level status and
 * message with group, user and lockout values, an array of provider entries, and one nested user
 * record. The two nested types are non-static inner classes, so each entry or record belongs to an
 * enclosing response object and is made with outerInstance.new XpProviderList() or
 * outerInstance.new XpUserRecordRow(). Every value, including flags, dates, times and identifiers,
 * is kept as a String with no parsing, validation or defaults, so each getter returns null until
 * its setter has run and callers must interpret the text themselves.
 */
package com.altanor.carelinkservices.directory.provider.response;

public class XpGetProviderListResponse {
    /**
     * Null until setXpProviderList runs, so a missing list and an empty one are told apart only by
     * checking for null versus a zero-length array.
     */
    private XpProviderList[] xpProviderList;
    /**
     * Top-level status of the response; it is a separate field from XpUserRecordRow.xpStatus and
     * nothing here keeps the two in step.
     */
    private String xpStatus;
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * The single user record carried alongside the provider list; it is an XpUserRecordRow inner
     * instance and stays null unless set, even when providers are present.
     */
    private XpUserRecordRow xpUserRecordRow;
    private String xpMessage;
    /**
     * Kept independently of the record's own xpIsDeleted; setting one never changes the other.
     */
    private String xpIsDeleted;

    public String getXpStatus() {
        return this.xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpGroupIDForWebServices() {
        return this.xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    public String getXpUserIDForWebServices() {
        return this.xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    public XpUserRecordRow getXpUserRecordRow() {
        return this.xpUserRecordRow;
    }

    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpMessage() {
        return this.xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpIsDeleted() {
        return this.xpIsDeleted;
    }

    public void setXpIsDeleted(String xpIsDeleted) {
        this.xpIsDeleted = xpIsDeleted;
    }

    /**
     * Declared after the other top-level fields but stored the same way, as raw text with no
     * conversion to a time type, so any comparison against the current time happens outside this
     * class.
     */
    private String xpLockoutTime;

    /**
     * @return the xpLockoutTime
     */
    public String getXpLockoutTime() {
        return xpLockoutTime;
    }

    /**
     * @param xpLockoutTime the xpLockoutTime to set
     */
    public void setXpLockoutTime(String xpLockoutTime) {
        this.xpLockoutTime = xpLockoutTime;
    }


    /**
     * Flat record of one user's profile, device, OTP and chat-session values, all as Strings;
     * because it is an inner class, creating one requires an existing XpGetProviderListResponse.
     */
    public class XpUserRecordRow {
        private String xpUserID;
        private String xpHashkey;
        private String xpUserFName;
        private String xpUserLName;
        private String xpUserName;
        /**
         * This value and xpAuthKey, xpOTP and xpHashkey pass through their setters and getters
         * exactly as given; the class applies no transformation to any of them.
         */
        private String xpPassword;
        private String xpZipCode;
        private String xpDateOfBirth;
        private String xpUserContactNumber;
        private String xpUserEmail;
        private String xpUserImagePath;
        private String xpUserImagePathThumb;
        private String xpAuthKey;
        private String xpDeviceId;
        private String xpDeviceToken;
        /**
         * Flag-style fields such as this one, xpIsDeleted and xpIsKickout are Strings rather than
         * booleans, so their meaning depends on the text a caller compares against.
         */
        private String xpIsUpdated;
        private String xpIsDeleted;
        private String xpUserRoleID;
        private String xpGroupID;
        /**
         * Timestamps like xpAddedOn and xpModifiedOn are unparsed text whose format is whatever
         * was set.
         */
        private String xpAddedOn;
        private String xpAddedBy;
        private String xpGroupUserRoleID;
        private String xpModifiedOn;
        private String xpModifiedBy;
        /**
         * The OTP expiration and validating times are stored apart from xpOTP; nothing in this
         * class relates them to each other or tests whether a time has passed.
         */
        private String xpOTPExpirationTime;
        private String xpOTP;
        private String xpOTPValidatingTime;
        private String xpAppStatus;
        private String xpAppStatusUpdatedOn;
        private String xpLastChatOn;
        private String xpChatSessionID;
        private String xpIsKickout;
        /**
         * Record-level status, distinct from the outer response's xpStatus.
         */
        private String xpStatus;

        /**
         * The accessors below follow no particular field order; each reads or writes only its own
         * field, with no effect on any other.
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

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to its elements are
     * visible through every later call.
     */
    public XpProviderList[] getXpProviderList() {
        return this.xpProviderList;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array by the caller show up
     * here too; passing null clears the list.
     */
    public void setXpProviderList(XpProviderList[] xpProviderList) {
        this.xpProviderList = xpProviderList;
    }

    /**
     * One provider entry in the response array, despite the name; like the user record it is an
     * inner class tied to an enclosing response.
     */
    public class XpProviderList {
        /**
         * Independent of XpUserRecordRow.xpUserID; matching a provider entry to the user record is
         * left to callers.
         */
        private String xpUserID;
        private String xpGender;
        private String xpQualificationAbbrivation;
        private String xpProviderLName;
        private String xpImagePath;
        private String xpProviderFName;
        private String xpGroupName;

        public String getXpUserID() {
            return xpUserID;
        }

        public void setXpUserID(String xpUserID) {
            this.xpUserID = xpUserID;
        }

        public String getXpGender() {
            return xpGender;
        }

        public void setXpGender(String xpGender) {
            this.xpGender = xpGender;
        }

        public String getXpQualificationAbbrivation() {
            return xpQualificationAbbrivation;
        }

        public void setXpQualificationAbbrivation(String xpQualificationAbbrivation) {
            this.xpQualificationAbbrivation = xpQualificationAbbrivation;
        }

        public String getXpProviderLName() {
            return xpProviderLName;
        }

        public void setXpProviderLName(String xpProviderLName) {
            this.xpProviderLName = xpProviderLName;
        }

        public String getXpImagePath() {
            return xpImagePath;
        }

        public void setXpImagePath(String xpImagePath) {
            this.xpImagePath = xpImagePath;
        }

        public String getXpProviderFName() {
            return xpProviderFName;
        }

        public void setXpProviderFName(String xpProviderFName) {
            this.xpProviderFName = xpProviderFName;
        }

        public String getXpGroupName() {
            return xpGroupName;
        }

        public void setXpGroupName(String xpGroupName) {
            this.xpGroupName = xpGroupName;
        }
    }
}
