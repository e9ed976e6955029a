/*
 * Sends one user's password change to the remote service. call builds a fresh SoapService from the
 * shared URL and namespace constants and passes it the caller's handler. It then packs the eight
 * string arguments into named parameters through getParams and starts the xpChangePassword
 * operation with callAsync. call returns nothing and keeps no state between calls.
 */
package com.altanor.carelinkservices.settings.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpChangePasswordRequest {

	/**
	 * Operation name passed to callAsync on every call; the service receives exactly this string.
	 */
	public static final String METHOD_NAME = "xpChangePassword";
	
	/**
	 * Pairs each argument with its wire name in the same order as the arguments. Values pass
	 * through unchanged, so a null or empty string is sent as given.
	 */
	private static List<ServiceRequestParameter> getParams(String userID, String authKey, String userRoleID, String deviceId, String groupId, String xpUserName, String xpOldPassword, String xpNewPassword)
	{
		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", userID));
		params.add(new ServiceRequestParameter("xpAuthKey", authKey));
		params.add(new ServiceRequestParameter("xpUserRoleID", userRoleID));
		params.add(new ServiceRequestParameter("xpDeviceId", deviceId));
		params.add(new ServiceRequestParameter("xpGroupID", groupId));
		params.add(new ServiceRequestParameter("xpUserName", xpUserName));
		params.add(new ServiceRequestParameter("xpOldPassword", xpOldPassword));
		params.add(new ServiceRequestParameter("xpNewPassword", xpNewPassword));
		return params;
	}

	public static void call(IServiceEvents handler, String userID, String authKey, String userRoleID, String deviceId, String groupId, String xpUserName, String xpOldPassword, String xpNewPassword)
	{

		IService webservice = new SoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
		List<ServiceRequestParameter> params = getParams(userID, authKey, userRoleID, deviceId, groupId, xpUserName, xpOldPassword, xpNewPassword);
		// An exception thrown by callAsync is printed and not rethrown, so call returns normally
		// and the caller sees no failure from this method.
		try {
			webservice.callAsync(METHOD_NAME, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
