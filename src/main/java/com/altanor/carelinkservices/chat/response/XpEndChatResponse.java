/*
 * Holds the result of ending a chat as plain mutable state: top-level status, message, lockout
 * time, a debug string and two identifiers, plus an optional nested user record. All values are
 * Strings, stored by the setters exactly as given and returned unchanged by the getters. Nothing
 * is parsed or validated, so unset fields read as null. The nested row is built separately,
 * attached with setXpUserRecordRow, and read back through getXpUserRecordRow.
 */
package com.altanor.carelinkservices.chat.response;

public class XpEndChatResponse {

	/**
	 * These identifiers are separate from the row's xpGroupID and xpUserID. Nothing keeps the two
	 * pairs in agreement.
	 */
	private String xpGroupIDForWebServices;
	private String xpUserIDForWebServices;
	/**
	 * Remains null until setXpUserRecordRow runs, so a reader must check for null before using any
	 * row accessor.
	 */
	private XpUserRecordRow xpUserRecordRow;
	private String xpStatus;
	/**
	 * Kept as text and never converted to a time here. Its format depends entirely on what the
	 * producer supplied.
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

	/**
	 * Reads debug, which is declared below these accessors. Java allows fields to be declared
	 * after the methods that use them.
	 */
	public String getDebug() {
		return debug;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	/**
	 * Only this response type has a debug field. XpChatStartedByPatientResponse has none, so code
	 * that fills both types cannot share a setter for it.
	 */
	private String debug;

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

	/**
	 * A non-static inner class: each row needs an enclosing XpEndChatResponse and is created from
	 * outside as outer.new XpUserRecordRow(). Although its fields mirror the row in
	 * XpChatStartedByPatientResponse, the two are distinct types and cannot be assigned to each
	 * other.
	 */
	public class XpUserRecordRow {
		private String xpGroupID;
		private String xpUserImagePathThumb;
		/**
		 * This class has no top-level kickout field, unlike XpChatStartedByPatientResponse. Here
		 * the kickout value exists only inside the row.
		 */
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
		private String xpOTPValidatingTime;
		private String xpUserName;
		/**
		 * Credential-like values such as the password, OTP, auth key and hash key are held as
		 * plain Strings like every other field. Their getters return them as stored.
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
		 * The row's own status is independent of the response-level xpStatus. Setting one does not
		 * touch the other, even though both accessors are named getXpStatus.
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
		 * The deleted and updated flags are text. This class does not define their accepted values
		 * or convert them to booleans.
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
