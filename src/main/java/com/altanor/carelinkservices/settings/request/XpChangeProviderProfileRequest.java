/*
 * Sends a provider's address, city, state, phone, zip, first and last name and image to the remote
 * service. call builds a new SoapService from the shared URL and namespace constants with the
 * given handler. It gets the named parameter list from getParams and starts the
 * xpChangeProviderProfile operation with callAsync. The cell phone number is the only value
 * reshaped before sending.
 */
package com.altanor.carelinkservices.settings.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpChangeProviderProfileRequest {

	public static final String METHOD_NAME = "xpChangeProviderProfile";
	
	/**
	 * All fourteen arguments are Strings, so the compiler cannot catch two swapped values. call
	 * must pass them in exactly this order, which is also the order they are added to the list.
	 */
	private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleID, String xpDeviceId, String xpGroupID,
			String xpUserAddress, String xpCity, String xpState, String xpCellPhoneNumber,
			String xpUserImage, String xpUserImageType, String xpZipCode, String xpUserFirstName, String xpUserLastName)
	{
		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
		params.add(new ServiceRequestParameter("xpDeviceId", xpDeviceId));
		params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
		
		
		params.add(new ServiceRequestParameter("xpUserAddress", xpUserAddress));
		params.add(new ServiceRequestParameter("xpCity", xpCity));
		params.add(new ServiceRequestParameter("xpState", xpState));
		// Hyphens are removed, so 555-222-3333 becomes 5552223333. A null cell phone number throws
		// NullPointerException here, outside the try in call, so it reaches the caller.
		params.add(new ServiceRequestParameter("xpCellPhoneNumber", xpCellPhoneNumber.replace("-", "")));
		
		
		params.add(new ServiceRequestParameter("xpUserImage", xpUserImage));
		params.add(new ServiceRequestParameter("xpUserImageType", xpUserImageType));
		params.add(new ServiceRequestParameter("xpZipCode", xpZipCode));
		
		params.add(new ServiceRequestParameter("xpUserFirstName", xpUserFirstName));
		params.add(new ServiceRequestParameter("xpUserLastName", xpUserLastName));
		return params;
	}

	public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpUserRoleID, String xpDeviceId, String xpGroupID, String xpUserAddress, String xpCity, String xpState, String xpCellPhoneNumber,
			String xpUserImage, String xpUserImageType, String xpZipCode, String xpUserFirstName, String xpUserLastName)
	{

		IService webservice = new SoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
		List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleID, xpDeviceId, xpGroupID, xpUserAddress, xpCity, xpState, 
				xpCellPhoneNumber, xpUserImage, xpUserImageType, xpZipCode, xpUserFirstName, xpUserLastName);
		
		// Exceptions from callAsync are printed and swallowed; call itself returns normally.
		try {
			webservice.callAsync(METHOD_NAME, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
