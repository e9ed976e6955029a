/*
 * Holds a hospital's name and identifier as plain strings; each setter stores its argument
 * unchecked, so an unset field reads back as null.
 */
package com.altanor.carelinkservices.register2.response;

public class Hospital {
    private String xpHospName,xpHospID;

    public String getXpHospName() {
        return xpHospName;
    }

    public void setXpHospName(String xpHospName) {
        this.xpHospName = xpHospName;
    }

    public String getXpHospID() {
        return xpHospID;
    }

    public void setXpHospID(String xpHospID) {
        this.xpHospID = xpHospID;
    }
}
