/*
 * Carries the outcome of sending education items: a status and message, two identifier strings, a
 * nested user record and a nested parameter block describing the material and the people involved.
 * Like the chat-history response, it only stores and returns values. Every field starts null, and
 * each getter hands back whatever its setter last stored, without copying or checking. Both nested
 * types are non-static inner classes, so an instance can only be made through an enclosing
 * response, as in response.new XpParams(). The user record has the same fields as the chat-history
 * record but is a separate type, so objects cannot be passed between the two.
 */
package com.altanor.carelinkservices.chat.response;

public class XpSendEducationItemsListResponse {

    /**
     * The status is a plain string, so callers decide success by comparing text. The nested user
     * record keeps its own xpStatus, which this field does not affect.
     */
    private String xpStatus;

    /**
     * Both web-service identifiers are strings with no format check, and they are stored
     * independently of the xpGroupID and xpUserID inside the user record.
     */
    private String xpGroupIDForWebServices;

    private String xpUserIDForWebServices;

    /**
     * This stays null until setXpUserRecordRow is called, so getXpUserRecordRow().getXpUserID()
     * throws NullPointerException on a response that was never given a record.
     */
    private XpUserRecordRow xpUserRecordRow;

    /**
     * The parameter block stays null until setXpParams is called. Unlike the chat-history
     * response, this class carries its lockout time inside that block rather than at the top
     * level.
     */
    private XpParams xpParams;

    private String xpMessage;

    public String getXpStatus ()
    {
        return xpStatus;
    }

    public void setXpStatus (String xpStatus)
    {
        this.xpStatus = xpStatus;
    }

    public String getXpGroupIDForWebServices ()
    {
        return xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices (String xpGroupIDForWebServices)
    {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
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
     * Returns the stored record itself, so edits made through the returned object change this
     * response.
     */
    public XpUserRecordRow getXpUserRecordRow ()
    {
        return xpUserRecordRow;
    }

    public void setXpUserRecordRow (XpUserRecordRow xpUserRecordRow)
    {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    /**
     * Returns the same XpParams object that was set, not a copy.
     */
    public XpParams getXpParams() {
        return xpParams;
    }

    public void setXpParams(XpParams xpParams) {
        this.xpParams = xpParams;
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
     * Being an inner class, each record keeps a hidden reference to its enclosing response, and
     * outside this class it is created with outerInstance.new XpUserRecordRow(). Every field is a
     * string, including dates, flags and identifiers.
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
         * The kick-out, deleted and updated flags are strings, so a caller compares text rather
         * than reading a boolean. A null value only means the field was never set.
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
         * This status belongs to the user record and is separate from the response-level xpStatus,
         * so the two can hold different values at the same time.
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
         * The accessors appear in a different order from the field declarations. Each one touches
         * only its own field and neither converts nor validates the value.
         */
        public String getXpAppStatus() {
            return xpAppStatus;
        }

        public void setXpAppStatus(String xpAppStatus) {
            this.xpAppStatus = xpAppStatus;
        }

        /**
         * The last-chat time is text, so ordering records by recency needs parsing first, because
         * string order misplaces values of different length.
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
         * The OTP expiry and validating times are held as unparsed strings. Whether an OTP has
         * expired cannot be decided here, so the caller must parse and compare them.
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
         * The thumbnail path is kept apart from xpUserImagePath. Setting one never fills in the
         * other, so a caller wanting a fallback must check both.
         */
        public String getXpUserImagePathThumb() {
            return xpUserImagePathThumb;
        }

        public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
            this.xpUserImagePathThumb = xpUserImagePathThumb;
        }
    }

    /**
     * Groups the details of the send: the material's name, description, file name and external
     * URL, plus two sets of names and emails, one with the Pat prefix and one without. The two
     * sets are separate fields, and filling one never fills the other.
     */
    public class XpParams{
        private String xpPatUserFName;

        /**
         * The external URL is stored as a plain String, not a java.net.URL, so no syntax check
         * happens and malformed text passes straight through to whoever reads it.
         */
        private String xpEducationMaterialExternalUrl;

        private String xpPatUserEmail;

        /**
         * The lockout time here is text without any parsing. It sits in the parameter block, so
         * reaching it needs getXpParams() to be non-null first.
         */
        private String xpLockoutTime;

        private String xpPatUserLName;

        /**
         * The description and file name are independent strings, and nothing requires the file
         * name, the external URL or both to be present.
         */
        private String xpEducationMaterialDescription;

        /**
         * This email is a separate copy from xpUserEmail in the user record. The two are never
         * synchronised, so they may differ if the source sends different values.
         */
        private String xpUserEmail;

        private String xpEducationMaterialFileName;

        private String xpUserFName;

        private String xpEducationMaterialName;

        private String xpUserLName;

        /**
         * These accessors also follow their own order rather than the field order. Each pair
         * stores and returns a single string unchanged.
         */
        public String getXpUserFName() {
            return xpUserFName;
        }

        public void setXpUserFName(String xpUserFName) {
            this.xpUserFName = xpUserFName;
        }

        public String getXpEducationMaterialFileName() {
            return xpEducationMaterialFileName;
        }

        public void setXpEducationMaterialFileName(String xpEducationMaterialFileName) {
            this.xpEducationMaterialFileName = xpEducationMaterialFileName;
        }

        public String getXpEducationMaterialDescription() {
            return xpEducationMaterialDescription;
        }

        public void setXpEducationMaterialDescription(String xpEducationMaterialDescription) {
            this.xpEducationMaterialDescription = xpEducationMaterialDescription;
        }

        public String getXpLockoutTime() {
            return xpLockoutTime;
        }

        public void setXpLockoutTime(String xpLockoutTime) {
            this.xpLockoutTime = xpLockoutTime;
        }

        public String getXpEducationMaterialName() {
            return xpEducationMaterialName;
        }

        public void setXpEducationMaterialName(String xpEducationMaterialName) {
            this.xpEducationMaterialName = xpEducationMaterialName;
        }

        public String getXpUserLName() {
            return xpUserLName;
        }

        public void setXpUserLName(String xpUserLName) {
            this.xpUserLName = xpUserLName;
        }

        public String getXpEducationMaterialExternalUrl() {
            return xpEducationMaterialExternalUrl;
        }

        public void setXpEducationMaterialExternalUrl(String xpEducationMaterialExternalUrl) {
            this.xpEducationMaterialExternalUrl = xpEducationMaterialExternalUrl;
        }

        public String getXpPatUserLName() {
            return xpPatUserLName;
        }

        public void setXpPatUserLName(String xpPatUserLName) {
            this.xpPatUserLName = xpPatUserLName;
        }

        public String getXpPatUserFName() {
            return xpPatUserFName;
        }

        public void setXpPatUserFName(String xpPatUserFName) {
            this.xpPatUserFName = xpPatUserFName;
        }

        /**
         * The Pat-prefixed email is independent of getXpUserEmail below, so reading one gives no
         * information about the other.
         */
        public String getXpPatUserEmail() {
            return xpPatUserEmail;
        }

        public void setXpPatUserEmail(String xpPatUserEmail) {
            this.xpPatUserEmail = xpPatUserEmail;
        }

        public String getXpUserEmail() {
            return xpUserEmail;
        }

        public void setXpUserEmail(String xpUserEmail) {
            this.xpUserEmail = xpUserEmail;
        }
    }
}
