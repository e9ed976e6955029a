/*
 * Minimal reply holder with only a status and a message, each a plain String field with a getter
 * and setter, and nothing here checks the //M mark on xpStatus.
 */
package com.altanor.carelinkservices.voicemail.response;

public class XpVoiceMailExtraNoteResponse
{
    private String xpStatus;            //M
    private String xpMessage;

	public String getXpStatus() {
		return this.xpStatus;
	}

	public void setXpStatus(String xpStatus) {
		this.xpStatus = xpStatus;
	}

	public String getXpMessage() {
		return this.xpMessage;
	}

	public void setXpMessage(String xpMessage) {
		this.xpMessage = xpMessage;
	}
}
