/*
 * Holds one message's data as thirteen string fields, each with a plain getter and setter and no
 * checks or conversions. The fields cover the subject, the conversation and message ids, and the
 * read and record flags. They also cover the date-time, attachments, sender id, sender first and
 * last name, compose type, body and recipient ids. Every field starts null and reads back exactly
 * what was last set.
 */
package com.altanor.carelinkservices.login.response;

public class XpMessagesList {

    private String xpMessageSubject;

    private String xpConversationId;

    /**
     * Read state is a string, not a boolean, so its meaning depends on the values the caller
     * stores and compares.
     */
    private String xpIsRead;

    /**
     * Date and time are kept as unparsed text. Ordering or comparing messages by time needs
     * parsing by the caller.
     */
    private String xpMessageDateTime;

    /**
     * Attachments are held in one string, so any list form is left to the code that sets and reads
     * it.
     */
    private String xpAttachments;

    private String xpIsRecord;

    private String xpSenderUserId;

    private String xpComposeType;

    private String xpMessageId;

    private String xpSenderLName;

    private String xpSenderFName;

    private String xpMessage;

    /**
     * Recipient ids share one string rather than a list, so splitting them is up to the reader.
     */
    private String xpReciepantIds;

    public String getXpMessageSubject() {
        return xpMessageSubject;
    }

    public void setXpMessageSubject(String xpMessageSubject) {
        this.xpMessageSubject = xpMessageSubject;
    }

    public String getXpConversationId() {
        return xpConversationId;
    }

    public void setXpConversationId(String xpConversationId) {
        this.xpConversationId = xpConversationId;
    }

    public String getXpIsRead() {
        return xpIsRead;
    }

    public void setXpIsRead(String xpIsRead) {
        this.xpIsRead = xpIsRead;
    }

    public String getXpMessageDateTime() {
        return xpMessageDateTime;
    }

    public void setXpMessageDateTime(String xpMessageDateTime) {
        this.xpMessageDateTime = xpMessageDateTime;
    }

    public String getXpAttachments() {
        return xpAttachments;
    }

    public void setXpAttachments(String xpAttachments) {
        this.xpAttachments = xpAttachments;
    }

    public String getXpIsRecord() {
        return xpIsRecord;
    }

    public void setXpIsRecord(String xpIsRecord) {
        this.xpIsRecord = xpIsRecord;
    }

    public String getXpSenderUserId() {
        return xpSenderUserId;
    }

    public void setXpSenderUserId(String xpSenderUserId) {
        this.xpSenderUserId = xpSenderUserId;
    }

    public String getXpComposeType() {
        return xpComposeType;
    }

    public void setXpComposeType(String xpComposeType) {
        this.xpComposeType = xpComposeType;
    }

    public String getXpMessageId() {
        return xpMessageId;
    }

    public void setXpMessageId(String xpMessageId) {
        this.xpMessageId = xpMessageId;
    }

    public String getXpSenderLName() {
        return xpSenderLName;
    }

    public void setXpSenderLName(String xpSenderLName) {
        this.xpSenderLName = xpSenderLName;
    }

    public String getXpSenderFName() {
        return xpSenderFName;
    }

    public void setXpSenderFName(String xpSenderFName) {
        this.xpSenderFName = xpSenderFName;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpReciepantIds() {
        return xpReciepantIds;
    }

    public void setXpReciepantIds(String xpReciepantIds) {
        this.xpReciepantIds = xpReciepantIds;
    }
}
