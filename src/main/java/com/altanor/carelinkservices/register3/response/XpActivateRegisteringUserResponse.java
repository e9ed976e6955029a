/*
 * Gathers a user's profile into one flat bean: names, contact numbers, address, demographics, role
 * and group identifiers, image paths, and status and message text, plus an array of group hospital
 * strings and an array of XpUsersList entries. Data enters only through setters and leaves through
 * getters. Neither side converts, validates or copies, so a getter returns exactly the last value
 * set, or null if none was.
 */
package com.altanor.carelinkservices.register3.response;

public class XpActivateRegisteringUserResponse {
    /**
     * Every scalar field is a String, including age, date of birth, zip and lockout time, so any
     * numeric or date meaning must be parsed by the caller; an xpUserAge set to "42" reads back as
     * the text "42", not a number.
     */
    private String xpUserFirstName, xpUserEmail,xpState, xpAllergy,xpPrimaryDoctor,xpPatientHospital,xpDateOfBirth,xpCity;
    /**
     * xpUserIDForWebServices and xpGroupIDForWebServices are separate fields beside xpGroupID;
     * setting one never updates another, so a caller must set each one it needs.
     */
    private String xpUserIDForWebServices,xpUserRoleID,xpGroupIDForWebServices,xpUserRoleName,xpClinicID,xpWorkNumberExtention,xpStreetName1;
    /**
     * xpUserImagePath and xpUserImagePathThumb are independent strings; setting one leaves the
     * other untouched, even when the other is still null.
     */
    private String xpUserImagePath,xpPrefix, xpCellPhoneNumber,xpProviderOfficeNumber, xpWorkNumber, xpMiddleName, xpUserImagePathThumb, xpGroupName;
    /**
     * None of these fields has a default, so a lockout time that was never set reads back as null
     * rather than as an empty string.
     */
    private String xpLockoutTime, xpGender, xpUserContactNumber;
    /**
     * xpStatus and xpMessage are stored verbatim; this class attaches no meaning to their values
     * and compares nothing.
     */
    private String xpMessage,xpGroupID,xpPrimaryPharmacy,xpStreetName2,xpStatus,xpUserAge,xpUserLastName,xpZip,xpSuffix;
    /**
     * Group hospitals are held as bare strings rather than as Hospital objects, and the array may
     * be null, empty or contain null elements.
     */
    private String[] xpGroupHospitals;
    /**
     * Although it is named like a list, this is a plain array of XpUsersList objects, so its
     * length is fixed once set; to change the entries, replace the whole array through
     * setXpUsersList.
     */
    private XpUsersList []xpUsersList;

    public String getXpUserContactNumber() {
        return xpUserContactNumber;
    }

    public void setXpUserContactNumber(String xpUserContactNumber) {
        this.xpUserContactNumber = xpUserContactNumber;
    }

    public String getXpGender() {
        return xpGender;
    }

    public void setXpGender(String xpGender) {
        this.xpGender = xpGender;
    }

    public String getXpLockoutTime() {
        return xpLockoutTime;
    }

    public void setXpLockoutTime(String xpLockoutTime) {
        this.xpLockoutTime = xpLockoutTime;
    }

    public String getXpUserAge() {
        return xpUserAge;
    }

    public void setXpUserAge(String xpUserAge) {
        this.xpUserAge = xpUserAge;
    }

    public String getXpPrimaryPharmacy() {
        return xpPrimaryPharmacy;
    }

    public void setXpPrimaryPharmacy(String xpPrimaryPharmacy) {
        this.xpPrimaryPharmacy = xpPrimaryPharmacy;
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

    public String getXpZip() {
        return xpZip;
    }

    public void setXpZip(String xpZip) {
        this.xpZip = xpZip;
    }

    public String getXpUserLastName() {
        return xpUserLastName;
    }

    public void setXpUserLastName(String xpUserLastName) {
        this.xpUserLastName = xpUserLastName;
    }

    public String getXpUserRoleID() {
        return xpUserRoleID;
    }

    public void setXpUserRoleID(String xpUserRoleID) {
        this.xpUserRoleID = xpUserRoleID;
    }

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    public String getXpDateOfBirth() {
        return xpDateOfBirth;
    }

    public void setXpDateOfBirth(String xpDateOfBirth) {
        this.xpDateOfBirth = xpDateOfBirth;
    }

    public String getXpUserEmail() {
        return xpUserEmail;
    }

    public void setXpUserEmail(String xpUserEmail) {
        this.xpUserEmail = xpUserEmail;
    }

    public String getXpAllergy() {
        return xpAllergy;
    }

    public void setXpAllergy(String xpAllergy) {
        this.xpAllergy = xpAllergy;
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

    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpSuffix() {
        return xpSuffix;
    }

    public void setXpSuffix(String xpSuffix) {
        this.xpSuffix = xpSuffix;
    }

    /**
     * Returns the stored array itself, not a copy, so writing to an element, for example result[0]
     * = null, also changes what this object holds.
     */
    public String[] getXpGroupHospitals() {
        return xpGroupHospitals;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show
     * through getXpGroupHospitals.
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

    public String getXpPatientHospital() {
        return xpPatientHospital;
    }

    public void setXpPatientHospital(String xpPatientHospital) {
        this.xpPatientHospital = xpPatientHospital;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpStreetName1() {
        return xpStreetName1;
    }

    public void setXpStreetName1(String xpStreetName1) {
        this.xpStreetName1 = xpStreetName1;
    }

    /**
     * Returns the same XpUsersList array held in the field; null means setXpUsersList was never
     * called or was given null.
     */
    public XpUsersList[] getXpUsersList() {
        return xpUsersList;
    }

    /**
     * Stores the reference as given; an empty array and null stay distinct, so a caller can tell
     * no users apart from no value.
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

    public String getXpWorkNumberExtention() {
        return xpWorkNumberExtention;
    }

    public void setXpWorkNumberExtention(String xpWorkNumberExtention) {
        this.xpWorkNumberExtention = xpWorkNumberExtention;
    }

    public String getXpUserImagePath() {
        return xpUserImagePath;
    }

    public void setXpUserImagePath(String xpUserImagePath) {
        this.xpUserImagePath = xpUserImagePath;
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

    public String getXpMiddleName() {
        return xpMiddleName;
    }

    public void setXpMiddleName(String xpMiddleName) {
        this.xpMiddleName = xpMiddleName;
    }

    public String getXpUserImagePathThumb() {
        return xpUserImagePathThumb;
    }

    public void setXpUserImagePathThumb(String xpUserImagePathThumb) {
        this.xpUserImagePathThumb = xpUserImagePathThumb;
    }

    public String getXpGroupName() {
        return xpGroupName;
    }

    public void setXpGroupName(String xpGroupName) {
        this.xpGroupName = xpGroupName;
    }
}
