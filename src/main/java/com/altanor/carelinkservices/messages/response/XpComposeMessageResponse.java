/*
 * Holds one response as a mutable bean: top-level String fields for message, conversation,
 * recipient, attachment and sync values, plus one nested XpUserRecordRow with a user's record.
 * Each value enters through a setter and leaves through the matching getter, with no parsing,
 * validation or defaulting, so every field reads null until it is set. Field declarations are
 * scattered between the accessors, but Java resolves members regardless of where they appear in
 * the source, so this layout has no effect on behaviour. The nested XpUserRecordRow is a different
 * type from the same-named class in ManageIsReadMessageResponse, so rows cannot be passed from one
 * response type to the other.
 */
package com.altanor.carelinkservices.messages.response;

/**
 * Only the implicit no-arg constructor exists, so a new instance starts with every field null.
 * equals, hashCode and toString are inherited from Object, so comparison is by identity, not by
 * field contents.
 */
public class XpComposeMessageResponse {


    private String xpUserIDForWebServices;
    /**
     * Spelled xpMessaagesLastSyncTime exactly as declared, and its getter and setter use the same
     * spelling, so any JavaBeans property name derived from these accessors carries that spelling
     * too. The value is a raw String with no time format enforced.
     */
    private String xpMessaagesLastSyncTime;
    private String xpGroupIDForWebServices;
    private String xpIsKickout;
    private String xpComposeType;
    private String xpLockoutTime;
    /**
     * xpReciepantIds is a single String, not a collection. If it holds several ids, splitting them
     * and handling separators happens outside this class.
     */
    private String xpReciepantIds;
    private String xpMessage;
    private String xpMessageID;
    private String xpConversationID;
    /**
     * Stored as one opaque String. No structure, length limit or ordering is imposed on its
     * contents here.
     */
    private String xpConversationTrail;
    private String xpStatus;

    public String getXpConversationTrail() {
        return xpConversationTrail;
    }

    public void setXpConversationTrail(String xpConversationTrail) {
        this.xpConversationTrail = xpConversationTrail;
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

    /**
     * These accessors appear before the xpAttachments field is declared. This compiles because a
     * method body may refer to a field declared later in the class. Like xpReciepantIds,
     * attachments are held as one String rather than as a list.
     */
    public String getXpAttachments() {
        return xpAttachments;
    }

    public void setXpAttachments(String xpAttachments) {
        this.xpAttachments = xpAttachments;
    }

    private String xpAttachments;

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    public String getXpIsKickout() {
        return xpIsKickout;
    }

    public void setXpIsKickout(String xpIsKickout) {
        this.xpIsKickout = xpIsKickout;
    }

    /**
     * Declared between accessors rather than with the other fields. It remains null until
     * setXpUserRecordRow runs, so any read of user details through getXpUserRecordRow needs a null
     * check first.
     */
    private XpUserRecordRow xpUserRecordRow;

    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    /**
     * Keeps the caller's reference without copying, so later changes to the row through either
     * reference are shared. The row's hidden enclosing instance, fixed when the row was created,
     * is not changed to this response.
     */
    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpComposeType() {
        return xpComposeType;
    }

    public void setXpComposeType(String xpComposeType) {
        this.xpComposeType = xpComposeType;
    }

    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpMessaagesLastSyncTime() {
        return xpMessaagesLastSyncTime;
    }

    public void setXpMessaagesLastSyncTime(String xpMessaagesLastSyncTime) {
        this.xpMessaagesLastSyncTime = xpMessaagesLastSyncTime;
    }

    public String getXpMessageID() {
        return xpMessageID;
    }

    public void setXpMessageID(String xpMessageID) {
        this.xpMessageID = xpMessageID;
    }

    public String getXpConversationID() {
        return xpConversationID;
    }

    public void setXpConversationID(String xpConversationID) {
        this.xpConversationID = xpConversationID;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpReciepantIds() {
        return xpReciepantIds;
    }

    public void setXpReciepantIds(String xpReciepantIds) {
        this.xpReciepantIds = xpReciepantIds;
    }

    /**
     * A non-static inner class, so a row must be created through an enclosing
     * XpComposeMessageResponse, as response.new XpUserRecordRow(). Its fields match the row in
     * ManageIsReadMessageResponse, but the types are unrelated, so moving a record from one
     * response to the other means copying it field by field.
     */
    public class XpUserRecordRow{

        private String xpHashkey;
        private String xpDeviceId;
        private String xpDateOfBirth;
        private String xpLastChatOn;
        /**
         * xpIsKickout, xpStatus and xpIsDeleted shadow outer fields with the same names. Within
         * this class the simple name refers to the row's field, and reaching the response's value
         * requires XpComposeMessageResponse.this. The two sets of values are independent and may
         * differ.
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
        /**
         * xpOTP, xpOTPValidatingTime and xpOTPExpirationTime are separate strings. Nothing here
         * links them or checks whether one time comes before the other.
         */
        private String xpOTP;
        private String xpOTPValidatingTime;
        private String xpStatus;
        private String xpOTPExpirationTime;
        private String xpUserRoleID;
        private String xpGroupUserRoleID;
        private String xpIsDeleted;

        /**
         * Getters return the stored String reference directly. Since String is immutable, callers
         * can change row contents only through the setters.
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

        /**
         * Updates only the row's status. The response-level xpStatus, set by the outer
         * setXpStatus, keeps its own value.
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
         * Stores the value exactly as passed, as every setter in this row does, with no trimming,
         * conversion or null check.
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
         * The thumbnail path is kept apart from xpUserImagePath. Neither setter derives or
         * refreshes the other, so the two paths can point to unrelated images.
         */
        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }







}
