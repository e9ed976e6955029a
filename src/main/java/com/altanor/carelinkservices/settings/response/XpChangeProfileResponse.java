/*
 * Holds one flat set of mutable string values plus two arrays and a nested holder, with no logic
 * beyond getters and setters. The arrays are a String array returned by getXpGroupHospitals and an
 * array of the inner XpUsersList type; the nested holder is an inner Chat reached through getChat.
 * No field has an initializer and no constructor is declared, so everything reads as null until
 * set, and every setter stores its argument unchecked. Arrays and nested objects are kept and
 * returned by reference, so a caller that keeps the array it passed in, or the one a getter
 * returned, shares it with this instance.
 */
package com.altanor.carelinkservices.settings.response;

/**
 * Only the implicit no-argument constructor exists, and equals, hashCode and toString are not
 * overridden, so instances compare by identity.
 */
public class XpChangeProfileResponse {
    private String xpStatus;
    private String xpGender;
    private String xpLockoutTime;
    /**
     * Age is stored as its own string and is never computed from xpDateOfBirth. The two are set
     * independently and nothing keeps them consistent.
     */
    private String xpUserAge;
    private String xpPrimaryPharmacy;
    private String xpGroupID;
    private Chat chat;
    private String xpMessage;
    private String xpUserContactNumber;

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

    private String xpUserRoleID;
    /**
     * The name is xpZip, not xpZipCode as in the other response's record. Anything matching
     * properties by name must use the spelling in each class.
     */
    private String xpZip;
    private String xpDateOfBirth;
    private String xpUserEmail;
    private String xpAllergy;
    private String xpState;
    private String xpUserFirstName;
    private String xpSuffix;
    /**
     * The array passed to the setter is stored as is, and the getter returns that same array.
     * Changing its elements afterwards, through either reference, changes what this object holds.
     * Null and empty arrays are accepted.
     */
    private String[] xpGroupHospitals;
    private String xpStreetName2;
    private String xpPrimaryDoctor;
    private String xpPatientHospital;
    private String xpStreetName1;
    /**
     * The elements are instances of the inner XpUsersList class, so each must be created with an
     * enclosing XpChangeProfileResponse. Nothing prevents null entries, so readers should expect
     * them.
     */
    private XpUsersList[] xpUsersList;
    private String xpCity;
    private String xpUserRoleName;
    private String xpClinicID;
    /**
     * The spelling Extention is kept as it stands in both the field and its accessors. The
     * extension is stored apart from xpWorkNumber and never combined with it here.
     */
    private String xpWorkNumberExtention;
    private String xpUserImagePath;
    private String xpPrefix;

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

    /**
     * Fields declared after methods are still usable by those earlier methods, because instance
     * fields are in scope across the whole class body. Moving these declarations would change
     * nothing.
     */
    private String xpCellPhoneNumber;
    private String xpProviderOfficeNumber;
    private String xpClinicName;
    private String xpWorkNumber;
    private String xpMiddleName;

    public String getXpUserLastName() {
        return xpUserLastName;
    }

    public void setXpUserLastName(String xpUserLastName) {
        this.xpUserLastName = xpUserLastName;
    }

    private String xpUserLastName;
    private String xpGroupName;
    /**
     * These two flags are strings, so code must compare text and handle null rather than test a
     * boolean.
     */
    private String xpIsDischarged;
    private String xpIsDeleted;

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

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public String getXpUserRoleID() {
        return xpUserRoleID;
    }

    public void setXpUserRoleID(String xpUserRoleID) {
        this.xpUserRoleID = xpUserRoleID;
    }

    public String getXpZip() {
        return xpZip;
    }

    public void setXpZip(String xpZip) {
        this.xpZip = xpZip;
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
     * Returns the internal array itself, not a copy. See the note on the field.
     */
    public String[] getXpGroupHospitals() {
        return xpGroupHospitals;
    }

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
     * Same sharing rule as the hospitals array: the returned array is the stored one.
     */
    public XpUsersList[] getXpUsersList() {
        return xpUsersList;
    }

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

    public String getXpClinicName() {
        return xpClinicName;
    }

    public void setXpClinicName(String xpClinicName) {
        this.xpClinicName = xpClinicName;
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

    public String getXpGroupName() {
        return xpGroupName;
    }

    public void setXpGroupName(String xpGroupName) {
        this.xpGroupName = xpGroupName;
    }

    public String getXpIsDischarged() {
        return xpIsDischarged;
    }

    public void setXpIsDischarged(String xpIsDischarged) {
        this.xpIsDischarged = xpIsDischarged;
    }

    public String getXpIsDeleted() {
        return xpIsDeleted;
    }

    public void setXpIsDeleted(String xpIsDeleted) {
        this.xpIsDeleted = xpIsDeleted;
    }

    /**
     * This non-static, package-private inner class has five independent string fields. Its
     * identifier field is spelled xpUserId with a lowercase d, unlike xpUserRoleID beside it, and
     * the accessors follow that exact spelling.
     */
    class XpUsersList {
        private String xpUserFName;
        private String xpUserRoleName;
        private String xpUserId;
        private String xpUserLName;
        private String xpUserRoleID;

        public String getXpUserFName() {
            return xpUserFName;
        }

        public void setXpUserFName(String xpUserFName) {
            this.xpUserFName = xpUserFName;
        }

        public String getXpUserRoleName() {
            return xpUserRoleName;
        }

        public void setXpUserRoleName(String xpUserRoleName) {
            this.xpUserRoleName = xpUserRoleName;
        }

        public String getXpUserId() {
            return xpUserId;
        }

        public void setXpUserId(String xpUserId) {
            this.xpUserId = xpUserId;
        }

        public String getXpUserLName() {
            return xpUserLName;
        }

        public void setXpUserLName(String xpUserLName) {
            this.xpUserLName = xpUserLName;
        }

        public String getXpUserRoleID() {
            return xpUserRoleID;
        }

        public void setXpUserRoleID(String xpUserRoleID) {
            this.xpUserRoleID = xpUserRoleID;
        }
    }

    /**
     * This Chat is a separate type from the Chat inside XpChangePasswordResponse, even though the
     * fields match. An instance of one cannot be passed to the other's setChat, and creating one
     * needs an enclosing XpChangeProfileResponse.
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

        /**
         * The password is returned exactly as stored, with no masking. The setter below stores it
         * unchanged.
         */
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
}
