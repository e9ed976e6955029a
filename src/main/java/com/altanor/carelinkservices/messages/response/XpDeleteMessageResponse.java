/*
 * Holds the result of a delete-message call as a mutable bean with three parts: a top-level status
 * and message, a set of counters and flags, and one nested user row. Every value except the nested
 * row is a String. Each field starts as null and changes only through its setter; no method reads,
 * parses or checks another field, so the class keeps no rule between values and callers must do
 * any conversion. The nested row type is a non-static inner class, so creating one needs an
 * enclosing XpDeleteMessageResponse instance. It is also a distinct type from the same-named row
 * in the other response class.
 */
package com.altanor.carelinkservices.messages.response;

/**
 * Has only the implicit no-argument constructor, so a fresh instance has every field null; code
 * that reads it before all setters have run must handle null for each value.
 */
public class XpDeleteMessageResponse {

    /**
     * Kept as raw text; nothing here compares it to a known set of values, so any string passed to
     * the setter is stored as given.
     */
    private String xpStatus;
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * The only non-String field at this level; it stays null until setXpUserRecordRow is called,
     * so readers must check for null before calling its getters.
     */
    private XpUserRecordRow xpUserRecordRow;
    private String xpMessage;
    /**
     * Independent of the row's own xpIsKickout and xpIsDeleted fields: setting one never changes
     * the other, and the two may disagree.
     */
    private String xpIsKickout;
    private String xpIsDeleted;
    /**
     * Stored as text with no parsing, so its unit and format are whatever the producer wrote;
     * converting it to a number or time is left to the caller.
     */
    private String xpLockoutTime;
    /**
     * The four counters from here to xpDraftCount are Strings, not ints: a value such as "12" must
     * be parsed by the reader, and a non-numeric value is accepted by the setter without error.
     */
    private String xpInboxCount;
    private String xpInboxUnreadCount;
    private String xpSentCount;
    private String xpDraftCount;

    public String getXpStatus() {
        return xpStatus;
    }

    /**
     * Overwrites without validation; calling it again replaces the earlier value, and passing null
     * returns the field to its unset state.
     */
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

    /**
     * Stores the reference as given, with no copy, so later changes made through the caller's
     * reference are visible here; passing null clears the row.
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

    public String getXpInboxCount() {
        return xpInboxCount;
    }

    public void setXpInboxCount(String xpInboxCount) {
        this.xpInboxCount = xpInboxCount;
    }

    public String getXpInboxUnreadCount() {
        return xpInboxUnreadCount;
    }

    public void setXpInboxUnreadCount(String xpInboxUnreadCount) {
        this.xpInboxUnreadCount = xpInboxUnreadCount;
    }

    public String getXpSentCount() {
        return xpSentCount;
    }

    public void setXpSentCount(String xpSentCount) {
        this.xpSentCount = xpSentCount;
    }

    public String getXpDraftCount() {
        return xpDraftCount;
    }

    public void setXpDraftCount(String xpDraftCount) {
        this.xpDraftCount = xpDraftCount;
    }

    /**
     * Non-static inner class: from outside, instances are made with outerInstance.new
     * XpUserRecordRow(), and each keeps a hidden reference to that outer response. It repeats the
     * field list of XpGetMessagesResponse.XpUserRecordRow, but Java treats the two as unrelated
     * types, so a row cannot be moved between the two responses without copying each field.
     */
    public class XpUserRecordRow {
        private  String xpModifiedBy;
        private  String xpUserImagePath;
        private  String xpUserImagePathThumb;
        private  String xpIsDeleted;
        private  String xpIsUpdated;
        private  String xpDeviceToken;
        private  String xpAppStatus;
        private  String xpLastChatOn;
        private  String xpAppStatusUpdatedOn;
        /**
         * Like every field in this row, a plain String with no format check; identifiers are never
         * parsed to numbers here.
         */
        private  String xpUserID;
        private  String xpChatSessionID;
        private  String xpAuthKey;
        private  String xpGroupUserRoleID;
        private  String xpUserContactNumber;
        private  String xpOTPValidatingTime;
        private  String xpUserRoleID;
        private  String xpUserFName;
        private  String xpUserLName;
        private  String xpIsKickout;
        private  String xpDeviceId;
        private  String xpGroupID;

        private  String xpOTP;
        private  String xpHashkey;
        private  String xpOTPExpirationTime;
        private  String xpUserEmail;
        private  String xpUserName;
        private  String xpPassword;
        private  String xpAddedBy;
        private  String xpModifiedOn;
        private  String xpZipCode;
        private  String xpDateOfBirth;
        private  String xpAddedOn;
        /**
         * Separate from the outer class's xpStatus: getXpStatus on the row and getXpStatus on the
         * response read different fields.
         */
        private  String xpStatus;


        /**
         * The accessors below follow a different order from the field declarations; order has no
         * effect on behaviour, and every getter just returns its field, null if never set.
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

        /**
         * Reads the row's own deletion flag, not the response-level xpIsDeleted, which is stored
         * and set separately.
         */
        public String getXpIsDeleted() {
            return xpIsDeleted;
        }

        public void setXpIsDeleted(String xpIsDeleted) {
            this.xpIsDeleted = xpIsDeleted;
        }

        /**
         * Independent of xpUserImagePath; nothing here derives one path from the other, so each
         * must be set on its own.
         */
        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }
}
