/*
 * Holds one voicemail row of a SQLite table through sqlitesimple's @Column annotations: an
 * autoincrement int primary key plus String fields for names, date of birth, MRN, comment,
 * transcription, highlight words, audio path, numbers, flags and timestamp. Each accessor reads or
 * writes its field with no conversion, so unlike GroupUsers and MessageList, names come back in
 * whatever case they were stored. No value is parsed or validated, so formats for dates, flags and
 * numbers are set entirely by the code that fills the row.
 */
package com.altanor.carelink.model;

import garin.artemiy.sqlitesimple.library.annotations.Column;

public class VoicemailList {

    /**
     * Constants give each column one spelling that the annotations below refer to.
     */
    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_VOICEMAIL_ID = "xpVoiceMailID";
    public static final transient String COLUMN_MRN = "xpMRN";
    public static final transient String COLUMN_FIRST_NAME = "xpFirstName";
    public static final transient String COLUMN_LAST_NAME = "xpLastName";
    /**
     * Column for the xpDOB field; stored as text, so the date layout is whatever the writer
     * supplies.
     */
    public static final transient String COLUMN_DAT_OF_BIRTH = "xpDOB";
    public static final transient String COLUMN_COMMENT = "xpComment";
    public static final transient String COLUMN_TRANSCRIPTION = "xpTranscription";
    public static final transient String COLUMN_HIGHLIGHT_WORDS = "xpHighlightWords";
    /**
     * Holds a path as a String only; nothing here checks that the audio it points to exists.
     */
    public static final transient String COLUMN_AUDIO_PATH = "xpAudioPath";
    public static final transient String COLUMN_CALLED_NUMBER = "xpCalledNumber";
    public static final transient String COLUMN_CALLING_NUMBER = "xpCallingNumber";
    /**
     * Read state is text rather than a boolean, with no restriction on its values.
     */
    public static final transient String COLUMN_IS_READ = "xpIsRead";
    public static final transient String COLUMN_DATETIME = "xpDateTime";
    /**
     * Another text flag; accepted values are not enforced by this class.
     */
    public static final transient String COLUMN_IS_EXTRA_NOTE_ADDED = "xpIsExtraNoteAdded";


    /**
     * Autoincrement primary key, so SQLite supplies the value for new rows.
     */
    @Column(name = COLUMN_ID, isPrimaryKey = true, isAutoincrement = true)
    private int Id;

    @Column(name = COLUMN_VOICEMAIL_ID)
    private String xpVoiceMailID;

    @Column(name = COLUMN_MRN)
    private String xpMRN;

    @Column(name = COLUMN_FIRST_NAME)
    private String xpFirstName;

    @Column(name = COLUMN_LAST_NAME)
    private String xpLastName ;

    @Column(name = COLUMN_DAT_OF_BIRTH)
    private String xpDOB;

    @Column(name = COLUMN_COMMENT)
    private String xpComment;

    @Column(name = COLUMN_TRANSCRIPTION)
    private String xpTranscription;

    @Column(name = COLUMN_HIGHLIGHT_WORDS)
    private String xpHighlightWords;

    @Column(name = COLUMN_AUDIO_PATH)
    private String xpAudioPath;

    @Column(name = COLUMN_CALLED_NUMBER)
    private String xpCalledNumber;

    @Column(name = COLUMN_CALLING_NUMBER)
    private String xpCallingNumber;

    @Column(name = COLUMN_IS_READ)
    private String xpIsRead;

    @Column(name = COLUMN_DATETIME)
    private String xpDateTime;

    @Column(name = COLUMN_IS_EXTRA_NOTE_ADDED)
    private String xpIsExtraNoteAdded;

    public String getXpMRN() {
        return xpMRN;
    }

    public void setXpMRN(String xpMRN) {
        this.xpMRN = xpMRN;
    }

    /**
     * For an object built in code and never given an id, this is Java's int default, 0.
     */
    public int getId() {
        return Id;
    }

    public String getXpIsExtraNoteAdded() {
        return xpIsExtraNoteAdded;
    }

    public void setXpIsExtraNoteAdded(String xpIsExtraNoteAdded) {
        this.xpIsExtraNoteAdded = xpIsExtraNoteAdded;
    }

    /**
     * Returned exactly as stored; no first-letter capitalization, unlike the name getters in
     * GroupUsers and MessageList.
     */
    public String getXpLastName() {
        return xpLastName;
    }

    public void setXpLastName(String xpLastName) {
        this.xpLastName = xpLastName;
    }

    /**
     * Also returned raw, so callers must handle any case formatting themselves.
     */
    public String getXpFirstName() {
        return xpFirstName;
    }

    public void setXpFirstName(String xpFirstName) {
        this.xpFirstName = xpFirstName;
    }

    public String getXpComment() {
        return xpComment;
    }

    public void setXpComment(String xpComment) {
        this.xpComment = xpComment;
    }

    public String getXpDOB() {
        return xpDOB;
    }

    public void setXpDOB(String xpDOB) {
        this.xpDOB = xpDOB;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXpVoiceMailID() {
        return xpVoiceMailID;
    }

    public void setXpVoiceMailID(String xpVoiceMailID) {
        this.xpVoiceMailID = xpVoiceMailID;
    }

    public String getXpTranscription() {
        return xpTranscription;
    }

    public void setXpTranscription(String xpTranscription) {
        this.xpTranscription = xpTranscription;
    }

    public String getXpAudioPath() {
        return xpAudioPath;
    }

    public void setXpAudioPath(String xpAudioPath) {
        this.xpAudioPath = xpAudioPath;
    }

    public String getXpCalledNumber() {
        return xpCalledNumber;
    }

    public void setXpCalledNumber(String xpCalledNumber) {
        this.xpCalledNumber = xpCalledNumber;
    }

    public String getXpCallingNumber() {
        return xpCallingNumber;
    }

    public void setXpCallingNumber(String xpCallingNumber) {
        this.xpCallingNumber = xpCallingNumber;
    }

    public String getXpIsRead() {
        return xpIsRead;
    }

    public void setXpIsRead(String xpIsRead) {
        this.xpIsRead = xpIsRead;
    }

    /**
     * Timestamp text as stored; no parsing or time-zone handling is done here.
     */
    public String getXpDateTime() {
        return xpDateTime;
    }

    public void setXpDateTime(String xpDateTime) {
        this.xpDateTime = xpDateTime;
    }

    /**
     * Highlight words are one String; this class does not split it into individual words.
     */
    public String getXpHighlightWords() {
        return xpHighlightWords;
    }

    public void setXpHighlightWords(String xpHighlightWords) {
        this.xpHighlightWords = xpHighlightWords;
    }
}
