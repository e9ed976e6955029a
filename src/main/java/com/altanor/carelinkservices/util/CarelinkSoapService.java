/*
 * Sends a SOAP 1.1 request over HTTP with ksoap2 and turns the first property of the reply into a
 * string, or null on any fault or failure. call does the blocking work. callAsync runs it inside
 * an AsyncTask and reports to the ICarelinkServiceEvents handler given at construction, in the
 * order started, then finished or finished-with-exception, then ended. The url, namespace and
 * handler are fixed for the object's life, so one instance serves many method names against one
 * endpoint.
 */
package com.altanor.carelinkservices.util;

import android.os.AsyncTask;

import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;

import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CarelinkSoapService implements IService {
	/**
	 * Timeout in milliseconds given to each HttpTransportSE, so 20000 is twenty seconds.
	 */
	private int timeout = 20000;
	private String url = null;
	private String namespace = null;
	private ICarelinkServiceEvents eventHandler;

	public CarelinkSoapService(String url, String namespace,
			ICarelinkServiceEvents eventHandler) {
		this.url = url;
		this.namespace = namespace;
		this.eventHandler = eventHandler;
	}

	/**
	 * Blocks on the network, so on Android it belongs off the main thread; callAsync runs it from
	 * doInBackground.
	 */
	public String call(String methodName,
			List<ServiceRequestParameter> requestParamList) {
		String resultText = null;

		// Wrap our request in an Envelope - simulates the <Envelope> Object in
		// SOAP
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.implicitTypes = true;
		soapEnvelope.dotNet = true;

		// fill up soap object
		SoapObject soapReq = new SoapObject(namespace, methodName);
		for (ServiceRequestParameter requestParam : requestParamList) {
			soapReq.addProperty(requestParam.getParamName(),
					requestParam.getParamValue());
		}

		soapEnvelope.setOutputSoapObject(soapReq);
		HttpTransportSE httpTransport = new HttpTransportSE(url, timeout);
		try {
			httpTransport.call(namespace + "/" + methodName, soapEnvelope);
			Object retObj = soapEnvelope.bodyIn;

			if (retObj instanceof SoapFault) {
				// a fault leaves the result null
			} else {
				SoapObject result = (SoapObject) retObj;
				// Only property 0 is read. A primitive holding OK becomes "OK". An empty reply or
				// a non-primitive property leaves null, which callAsync reports as a failure.
				if (result.getPropertyCount() > 0) {
					Object obj = result.getProperty(0);
					if (obj != null
							&& obj.getClass().equals(SoapPrimitive.class)) {
						SoapPrimitive j = (SoapPrimitive) obj;
						resultText = j.toString();
					} else if (obj != null && obj instanceof String) {
						resultText = (String) obj;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultText;
	}

	@Override
	public void callAsync(final String methodName, final List<ServiceRequestParameter> requestParamList) throws Exception {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				eventHandler.requestStarted(methodName);
			}

			@Override
			protected String doInBackground(Void... params) {
				return call(methodName, requestParamList);
			}

			@Override
			protected void onPostExecute(final String result) {
				if (result != null)
					eventHandler.requestFinished(methodName, result);
				else
					eventHandler.requestFinishedWithException(methodName, null);

				eventHandler.requestEnded();
			}
		}.execute();
	}

	@Override
	public String callRestAsync(String methodName, JSONObject requestParamList) throws Exception {
		return null;
	}

}
