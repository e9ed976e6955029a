/*
 * Plain mutable holder for two strings, xpStatus and xpMessage, each with a getter and a setter
 * and no checks or defaults beyond null.
 */
package com.altanor.carelinkservices.photoshare.delete.response;

public class XpPhotoShareDeleteResponce {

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
