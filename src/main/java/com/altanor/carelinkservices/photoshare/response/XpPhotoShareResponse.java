/*
 * Plain mutable holder for six string fields: status, message, recipient ID, compose type, a
 * last-sync time and a message ID. Each has a getter and a setter, with no validation or
 * conversion.
 */
package com.altanor.carelinkservices.photoshare.response;

public class XpPhotoShareResponse {

    private String xpStatus;
    private String xpMessage;

    private String xpRecipientID;
    /**
     * Compose type is kept as text here although the request sends it as an int, so code comparing
     * it must parse it or compare strings.
     */
    private String xpComposeType;
    /**
     * The sync time is stored as unparsed text, with no date format imposed by this class.
     */
    private String xpMessaagesLastSyncTime;
    private String xpMessageID;

    public String getXpMessageID() {
        return xpMessageID;
    }

    public void setXpMessageID(String xpMessageID) {
        this.xpMessageID = xpMessageID;
    }

    public String getXpMessaagesLastSyncTime() {
        return xpMessaagesLastSyncTime;
    }

    public void setXpMessaagesLastSyncTime(String xpMessaagesLastSyncTime) {
        this.xpMessaagesLastSyncTime = xpMessaagesLastSyncTime;
    }

    public String getXpComposeType() {
        return xpComposeType;
    }

    public void setXpComposeType(String xpComposeType) {
        this.xpComposeType = xpComposeType;
    }

    public String getXpRecipientID() {
        return xpRecipientID;
    }

    public void setXpRecipientID(String xpRecipientID) {
        this.xpRecipientID = xpRecipientID;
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

}
