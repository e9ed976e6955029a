/*
 * Reply holder for the voicemail list: status, lockout time, message, unread count and an array of
 * XpVoiceMail entries, with plain accessors and no logic.
 */
package com.altanor.carelinkservices.voicemail.response;

public class XpVoiceMailListResponse
{
    private String xpStatus;            //M
    private String xpLockoutTime;     //M
    private String xpMessage;
    /**
     * The array stays null until set, and the getter returns the same array rather than a copy, so
     * edits to its elements change this object.
     */
    private XpVoiceMail [] xpVoiceMailList;
    /**
     * The unread count is a separate String that is not computed from the entries' xpIsRead
     * values, so the two can disagree.
     */
    private String xpUnreadCount;

	public XpVoiceMail[] getXpVoiceMailList() {
		return this.xpVoiceMailList;
	}
	public void setXpVoiceMailList(XpVoiceMail[] xpVoiceMailList) {
		this.xpVoiceMailList = xpVoiceMailList;
	}
	public String getXpUnreadCount() {
		return this.xpUnreadCount;
	}
	public void setXpUnreadCount(String xpUnreadCount) {
		this.xpUnreadCount = xpUnreadCount;
	}
	public String getXpStatus() {
		return this.xpStatus;
	}

	public void setXpStatus(String xpStatus) {
		this.xpStatus = xpStatus;
	}

	public String getXpLockoutTime() {
		return this.xpLockoutTime;
	}

	public void setXpLockoutTime(String xpLockoutTime) {
		this.xpLockoutTime = xpLockoutTime;
	}

	public String getXpMessage() {
		return this.xpMessage;
	}

	public void setXpMessage(String xpMessage) {
		this.xpMessage = xpMessage;
	}

}
