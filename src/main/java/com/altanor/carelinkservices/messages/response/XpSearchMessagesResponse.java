/*
 * Holds the reply to a message search as plain mutable fields: top-level String values, an array
 * of XpMessagesList entries and an optional XpUserRecordRow. Each XpMessagesList entry may hold
 * its own array of XpRecipientInfo values describing recipients. Callers fill everything through
 * setters and read it back through getters. No method counts, filters, sorts or validates, so
 * xpAllSearchMessageCount is whatever was set and is not tied to the array's length. All three
 * nested types are non-static inner classes, so each instance must be created from an outer
 * XpSearchMessagesResponse.
 */
package com.altanor.carelinkservices.messages.response;

/**
 * With no declared constructor, every field starts null, including the messages array, so readers
 * must tell a missing list from an empty one. Nothing overrides equals, hashCode or toString.
 */
public class XpSearchMessagesResponse {
    private String xpUserIDForWebServices;
    private    String xpGroupIDForWebServices;
    /**
     * The messages are held as an array, so the size is fixed once set. Changing how many entries
     * there are means calling setXpMessagesList with a new array.
     */
    private    XpMessagesList[] xpMessagesList;
    private    String xpMessage;

    /**
     * Reads xpStatus, which is declared further down; Java allows this because field order does
     * not matter inside method bodies. The row's own xpStatus is a separate field.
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

    private    String xpStatus;
    private    String xpLockoutTime;


    /**
     * Returns the stored count text rather than a computed one. If the array holds 3 entries but
     * the count was set to "10", this still returns "10", because the two are never reconciled
     * here.
     */
    public String getXpAllSearchMessageCount() {
        return xpAllSearchMessageCount;
    }

    public void setXpAllSearchMessageCount(String xpAllSearchMessageCount) {
        this.xpAllSearchMessageCount = xpAllSearchMessageCount;
    }

    private String xpAllSearchMessageCount;

    public String getXpGroupIDForWebServices() {
        return xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    /**
     * This String is passed through unchanged, and nothing else in this class fills or reads it.
     */
    public String getXpDebugWhere() {
        return xpDebugWhere;
    }

    public void setXpDebugWhere(String xpDebugWhere) {
        this.xpDebugWhere = xpDebugWhere;
    }

    private    String xpDebugWhere;
    /**
     * Stays null unless setXpUserRecordRow is called. Its type is this class's own
     * XpUserRecordRow, not the same-named row in XpRecordMessageResponse, so rows cannot be moved
     * between the two response types.
     */
    private    XpUserRecordRow xpUserRecordRow ;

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
     * Returns the stored array itself rather than a copy, so writing to an element of the result
     * changes this response's contents.
     */
    public XpMessagesList[] getXpMessagesList() {
        return xpMessagesList;
    }

    /**
     * Keeps a reference to the caller's array, so later edits to that array show up through
     * getXpMessagesList. Both null and a zero-length array are accepted.
     */
    public void setXpMessagesList(XpMessagesList[] xpMessagesList) {
        this.xpMessagesList = xpMessagesList;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    /**
     * Holds one search hit. Its xpMessage field hides the outer response's xpMessage, so inside
     * this class the name means the entry's own text. The outer value is reached via
     * XpSearchMessagesResponse.this.xpMessage.
     */
    public class XpMessagesList{
        private  String xpMessageId;
        private  String xpSenderUserId;
        private  String xpSenderFName;
        private  String xpSenderLName;
        private  String xpMessage;
        /**
         * The recipient ids String and the xpRecipientInfo array describe recipients
         * independently. Setting one does not update the other, so the two can disagree.
         */
        private  String xpReciepantIds;
        private  String xpComposeType;
        private  String xpConversationId;
        /**
         * The date-time, read flag, record flag and attachments are all raw Strings, and no
         * parsing or ordering by time happens here.
         */
        private  String xpMessageDateTime;
        private  String xpIsRecord;
        private  String xpAttachments;
        private  String xpMessageSubject;
        private  String xpIsRead;
        private  XpRecipientInfo[] xpRecipientInfo;
        private  String xpConversationTrail;

        public String getXpConversationTrail() {
            return xpConversationTrail;
        }

        public void setXpConversationTrail(String xpConversationTrail) {
            this.xpConversationTrail = xpConversationTrail;
        }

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

        /**
         * Returns the recipient array reference directly, which is null if it was never set.
         */
        public XpRecipientInfo[] getXpRecipientInfo() {
            return xpRecipientInfo;
        }

        /**
         * Stores the array by reference, as setXpMessagesList does. Its elements must be created
         * as response.new XpRecipientInfo(), because XpRecipientInfo is an inner class of the
         * response, not of XpMessagesList.
         */
        public void setXpRecipientInfo(XpRecipientInfo[] xpRecipientInfo) {
            this.xpRecipientInfo = xpRecipientInfo;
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
         * Returns the recipient ids as one String exactly as set, without splitting it or checking
         * any separator.
         */
        public String getXpReciepantIds() {
            return xpReciepantIds;
        }

        public void setXpReciepantIds(String xpReciepantIds) {
            this.xpReciepantIds = xpReciepantIds;
        }
    }
    /**
     * This is a non-static inner class of XpSearchMessagesResponse rather than of XpMessagesList.
     * An instance can therefore be built from any response, including one other than the response
     * holding the entry it is attached to.
     */
    public class XpRecipientInfo{
        private    String xpUserFName;
        private    String xpUserId;
        private    String xpUserLName;

        public String getXpUserFName() {
            return xpUserFName;
        }

        public void setXpUserFName(String xpUserFName) {
            this.xpUserFName = xpUserFName;
        }

        /**
         * Nothing checks that this id appears in the owning entry's xpReciepantIds text.
         */
        public String getXpUserId() {
            return xpUserId;
        }

        public void setXpUserId(String xpUserId) {
            this.xpUserId = xpUserId;
        }

        public String getXpUserLName() {
            return xpUserLName;
        }

        public void setXpUserLName(String xpUserLName) {
            this.xpUserLName = xpUserLName;
        }
    }
    /**
     * Declares the same 33 String fields as XpRecordMessageResponse.XpUserRecordRow, but it is an
     * unrelated type. As an inner class, its instances must be created from an
     * XpSearchMessagesResponse.
     */
    public class XpUserRecordRow{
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
        private String  xpOTPExpirationTime;
        private String  xpOTP;
        private String  xpOTPValidatingTime;
        private String  xpAddedOn;
        /**
         * Inside this class, this row status hides the outer response's xpStatus; the two are set
         * and read separately.
         */
        private String  xpStatus;
        private String  xpAddedBy;
        private String  xpGroupUserRoleID;
        private String  xpUserImagePathThumb;
        private String  xpLastChatOn;
        private String  xpDeviceToken;
        private String  xpIsKickout;
        private String  xpModifiedOn;
        private String  xpAppStatus;
        private String  xpAppStatusUpdatedOn;
        private String  xpUserRoleID;
        private String  xpDateOfBirth;
        private String  xpGroupID;
        private String  xpChatSessionID;
        private String  xpZipCode;
        private String  xpUserContactNumber;
        private String  xpModifiedBy;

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

        /**
         * The row's group id is independent of the outer xpGroupIDForWebServices, and nothing here
         * copies one into the other.
         */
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

        /**
         * The OTP and its expiration and validating times are stored as unchecked Strings, and no
         * expiry comparison happens here.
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

        /**
         * Returns the password text as stored, with no transformation in this class.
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

        /**
         * The thumbnail path is kept separately from xpUserImagePath, and neither is derived from
         * the other here.
         */
        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }
}
