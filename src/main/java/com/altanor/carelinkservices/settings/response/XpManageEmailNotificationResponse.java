/*
 * A plain mutable bean of two strings, status and message; neither is set at construction, so both
 * read null until set.
 */
package com.altanor.carelinkservices.settings.response;

public class XpManageEmailNotificationResponse {

	private String xpMessage;
	private String xpStatus;
	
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
