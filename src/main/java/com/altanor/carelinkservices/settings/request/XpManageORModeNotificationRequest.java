/*
 * Sends a user's xpEnableORMode setting, along with identity and group fields, to the remote
 * service. call hands the caller's ICarelinkServiceEvents handler to a new CarelinkSoapService
 * built from the shared URL and namespace constants. It gets five named parameters from getParams
 * and starts the operation named in METHOD_NAME via callAsync.
 */
package com.altanor.carelinkservices.settings.request;

import com.altanor.carelinkservices.util.CarelinkSoapService;
import com.altanor.carelinkservices.util.ICarelinkServiceEvents;
import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;

import java.util.ArrayList;
import java.util.List;

public class XpManageORModeNotificationRequest {

	/**
	 * The operation sent is xpManageORMode, without the Notification suffix that the class name
	 * carries.
	 */
	public static final String METHOD_NAME = "xpManageORMode";

	
	/**
	 * xpEnableORMode is a String sent as given; nothing here checks or converts its value.
	 */
	private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleID, String xpGroupID, String xpEnableORMode)
	{
		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
		params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
		params.add(new ServiceRequestParameter("xpEnableORMode", xpEnableORMode));
		return params;
	}

	public static void call(ICarelinkServiceEvents handler, String xpUserID, String xpAuthKey, String xpUserRoleID, String xpGroupID, String xpEnableORMode)
	{

		IService webservice = new CarelinkSoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
		List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleID, xpGroupID, xpEnableORMode);
		// An exception from callAsync is printed and swallowed, and call returns normally.
		try {
			webservice.callAsync(METHOD_NAME, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
}
