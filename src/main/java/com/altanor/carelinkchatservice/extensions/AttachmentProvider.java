/*
 * Rebuilds an AttachmentExtension from incoming XML by reading the text that sits directly inside
 * the attachment element.
 */
package com.altanor.carelinkchatservice.extensions;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

public class AttachmentProvider implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser xmlparser) throws Exception {
        AttachmentExtension attachments = new AttachmentExtension();
        // The parser is expected to be on the element itself, and the result depends only on which
        // event it is at now.
        int eventType = xmlparser.getEventType();

        // Starting from an empty string means every path that finds no text yields an empty
        // attachment, never null.
        String attachment = "";

        switch (eventType) {
            case XmlPullParser.START_TAG:
                if (xmlparser.isEmptyElementTag()) {
                    attachment = "";
                } else {
                    // Moves one event forward; for <attachment>scan.jpg</attachment> that lands on
                    // TEXT and gives scan.jpg, while a nested child tag first leaves the value
                    // empty.
                    eventType = xmlparser.next();
                    if (eventType == XmlPullParser.TEXT) {
                        attachment = xmlparser.getText();
                    }
                }
                break;
            case XmlPullParser.END_TAG:
                if (xmlparser.getName().equals(AttachmentExtension.ELEMENT_NAME)) {
                    // the closing tag needs no handling
                }
                break;
        }

        attachments.setAttachment(attachment);

        return attachments;
    }
}
