/*
 * Holds the reply to an on-call provider details lookup as a plain mutable bean. The outer object
 * carries the provider's names, user IDs, status, message and deletion fields, plus one nested
 * XpUserRecordRow with a full user record. Every value, including times, flags and IDs, is stored
 * as a String, so callers must parse the text before comparing it or doing arithmetic with it.
 * Nothing is computed or validated here: each getter returns exactly what the matching setter last
 * stored, and null until that setter is called.
 */
package com.altanor.carelinkservices.background.response;

/**
 * There is no explicit constructor, so Java supplies the public no-argument one. Every field then
 * starts as null, and the object is filled entirely through setters, one field at a time.
 */
public class XpGetOnCallProviderDetailsResponse {

	private String xpOnCallProviderLastName;
	/**
	 * Held as text like every other field here, so a caller that needs a time value has to parse
	 * it. The caller must also handle null when the reply left this field out.
	 */
	private String xpLockoutTime;
	private String xpOnCallProviderQualAbbr;

	public String getXpOnCallProviderLastName() {
		return xpOnCallProviderLastName;
	}

	public void setXpOnCallProviderLastName(String xpOnCallProviderLastName) {
		this.xpOnCallProviderLastName = xpOnCallProviderLastName;
	}

	public String getXpLockoutTime() {
		return xpLockoutTime;
	}

	public void setXpLockoutTime(String xpLockoutTime) {
		this.xpLockoutTime = xpLockoutTime;
	}

	public String getXpOnCallProviderQualAbbr() {
		return xpOnCallProviderQualAbbr;
	}

	public void setXpOnCallProviderQualAbbr(String xpOnCallProviderQualAbbr) {
		this.xpOnCallProviderQualAbbr = xpOnCallProviderQualAbbr;
	}

	/**
	 * The fields are declared in two groups with accessors between them. Java ignores declaration
	 * order for fields like these, so the grouping has no effect on behaviour.
	 */
	private String xpGroupIDForWebServices;
	private String xpOnCallProviderFirstName;
	/**
	 * This is the only field that is not a String. It stays null until setXpUserRecordRow is
	 * called, so code that reads nested values must check getXpUserRecordRow for null before
	 * calling its getters.
	 */
	private XpUserRecordRow xpUserRecordRow;
	private String xpUserIDForWebServices;
	private String xpOnCallProviderUserID;
	/**
	 * This is not the same field as XpUserRecordRow.xpStatus, and the two can hold different
	 * values. Calling getXpStatus on the response never looks inside the nested record.
	 */
	private String xpStatus;
	private String xpOnCallProviderImage;
	private String xpOnCallProviderUserName;
	/**
	 * Like xpStatus, this name is also declared inside XpUserRecordRow, and the two fields are
	 * independent. Because it is a String, any check for a deleted entry is a text comparison that
	 * the caller has to make.
	 */
	private String xpIsDeleted;
	private String xpMessage;

	public String getXpGroupIDForWebServices() {
		return xpGroupIDForWebServices;
	}

	public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
		this.xpGroupIDForWebServices = xpGroupIDForWebServices;
	}

	public String getXpOnCallProviderFirstName() {
		return xpOnCallProviderFirstName;
	}

	public void setXpOnCallProviderFirstName(String xpOnCallProviderFirstName) {
		this.xpOnCallProviderFirstName = xpOnCallProviderFirstName;
	}

	/**
	 * Returns the stored reference itself, not a copy. Changes made through the returned record
	 * therefore also show up when the record is read through this response.
	 */
	public XpUserRecordRow getXpUserRecordRow() {
		return xpUserRecordRow;
	}

	/**
	 * Stores the reference exactly as given. Passing null is accepted and clears the nested
	 * record.
	 */
	public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
		this.xpUserRecordRow = xpUserRecordRow;
	}

	public String getXpUserIDForWebServices() {
		return xpUserIDForWebServices;
	}

	public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
		this.xpUserIDForWebServices = xpUserIDForWebServices;
	}

	public String getXpOnCallProviderUserID() {
		return xpOnCallProviderUserID;
	}

	public void setXpOnCallProviderUserID(String xpOnCallProviderUserID) {
		this.xpOnCallProviderUserID = xpOnCallProviderUserID;
	}

	public String getXpStatus() {
		return xpStatus;
	}

	public void setXpStatus(String xpStatus) {
		this.xpStatus = xpStatus;
	}

	public String getXpOnCallProviderImage() {
		return xpOnCallProviderImage;
	}

	public void setXpOnCallProviderImage(String xpOnCallProviderImage) {
		this.xpOnCallProviderImage = xpOnCallProviderImage;
	}

	public String getXpOnCallProviderUserName() {
		return xpOnCallProviderUserName;
	}

	public void setXpOnCallProviderUserName(String xpOnCallProviderUserName) {
		this.xpOnCallProviderUserName = xpOnCallProviderUserName;
	}

	public String getXpIsDeleted() {
		return xpIsDeleted;
	}

	public void setXpIsDeleted(String xpIsDeleted) {
		this.xpIsDeleted = xpIsDeleted;
	}

	public String getXpMessage() {
		return xpMessage;
	}

	public void setXpMessage(String xpMessage) {
		this.xpMessage = xpMessage;
	}

	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing
	 * XpGetOnCallProviderDetailsResponse. Code outside the outer class must create it as
	 * response.new XpUserRecordRow(). A plain new XpUserRecordRow() compiles only inside the outer
	 * class's instance code.
	 */
	public class XpUserRecordRow {

		/**
		 * All fields below are Strings that start as null and are never checked, just like the
		 * outer class's fields. They stay independent of the outer fields, even where the names
		 * repeat.
		 */
		private String xpAppStatus;
		private String xpLastChatOn;
		private String xpUserContactNumber;
		private String xpModifiedBy;
		private String xpGroupID;
		private String xpChatSessionID;
		private String xpUserRoleID;
		private String xpIsKickout;
		private String xpDateOfBirth;
		private String xpOTP;
		private String xpUserEmail;
		private String xpUserFName;
		private String xpUserName;
		/**
		 * Kept as text, and no format is enforced here. Any comparison or arithmetic on this value
		 * is left to the caller, who must also handle null.
		 */
		private String xpOTPExpirationTime;
		/**
		 * Inside this class, the simple name xpStatus refers to this field and hides the outer
		 * class's field of the same name. The outer one is reached as
		 * XpGetOnCallProviderDetailsResponse.this.xpStatus.
		 */
		private String xpStatus;
		private String xpGroupUserRoleID;
		private String xpDeviceToken;
		private String xpUserLName;
		private String xpAppStatusUpdatedOn;
		private String xpZipCode;
		private String xpModifiedOn;
		private String xpAddedOn;
		private String xpAuthKey;
		private String xpUserImagePath;
		private String xpAddedBy;
		private String xpOTPValidatingTime;
		private String xpHashkey;
		private String xpUserID;
		private String xpPassword;
		private String xpDeviceId;
		private String xpIsUpdated;
		/**
		 * Hides the outer xpIsDeleted in the same way. Calling getXpIsDeleted on the record and
		 * calling it on the response read two different fields.
		 */
		private String xpIsDeleted;
		private String xpUserImagePathThumb;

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
		 * Returns the record's own xpStatus, never the response's. The two getters share a name
		 * but belong to different classes.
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

		public String getXpUserImagePathThumb() {
			return xpUserImagePathThumb;
		}

		public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
			this.xpUserImagePathThumb = xpUserImagePathThumb;
		}

	}
}
