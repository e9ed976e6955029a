/*
 * Holds a status string and a message string through plain getters and setters. Both stay null
 * until their setters are called.
 */
package com.altanor.carelinkservices.invitepatient.response;

public class XpInvitePatientResponse {
    private String xpStatus;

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

    private String xpMessage;
}
