/*
 * Stand-in for the ksoap2 SOAP client: only the members CareLink calls.
 * The SOAP 1.1 envelope: writes Envelope/Header/Body around the body its subclass writes, and
 * reads a reply into bodyIn (a SoapFault when the body holds a Fault).
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

    public static final int VER11 = 110;
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public int version;
    public Object bodyIn;
    protected Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void write(XmlSerializer writer) throws IOException {
        // Only the i and v prefixes are declared; ksoap2 also declares d and c for the XML Schema
        // and SOAP encoding namespaces.
        writer.setPrefix("i", XSI);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    /** Reads a namespace-aware parser positioned before the Envelope. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        // The Header's content is skipped here, where ksoap2 keeps its elements in headerIn.
        if ("Header".equals(parser.getName())) {
            readText(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            SoapFault fault = new SoapFault();
            fault.parse(parser);
            bodyIn = fault;
        } else {
            bodyIn = parseBody(parser);
        }
    }

    protected void writeBody(XmlSerializer writer) throws IOException {
    }

    /** Reads the body's first element; the parser is on its start tag. */
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return null;
    }

    /** Returns the text inside the current element, skipping nested tags, and moves past its end tag. */
    static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return text.toString();
    }
}
