/*
 * Sends one asynchronous call to the operation in METHOD_NAME with a user ID, an auth key, a group
 * ID and a last-ID value. All four are Strings, passed through without any checks. Like the other
 * request classes, it builds a fresh SoapService for each call. It prints, rather than rethrows,
 * any exception raised while starting the call.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpGetEducationItemsListRequest {

	public static final String METHOD_NAME = "xpGetEducationItemsList";

	private static List<ServiceRequestParameter> getParams(
			String xpUserID,
			String xpAuthKey,
			String xpGroupId,
			String xpLastID) {

		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
		// xpLastID has no default value. A null argument is therefore put into the list as a
		// null-valued parameter.
		params.add(new ServiceRequestParameter("xpLastID", xpLastID));
		return params;
	}

	public static void call(
			IServiceEvents eventhandler,
			String xpUserID,
			String xpAuthKey,
			String xpGroupId,
			String xpLastID) {

		IService webservice = new SoapService(
				ServiceConstants.SERVICE_URL,
				ServiceConstants.SERVICE_NAMESPACE,
				eventhandler);

		List<ServiceRequestParameter> params = getParams(
				xpUserID,
				xpAuthKey,
				xpGroupId,
				xpLastID);

		try{
			webservice.callAsync(METHOD_NAME, params);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
