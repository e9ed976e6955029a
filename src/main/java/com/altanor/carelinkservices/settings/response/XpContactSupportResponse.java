/*
 * Holds a contact-support result as eight independent string properties, each set and read through
 * its own setter and getter with no checks. Every value starts as null and is returned exactly as
 * stored.
 */
package com.altanor.carelinkservices.settings.response;

public class XpContactSupportResponse {

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getXpITSupportEmail() {
        return xpITSupportEmail;
    }

    public void setXpITSupportEmail(String xpITSupportEmail) {
        this.xpITSupportEmail = xpITSupportEmail;
    }

    public String getXpProvEmail() {
        return xpProvEmail;
    }

    public void setXpProvEmail(String xpProvEmail) {
        this.xpProvEmail = xpProvEmail;
    }

    public String getXpSend() {
        return xpSend;
    }

    public void setXpSend(String xpSend) {
        this.xpSend = xpSend;
    }

    public String getXpProviderName() {
        return xpProviderName;
    }

    public void setXpProviderName(String xpProviderName) {
        this.xpProviderName = xpProviderName;
    }

    public String getXpHealthSupportEmail() {
        return xpHealthSupportEmail;
    }

    public void setXpHealthSupportEmail(String xpHealthSupportEmail) {
        this.xpHealthSupportEmail = xpHealthSupportEmail;
    }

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

    /**
     * status and xpStatus are two separate fields, and setting one leaves the other unchanged, so
     * a caller must know which one it reads.
     */
    private String status;
    private String xpITSupportEmail;
    private String xpProvEmail;
    /**
     * xpSend is a string, not a boolean; any text, or null, is kept as given.
     */
    private String xpSend;
    private String xpProviderName;
    private String xpHealthSupportEmail;
    private String xpStatus;
    private String xpMessage;
}
