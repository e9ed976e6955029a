/*
 * Holds one message row of a SQLite table through sqlitesimple's @Column annotations, one String
 * field per column plus an int Id that is an autoincrement primary key. Every value except Id is
 * kept as text, including the read flag, record flag and timestamp, and the class neither parses
 * nor validates any of them, so all writers and readers must agree on their formats. Accessors are
 * plain field access apart from the sender first- and last-name getters, which upper-case the
 * first character when read.
 */
package com.altanor.carelink.model;

import garin.artemiy.sqlitesimple.library.annotations.Column;

public class MessageList {

    /**
     * Constants give each column one spelling, shared by the field annotations below.
     */
    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_MESSAGE_ID = "xpMessageId";
    public static final transient String COLUMN_CONVERSATION_ID = "xpConversationId";
    public static final transient String COLUMN_SENDER_USER_ID = "xpSenderUserId";
    public static final transient String COLUMN_SENDER_FIRSTNAME = "xpSenderFName";
    public static final transient String COLUMN_SENDER_LASTNAME = "xpSenderLName";
    public static final transient String COLUMN_MESSAGE_SUBJECT = "xpMessageSubject";
    public static final transient String COLUMN_MESSAGE = "xpMessage";
    /**
     * Read state is stored as a String, not a boolean; nothing here limits which values it may
     * take.
     */
    public static final transient String COLUMN_IS_READ = "xpIsRead";
    /**
     * Timestamp kept as text, so sorting or comparing rows by it only works if every writer uses
     * the same format.
     */
    public static final transient String COLUMN_MESSAGE_DATETIME = "xpMessageDateTime";
    public static final transient String COLUMN_ATTACHMENT = "xpAttachment";
    public static final transient String COLUMN_COMPOSE_TYPE = "xpComposeType";
    /**
     * Recipient ids travel as one String; this class does no splitting or checking of its
     * contents.
     */
    public static final transient String COLUMN_RECIPIENTS_ID = "xpRecipientIds";
    public static final transient String COLUMN_IS_RECORD = "xpIsRecord";
    public static final transient String COLUMN_CONVERSATION_TRAIL = "xpConversationTrail";


    /**
     * Autoincrement primary key, filled by SQLite for new rows rather than by the caller.
     */
    @Column(name = COLUMN_ID, isPrimaryKey = true, isAutoincrement = true)
    private int Id;

    @Column(name = COLUMN_MESSAGE_ID)
    private String xpMessageId;

    @Column(name = COLUMN_CONVERSATION_ID)
    private String xpConversationId;

    @Column(name = COLUMN_SENDER_USER_ID)
    private String xpSenderUserId;

    @Column(name = COLUMN_SENDER_FIRSTNAME)
    private String xpSenderFName;

    @Column(name = COLUMN_SENDER_LASTNAME)
    private String xpSenderLName;

    @Column(name = COLUMN_MESSAGE_SUBJECT)
    private String xpMessageSubject;

    @Column(name = COLUMN_MESSAGE)
    private String xpMessage;

    @Column(name = COLUMN_IS_READ)
    private String xpIsRead;

    @Column(name = COLUMN_MESSAGE_DATETIME)
    private String xpMessageDateTime;

    @Column(name = COLUMN_ATTACHMENT)
    private String xpAttachment;

    @Column(name = COLUMN_COMPOSE_TYPE)
    private String xpComposeType;

    @Column(name = COLUMN_RECIPIENTS_ID)
    private String xpRecipientIds;

    @Column(name = COLUMN_IS_RECORD)
    private String xpIsRecord;

    @Column(name = COLUMN_CONVERSATION_TRAIL)
    private String xpConversationTrail;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXpMessageId() {
        return xpMessageId;
    }

    public void setXpMessageId(String xpMessageId) {
        this.xpMessageId = xpMessageId;
    }

    public String getXpConversationId() {
        return xpConversationId;
    }

    public void setXpConversationId(String xpConversationId) {
        this.xpConversationId = xpConversationId;
    }

    public String getXpSenderUserId() {
        return xpSenderUserId;
    }

    public void setXpSenderUserId(String xpSenderUserId) {
        this.xpSenderUserId = xpSenderUserId;
    }

    public String getXpSenderFName() {
        // Upper-cases just the first character, e.g. "omar" reads back as "Omar"; null and empty
        // values return unchanged since charAt(0) would throw on an empty string.
        if (xpSenderFName != null && xpSenderFName.length() > 0) {
            StringBuilder sb = new StringBuilder(xpSenderFName);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }
        return xpSenderFName;
    }

    /**
     * Stores the name as given; capitalization happens only in the getter, so the field keeps its
     * original case.
     */
    public void setXpSenderFName(String xpSenderFName) {
        this.xpSenderFName = xpSenderFName;
    }

    public String getXpSenderLName() {
        // Same first-character rule as the sender first name: null or empty returned as is.
        if (xpSenderLName != null && xpSenderLName.length() > 0) {
            StringBuilder sb = new StringBuilder(xpSenderLName);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }
        return xpSenderLName;
    }

    /**
     * Stored unchanged, like the first name; only the getter alters case.
     */
    public void setXpSenderLName(String xpSenderLName) {
        this.xpSenderLName = xpSenderLName;
    }

    public String getXpMessageSubject() {
        return xpMessageSubject;
    }

    public void setXpMessageSubject(String xpMessageSubject) {
        this.xpMessageSubject = xpMessageSubject;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getXpIsRead() {
        return xpIsRead;
    }

    /**
     * Accepts any String, including null; no normalization of the read flag happens on write.
     */
    public void setXpIsRead(String xpIsRead) {
        this.xpIsRead = xpIsRead;
    }

    public String getXpMessageDateTime() {
        return xpMessageDateTime;
    }

    public void setXpMessageDateTime(String xpMessageDateTime) {
        this.xpMessageDateTime = xpMessageDateTime;
    }

    public String getXpAttachment() {
        return xpAttachment;
    }

    public void setXpAttachment(String xpAttachment) {
        this.xpAttachment = xpAttachment;
    }

    public String getXpComposeType() {
        return xpComposeType;
    }

    public void setXpComposeType(String xpComposeType) {
        this.xpComposeType = xpComposeType;
    }

    public String getXpRecipientIds() {
        return xpRecipientIds;
    }

    /**
     * Kept verbatim; callers that build or split the id string must agree on its layout.
     */
    public void setXpRecipientIds(String xpRecipientIds) {
        this.xpRecipientIds = xpRecipientIds;
    }

    public String getXpIsRecord() {
        return xpIsRecord;
    }

    public void setXpIsRecord(String xpIsRecord) {
        this.xpIsRecord = xpIsRecord;
    }

    public String getXpConversationTrail() {
        return xpConversationTrail;
    }

    public void setXpConversationTrail(String xpConversationTrail) {
        this.xpConversationTrail = xpConversationTrail;
    }
}
