/*
 * Sends a support message with a subject and body to the remote service. call creates a
 * SoapService from the shared URL and namespace constants with the given handler. It builds five
 * named parameters in getParams and starts the xpContactSupport operation with callAsync; no state
 * is kept between calls.
 */
package com.altanor.carelinkservices.settings.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpContactSupportRequest {

	public static final String METHOD_NAME = "xpContactSupport";
	
	private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpGroupID, String xpSubject, String xpMessage)
	{
		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		// The auth key is added before the user ID, the reverse of the argument order. All values,
		// including the subject and message text, pass through unchanged.
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
		params.add(new ServiceRequestParameter("xpSubject", xpSubject));
		params.add(new ServiceRequestParameter("xpMessage", xpMessage));
		return params;
	}

	public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpGroupID, String xpSubject, String xpMessage)
	{

		IService webservice = new SoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
		List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpGroupID, xpSubject, xpMessage);
		try {
			webservice.callAsync(METHOD_NAME, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
