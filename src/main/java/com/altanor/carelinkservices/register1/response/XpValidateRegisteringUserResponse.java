/*
 * Plain mutable holder for the strings a registration-validation reply carries: status, message,
 * user ID, auth key and PIN. Each has a getter and a setter, with no checks.
 */
package com.altanor.carelinkservices.register1.response;

public class XpValidateRegisteringUserResponse {
    private String xpStatus;
    private String xpMessage;

    private String xpUserID;
    private String xpAuthKey;
    private String PIN;

    public String getXpUserID() {
        return xpUserID;
    }

    public void setXpUserID(String xpUserID) {
        this.xpUserID = xpUserID;
    }

    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpAuthKey() {
        return xpAuthKey;
    }

    public void setXpAuthKey(String xpAuthKey) {
        this.xpAuthKey = xpAuthKey;
    }

    public String getPIN() {
        return PIN;
    }

    /**
     * The parameter pIN differs from the field PIN only in case, so the assignment reaches the
     * field without a this qualifier.
     */
    public void setPIN(String pIN) {
        PIN = pIN;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

}
