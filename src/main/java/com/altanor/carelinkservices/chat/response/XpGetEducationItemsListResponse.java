/*
 * Carries one response as a mutable bean with seven top-level values, among them a nested user
 * record and an array of name and ID item pairs, each reached only through a getter and setter
 * pair. Nothing is computed or validated, so values come back exactly as stored, and every field
 * stays null until it is set. Both nested types are non-static inner classes, so their instances
 * are bound to an enclosing response. The item array passes by reference in both directions, so
 * the caller and the response share the same array.
 */
package com.altanor.carelinkservices.chat.response;

public class XpGetEducationItemsListResponse {
    /**
     * Kept as raw text with no mapping to a number or enum, so the caller interprets it and must
     * allow for null.
     */
    private String xpStatus;
    /**
     * A time held as a string in no enforced format; anyone needing a real time must parse it and
     * handle null or bad text.
     */
    private String xpLockoutTime;
    private String xpGroupIDForWebServices;
    /**
     * The group and user identifiers are strings, so leading zeros or non-digit characters pass
     * through unchanged.
     */
    private String xpUserIDForWebServices;
    /**
     * A single nested record that stays null until set, so a chained call through
     * getXpUserRecordRow() fails with NullPointerException when no row was supplied.
     */
    private XpUserRecordRow xpUserRecordRow;
    /**
     * An array rather than a collection. Null, meaning never set, differs from an empty array of
     * length zero, so callers must check for null before iterating.
     */
    private XpEducationItemList[] xpEducationItemList;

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

    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    /**
     * Returns the stored array itself, so writing into its slots changes what this response holds.
     */
    public XpEducationItemList[] getXpEducationItemList() {
        return xpEducationItemList;
    }

    /**
     * Keeps the caller's array without copying, so later edits to that array by the caller show up
     * here too; null is accepted and replaces any earlier array.
     */
    public void setXpEducationItemList(XpEducationItemList[] xpEducationItemList) {
        this.xpEducationItemList = xpEducationItemList;
    }

    /**
     * Declared after the accessors above; with no initializer, its position changes nothing and it
     * starts null like every other field.
     */
    private String xpMessage;

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    /**
     * Each instance holds one item name and one item ID, and the outer array holds many instances.
     * Because it is a non-static inner class, it needs an enclosing response and is created as
     * response.new XpEducationItemList().
     */
    public class XpEducationItemList {
        private String xpEducationItemName;
        /**
         * Kept as a string; nothing checks that IDs are unique across the array, so duplicates
         * pass through as given.
         */
        private String xpEducationItemID;

        public String getXpEducationItemName() {
            return xpEducationItemName;
        }

        public void setXpEducationItemName(String xpEducationItemName) {
            this.xpEducationItemName = xpEducationItemName;
        }

        public String getXpEducationItemID() {
            return xpEducationItemID;
        }

        public void setXpEducationItemID(String xpEducationItemID) {
            this.xpEducationItemID = xpEducationItemID;
        }
    }

    /**
     * Another non-static inner class, so each row keeps a reference to its enclosing response and
     * is created as response.new XpUserRecordRow(). It is a distinct type from any same-named
     * class nested in other responses, so rows cannot be assigned between them even though the
     * fields match.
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
         * Hides the outer xpStatus. Inside this class, plain xpStatus means the row's field, and
         * the outer value is reached only as XpGetEducationItemsListResponse.this.xpStatus.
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
         * The outer response in this file has no field of this name, so this row is the only place
         * the value is carried.
         */
        private String xpIsKickout;
        private String xpAppStatus;
        private String xpZipCode;
        private String xpGroupID;
        private String xpChatSessionID;
        private String xpLastChatOn;

        /**
         * All fields, including date and time values, are strings that start null; no format check
         * or link between fields exists here.
         */
        private String xpAppStatusUpdatedOn;
        private String xpOTPValidatingTime;

        /**
         * Accessors are not in field order, which has no effect on behaviour; each private field
         * is reachable only through its own getter and setter.
         */
        public String getXpAppStatus() {
            return xpAppStatus;
        }

        /**
         * Like every setter here, it stores the argument as given, with no validation, so null or
         * empty text simply overwrites the previous value.
         */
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
