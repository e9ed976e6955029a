/*
 * Holds one voicemail entry from the list reply. Its fields cover patient details, the read and
 * extra-note flags, the audio path, transcription, date and time, and calling and called numbers,
 * all as Strings behind plain getters and setters. XpVoiceMailListResponse keeps these entries in
 * an array. Its xpVoiceMailID shares its name with the parameter that XpIsReadVoiceMailRequest
 * sends.
 */
package com.altanor.carelinkservices.voicemail.response;

public class XpVoiceMail
{
    /**
     * Every field is marked //M, but nothing here enforces that, so any of them stays null until
     * its setter is called.
     */
    private String xpMRN;           //M
    private String xpIsExtraNoteAdded;    //M
    private String xpLastName;          //M
    private String xpFirstName;            //M
    private String xpDOB;            //M
    private String xpComment;            //M
    /**
     * xpIsRead is text, not a boolean, and this class never changes it on its own, so it changes
     * only when a caller sets it.
     */
    private String xpIsRead;     //M
    private String xpVoiceMailID;     //M
    private String xpAudioPath;     //M
    /**
     * The transcription and xpHighlightWords are independent strings, and nothing here checks that
     * the highlight words occur in the transcription.
     */
    private String xpTranscription;     //M
    /**
     * Date and time arrive as one unparsed string, so comparing two of these values compares text,
     * not time.
     */
    private String xpDateTime;     //M
    private String xpCallingNumber;     //M
    private String xpCalledNumber;     //M
    private String xpHighlightWords;     //M

	public String getXpMRN() {
		return this.xpMRN;
	}

	public void setXpMRN(String xpMRN) {
		this.xpMRN = xpMRN;
	}

	public String getXpIsExtraNoteAdded() {
		return this.xpIsExtraNoteAdded;
	}

	public void setXpIsExtraNoteAdded(String xpIsExtraNoteAdded) {
		this.xpIsExtraNoteAdded = xpIsExtraNoteAdded;
	}

	public String getXpLastName() {
		return this.xpLastName;
	}

	public void setXpLastName(String xpLastName) {
		this.xpLastName = xpLastName;
	}

	public String getXpFirstName() {
		return this.xpFirstName;
	}

	public void setXpFirstName(String xpFirstName) {
		this.xpFirstName = xpFirstName;
	}

	public String getXpDOB() {
		return this.xpDOB;
	}

	public void setXpDOB(String xpDOB) {
		this.xpDOB = xpDOB;
	}

	public String getXpComment() {
		return this.xpComment;
	}

	public void setXpComment(String xpComment) {
		this.xpComment = xpComment;
	}

	public String getXpIsRead() {
		return this.xpIsRead;
	}

	public void setXpIsRead(String xpIsRead) {
		this.xpIsRead = xpIsRead;
	}

	public String getXpVoiceMailID() {
		return this.xpVoiceMailID;
	}

	public void setXpVoiceMailID(String xpVoiceMailID) {
		this.xpVoiceMailID = xpVoiceMailID;
	}

	public String getXpAudioPath() {
		return this.xpAudioPath;
	}

	public void setXpAudioPath(String xpAudioPath) {
		this.xpAudioPath = xpAudioPath;
	}

	public String getXpTranscription() {
		return this.xpTranscription;
	}

	public void setXpTranscription(String xpTranscription) {
		this.xpTranscription = xpTranscription;
	}

	public String getXpDateTime() {
		return this.xpDateTime;
	}

	public void setXpDateTime(String xpDateTime) {
		this.xpDateTime = xpDateTime;
	}

	public String getXpCallingNumber() {
		return this.xpCallingNumber;
	}

	public void setXpCallingNumber(String xpCallingNumber) {
		this.xpCallingNumber = xpCallingNumber;
	}

	public String getXpCalledNumber() {
		return this.xpCalledNumber;
	}

	public void setXpCalledNumber(String xpCalledNumber) {
		this.xpCalledNumber = xpCalledNumber;
	}

	public String getXpHighlightWords() {
		return this.xpHighlightWords;
	}

	public void setXpHighlightWords(String xpHighlightWords) {
		this.xpHighlightWords = xpHighlightWords;
	}
}
