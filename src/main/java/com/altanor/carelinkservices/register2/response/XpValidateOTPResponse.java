/*
 * Groups status and message text, user and group identifiers, a patient's first and last name, and
 * arrays of Hospital and Provider entries into one object. Values move only through setters and
 * getters, which neither validate nor copy, so the object holds exactly what was last set.
 */
package com.altanor.carelinkservices.register2.response;

public class XpValidateOTPResponse {
    /**
     * Every field starts null and nothing here derives or checks a value, so a caller must test
     * for null before use.
     */
    private String    xpGroupName,xpStatus,xpMessage,xpUserIDForWebServices,xpPatLastName,xpPatFirstName,xpGroupIDForWebServices;
    /**
     * Arrays are kept by reference: getHospital and getProvider return the very array passed to
     * the setter, and either array may be null or hold null entries.
     */
    private Hospital []hospital;
    private Provider []provider;

    public String getXpPatLastName() {
        return xpPatLastName;
    }

    public void setXpPatLastName(String xpPatLastName) {
        this.xpPatLastName = xpPatLastName;
    }

    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpGroupIDForWebServices() {
        return xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    public Provider[] getProvider() {
        return provider;
    }

    public void setProvider(Provider[] provider) {
        this.provider = provider;
    }

    public String getXpUserIDForWebServices() {
        return xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    public String getXpGroupName() {
        return xpGroupName;
    }

    public void setXpGroupName(String xpGroupName) {
        this.xpGroupName = xpGroupName;
    }

    public Hospital[] getHospital() {
        return hospital;
    }

    public void setHospital(Hospital[] hospital) {
        this.hospital = hospital;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpPatFirstName() {
        return xpPatFirstName;
    }

    public void setXpPatFirstName(String xpPatFirstName) {
        this.xpPatFirstName = xpPatFirstName;
    }
}
