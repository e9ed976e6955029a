/*
 * Sends one asynchronous call to the operation in METHOD_NAME with the caller's user ID and auth
 * key, a group ID and a user role ID. call builds a new SoapService from the ServiceConstants URL
 * and namespace together with the given handler. It then fills the parameter list through
 * getParams and calls callAsync.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpEndChatRequest {

	public static final String METHOD_NAME = "xpEndChatMOV2";
	
	private static List<ServiceRequestParameter> getParams(
			String xpUserID,
			String xpAuthKey,
			String xpGroupId,
			String xpUserRoleID) {

		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
		params.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
		return params;
	}

	public static void call(
			IServiceEvents eventhandler,
			String xpUserID,
			String xpAuthKey,
			String xpGroupId,
			String xpUserRoleID
	) {

		IService webservice = new SoapService(
				ServiceConstants.SERVICE_URL,
				ServiceConstants.SERVICE_NAMESPACE,
				eventhandler);

		List<ServiceRequestParameter> params = getParams(
				xpUserID,
				xpAuthKey,
				xpGroupId,
				xpUserRoleID);

		try{
			// An exception here is printed, not rethrown. The caller therefore cannot tell from
			// call whether the request was started.
			webservice.callAsync(METHOD_NAME, params);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
