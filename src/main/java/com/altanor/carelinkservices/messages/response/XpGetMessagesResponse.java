/*
 * Holds the result of a get-messages call as a mutable bean: status, message and counters as
 * Strings, one nested user row, a nextMessageCount value and an array of message entries. Data
 * flows in only through setters and out only through getters. No method computes, parses or
 * cross-checks values, so every field is null until set and any numeric or flag meaning is left to
 * callers. Both nested types are non-static inner classes, so each instance needs an enclosing
 * XpGetMessagesResponse. The user row type is separate from the same-named row in
 * XpDeleteMessageResponse, even though their fields match.
 */
package com.altanor.carelinkservices.messages.response;

/**
 * Only the implicit no-argument constructor exists, so a new instance has all fourteen fields
 * null, including the message array.
 */
public class XpGetMessagesResponse {
    private String xpStatus;
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * Stays null until setXpUserRecordRow runs; readers must check it before calling the row's
     * getters.
     */
    private XpUserRecordRow xpUserRecordRow;
    private String xpMessage;
    /**
     * Counters such as this one, xpSentCount, xpDraftCount and xpInboxCount are text; a reader
     * wanting a number must parse it and handle non-numeric input itself, since the setter accepts
     * any string.
     */
    private String xpInboxUnreadCount;
    private String xpLockoutTime;
    private String xpSentCount;
    private String xpDraftCount;
    private String xpInboxCount;
    /**
     * Distinct from xpIsKickout and xpIsDeleted inside the user row; the response-level and
     * row-level flags are set and read separately and can hold different values.
     */
    private String xpIsKickout;
    private String xpIsDeleted;
    /**
     * The one field at this level without the xp prefix; its accessors are getNextMessageCount and
     * setNextMessageCount, and like the other counters it is a String, not an int.
     */
    private String nextMessageCount;
    /**
     * Array of XpMessagesList entries, one per message record; it is null until set, so a loop
     * over it must check for null before reading length, while a zero-length array simply loops
     * zero times.
     */
    private XpMessagesList[] xpMessagesList;

    public String getXpStatus() {
        return xpStatus;
    }

    /**
     * Replaces any earlier value without checks; passing null returns the field to its unset
     * state.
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

    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpInboxUnreadCount() {
        return xpInboxUnreadCount;
    }

    public void setXpInboxUnreadCount(String xpInboxUnreadCount) {
        this.xpInboxUnreadCount = xpInboxUnreadCount;
    }

    public String getXpLockoutTime() {
        return xpLockoutTime;
    }

    public void setXpLockoutTime(String xpLockoutTime) {
        this.xpLockoutTime = xpLockoutTime;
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

    public String getXpInboxCount() {
        return xpInboxCount;
    }

    public void setXpInboxCount(String xpInboxCount) {
        this.xpInboxCount = xpInboxCount;
    }

    /**
     * Returns the stored array itself, not a copy, so writing an element through the returned
     * array changes what this response holds.
     */
    public XpMessagesList[] getXpMessagesList() {
        return xpMessagesList;
    }

    /**
     * Keeps the caller's array reference without copying or checking its elements, so null entries
     * inside the array are stored as they are and later changes to the caller's array show through
     * here.
     */
    public void setXpMessagesList(XpMessagesList[] xpMessagesList) {
        this.xpMessagesList = xpMessagesList;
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

    public String getNextMessageCount() {
        return nextMessageCount;
    }

    public void setNextMessageCount(String nextMessageCount) {
        this.nextMessageCount = nextMessageCount;
    }

    /**
     * Non-static inner class with the same fields as XpDeleteMessageResponse.XpUserRecordRow;
     * because the two are unrelated types, code handling both responses must read each one through
     * its own class. From outside, an instance is made with outerInstance.new XpUserRecordRow().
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
         * Row-level status, separate from the response-level xpStatus above; getXpStatus on each
         * object reads only its own field.
         */
        private  String xpStatus;


        /**
         * The accessors appear in a different order from the fields; each getter simply returns
         * its field, null until its setter has run.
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

        /**
         * Reads the row's status, not the response's.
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

        /**
         * Independent of xpUserImagePath: nothing here derives the thumbnail path from the full
         * path, so each must be set separately.
         */
        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }

    /**
     * One instance is a single message entry; the collection is the XpMessagesList array held by
     * the outer response. As a non-static inner class, each entry needs an enclosing
     * XpGetMessagesResponse to be created.
     */
    public class XpMessagesList {

        /**
         * These accessors sit above the field declarations; Java resolves xpConversationTrail to
         * the field declared below regardless of that order.
         */
        public String getXpConversationTrail() {
            return xpConversationTrail;
        }

        public void setXpConversationTrail(String xpConversationTrail) {
            this.xpConversationTrail = xpConversationTrail;
        }

        private String xpSenderLName;
        private String xpSenderFName;
        /**
         * Separate from the outer class's xpMessage: the entry's getXpMessage and the response's
         * getXpMessage read different fields.
         */
        private String xpMessage;
        /**
         * Holds every id in one String rather than an array or list; splitting it into separate
         * ids, if needed, is left to the reader.
         */
        private String xpReciepantIds;
        private String xpMessageSubject;
        private String xpMessageId;
        private String xpComposeType;
        private String xpSenderUserId;
        /**
         * Flags such as this one and xpIsRead are Strings, not booleans; the setters accept any
         * text, so callers decide which values count as true.
         */
        private String xpIsRecord;
        /**
         * A single String, not a collection; nothing here splits or parses it.
         */
        private String xpAttachments;
        /**
         * Date and time kept as text with no parsing here, so ordering entries by it needs
         * conversion by the caller, since string order need not match time order.
         */
        private String xpMessageDateTime;
        private String xpIsRead;
        private String xpConversationId;
        private String xpConversationTrail;

        public String getXpMessageSubject() {
            return xpMessageSubject;
        }

        public void setXpMessageSubject(String xpMessageSubject) {
            this.xpMessageSubject = xpMessageSubject;
        }

        public String getXpConversationId() {
            return xpConversationId;
        }

        public void setXpConversationId(String xpConversationId) {
            this.xpConversationId = xpConversationId;
        }

        public String getXpIsRead() {
            return xpIsRead;
        }

        public void setXpIsRead(String xpIsRead) {
            this.xpIsRead = xpIsRead;
        }

        public String getXpMessageDateTime() {
            return xpMessageDateTime;
        }

        public void setXpMessageDateTime(String xpMessageDateTime) {
            this.xpMessageDateTime = xpMessageDateTime;
        }

        public String getXpAttachments() {
            return xpAttachments;
        }

        public void setXpAttachments(String xpAttachments) {
            this.xpAttachments = xpAttachments;
        }

        public String getXpIsRecord() {
            return xpIsRecord;
        }

        public void setXpIsRecord(String xpIsRecord) {
            this.xpIsRecord = xpIsRecord;
        }

        public String getXpSenderUserId() {
            return xpSenderUserId;
        }

        public void setXpSenderUserId(String xpSenderUserId) {
            this.xpSenderUserId = xpSenderUserId;
        }

        public String getXpComposeType() {
            return xpComposeType;
        }

        public void setXpComposeType(String xpComposeType) {
            this.xpComposeType = xpComposeType;
        }

        public String getXpMessageId() {
            return xpMessageId;
        }

        public void setXpMessageId(String xpMessageId) {
            this.xpMessageId = xpMessageId;
        }

        public String getXpSenderLName() {
            return xpSenderLName;
        }

        public void setXpSenderLName(String xpSenderLName) {
            this.xpSenderLName = xpSenderLName;
        }

        public String getXpSenderFName() {
            return xpSenderFName;
        }

        public void setXpSenderFName(String xpSenderFName) {
            this.xpSenderFName = xpSenderFName;
        }

        public String getXpMessage() {
            return xpMessage;
        }

        public void setXpMessage(String xpMessage) {
            this.xpMessage = xpMessage;
        }

        /**
         * Returns the stored id string unchanged; no splitting or trimming is done here.
         */
        public String getXpReciepantIds() {
            return xpReciepantIds;
        }

        public void setXpReciepantIds(String xpReciepantIds) {
            this.xpReciepantIds = xpReciepantIds;
        }
    }
}
