package com.altanor.xpcommon.webservices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Proxy;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlSerializer;

/**
 * This class extends kSOAP2's {@link HttpTransportSE} class. It prepares the request data in
 * ISO-8859-1 encoding. You can also set additional text at the top of the request 
 * envelope specifying the XML version number before the Request data.
 * 
 *
 */
public class XpHttpTransportSE extends HttpTransportSE { 

	private static String ISO_8859_1 = "ISO-8859-1";
	private String xmlVersionTag = "";

	public XpHttpTransportSE(String url) {
		super(url);
	}

	public XpHttpTransportSE(String url,int timeout) {
		super(url,timeout);
	}

	public XpHttpTransportSE(Proxy proxy,String url) {
		super(proxy,url);
	}

	public XpHttpTransportSE(Proxy proxy,String url,int timeout) {
		super(proxy,url,timeout);
	}

	@Override
	protected byte[] createRequestData(SoapEnvelope envelope) throws IOException 
	{
		// Starts with a 256 KB buffer; it grows if the envelope is larger.
		final ByteArrayOutputStream bos = new ByteArrayOutputStream(256*1024);
		// The tag is written with the platform default charset, ahead of the ISO-8859-1 body.
		bos.write(xmlVersionTag.getBytes());
		final XmlSerializer xw = new KXmlSerializer();

		// Characters outside ISO-8859-1 cannot be written in this encoding.
		xw.setOutput(bos, ISO_8859_1);
		envelope.write(xw);		
		
		// Flush before toByteArray, or the serializer may keep back the tail of the envelope.
		xw.flush();

		// The request ends with a CRLF after the envelope.
		bos.write('\r');
		bos.write('\n');
		bos.flush();

		final byte[] result = bos.toByteArray();

		return result;
	}

	/**
	 * Sets the text written before the request envelope 
	 * 
	 * @param tag - String that specify the xml-version tag in the xml request envelope
	 */
	@Override
	public void setXmlVersionTag(String tag){
		// Used by the next createRequestData; the default "" adds nothing before the envelope.
		xmlVersionTag = tag;
	}
}
