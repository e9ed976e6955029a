/*
 * Holds the three values of a logout reply (a status string, a Chat object and a message string)
 * through plain getters and setters with no checks, so any field may stay null.
 */
package com.altanor.carelinkservices.logout.response;

public class XpLogoutResponse {

    private String xpStatus;
    private Chat chat;
    private String xpMessage;

    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

}
