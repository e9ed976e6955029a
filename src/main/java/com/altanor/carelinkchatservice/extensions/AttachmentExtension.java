/*
 * Carries one attachment string inside a chat packet and writes it back out as an attachment
 * element; AttachmentProvider builds it when reading.
 */
package com.altanor.carelinkchatservice.extensions;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

public class AttachmentExtension implements PacketExtension {

    public static String ELEMENT_NAME = "attachment";

    public static String NAMESPACE = "jabber:client";

    private String attachment;

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String toXML() {
        String result;
        // Both null and empty text produce an empty element, so the receiving parser finds no text
        // and reads back an empty string.
        if (TextUtils.isEmpty(attachment)) {
            result = "<attachment></attachment>";
        } else {
            // Escaping keeps markup characters intact: a value of a<b is written as
            // <attachment>a&lt;b</attachment>.
            result = "<attachment>" + StringUtils.escapeForXML(attachment) + "</attachment>";
        }

        return result;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
