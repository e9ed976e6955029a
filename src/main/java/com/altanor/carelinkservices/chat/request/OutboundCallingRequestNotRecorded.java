/*
 * Builds the same four named parameters as OutboundCallingRequest and sends them through the same
 * steps: a new SoapService, getParams, then callAsync, with exceptions printed. The only
 * difference is the operation name in METHOD_NAME. A change to the parameter list in one class is
 * not picked up by the other.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class OutboundCallingRequestNotRecorded {

	public static final String METHOD_NAME = "OutboundCallingReverseMOV2";

	/**
	 * Parameters are appended in a fixed order, and the ArrayList keeps that order. Each quoted
	 * string is the key the service receives. Renaming a Java argument therefore changes nothing
	 * on the wire, but editing a quoted name changes what is sent.
	 */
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
			webservice.callAsync(METHOD_NAME, params);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
