/*
 * Callbacks an implementer receives for chat events, identified by chat or message ids; onChatEnd
 * is overloaded with an extra service id.
 */
package com.altanor.carelinkchatservice;

public interface XpChatListener {
	
	public void onNewMessage(String chatId, long serviceId);

	public void onMessageSuccess(String messageId, long serviceId);

	public void onMessageFailed(String messageId);

	public void onChatEnd(String chatId);
	
	public void onChatEnd(String chatId, String chatStartServiceId);

	public void onChatNew(String chatId, String serviceId);
}
