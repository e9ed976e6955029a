/*
 * Models one stored chat message: the other party, whether it was sent or received, its text, two
 * forms of its time and an optional attachment, each field mapped to a named column for
 * ChatEntitiesDAO.
 */
package com.altanor.carelinkchatservice.models;

import garin.artemiy.sqlitesimple.library.annotations.Column;

public class ChatEntity {
    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_PARTICIPANT_ID = "xpParticipantId";
    public static final transient String COLUMN_ACTION = "xpAction";
    public static final transient String COLUMN_MESSAGE = "xpMessage";
    public static final transient String COLUMN_TIMESTAMP = "xpTimestamp";
    public static final transient String COLUMN_ATTACHMENT = "xpAttachment";
    public static final transient String COLUMN_FORMATTED_TIMESTAMP = "xpFormattedTimestamp";
    /**
     * Despite the COLUMN_ prefix, this and the next constant are values for the action column
     * rather than column names; each message row holds one of them.
     */
    public static final transient String COLUMN_ACTION_RECEIVED = "received";
    public static final transient String COLUMN_ACTION_SENT = "sent";

    /**
     * Key incremented by the database; neither constructor sets it, so it stays 0 until setId or a
     * read fills it.
     */
    @Column(isAutoincrement = true, isPrimaryKey = true, name = COLUMN_ID)
    private int Id;

    @Column(name = COLUMN_PARTICIPANT_ID)
    private String xpParticipantId;

    @Column(name = COLUMN_ACTION)
    private String xpAction;

    @Column(name = COLUMN_MESSAGE)
    private String xpMessage;

    /**
     * Both times are plain strings, a raw one and a formatted copy that callers fill separately;
     * nothing here keeps them in step.
     */
    @Column(name = COLUMN_TIMESTAMP)
    private String xpTimestamp;

    @Column(name = COLUMN_FORMATTED_TIMESTAMP)
    private String xpFormattedTimestamp;

    /**
     * Null for messages built with the five-argument constructor.
     */
    @Column(name = COLUMN_ATTACHMENT)
    private String xpAttachment;

    public ChatEntity() {

    }

    /**
     * Leaves xpAttachment null and Id at 0.
     */
    public ChatEntity(String xpParticipantId, String xpAction, String xpMessage, String xpTimestamp, String xpFormattedTimestamp) {
        this.xpParticipantId = xpParticipantId;
        this.xpAction = xpAction;
        this.xpMessage = xpMessage;
        this.xpTimestamp = xpTimestamp;
        this.xpFormattedTimestamp = xpFormattedTimestamp;
    }

    public ChatEntity(String xpParticipantId, String xpAction, String xpMessage, String xpTimestamp, String xpFormattedTimestamp, String xpAttachment) {
        // Chains to the five-argument form first, so the only difference is that the attachment is
        // set.
        this(xpParticipantId, xpAction, xpMessage, xpTimestamp, xpFormattedTimestamp);
        this.xpAttachment = xpAttachment;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXpParticipantId() {
        return xpParticipantId;
    }

    public void setXpParticipantId(String xpParticipantId) {
        this.xpParticipantId = xpParticipantId;
    }

    public String getXpAction() {
        return xpAction;
    }

    public void setXpAction(String xpAction) {
        this.xpAction = xpAction;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpTimestamp() {
        return xpTimestamp;
    }

    public void setXpTimestamp(String xpTimestamp) {
        this.xpTimestamp = xpTimestamp;
    }

    public String getXpAttachment() {
        return xpAttachment;
    }

    public void setXpAttachment(String xpAttachment) {
        this.xpAttachment = xpAttachment;
    }

    public String getXpFormattedTimestamp() { return xpFormattedTimestamp; }

    public void setXpFormattedTimestamp(String xpFormattedTimestamp) { this.xpFormattedTimestamp = xpFormattedTimestamp; }
}
