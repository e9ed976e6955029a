/*
 * Holds a set of independent, mutable string values together with two nested holder objects, one
 * reached through getChat and one through getXpUserRecordRow, and does nothing beyond storing and
 * returning what was set. No field has an initializer and no constructor is declared, so each
 * getter returns null until its setter runs, and afterwards returns exactly what that setter last
 * received. Callers may fill an instance by calling setters in any order, because nothing checks,
 * converts or links one value to another. The nested objects must be created and attached through
 * their own setters before their values can be reached through the outer object.
 */
package com.altanor.carelinkservices.settings.response;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with all ten fields
 * null. equals, hashCode and toString are not overridden, so two instances holding the same values
 * are unequal under equals and print as identity strings.
 */
public class XpChangePasswordResponse {
    private String xpStatus;
    /**
     * Kept as text rather than as a number or time type, so no parsing happens here. Any format a
     * caller sets comes back unchanged, and any comparison or arithmetic is the caller's job after
     * converting the value.
     */
    private String xpLockoutTime;
    private Chat chat;
    private String xpMessage;
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    private XpUserRecordRow xpUserRecordRow;
    /**
     * The three flag fields below are strings, not booleans, so any text is accepted. Code reading
     * them must compare strings and handle null, which they hold until set. They are separate from
     * the same-named fields inside XpUserRecordRow, and setting one never updates the other.
     */
    private String xpIsKickout;
    private String xpIsDeleted;
    private String xpIsDischarged;

    public String getXpStatus() {
        return xpStatus;
    }

    /**
     * No validation: null, empty or any other text is stored as given and replaces the earlier
     * value.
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

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned Chat are seen
     * through this object too. It is null until setChat is called.
     */
    public Chat getChat() {
        return chat;
    }

    /**
     * Chat is a non-static inner class, so a Chat can only be created with an enclosing
     * XpChangePasswordResponse, as in outer.new Chat(). The enclosing instance need not be the
     * object it is later set on.
     */
    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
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
     * Same sharing as getChat: the returned record is the stored object, not a copy, so setters
     * called on it change what this response holds.
     */
    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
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

    public String getXpIsDischarged() {
        return xpIsDischarged;
    }

    public void setXpIsDischarged(String xpIsDischarged) {
        this.xpIsDischarged = xpIsDischarged;
    }

    /**
     * This inner class is non-static and package-private, so code outside this package cannot name
     * the type, though it can still receive an instance from the public getChat. Its four fields
     * are independent strings with no checks. The password value is stored and returned as given,
     * exactly like the others.
     */
    class Chat {
        private String username;
        private String oper;
        private String password;
        private String groups;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getGroups() {
            return groups;
        }

        public void setGroups(String groups) {
            this.groups = groups;
        }
    }

    /**
     * Another non-static, package-private inner class, holding thirty-three string fields with one
     * getter and one setter each. Like Chat, it needs an enclosing outer instance to be
     * constructed, and it has no constructor of its own, so every field starts null.
     */
    class XpUserRecordRow {
        private String xpUserID;
        private String xpUserName;
        /**
         * xpStatus, xpIsKickout and xpIsDeleted here share names with fields of the outer class
         * but are distinct storage. Nothing in this class reads or writes the outer object's
         * values, even though, as an inner class, it keeps a reference to one.
         */
        private String xpStatus;
        private String xpUserFName;
        private String xpUserLName;
        /**
         * Dates and times in this record are plain strings with no enforced format. Any ordering
         * or comparison a caller performs on them is textual unless the caller parses them first.
         */
        private String xpDateOfBirth;
        private String xpUserEmail;
        private String xpZipCode;
        private String xpUserContactNumber;
        /**
         * The OTP value and its two time fields are independent. Nothing here ties the expiration
         * or validating time to the OTP, so a caller changing one must update the others itself.
         */
        private String xpOTP;
        private String xpOTPExpirationTime;
        private String xpOTPValidatingTime;
        /**
         * Like every other field, these values are held as given and returned unchanged by public
         * getters. Nothing here masks, transforms or clears them.
         */
        private String xpPassword;
        private String xpDeviceId;
        private String xpUserRoleID;
        private String xpAuthKey;
        private String xpIsKickout;
        private String xpGroupID;
        private String xpChatSessionID;
        private String xpGroupUserRoleID;
        private String xpDeviceToken;
        /**
         * Another flag kept as text. Any string, including null, passes through unchanged.
         */
        private String xpIsUpdated;
        private String xpIsDeleted;
        private String xpUserImagePath;
        private String xpUserImagePathThumb;
        private String xpAddedOn;
        private String xpAddedBy;
        private String xpModifiedOn;
        private String xpModifiedBy;
        private String xpLastChatOn;
        private String xpAppStatus;
        private String xpAppStatusUpdatedOn;
        private String xpHashkey;

        /**
         * The accessors appear in a different order from the field declarations. The order has no
         * effect, because each getter and setter pair touches only its own field.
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
