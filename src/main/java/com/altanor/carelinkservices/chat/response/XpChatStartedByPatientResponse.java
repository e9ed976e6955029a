/*
 * Holds the result of starting a chat as plain mutable state: a few top-level text values (status,
 * message, lockout time, kickout flag and two identifiers) plus an optional nested user record.
 * Every value is a String that the setters store exactly as given and the getters return
 * unchanged. Nothing is parsed, defaulted or validated, so a field that was never set reads as
 * null. The nested row must be built before it can be attached through setXpUserRecordRow, and it
 * is reachable only through the outer object's getter.
 */
package com.altanor.carelinkservices.chat.response;

public class XpChatStartedByPatientResponse {

	/**
	 * These top-level identifiers are kept apart from the nested row's own xpGroupID and xpUserID.
	 * Nothing here copies one pair into the other, so the two pairs can hold different values.
	 */
	private String xpGroupIDForWebServices;
	private String xpUserIDForWebServices;
	/**
	 * Stays null until setXpUserRecordRow is called, so a caller of getXpUserRecordRow must handle
	 * null before reading any row field.
	 */
	private XpUserRecordRow xpUserRecordRow;
	private String xpStatus;
	/**
	 * Held as raw text and never read as a time here, so its format is whatever the producer
	 * wrote.
	 */
	private String xpLockoutTime;
	private String xpMessage;
	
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
	 * Reads xpIsKickout, which is declared further down. Java resolves instance fields wherever
	 * they are declared in the class body, so the order of declaration does not affect these
	 * accessors.
	 */
	public String getXpIsKickout() {
		return this.xpIsKickout;
	}

	public void setXpIsKickout(String xpIsKickout) {
		this.xpIsKickout = xpIsKickout;
	}

	/**
	 * This response-level flag is independent of XpUserRecordRow's own xpIsKickout. Setting one
	 * leaves the other unchanged.
	 */
	private String xpIsKickout;
	
	public String getXpMessage() {
		return xpMessage;
	}

	public void setXpMessage(String xpMessage) {
		this.xpMessage = xpMessage;
	}

	/**
	 * Declared without static, so this is an inner class: each instance is bound to an enclosing
	 * XpChatStartedByPatientResponse and, from outside, is created as outer.new XpUserRecordRow().
	 * It is also a different type from the same-named row in XpEndChatResponse, so a row from one
	 * cannot be passed to the other's setter even though their fields match.
	 */
	public class XpUserRecordRow
	{
		private String xpGroupID;
		private String xpUserImagePathThumb;
		private String xpIsKickout;
		private String xpUserContactNumber;
	    private String xpAuthKey;
	    private String xpDeviceToken;
	    private String xpIsUpdated;
	    private String xpUserFName;
	    private String xpChatSessionID;
	    private String xpAppStatusUpdatedOn;
	    private String xpZipCode;
	    private String xpModifiedOn;
	    private String xpIsDeleted;
	    private String xpUserImagePath;
	    /**
	     * The OTP times and the various On fields are free text with no ordering checks. An
	     * expiration value earlier than the validating time would be stored as given.
	     */
	    private String xpOTPValidatingTime;
	    private String xpUserName;
	    /**
	     * The password, OTP, auth key and hash key are plain Strings like every other field, and
	     * the getters return them as stored.
	     */
	    private String xpPassword;
	    private String xpOTPExpirationTime;
	    private String xpModifiedBy;
	    private String xpUserRoleID;
	    private String xpAppStatus;
	    private String xpDateOfBirth;
	    private String xpOTP;
	    private String xpAddedOn;
	    private String xpDeviceId;
	    private String xpAddedBy;
	    private String xpGroupUserRoleID;
	    private String xpHashkey;
	    private String xpUserLName;
	    private String xpLastChatOn;
	    private String xpUserID;
	    /**
	     * This is the row-level status, distinct from the response-level xpStatus. Both have a
	     * getXpStatus method, so which value is read depends on which object it is called on.
	     */
	    private String xpStatus;
	    private String xpUserEmail;
		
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
		 * Flags such as xpIsDeleted and xpIsUpdated are Strings, so this class fixes no set of
		 * accepted values and does no boolean conversion.
		 */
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
