/*
 * Carries the result of a provider profile change as plain string properties with no logic: two
 * web-service IDs, a nested user record row, and a flat set of provider details such as address,
 * city, state, zip, license numbers, status and message. Each value goes in through its setter and
 * comes back out of its getter unchanged. Nothing is validated, parsed or derived, and every field
 * starts as null because no constructor sets it. The nested row is a non-static inner class, so
 * each row needs an enclosing response instance. Row and response both declare fields named
 * xpStatus, xpUserID and similar, and each pair is stored separately.
 */
package com.altanor.carelinkservices.settings.response;

public class XpChangeProviderProfileResponse {
    /**
     * Web-service group ID, kept apart from xpGroupID further down. Setting one never updates the
     * other, so a caller that needs both must set each.
     */
    private String xpGroupIDForWebServices;

    public String getXpGroupIDForWebServices() {
        return xpGroupIDForWebServices;
    }

    /**
     * Stores the argument as given with no check, so null or an empty string is kept and returned
     * by the getter.
     */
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
     * Declared after its accessors, which Java allows because fields resolve regardless of textual
     * order. Like every field here, it stays null until its setter is called.
     */
    private String xpUserIDForWebServices;


    public XpUserRecordRow getXpUserRecordRow() {
        return xpUserRecordRow;
    }

    /**
     * Keeps a reference to the caller's row, not a copy, so later changes made through that row
     * object show up in what the getter returns.
     */
    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    private XpUserRecordRow xpUserRecordRow;

    /**
     * Non-static and package-private. A row is built as response.new XpUserRecordRow(). Code
     * outside this package cannot name the type, so there the result of getXpUserRecordRow can
     * only be declared as Object.
     */
    class XpUserRecordRow {
        public String getXpAppStatus() {
            return xpAppStatus;
        }

        public void setXpAppStatus(String xpAppStatus) {
            this.xpAppStatus = xpAppStatus;
        }

        /**
         * Dates and times in the row, such as last chat, date of birth, added on and modified on,
         * are plain strings. No format is enforced, so whatever text a caller sets comes back as
         * is.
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

        /**
         * Fields named xpIs... hold strings rather than booleans, so any text, including null, is
         * accepted. A caller testing them must compare string values.
         */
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
         * The OTP and its expiration and validating times are three independent strings. Nothing
         * here compares them or checks that one time follows another.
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

        /**
         * Distinct from xpUserRoleID: the row keeps both a group user role ID and a user role ID,
         * and neither setter touches the other.
         */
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

        /**
         * The full image path and xpUserImagePathThumb are separate fields, so changing one leaves
         * the other as it was.
         */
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

        /**
         * Several names here repeat fields of the enclosing response: xpStatus, xpUserID,
         * xpGroupID, xpAuthKey, xpDeviceId, xpIsKickout, xpUserRoleID, xpUserContactNumber and
         * xpUserImagePath. Inside this class they shadow those outer fields, so this.xpStatus is
         * the row's own value, and setting it never changes the response's xpStatus.
         */
        private String xpDateOfBirth;
        private String xpOTPExpirationTime;
        private String xpOTPValidatingTime;
        private String xpStatus;
        private String xpGroupUserRoleID;
        private String xpDeviceToken;
        private String xpUserLName;
        private String xpAppStatus;
        private String xpAppStatusUpdatedOn;
        private String xpZipCode;
        private String xpModifiedOn;
        private String xpAddedOn;
        private String xpAuthKey;
        private String xpUserImagePath;
        private String xpAddedBy;
        private String xpIsDeleted;
        private String xpUserImagePathThumb;
        private String xpLastChatOn;


        /**
         * This second block is declared just like the first; the blank gap has no effect on
         * storage or defaults.
         */
        private String xpChatSessionID;
        private String xpUserID;
        private String xpUserRoleID;
        private String xpUserName;
        private String xpUserContactNumber;
        private String xpPassword;
        private String xpDeviceId;
        private String xpModifiedBy;
        private String xpOTP;
        private String xpIsKickout;
        private String xpIsUpdated;
        private String xpGroupID;
        private String xpUserEmail;
        private String xpUserFName;
        private String xpHashkey;

    }

    /**
     * The response keeps its own xpIsKickout apart from the row's, so the two can hold different
     * values at the same time.
     */
    public String getXpIsKickout() {
        return xpIsKickout;
    }

    public void setXpIsKickout(String xpIsKickout) {
        this.xpIsKickout = xpIsKickout;
    }

    public String getXpCity() {
        return xpCity;
    }

    public void setXpCity(String xpCity) {
        this.xpCity = xpCity;
    }

    public String getXpUserContactNumber() {
        return xpUserContactNumber;
    }

    public void setXpUserContactNumber(String xpUserContactNumber) {
        this.xpUserContactNumber = xpUserContactNumber;
    }

    /**
     * Lockout time is kept as text with no parsing or range check; any string, including null, is
     * stored.
     */
    public String getXpLockoutTime() {
        return xpLockoutTime;
    }

    public void setXpLockoutTime(String xpLockoutTime) {
        this.xpLockoutTime = xpLockoutTime;
    }

    public String getXpAuthKey() {
        return xpAuthKey;
    }

    public void setXpAuthKey(String xpAuthKey) {
        this.xpAuthKey = xpAuthKey;
    }

    public String getXpGroupID() {
        return xpGroupID;
    }

    public void setXpGroupID(String xpGroupID) {
        this.xpGroupID = xpGroupID;
    }

    public String getXpUserAddress() {

        return xpUserAddress;
    }

    public void setXpUserAddress(String xpUserAddress) {
        this.xpUserAddress = xpUserAddress;
    }

    public String getXpUserImagePath() {
        return xpUserImagePath;
    }

    public void setXpUserImagePath(String xpUserImagePath) {
        this.xpUserImagePath = xpUserImagePath;
    }

    /**
     * xpDEANo, xpNPINo and xpMedicalLicenseNo are strings, so every character is preserved. For
     * example, "0012345" keeps its leading zeros, which a numeric type would drop.
     */
    public String getXpDEANo() {
        return xpDEANo;
    }

    public void setXpDEANo(String xpDEANo) {
        this.xpDEANo = xpDEANo;
    }

    /**
     * The response names the name parts xpUserFirstName and xpUserLastName, while the row uses
     * xpUserFName and xpUserLName. Code copying between them has to map these names by hand.
     */
    public String getXpUserLastName() {
        return xpUserLastName;
    }

    public void setXpUserLastName(String xpUserLastName) {
        this.xpUserLastName = xpUserLastName;
    }

    /**
     * The response stores xpZip while the row stores xpZipCode. No code here links the two, so
     * filling one leaves the other null.
     */
    public String getXpZip() {
        return xpZip;
    }

    public void setXpZip(String xpZip) {
        this.xpZip = xpZip;
    }

    public String getXpUserRoleID() {
        return xpUserRoleID;
    }

    public void setXpUserRoleID(String xpUserRoleID) {
        this.xpUserRoleID = xpUserRoleID;
    }

    public String getXpNPINo() {
        return xpNPINo;
    }

    public void setXpNPINo(String xpNPINo) {
        this.xpNPINo = xpNPINo;
    }

    public String getXpUserID() {
        return xpUserID;
    }

    public void setXpUserID(String xpUserID) {
        this.xpUserID = xpUserID;
    }

    public String getXpState() {
        return xpState;
    }

    public void setXpState(String xpState) {
        this.xpState = xpState;
    }

    public String getXpUserFirstName() {
        return xpUserFirstName;
    }

    public void setXpUserFirstName(String xpUserFirstName) {
        this.xpUserFirstName = xpUserFirstName;
    }

    /**
     * xpStatus and xpMessage are free text; no fixed set of values is enforced here.
     */
    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpDeviceId() {
        return xpDeviceId;
    }

    public void setXpDeviceId(String xpDeviceId) {
        this.xpDeviceId = xpDeviceId;
    }

    public String getXpMedicalLicenseNo() {
        return xpMedicalLicenseNo;
    }

    public void setXpMedicalLicenseNo(String xpMedicalLicenseNo) {
        this.xpMedicalLicenseNo = xpMedicalLicenseNo;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    /**
     * All response-level fields start as null. Each has exactly one getter and one setter, and no
     * method reads one field to set another.
     */
    private String xpUserAddress;
    private String xpUserImagePath;
    private String xpIsKickout;
    private String xpCity;
    private String xpLockoutTime;
    private String xpUserContactNumber;
    private String xpDEANo;
    private String xpUserLastName;
    private String xpZip;
    private String xpUserRoleID;
    private String xpNPINo;
    private String xpUserID;
    private String xpState;
    private String xpAuthKey;
    private String xpGroupID;
    private String xpUserFirstName;
    private String xpStatus;
    private String xpDeviceId;
    private String xpMedicalLicenseNo;
    private String xpMessage;

}
