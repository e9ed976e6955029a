/*
 * Holds the status and message strings of a single-device login check; both stay null until their
 * setters run, and no value is parsed or checked.
 */
package com.altanor.carelinkservices.background.response;

public class XpCheckSingleDeviceLoginResponse {
    private String xpStatus;
    private String xpMessage;


    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

}
