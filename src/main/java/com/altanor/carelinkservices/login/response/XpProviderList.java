/*
 * Holds one provider entry as seven strings: user id, gender, a qualification string, first and
 * last name, image path and group name. Each getter returns exactly what its setter stored, with
 * no trimming, case change or validation. Every field is null until set.
 */
package com.altanor.carelinkservices.login.response;

public class XpProviderList {
    private String xpUserID;
    /**
     * Gender is free text, and no set of allowed values is enforced here.
     */
    private String xpGender;
    private String xpQualificationAbbrivation;
    private String xpProviderLName;
    /**
     * The image path is held as a plain string, and nothing here checks that it points anywhere.
     */
    private String xpImagePath;
    private String xpProviderFName;
    private String xpGroupName;

    public String getXpUserID() {
        return xpUserID;
    }

    public void setXpUserID(String xpUserID) {
        this.xpUserID = xpUserID;
    }

    public String getXpGender() {
        return xpGender;
    }

    public void setXpGender(String xpGender) {
        this.xpGender = xpGender;
    }

    public String getXpQualificationAbbrivation() {
        return xpQualificationAbbrivation;
    }

    public void setXpQualificationAbbrivation(String xpQualificationAbbrivation) {
        this.xpQualificationAbbrivation = xpQualificationAbbrivation;
    }

    public String getXpProviderLName() {
        return xpProviderLName;
    }

    public void setXpProviderLName(String xpProviderLName) {
        this.xpProviderLName = xpProviderLName;
    }

    public String getXpImagePath() {
        return xpImagePath;
    }

    public void setXpImagePath(String xpImagePath) {
        this.xpImagePath = xpImagePath;
    }

    public String getXpProviderFName() {
        return xpProviderFName;
    }

    public void setXpProviderFName(String xpProviderFName) {
        this.xpProviderFName = xpProviderFName;
    }

    public String getXpGroupName() {
        return xpGroupName;
    }

    public void setXpGroupName(String xpGroupName) {
        this.xpGroupName = xpGroupName;
    }
}
