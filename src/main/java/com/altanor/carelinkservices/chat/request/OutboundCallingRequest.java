/*
 * Sends one asynchronous request to the web-service operation named by METHOD_NAME, carrying a
 * user ID, an auth key, a dialed number and an int value. call builds a fresh SoapService from the
 * URL and namespace in ServiceConstants. It then has getParams pack the four arguments into named
 * parameters and fires callAsync. Because call returns nothing, any reply can reach the caller
 * only through the event handler given to the service.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class OutboundCallingRequest {

	public static final String METHOD_NAME = "OutboundCallingMOV2";

	private static List<ServiceRequestParameter> getParams(
			String xpUserID,
			String xpAuthKey,
			String xpDialedNumber,
			int xpFreeFormCalling) {

		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpDialedNumber", xpDialedNumber));
		params.add(new ServiceRequestParameter("xpFreeFormCalling", xpFreeFormCalling));
		return params;
	}

	public static void call(
			IServiceEvents eventhandler,
			String xpUserID,
			String xpAuthKey,
			String xpDialedNumber,
			int xpFreeFormCalling) {

		IService webservice = new SoapService(
				ServiceConstants.SERVICE_URL,
				ServiceConstants.SERVICE_NAMESPACE,
				eventhandler);

		List<ServiceRequestParameter> params = getParams(
				xpUserID,
				xpAuthKey,
				xpDialedNumber,
				xpFreeFormCalling);

		try{
			// Any exception thrown here is printed and then swallowed. The caller is not told that
			// the request failed to start.
			webservice.callAsync(METHOD_NAME, params);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
