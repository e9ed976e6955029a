/*
 * Holds one provider row mapped through sqlitesimple @Column annotations and follows the same
 * pattern as PatientList. It has string columns and an autoincrement Id with a setter. Its name
 * getters upper-case the first letter on read, while the stored values stay as they were set.
 */
package com.altanor.carelink.model.providers;

import garin.artemiy.sqlitesimple.library.annotations.Column;

/**
 * No constructor is declared, so Java supplies the implicit public no-argument one.
 */
public class ProviderList {

    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_USER_ID = "xpUserId";
    public static final transient String COLUMN_GROUP_NAME = "xpGroupName";
    public static final transient String COLUMN_PROVIDER_FIRSTNAME = "xpProviderFName";
    public static final transient String COLUMN_PROVIDER_LASTNAME = "xpProviderLName";
    public static final transient String COLUMN_PROVIDER_IMAGEPATH = "xpImagePath";
    public static final transient String COLUMN_QUALIFICATION_ABBREVIATION = "xpQualificationAbbreviation";
    public static final transient String COLUMN_USERNAME = "xpUserName";

    /**
     * Marked as the autoincrement primary key, but setId can overwrite it in memory.
     */
    @Column(name = COLUMN_ID, isAutoincrement = true, isPrimaryKey = true)
    private int Id;
    @Column(name = COLUMN_USER_ID)
    private String xpUserId;
    @Column(name = COLUMN_GROUP_NAME)
    private String xpGroupName;
    @Column(name = COLUMN_PROVIDER_FIRSTNAME)
    private String xpProviderFName;
    @Column(name = COLUMN_PROVIDER_LASTNAME)
    private String xpProviderLName;
    @Column(name = COLUMN_USERNAME)
    private String xpUserName;
    @Column(name = COLUMN_PROVIDER_IMAGEPATH)
    private String xpImagePath;
    /**
     * The abbreviation is kept and returned exactly as set, with no case change.
     */
    @Column(name = COLUMN_QUALIFICATION_ABBREVIATION)
    private String xpQualificationAbbreviation;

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

    public String getXpGroupName() {
        return xpGroupName;
    }

    public void setXpGroupName(String xpGroupName) {
        this.xpGroupName = xpGroupName;
    }

    /**
     * Turns stored "john" into "John"; only index 0 changes. Null or "" comes back unchanged,
     * because charAt(0) would throw on an empty builder.
     */
    public String getXpProviderFName() {

        if(xpProviderFName != null && xpProviderFName.length() > 0){
            StringBuilder sb = new StringBuilder(xpProviderFName);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }else{
            return xpProviderFName;
        }
    }

    /**
     * Stores the name unchanged; capitalization is applied only in the getter.
     */
    public void setXpProviderFName(String xpProviderFName) {
        this.xpProviderFName = xpProviderFName;
    }

    /**
     * Same capitalization as the first name, so "doe" reads as "Doe".
     */
    public String getXpProviderLName() {

        if(xpProviderLName != null && xpProviderLName.length() > 0){
            StringBuilder sb = new StringBuilder(xpProviderLName);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }else{
            return xpProviderLName;
        }
    }

    public void setXpProviderLName(String xpProviderLName) {
        this.xpProviderLName = xpProviderLName;
    }

    public String getXpUserName() {
        return xpUserName;
    }

    public void setXpUserName(String xpUserName) {
        this.xpUserName = xpUserName;
    }

    public String getXpImagePath() {
        return xpImagePath;
    }

    public void setXpImagePath(String xpImagePath) {
        this.xpImagePath = xpImagePath;
    }


    public String getXpQualificationAbbreviation() {
        return xpQualificationAbbreviation;
    }

    public void setXpQualificationAbbreviation(String xpQualificationAbbreviation) {
        this.xpQualificationAbbreviation = xpQualificationAbbreviation;
    }
}
