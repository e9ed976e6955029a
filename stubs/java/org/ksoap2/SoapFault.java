/*
 * Stand-in for the ksoap2 SOAP client: only the members CareLink calls.
 * A SOAP 1.1 Fault read from a reply body.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault extends IOException {

    private String faultcode;
    private String faultstring;

    /** Reads the children of the Fault element; the parser is on its start tag. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        // faultactor and detail are skipped here; ksoap2 keeps them in public fields and also
        // shows them in its toString.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            String text = SoapEnvelope.readText(parser);
            if ("faultcode".equals(name)) {
                faultcode = text;
            } else if ("faultstring".equals(name)) {
                faultstring = text;
            }
        }
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
