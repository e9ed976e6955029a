/*
 * Holds a status string and a message string through plain getters and setters. Both are null
 * until set.
 */
package com.altanor.carelinkservices.login.response;

public class XpForgotPasswordResponse {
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
