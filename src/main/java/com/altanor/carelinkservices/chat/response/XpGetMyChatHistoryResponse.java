/*
 * Holds the result of a chat-history request as plain mutable state: a top-level status and
 * message, two identifier strings, a count, an array of chat entries and one nested user record.
 * No method computes anything, and each getter returns exactly what its setter last stored. Every
 * field stays null until it is set, so callers must null-check anything the source may leave out.
 * Chat and XpUserRecordRow are non-static inner classes, so Java code can only create them through
 * an enclosing response, as in response.new Chat(). Nothing links the fields to one another, so
 * keeping them consistent is up to whoever fills the object.
 */
package com.altanor.carelinkservices.chat.response;

public class XpGetMyChatHistoryResponse{
    /**
     * The status is kept as text, not a boolean or enum, so any check against expected values is a
     * string comparison done by the caller. The nested user record has its own separate xpStatus
     * field.
     */
    private String xpStatus;

    /**
     * The lockout time is stored unparsed, and its format and unit are not checked here, so
     * callers must parse it themselves before comparing it with a clock.
     */
    private String xpLockoutTime;

    private String xpGroupIDForWebServices;

    /**
     * The count is a string and is never checked against chat. A value of "5" next to a
     * three-entry array is stored as is, so use chat.length when the real number of entries
     * matters.
     */
    private String final_count;

    /**
     * This stays null until setChat is called, which is not the same as an empty array, so code
     * reading getChat has to handle both.
     */
    private Chat[] chat;

    private String xpUserIDForWebServices;

    private XpUserRecordRow xpUserRecordRow;

    private String xpMessage;

    public String getXpStatus ()
    {
        return xpStatus;
    }

    public void setXpStatus (String xpStatus)
    {
        this.xpStatus = xpStatus;
    }

    public String getXpLockoutTime ()
    {
        return xpLockoutTime;
    }

    public void setXpLockoutTime (String xpLockoutTime)
    {
        this.xpLockoutTime = xpLockoutTime;
    }

    public String getXpGroupIDForWebServices ()
    {
        return xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices (String xpGroupIDForWebServices)
    {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    public String getFinal_count ()
    {
        return final_count;
    }

    public void setFinal_count (String final_count)
    {
        this.final_count = final_count;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the returned array changes the
     * entries this response holds.
     */
    public Chat[] getChat() {
        return chat;
    }

    /**
     * Keeps the caller's array reference, so later edits the caller makes to that array show
     * through getChat.
     */
    public void setChat(Chat[] chat) {
        this.chat = chat;
    }

    public String getXpUserIDForWebServices ()
    {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices (String xpUserIDForWebServices)
    {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    /**
     * Returns the same record object on every call, so changes made through its setters stay in
     * this response.
     */
    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpMessage ()
    {
        return xpMessage;
    }

    public void setXpMessage (String xpMessage)
    {
        this.xpMessage = xpMessage;
    }

    /**
     * Each Chat holds a hidden reference to the XpGetMyChatHistoryResponse that created it,
     * because the class is not static. Outside this class a new entry is made with
     * outerInstance.new Chat().
     */
    public class Chat{
        private String body;
        /**
         * The send date stays a raw string, so sorting chats by it compares text unless the caller
         * parses it first. For example, "9" sorts after "10".
         */
        private String sentDate;
        /**
         * Sender and recipient identifiers are plain strings with no validation. Matching them
         * with String.equals is case-sensitive, so "A" and "a" count as different parties.
         */
        private String fromJID;
        private String toJID;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getSentDate() {
            return sentDate;
        }

        public void setSentDate(String sentDate) {
            this.sentDate = sentDate;
        }

        public String getFromJID() {
            return fromJID;
        }

        public void setFromJID(String fromJID) {
            this.fromJID = fromJID;
        }

        public String getToJID() {
            return toJID;
        }

        public void setToJID(String toJID) {
            this.toJID = toJID;
        }
    }

    /**
     * This type is separate from the XpUserRecordRow nested in XpSendEducationItemsListResponse,
     * even though their fields match, so an instance of one cannot be assigned to the other.
     * Dates, flags and identifiers are all held as strings.
     */
    public class XpUserRecordRow {
        private String xpModifiedBy;

        private String xpUserImagePathThumb;

        private String xpAppStatus;

        private String xpGroupUserRoleID;

        private String xpAddedBy;

        private String xpUserFName;

        private String xpUserContactNumber;

        /**
         * This flag, like xpIsDeleted and xpIsUpdated, is a string, so callers compare text rather
         * than test a boolean. Null means the value was never set.
         */
        private String xpIsKickout;

        private String xpDateOfBirth;

        private String xpUserEmail;

        private String xpModifiedOn;

        private String xpUserImagePath;

        private String xpUserName;

        private String xpDeviceId;

        private String xpGroupID;

        private String xpHashkey;

        private String xpLastChatOn;

        private String xpOTPValidatingTime;

        private String xpPassword;

        private String xpUserID;

        private String xpIsDeleted;

        private String xpOTP;

        private String xpUserLName;

        private String xpAuthKey;

        /**
         * This is independent of the response's top-level xpStatus, and setting one never changes
         * the other.
         */
        private String xpStatus;

        private String xpAppStatusUpdatedOn;

        private String xpOTPExpirationTime;

        private String xpIsUpdated;

        private String xpChatSessionID;

        private String xpUserRoleID;

        private String xpZipCode;

        private String xpDeviceToken;

        private String xpAddedOn;

        /**
         * The accessors below follow a different order from the field declarations. Each pair
         * reads and writes only its own field, with no conversion or validation.
         */
        public String getXpAppStatus() {
            return xpAppStatus;
        }

        public void setXpAppStatus(String xpAppStatus) {
            this.xpAppStatus = xpAppStatus;
        }

        /**
         * The last-chat time is stored as text, so finding the most recent chat across records
         * needs parsing. Plain string comparison is wrong whenever digit counts differ.
         */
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

        /**
         * The expiry time is kept as text and this class makes no time comparison, so any expiry
         * check belongs to the caller after parsing.
         */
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

        /**
         * The thumbnail path is stored apart from xpUserImagePath, so setting one leaves the other
         * unchanged. A record may carry either one, both or neither.
         */
        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }
}
