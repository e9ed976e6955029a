/*
 * Holds one user record as a flat bean of String fields, each with a plain getter and setter and
 * no validation, conversion or defaults. An XpOnCallResponse carries one of these in its
 * xpUserRecordRow field. Several field names match parameter keys sent by XpOnCallRequest
 * (xpUserID, xpAuthKey, xpUserRoleID, xpGroupID, xpPassword), but nothing in this class links
 * them. Because every value is text, the code that reads dates, flags and identifiers has to parse
 * or compare them.
 */
package com.altanor.carelinkservices.oncall.response;

public class XpUserRecordRow {

    /**
     * Status text; this class does not limit it to any set of values, so reading code must handle
     * unknown or null values.
     */
    private String xpAppStatus;

    /**
     * A timestamp held as text; no format is enforced here, so check what the service sends before
     * parsing it with a date parser.
     */
    private String xpLastChatOn;

    private String xpUserContactNumber;

    private String xpModifiedBy;

    private String xpGroupID;

    private String xpChatSessionID;

    private String xpUserRoleID;

    /**
     * Flags such as xpIsKickout, xpIsUpdated and xpIsDeleted are strings, not booleans, so test
     * them with equals against the expected text. Boolean.parseBoolean returns false for anything
     * other than "true" in any letter case.
     */
    private String xpIsKickout;

    private String xpDateOfBirth;

    /**
     * The OTP and its two times sit in unrelated string fields; this class never compares them, so
     * any expiry check happens in the reader after parsing xpOTPExpirationTime.
     */
    private String xpOTP;

    private String xpUserEmail;

    private String xpUserFName;

    private String xpUserName;

    private String xpOTPExpirationTime;

    private String xpStatus;

    /**
     * Separate from xpUserRoleID; both are kept exactly as set, with no check that they agree.
     */
    private String xpGroupUserRoleID;

    /**
     * Device token and device id are independent strings; setting one does not change the other.
     */
    private String xpDeviceToken;

    private String xpUserLName;

    private String xpAppStatusUpdatedOn;

    private String xpZipCode;

    /**
     * The modified and added times and the by-fields are stored as given; this class never updates
     * them when another setter runs.
     */
    private String xpModifiedOn;

    private String xpAddedOn;

    /**
     * Values such as xpAuthKey, xpHashkey and xpPassword are held as plain String fields and
     * returned unchanged by their getters. No toString override exists, so printing the object
     * shows only the class name and hash.
     */
    private String xpAuthKey;

    /**
     * The full image path and the thumbnail path are stored separately; updating one leaves the
     * other as it was.
     */
    private String xpUserImagePath;

    private String xpAddedBy;

    private String xpOTPValidatingTime;

    private String xpHashkey;

    /**
     * The user id is text; compare it with equals, since two equal ids read separately are usually
     * different String objects.
     */
    private String xpUserID;

    private String xpPassword;

    private String xpDeviceId;

    private String xpIsUpdated;

    private String xpIsDeleted;

    private String xpUserImagePathThumb;


    /**
     * Each getter returns the stored reference and returns null when the field was never set, so
     * callers should null-check before calling methods on the result.
     */
    public String getXpAppStatus() {
        return this.xpAppStatus;
    }

    public void setXpAppStatus(String xpAppStatus) {
        this.xpAppStatus = xpAppStatus;
    }

    public String getXpLastChatOn() {
        return this.xpLastChatOn;
    }

    public void setXpLastChatOn(String xpLastChatOn) {
        this.xpLastChatOn = xpLastChatOn;
    }

    public String getXpUserContactNumber() {
        return this.xpUserContactNumber;
    }

    public void setXpUserContactNumber(String xpUserContactNumber) {
        this.xpUserContactNumber = xpUserContactNumber;
    }

    public String getXpModifiedBy() {
        return this.xpModifiedBy;
    }

    public void setXpModifiedBy(String xpModifiedBy) {
        this.xpModifiedBy = xpModifiedBy;
    }

    public String getXpGroupID() {
        return this.xpGroupID;
    }

    public void setXpGroupID(String xpGroupID) {
        this.xpGroupID = xpGroupID;
    }

    public String getXpChatSessionID() {
        return this.xpChatSessionID;
    }

    public void setXpChatSessionID(String xpChatSessionID) {
        this.xpChatSessionID = xpChatSessionID;
    }

    public String getXpUserRoleID() {
        return this.xpUserRoleID;
    }

    public void setXpUserRoleID(String xpUserRoleID) {
        this.xpUserRoleID = xpUserRoleID;
    }

    public String getXpIsKickout() {
        return this.xpIsKickout;
    }

    public void setXpIsKickout(String xpIsKickout) {
        this.xpIsKickout = xpIsKickout;
    }

    public String getXpDateOfBirth() {
        return this.xpDateOfBirth;
    }

    public void setXpDateOfBirth(String xpDateOfBirth) {
        this.xpDateOfBirth = xpDateOfBirth;
    }

    public String getXpOTP() {
        return this.xpOTP;
    }

    public void setXpOTP(String xpOTP) {
        this.xpOTP = xpOTP;
    }

    public String getXpUserEmail() {
        return this.xpUserEmail;
    }

    public void setXpUserEmail(String xpUserEmail) {
        this.xpUserEmail = xpUserEmail;
    }

    public String getXpUserFName() {
        return this.xpUserFName;
    }

    public void setXpUserFName(String xpUserFName) {
        this.xpUserFName = xpUserFName;
    }

    public String getXpUserName() {
        return this.xpUserName;
    }

    public void setXpUserName(String xpUserName) {
        this.xpUserName = xpUserName;
    }

    public String getXpOTPExpirationTime() {
        return this.xpOTPExpirationTime;
    }

    public void setXpOTPExpirationTime(String xpOTPExpirationTime) {
        this.xpOTPExpirationTime = xpOTPExpirationTime;
    }

    public String getXpStatus() {
        return this.xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpGroupUserRoleID() {
        return this.xpGroupUserRoleID;
    }

    public void setXpGroupUserRoleID(String xpGroupUserRoleID) {
        this.xpGroupUserRoleID = xpGroupUserRoleID;
    }

    public String getXpDeviceToken() {
        return this.xpDeviceToken;
    }

    public void setXpDeviceToken(String xpDeviceToken) {
        this.xpDeviceToken = xpDeviceToken;
    }

    public String getXpUserLName() {
        return this.xpUserLName;
    }

    public void setXpUserLName(String xpUserLName) {
        this.xpUserLName = xpUserLName;
    }

    public String getXpAppStatusUpdatedOn() {
        return this.xpAppStatusUpdatedOn;
    }

    public void setXpAppStatusUpdatedOn(String xpAppStatusUpdatedOn) {
        this.xpAppStatusUpdatedOn = xpAppStatusUpdatedOn;
    }

    public String getXpZipCode() {
        return this.xpZipCode;
    }

    public void setXpZipCode(String xpZipCode) {
        this.xpZipCode = xpZipCode;
    }

    public String getXpModifiedOn() {
        return this.xpModifiedOn;
    }

    public void setXpModifiedOn(String xpModifiedOn) {
        this.xpModifiedOn = xpModifiedOn;
    }

    public String getXpAddedOn() {
        return this.xpAddedOn;
    }

    public void setXpAddedOn(String xpAddedOn) {
        this.xpAddedOn = xpAddedOn;
    }

    public String getXpAuthKey() {
        return this.xpAuthKey;
    }

    public void setXpAuthKey(String xpAuthKey) {
        this.xpAuthKey = xpAuthKey;
    }

    public String getXpUserImagePath() {
        return this.xpUserImagePath;
    }

    public void setXpUserImagePath(String xpUserImagePath) {
        this.xpUserImagePath = xpUserImagePath;
    }

    public String getXpAddedBy() {
        return this.xpAddedBy;
    }

    public void setXpAddedBy(String xpAddedBy) {
        this.xpAddedBy = xpAddedBy;
    }

    public String getXpOTPValidatingTime() {
        return this.xpOTPValidatingTime;
    }

    public void setXpOTPValidatingTime(String xpOTPValidatingTime) {
        this.xpOTPValidatingTime = xpOTPValidatingTime;
    }

    public String getXpHashkey() {
        return this.xpHashkey;
    }

    public void setXpHashkey(String xpHashkey) {
        this.xpHashkey = xpHashkey;
    }

    public String getXpUserID() {
        return this.xpUserID;
    }

    public void setXpUserID(String xpUserID) {
        this.xpUserID = xpUserID;
    }

    public String getXpPassword() {
        return this.xpPassword;
    }

    public void setXpPassword(String xpPassword) {
        this.xpPassword = xpPassword;
    }

    public String getXpDeviceId() {
        return this.xpDeviceId;
    }

    public void setXpDeviceId(String xpDeviceId) {
        this.xpDeviceId = xpDeviceId;
    }

    public String getXpIsUpdated() {
        return this.xpIsUpdated;
    }

    public void setXpIsUpdated(String xpIsUpdated) {
        this.xpIsUpdated = xpIsUpdated;
    }

    public String getXpIsDeleted() {
        return this.xpIsDeleted;
    }

    public void setXpIsDeleted(String xpIsDeleted) {
        this.xpIsDeleted = xpIsDeleted;
    }

    public String getXpUserImagePathThumb() {
        return this.xpUserImagePathThumb;
    }

    public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
        this.xpUserImagePathThumb = xpUserImagePathThumb;
    }

}
