/*
 * Mutable holder for the read-status reply: a status, message, kickout value, group and user IDs,
 * and a nested XpUserRecordRow, all plain fields with no logic or checks.
 */
package com.altanor.carelinkservices.voicemail.response;

public class XpIsReadVoiceMailResponse
{
    /**
     * Only xpStatus carries the //M mark, but the class does not enforce it, so every field,
     * xpStatus included, stays null until its setter runs.
     */
    private String xpStatus;            //M
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * Held by reference, so getXpUserRecordRow returns the same object that was set, and changes
     * made through it show here too.
     */
    private XpUserRecordRow xpUserRecordRow;
    private String xpIsKickout;
    private String xpMessage;

	public String getXpStatus() {
		return this.xpStatus;
	}

	public void setXpStatus(String xpStatus) {
		this.xpStatus = xpStatus;
	}

	public String getXpGroupIDForWebServices() {
		return this.xpGroupIDForWebServices;
	}

	public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
		this.xpGroupIDForWebServices = xpGroupIDForWebServices;
	}

	public String getXpUserIDForWebServices() {
		return this.xpUserIDForWebServices;
	}

	public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
		this.xpUserIDForWebServices = xpUserIDForWebServices;
	}

	public XpUserRecordRow getXpUserRecordRow() {
		return this.xpUserRecordRow;
	}

	public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
		this.xpUserRecordRow = xpUserRecordRow;
	}

	public String getXpIsKickout() {
		return this.xpIsKickout;
	}

	public void setXpIsKickout(String xpIsKickout) {
		this.xpIsKickout = xpIsKickout;
	}

	public String getXpMessage() {
		return this.xpMessage;
	}

	public void setXpMessage(String xpMessage) {
		this.xpMessage = xpMessage;
	}
}
