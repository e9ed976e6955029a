/*
 * Requests a transmission error count for a user and group from the remote service. call builds a
 * CarelinkSoapService rather than the generic SoapService, so its handler must be an
 * ICarelinkServiceEvents. It then sends three named parameters from getParams under the
 * xpDoseSpotTransmissionErrorCountFromAPI operation.
 */
package com.altanor.carelinkservices.settings.request;

import com.altanor.carelinkservices.util.CarelinkSoapService;
import com.altanor.carelinkservices.util.ICarelinkServiceEvents;
import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;

import java.util.ArrayList;
import java.util.List;

public class XpDoseSpotTransmissionErrorCountFromAPIRequest {
	
	public static final String METHOD_NAME = "xpDoseSpotTransmissionErrorCountFromAPI";
	
	private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpGroupId)
	{
		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		// The key is spelled xpGroupId with a lowercase d, unlike xpGroupID in the other requests
		// here; keys are sent exactly as written.
		params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
		return params;
	}

	public static void call(ICarelinkServiceEvents handler, String xpUserID, String xpAuthKey, String xpGroupId)
	{

		IService webservice = new CarelinkSoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
		List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpGroupId);
		
		// Failures thrown by callAsync are printed, not rethrown.
		try {
			webservice.callAsync(METHOD_NAME, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
