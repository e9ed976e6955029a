/*
 * Holds the fields of a user-credentials validation result in one mutable object, with exactly one
 * getter and one setter per field and no other logic. Every method either returns the stored value
 * or replaces it, so values pass through unchanged in both directions. Nothing is validated,
 * converted or defaulted: reference fields start as null and the single int field starts at 0.
 * Array and nested-object fields are kept by reference, so the caller that supplies or reads them
 * shares their contents with this object.
 */
package com.altanor.carelinkservices.login.response;

/**
 * No constructor is declared, so only the implicit public no-argument constructor exists and every
 * field must be filled through its setter. The class overrides neither equals, hashCode nor
 * toString, so two instances with identical field values are still unequal and hash differently.
 * No method is synchronized and no field is volatile or final, so an instance shared between
 * threads needs outside coordination for one thread's writes to be seen by another.
 */
public class XpValidateUserCredentialsResponse {
    /**
     * The flag-style fields here and below, such as this one and the SMS, email, session-switch
     * and multi-on-call ones, are typed as String, not boolean. Any text is accepted, so readers
     * must compare the exact text they expect, and a null is a third state meaning the value was
     * never set.
     */
    private String xpIsPediatricGroup;
    private String xpIsDeleted;
    private String xpPrimaryPharmacy;
    private String xpAllergy;
    /**
     * Array fields such as this one start as null, not as an empty array. Code that loops over a
     * returned array needs a null check first, or it will throw NullPointerException on an
     * instance whose setter was never called.
     */
    private XpProviderList[] xpProviderList;
    private String xpPatientHospital;
    private String xpProviderOfficeNumber;
    private String xpWorkNumber;
    private String xpGender;
    private String xpDateOfBirth;
    private String xpSuffix;
    /**
     * Unlike the other list fields, this one holds plain strings rather than element objects, so
     * entries carry no structure beyond their text.
     */
    private String[] xpGroupHospitals;
    private String xpStreetName2;
    private String xpPrimaryDoctor;
    private String xpStreetName1;
    private String xpSpecialOrdering;
    /**
     * Date-time values in this field and the start, end, lockout, sync and next-shift fields are
     * kept as raw strings with no parsing. Any text, including a malformed date, is stored as
     * given, so parse errors only surface in the code that later reads and converts the value.
     */
    private String xpEndShiftDateTime;
    private String xpWorkNumberExtention;
    private String xpPrefix;
    private String xpCellPhoneNumber;
    private String xpMiddleName;
    /**
     * Counts here and in the inbox, draft, sent and voice-mail fields are strings, not numbers. A
     * reader wanting arithmetic must parse them: Integer.parseInt("5") yields 5, while parsing a
     * null or a non-numeric value throws NumberFormatException.
     */
    private String xpUnreadCount;
    private String xpInboxUnreadCount;
    private String xpUserContactNumber;
    private String xpIsSMSEnable;
    private String xpLockoutTime;
    private String xpIsEmailEnable;
    private String xpGroupID;
    private String xpGroupIDForWebServices;
    private String xpUserAddress;
    private String xpDraftCount;
    private String xpDEANo;
    private String xpZip;
    private String xpUserRoleID;
    private String xpUserLastName;
    private String xpQualification;
    private String xpUserIDForWebServices;
    private String xpNPINo;
    private XpMessagesList[] xpMessagesList;
    private String xpUserEmail;
    private String xpStartTime;
    private String xpState;
    private String xpDeviceID;
    private String xpStatus;
    private String xpUserFirstName;
    private String xpEndTime;
    private String xpDeviceToken;
    private String xpOnCallStatus;
    private XpPatientList[] xpPatientList;
    private String xpMessage;
    private XpUsersList[] xpUsersList;
    private String xpCity;
    private String xpIsSessionSwitch;
    private String xpUserRoleName;
    private String xpClinicID;
    /**
     * Kept as an ordinary string: the getter returns it as stored and the setter overwrites it
     * without any check.
     */
    private String xpAuthKey;
    /**
     * The only field that holds a single nested object rather than a scalar or an array; it stays
     * null until its setter is called.
     */
    private XpDoseSpotTransErrorAndRefillDetails xpDoseSpotTransErrorAndRefillDetails;
    private String xpUserImagePath;
    private String xpUserID;
    private String xpMessaagesLastSyncTime;
    private String xpClinicName;
    private String xpSentCount;
    private String xpMedicalLicenseNo;
    private String xpGroupName;
    private String xpVoiceMailUnreadCount;
    private XpHospitalList[] xpHospitalList;
    private String xpIsMultiOnCall;
    private String xpIsORModeEnable;
    private String xpUserName;
    private String xpIsExtraNoteOn;
    /**
     * The only primitive field. Because an int cannot be null, a fresh instance reports 0, so
     * callers cannot distinguish a value that was never set from one explicitly set to 0.
     */
    private int xpFreeFormCalling;
    private String xpNextShiftDateTime;

    /**
     * Each getter, here and below, returns the field directly with no fallback, so a field that
     * was never set comes back as null.
     */
    public String getXpIsPediatricGroup() {
        return xpIsPediatricGroup;
    }

    public void setXpIsPediatricGroup(String xpIsPediatricGroup) {
        this.xpIsPediatricGroup = xpIsPediatricGroup;
    }

    public String getXpIsDeleted() {
        return xpIsDeleted;
    }

    public void setXpIsDeleted(String xpIsDeleted) {
        this.xpIsDeleted = xpIsDeleted;
    }

    public String getXpPrimaryPharmacy() {
        return xpPrimaryPharmacy;
    }

    public void setXpPrimaryPharmacy(String xpPrimaryPharmacy) {
        this.xpPrimaryPharmacy = xpPrimaryPharmacy;
    }

    public String getXpAllergy() {
        return xpAllergy;
    }

    public void setXpAllergy(String xpAllergy) {
        this.xpAllergy = xpAllergy;
    }

    /**
     * Returns the stored array itself, not a copy. Writing to an element of the returned array
     * changes this object's state: setting element 0 of a three-element result to null makes every
     * later call see null at index 0.
     */
    public XpProviderList[] getXpProviderList() {
        return xpProviderList;
    }

    /**
     * Stores the reference it is given. A later change to the caller's array shows up through the
     * getter, and passing null clears the list back to its initial state.
     */
    public void setXpProviderList(XpProviderList[] xpProviderList) {
        this.xpProviderList = xpProviderList;
    }

    public String getXpPatientHospital() {
        return xpPatientHospital;
    }

    public void setXpPatientHospital(String xpPatientHospital) {
        this.xpPatientHospital = xpPatientHospital;
    }

    public String getXpProviderOfficeNumber() {
        return xpProviderOfficeNumber;
    }

    public void setXpProviderOfficeNumber(String xpProviderOfficeNumber) {
        this.xpProviderOfficeNumber = xpProviderOfficeNumber;
    }

    public String getXpWorkNumber() {
        return xpWorkNumber;
    }

    public void setXpWorkNumber(String xpWorkNumber) {
        this.xpWorkNumber = xpWorkNumber;
    }

    public String getXpGender() {
        return xpGender;
    }

    public void setXpGender(String xpGender) {
        this.xpGender = xpGender;
    }

    public String getXpDateOfBirth() {
        return xpDateOfBirth;
    }

    public void setXpDateOfBirth(String xpDateOfBirth) {
        this.xpDateOfBirth = xpDateOfBirth;
    }

    public String getXpSuffix() {
        return xpSuffix;
    }

    public void setXpSuffix(String xpSuffix) {
        this.xpSuffix = xpSuffix;
    }

    /**
     * Returns the same array instance that was passed to the setter, so any element change a
     * caller makes is visible to every other holder of this object.
     */
    public String[] getXpGroupHospitals() {
        return xpGroupHospitals;
    }

    /**
     * Keeps the caller's array without copying it. The caller must not reuse or change that array
     * afterwards unless it means the change to appear here.
     */
    public void setXpGroupHospitals(String[] xpGroupHospitals) {
        this.xpGroupHospitals = xpGroupHospitals;
    }

    public String getXpStreetName2() {
        return xpStreetName2;
    }

    public void setXpStreetName2(String xpStreetName2) {
        this.xpStreetName2 = xpStreetName2;
    }

    public String getXpPrimaryDoctor() {
        return xpPrimaryDoctor;
    }

    public void setXpPrimaryDoctor(String xpPrimaryDoctor) {
        this.xpPrimaryDoctor = xpPrimaryDoctor;
    }

    /**
     * Its setter is declared further down, after the end-shift accessors. Java does not depend on
     * member order, so the pair behaves the same as the adjacent pairs.
     */
    public String getXpStreetName1() {
        return xpStreetName1;
    }

    public String getXpSpecialOrdering() {
        return xpSpecialOrdering;
    }

    public void setXpSpecialOrdering(String xpSpecialOrdering) {
        this.xpSpecialOrdering = xpSpecialOrdering;
    }

    public String getXpEndShiftDateTime() {
        return xpEndShiftDateTime;
    }

    public void setXpEndShiftDateTime(String xpEndShiftDateTime) {
        this.xpEndShiftDateTime = xpEndShiftDateTime;
    }

    /**
     * Like every setter here, it overwrites the previous value with no check, so null or empty
     * text is stored as given.
     */
    public void setXpStreetName1(String xpStreetName1) {
        this.xpStreetName1 = xpStreetName1;
    }

    public String getXpWorkNumberExtention() {
        return xpWorkNumberExtention;
    }

    public void setXpWorkNumberExtention(String xpWorkNumberExtention) {
        this.xpWorkNumberExtention = xpWorkNumberExtention;
    }

    public String getXpPrefix() {
        return xpPrefix;
    }

    public void setXpPrefix(String xpPrefix) {
        this.xpPrefix = xpPrefix;
    }

    public String getXpCellPhoneNumber() {
        return xpCellPhoneNumber;
    }

    public void setXpCellPhoneNumber(String xpCellPhoneNumber) {
        this.xpCellPhoneNumber = xpCellPhoneNumber;
    }

    public String getXpMiddleName() {
        return xpMiddleName;
    }

    public void setXpMiddleName(String xpMiddleName) {
        this.xpMiddleName = xpMiddleName;
    }

    public String getXpUnreadCount() {
        return xpUnreadCount;
    }

    /**
     * Accepts any string. A value such as "-1" or "abc" is stored unchanged, and only a later
     * numeric parse reveals the problem.
     */
    public void setXpUnreadCount(String xpUnreadCount) {
        this.xpUnreadCount = xpUnreadCount;
    }

    public String getXpInboxUnreadCount() {
        return xpInboxUnreadCount;
    }

    public void setXpInboxUnreadCount(String xpInboxUnreadCount) {
        this.xpInboxUnreadCount = xpInboxUnreadCount;
    }

    public String getXpUserContactNumber() {
        return xpUserContactNumber;
    }

    public void setXpUserContactNumber(String xpUserContactNumber) {
        this.xpUserContactNumber = xpUserContactNumber;
    }

    public String getXpIsSMSEnable() {
        return xpIsSMSEnable;
    }

    public void setXpIsSMSEnable(String xpIsSMSEnable) {
        this.xpIsSMSEnable = xpIsSMSEnable;
    }

    public String getXpLockoutTime() {
        return xpLockoutTime;
    }

    public void setXpLockoutTime(String xpLockoutTime) {
        this.xpLockoutTime = xpLockoutTime;
    }

    public String getXpIsEmailEnable() {
        return xpIsEmailEnable;
    }

    public void setXpIsEmailEnable(String xpIsEmailEnable) {
        this.xpIsEmailEnable = xpIsEmailEnable;
    }

    public String getXpGroupID() {
        return xpGroupID;
    }

    public void setXpGroupID(String xpGroupID) {
        this.xpGroupID = xpGroupID;
    }

    public String getXpGroupIDForWebServices() {
        return xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    public String getXpUserAddress() {
        return xpUserAddress;
    }

    public void setXpUserAddress(String xpUserAddress) {
        this.xpUserAddress = xpUserAddress;
    }

    public String getXpDraftCount() {
        return xpDraftCount;
    }

    public void setXpDraftCount(String xpDraftCount) {
        this.xpDraftCount = xpDraftCount;
    }

    public String getXpDEANo() {
        return xpDEANo;
    }

    public void setXpDEANo(String xpDEANo) {
        this.xpDEANo = xpDEANo;
    }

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

    public String getXpUserLastName() {
        return xpUserLastName;
    }

    public void setXpUserLastName(String xpUserLastName) {
        this.xpUserLastName = xpUserLastName;
    }

    public String getXpQualification() {
        return xpQualification;
    }

    public void setXpQualification(String xpQualification) {
        this.xpQualification = xpQualification;
    }

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    public String getXpNPINo() {
        return xpNPINo;
    }

    public void setXpNPINo(String xpNPINo) {
        this.xpNPINo = xpNPINo;
    }

    /**
     * Returns the live array. A caller that sorts or edits it in place changes what every other
     * reader of this object receives.
     */
    public XpMessagesList[] getXpMessagesList() {
        return xpMessagesList;
    }

    /**
     * The array is aliased, not copied. Passing an empty array and passing null leave different
     * states: the first yields a zero-length result, the second a null.
     */
    public void setXpMessagesList(XpMessagesList[] xpMessagesList) {
        this.xpMessagesList = xpMessagesList;
    }

    public String getXpUserEmail() {
        return xpUserEmail;
    }

    public void setXpUserEmail(String xpUserEmail) {
        this.xpUserEmail = xpUserEmail;
    }

    public String getXpStartTime() {
        return xpStartTime;
    }

    public void setXpStartTime(String xpStartTime) {
        this.xpStartTime = xpStartTime;
    }

    public String getXpState() {
        return xpState;
    }

    public void setXpState(String xpState) {
        this.xpState = xpState;
    }

    public String getXpDeviceID() {
        return xpDeviceID;
    }

    public void setXpDeviceID(String xpDeviceID) {
        this.xpDeviceID = xpDeviceID;
    }

    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpUserFirstName() {
        return xpUserFirstName;
    }

    public void setXpUserFirstName(String xpUserFirstName) {
        this.xpUserFirstName = xpUserFirstName;
    }

    public String getXpEndTime() {
        return xpEndTime;
    }

    public void setXpEndTime(String xpEndTime) {
        this.xpEndTime = xpEndTime;
    }

    public String getXpDeviceToken() {
        return xpDeviceToken;
    }

    public void setXpDeviceToken(String xpDeviceToken) {
        this.xpDeviceToken = xpDeviceToken;
    }

    public String getXpOnCallStatus() {
        return xpOnCallStatus;
    }

    public void setXpOnCallStatus(String xpOnCallStatus) {
        this.xpOnCallStatus = xpOnCallStatus;
    }

    /**
     * Same sharing rules as the other list getters: the element objects and the array itself are
     * those the setter received.
     */
    public XpPatientList[] getXpPatientList() {
        return xpPatientList;
    }

    /**
     * Replaces the whole array reference in one step. There is no method to add or remove single
     * entries, so callers build the complete array before setting it.
     */
    public void setXpPatientList(XpPatientList[] xpPatientList) {
        this.xpPatientList = xpPatientList;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public XpUsersList[] getXpUsersList() {
        return xpUsersList;
    }

    /**
     * Stores the given array reference as is. Duplicate or null elements are kept, since nothing
     * inspects the contents.
     */
    public void setXpUsersList(XpUsersList[] xpUsersList) {
        this.xpUsersList = xpUsersList;
    }

    public String getXpCity() {
        return xpCity;
    }

    public void setXpCity(String xpCity) {
        this.xpCity = xpCity;
    }

    public String getXpIsSessionSwitch() {
        return xpIsSessionSwitch;
    }

    public void setXpIsSessionSwitch(String xpIsSessionSwitch) {
        this.xpIsSessionSwitch = xpIsSessionSwitch;
    }

    public String getXpUserRoleName() {
        return xpUserRoleName;
    }

    public void setXpUserRoleName(String xpUserRoleName) {
        this.xpUserRoleName = xpUserRoleName;
    }

    public String getXpClinicID() {
        return xpClinicID;
    }

    public void setXpClinicID(String xpClinicID) {
        this.xpClinicID = xpClinicID;
    }

    public String getXpAuthKey() {
        return xpAuthKey;
    }

    /**
     * Overwrites any earlier key without comparison. Setting null clears it, and the getter then
     * returns null.
     */
    public void setXpAuthKey(String xpAuthKey) {
        this.xpAuthKey = xpAuthKey;
    }

    /**
     * Returns the nested object by reference, so changes made through it with its own setters are
     * visible here without calling this class's setter again.
     */
    public XpDoseSpotTransErrorAndRefillDetails getXpDoseSpotTransErrorAndRefillDetails() {
        return xpDoseSpotTransErrorAndRefillDetails;
    }

    /**
     * Passing null removes the nested object. Readers that chain calls onto the getter's result
     * must handle null.
     */
    public void setXpDoseSpotTransErrorAndRefillDetails(XpDoseSpotTransErrorAndRefillDetails xpDoseSpotTransErrorAndRefillDetails) {
        this.xpDoseSpotTransErrorAndRefillDetails = xpDoseSpotTransErrorAndRefillDetails;
    }

    public String getXpUserImagePath() {
        return xpUserImagePath;
    }

    public void setXpUserImagePath(String xpUserImagePath) {
        this.xpUserImagePath = xpUserImagePath;
    }

    public String getXpUserID() {
        return xpUserID;
    }

    public void setXpUserID(String xpUserID) {
        this.xpUserID = xpUserID;
    }

    public String getXpMessaagesLastSyncTime() {
        return xpMessaagesLastSyncTime;
    }

    public void setXpMessaagesLastSyncTime(String xpMessaagesLastSyncTime) {
        this.xpMessaagesLastSyncTime = xpMessaagesLastSyncTime;
    }

    public String getXpClinicName() {
        return xpClinicName;
    }

    public void setXpClinicName(String xpClinicName) {
        this.xpClinicName = xpClinicName;
    }

    public String getXpSentCount() {
        return xpSentCount;
    }

    public void setXpSentCount(String xpSentCount) {
        this.xpSentCount = xpSentCount;
    }

    public String getXpMedicalLicenseNo() {
        return xpMedicalLicenseNo;
    }

    public void setXpMedicalLicenseNo(String xpMedicalLicenseNo) {
        this.xpMedicalLicenseNo = xpMedicalLicenseNo;
    }

    public String getXpGroupName() {
        return xpGroupName;
    }

    public void setXpGroupName(String xpGroupName) {
        this.xpGroupName = xpGroupName;
    }

    public String getXpVoiceMailUnreadCount() {
        return xpVoiceMailUnreadCount;
    }

    public void setXpVoiceMailUnreadCount(String xpVoiceMailUnreadCount) {
        this.xpVoiceMailUnreadCount = xpVoiceMailUnreadCount;
    }

    /**
     * Returns the stored hospital array, which is null until set and shared with whichever caller
     * supplied it.
     */
    public XpHospitalList[] getXpHospitalList() {
        return xpHospitalList;
    }

    /**
     * Keeps the exact array supplied, with element order unchanged, since nothing here sorts or
     * filters.
     */
    public void setXpHospitalList(XpHospitalList[] xpHospitalList) {
        this.xpHospitalList = xpHospitalList;
    }

    public String getXpIsMultiOnCall() {
        return xpIsMultiOnCall;
    }

    public void setXpIsMultiOnCall(String xpIsMultiOnCall) {
        this.xpIsMultiOnCall = xpIsMultiOnCall;
    }

    public String getXpIsORModeEnable() {
        return xpIsORModeEnable;
    }

    public void setXpIsORModeEnable(String xpIsORModeEnable) {
        this.xpIsORModeEnable = xpIsORModeEnable;
    }

    public String getXpUserName() {
        return xpUserName;
    }

    public void setXpUserName(String xpUserName) {
        this.xpUserName = xpUserName;
    }

    public String getXpIsExtraNoteOn() {
        return xpIsExtraNoteOn;
    }

    public void setXpIsExtraNoteOn(String xpIsExtraNoteOn) {
        this.xpIsExtraNoteOn = xpIsExtraNoteOn;
    }

    /**
     * Returns the primitive value by copy, so unlike the array getters, nothing a caller does with
     * the result affects this object.
     */
    public int getXpFreeFormCalling() {
        return xpFreeFormCalling;
    }

    /**
     * Any int is accepted, negatives and zero included. No range is enforced, so a meaning tied to
     * particular numbers lives in the calling code.
     */
    public void setXpFreeFormCalling(int xpFreeFormCalling) {
        this.xpFreeFormCalling = xpFreeFormCalling;
    }

    public String getXpNextShiftDateTime() {
        return xpNextShiftDateTime;
    }

    /**
     * Last of the shift-related strings. Like the end-shift value, it is stored without parsing or
     * comparison against the other times, so nothing checks that it falls after any earlier time.
     */
    public void setXpNextShiftDateTime(String xpNextShiftDateTime) {
        this.xpNextShiftDateTime = xpNextShiftDateTime;
    }
}
