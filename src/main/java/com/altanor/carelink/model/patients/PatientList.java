/*
 * Holds one patient row mapped to a table through sqlitesimple @Column annotations, with the
 * COLUMN_ constants naming each column. Setters store values exactly as given. Only the two name
 * getters reshape what they return: they upper-case the first letter for display and leave the
 * stored field untouched. Every column except Id is a string, including age.
 */
package com.altanor.carelink.model.patients;

import garin.artemiy.sqlitesimple.library.annotations.Column;

public class PatientList {

    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_PATIENT_FIRSTNAME = "xpPatientFName";
    public static final transient String COLUMN_PATIENT_LASTNAME = "xpPatientLName";
    public static final transient String COLUMN_PATIENT_IMAGEPATH = "xpImagePath";
    public static final transient String COLUMN_USER_ID = "xpUserId";
    public static final transient String COLUMN_USERNAME = "xpUserName";
    public static final transient String COLUMN_PASSWORD = "xpPassword";
    public static final transient String COLUMN_AGE = "xpAge";
    public static final transient String COLUMN_GENDER = "xpGender";
    public static final transient String COLUMN_RECENT_MESSAGE = "xpRecentMessage";
    public static final transient String COLUMN_PATIENT_HOSPITAL_ID = "xpPatientHospital";

    @Column(name = COLUMN_ID, isAutoincrement = true, isPrimaryKey = true)
    private int Id;
    @Column(name = COLUMN_USER_ID)
    private String xpUserId;
    @Column(name = COLUMN_PATIENT_FIRSTNAME)
    private String xpPatientFName;
    @Column(name = COLUMN_PATIENT_LASTNAME)
    private String xpPatientLName;
    @Column(name = COLUMN_PATIENT_IMAGEPATH)
    private String xpImagePath;
    @Column(name = COLUMN_USERNAME)
    private String xpUserName;
    @Column(name = COLUMN_PASSWORD)
    private String xpPassword;
    /**
     * Age is kept as text, so no numeric check or range applies to it.
     */
    @Column(name = COLUMN_AGE)
    private String xpAge;
    @Column(name = COLUMN_GENDER)
    private String xpGender;
    @Column(name = COLUMN_RECENT_MESSAGE)
    private String xpRecentMessage;
    @Column(name = COLUMN_PATIENT_HOSPITAL_ID)
    private String xpPatientHospital;

    public PatientList() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXpUserId() {
        return xpUserId;
    }

    public void setXpUserId(String xpUserId) {
        this.xpUserId = xpUserId;
    }

    /**
     * Returns the first name with only its first character upper-cased. For example, stored "anna"
     * comes back as "Anna" and "mARY" as "MARY"; the rest of the string is never changed.
     */
    public String getXpPatientFName() {

        // Null or empty values are returned as they are, which also keeps charAt(0) from throwing
        // on an empty string.
        if(xpPatientFName != null && xpPatientFName.length() > 0){
            StringBuilder sb = new StringBuilder(xpPatientFName);
            // Character.toUpperCase works on the single char, so the result does not depend on the
            // device locale.
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }else{
            return xpPatientFName;
        }
    }

    /**
     * Stores the raw value; capitalization happens only on read, so the table keeps exactly what
     * was set.
     */
    public void setXpPatientFName(String xpPatientFName) {
        this.xpPatientFName = xpPatientFName;
    }

    /**
     * Same rule as the first-name getter: "o'neil" reads as "O'neil", and null and "" pass through
     * unchanged.
     */
    public String getXpPatientLName() {

        if(xpPatientLName != null && xpPatientLName.length() > 0){
            StringBuilder sb = new StringBuilder(xpPatientLName);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }else{
            return xpPatientLName;
        }
    }

    public void setXpPatientLName(String xpPatientLName) {
        this.xpPatientLName = xpPatientLName;
    }

    public String getXpImagePath() {
        return xpImagePath;
    }

    public void setXpImagePath(String xpImagePath) {
        this.xpImagePath = xpImagePath;
    }

    public String getXpAge() {
        return xpAge;
    }

    public void setXpAge(String xpAge) {
        this.xpAge = xpAge;
    }

    public String getXpGender() {
        return xpGender;
    }

    public void setXpGender(String xpGender) {
        this.xpGender = xpGender;
    }

    public String getXpUserName() {
        return xpUserName;
    }

    public void setXpUserName(String xpUserName) {
        this.xpUserName = xpUserName;
    }

    public String getXpPassword() {
        return xpPassword;
    }

    public void setXpPassword(String xpPassword) {
        this.xpPassword = xpPassword;
    }

    public String getXpRecentMessage() {
        return xpRecentMessage;
    }

    public void setXpRecentMessage(String xpRecentMessage) {
        this.xpRecentMessage = xpRecentMessage;
    }

    public String getXpPatientHospital() {
        return xpPatientHospital;
    }

    public void setXpPatientHospital(String xpPatientHospital) {
        this.xpPatientHospital = xpPatientHospital;
    }
}
