/*
 * Collects fixed settings for the chat service: time patterns, a message template, and the chat
 * server host, domain, port and Smack security mode.
 */
package com.altanor.carelinkchatservice.util;

import org.jivesoftware.smack.ConnectionConfiguration;

public class ChatServiceConstants {
    //Debug Modes
    public static final boolean IS_DEBUG = false;
    //Storage config
    public static final String STORAGE_DIR = "/careLINK";
    //Chat Config
    public static final String CHAT_TIME_FORMAT = "kk:mm";
    /**
     * kk counts hours 1 to 24, so ten past midnight shows as 24:10.
     */
    public static final String CHAT_DATE_TIME_FORMAT = "MMM dd, yyyy kk:mm";
    public static final String CHAT_PRESENCE_UNAVAILABLE = "unavailable";
    /**
     * Filled positionally by String.format; the fourth argument appears inside quotes.
     */
    public static final String CHAT_CLIN_EDU_SENT = "%1$s %2$s, %3$s has sent you educational material \"%4$s\" to your registered email id.";
    //Chat Server Config
    public static final String SERVER_IP_ADDR = System.getProperty("carelink.chat.host", "203.0.113.10");
    public static final String SERVER_DOMAIN_ADDR = "chat.example";
    public static final int SERVER_PORT_ADDR = 5222;
    public static final ConnectionConfiguration.SecurityMode SECURITY_MODE = ConnectionConfiguration.SecurityMode.disabled;
}
