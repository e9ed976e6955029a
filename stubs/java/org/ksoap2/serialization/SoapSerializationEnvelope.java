/*
 * Stand-in for the ksoap2 SOAP client: only the members CareLink calls.
 * Writes the SoapObject body without type attributes and reads the reply element into a
 * SoapObject whose properties are SoapPrimitive (text) or nested SoapObject.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Only implicit types are written: no xsi:type attributes. */
    public boolean implicitTypes;
    /** .NET style: the properties are in the method's namespace, declared as the default one. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * implicitTypes is never read, so no xsi:type is written even when it is false, where ksoap2
     * then adds one for each property.
     */
    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        if (dotNet) {
            writer.setPrefix("", body.namespace);
        }
        writer.startTag(body.namespace, body.name);
        String namespace = dotNet ? body.namespace : "";
        for (int i = 0; i < body.getPropertyCount(); i++) {
            String name = body.propertyNames.get(i);
            Object value = body.propertyValues.get(i);
            writer.startTag(namespace, name);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else {
                writer.text(value.toString());
            }
            writer.endTag(namespace, name);
        }
        writer.endTag(body.namespace, body.name);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return read(parser, true);
    }

    /**
     * Attributes are not read, so an element with xsi:nil="true" becomes a SoapPrimitive with
     * empty text, where ksoap2 gives null.
     */
    private Object read(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = asObject ? new SoapObject(namespace, name) : null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, read(parser, false));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }
}
