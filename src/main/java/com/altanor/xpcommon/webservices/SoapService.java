/*
 * Calls a SOAP 1.1 operation and returns its first result value as a string, with an AsyncTask
 * wrapper that reports to an IServiceEvents listener. call builds the envelope from the namespace,
 * the method name and the parameter list, then posts it with HttpTransportSE using the stored
 * timeout. It reduces a SOAP fault, an empty or non-text result, and any thrown exception to null.
 * callAsync fires requestStarted, runs call on a background thread, then sends
 * requestFinished(methodName, text) or requestFinishedWithException(null), and finally
 * requestEnded.
 */
package com.altanor.xpcommon.webservices;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapService implements IService {
	private String url;
	private String namespace;
	private IServiceEvents eventHandler;
	/**
	 * Milliseconds, handed to HttpTransportSE in call.
	 */
	private int timeout = 20000; // 20 sec

	public SoapService(String url, String namespace,
			IServiceEvents eventHandler) {
		this.url = url;
		this.namespace = namespace;
		this.eventHandler = eventHandler;
	}

	public String call(String methodName,
			List<ServiceRequestParameter> requestParamList) {
		SoapObject soapReq;

		SoapSerializationEnvelope soapEnvelope;
		String methodResult;

		// Creating SOAP envelope
		soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// implicitTypes leaves out xsi:type attributes, and dotNet switches ksoap2 to the encoding
		// style .NET services expect.
		soapEnvelope.implicitTypes = true;
		soapEnvelope.dotNet = true;
		Log.d("EXTRA_NOTE","___________________START___________________________________");
		for (int i=0;i<requestParamList.size();i++)
		{
			Log.d("EXTRA_NOTE","params -" + requestParamList.get(i).getParamName() + " = " +  requestParamList.get(i).getParamValue()) ;
		}
		Log.d("EXTRA_NOTE","______________________END________________________________");

		soapReq = new SoapObject(namespace, methodName);

		// add request params
		for (ServiceRequestParameter requestParam : requestParamList) {
			// Properties are added in list order, and a name that appears twice is added twice.
			soapReq.addProperty(requestParam.getParamName(),
					requestParam.getParamValue());
		}

		soapEnvelope.setOutputSoapObject(soapReq);
		
		// The SOAPAction sent is namespace + "/" + methodName, so namespace ns and method GetItems
		// send ns/GetItems.
		HttpTransportSE httpTransport = new HttpTransportSE(url, timeout);
		
		try {
			/* Send SOAP message to HTTP server */
			httpTransport.call(namespace + "/" + methodName, soapEnvelope);

			/* Getting the response */
			Object retObj = soapEnvelope.bodyIn;

			if (retObj instanceof SoapFault) {
				return null;
			}

			// Any body that is neither a SoapFault nor a SoapObject fails this cast, and the catch
			// below turns that into null.
			SoapObject result = (SoapObject) retObj;	

			if (result.getPropertyCount() > 0) {
				// Only the first property is read; any others are ignored.
				Object obj = result.getProperty(0);

				// The exact-class test accepts SoapPrimitive itself, whose toString gives the
				// element's text.
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					return j.toString();
				} else if (obj != null && obj instanceof String) {
					return (String) obj;
				}
			}


		} catch (Exception ex) {
			/* Print stack trace */
			ex.printStackTrace();

		}

		/* Returns null by default */
		return null;
	}

	@Override
	public void callAsync(final String methodName,
			final List<ServiceRequestParameter> requestParamList) throws Exception {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				eventHandler.requestStarted();
			}

			@Override
			protected String doInBackground(Void... params) {
				String data = "";
				data = call(methodName, requestParamList);
				return data;
			}

			@Override
			protected void onPostExecute(String result) {
				// if exception occurs
				if (result != null) {
					eventHandler.requestFinished(methodName, result);
				} else {
					eventHandler.requestFinishedWithException(null);
				}
				eventHandler.requestEnded();
			}
		};
		task.execute();
	}

	@Override
	public String callRestAsync(String methodName, JSONObject requestParamList)
			throws Exception {
		return null;
		
	}
}
