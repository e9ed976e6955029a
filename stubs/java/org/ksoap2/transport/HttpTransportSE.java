/*
 * Stand-in for the ksoap2 SOAP client: only the members CareLink calls.
 * Posts a SOAP 1.1 envelope over HttpURLConnection and reads the reply into envelope.bodyIn.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {

    private static final int DEFAULT_TIMEOUT = 20000;

    protected final Proxy proxy;
    protected final String url;
    protected final int timeout;
    private String xmlVersionTag = "";

    public HttpTransportSE(String url) {
        this(null, url, DEFAULT_TIMEOUT);
    }

    public HttpTransportSE(String url, int timeout) {
        this(null, url, timeout);
    }

    public HttpTransportSE(Proxy proxy, String url) {
        this(proxy, url, DEFAULT_TIMEOUT);
    }

    public HttpTransportSE(Proxy proxy, String url, int timeout) {
        this.proxy = proxy;
        this.url = url;
        this.timeout = timeout;
    }

    /** Text written before the envelope, e.g. an XML declaration; empty by default. */
    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag;
    }

    protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(xmlVersionTag.getBytes("UTF-8"));
        XmlSerializer writer = new KXmlSerializer();
        writer.setOutput(bos, "UTF-8");
        envelope.write(writer);
        writer.flush();
        return bos.toByteArray();
    }

    /**
     * Sends the envelope with the given SOAPAction. A reply holding a Fault (with any status) sets
     * bodyIn to a SoapFault; any other failure throws IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] request = createRequestData(envelope);
        URL target = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) (proxy == null
                ? target.openConnection() : target.openConnection(proxy));
        int status;
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The Content-Type here is always text/xml, even for a SOAP 1.2 envelope, where ksoap2
            // sends application/soap+xml. ksoap2 also sends headers that this stub leaves out,
            // such as User-Agent.
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream os = connection.getOutputStream();
            os.write(request);
            os.close();

            status = connection.getResponseCode();
            InputStream is = status == HttpURLConnection.HTTP_OK
                    ? connection.getInputStream() : connection.getErrorStream();
            envelope.bodyIn = null;
            if (is != null) {
                XmlPullParser parser = new KXmlParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(is, null);
                envelope.parse(parser);
            }
        } catch (XmlPullParserException e) {
            // Parser errors come out here as IOException, unlike ksoap2, whose call declares and
            // throws XmlPullParserException itself.
            throw new IOException("Unreadable SOAP reply from " + url, e);
        } finally {
            connection.disconnect();
        }
        if (status != HttpURLConnection.HTTP_OK && !(envelope.bodyIn instanceof SoapFault)) {
            throw new IOException("HTTP " + status + " from " + url);
        }
    }
}
