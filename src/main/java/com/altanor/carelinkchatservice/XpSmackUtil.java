/*
 * Static helpers over Smack for splitting a Jabber id into parts and for reading when a message
 * was sent.
 */
package com.altanor.carelinkchatservice;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.delay.packet.DelayInformation;

/**
 * Jabber id and message helpers for the chat managers.
 */
public class XpSmackUtil {

    /**
     * "user@host/resource" gives "user@host".
     */
    public static String getBareJID(String jid) {
        return StringUtils.parseBareAddress(jid);
    }

    /**
     * "user@host/resource" gives "user".
     */
    public static String getUserName(String jid) {
        return StringUtils.parseName(jid);
    }

    /**
     * The time the message was sent: its delay stamp when the server held it, otherwise now.
     */
    public static long getTimestamp(Message message) {
        // Reads the delay extension in the urn:xmpp:delay namespace, which a server adds to a
        // message it held; a live message lacks it and gets the current time.
        DelayInformation delay = (DelayInformation) message.getExtension("delay", "urn:xmpp:delay");
        if (delay != null) {
            return delay.getStamp().getTime();
        }
        return System.currentTimeMillis();
    }
}
