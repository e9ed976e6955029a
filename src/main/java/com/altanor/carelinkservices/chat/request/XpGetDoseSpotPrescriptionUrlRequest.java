/*
 * Sends one asynchronous call to the operation named in METHOD_NAME with five Strings: user ID,
 * auth key, user role ID, group ID and patient user name. A new SoapService is built for each call
 * from ServiceConstants and the supplied handler. call itself returns nothing, so whatever the
 * service sends back has to arrive through that handler.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpGetDoseSpotPrescriptionUrlRequest {

	public static final String METHOD_NAME = "xpGetDoseSpotPrescriptionUrl";

	private static List<ServiceRequestParameter> getParams(
			String xpUserID,
			String xpAuthKey,
			String xpUserRoleID,
			String xpGroupID,
			String xpPatientUserName) {

		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
		// This key is spelled xpGroupID, ending in a capital D, while the chat requests send
		// xpGroupId. The service receives the names exactly as written here.
		params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
		params.add(new ServiceRequestParameter("xpPatientUserName", xpPatientUserName));
		return params;
	}

	public static void call(
			IServiceEvents eventhandler,
			String xpUserID,
			String xpAuthKey,
			String xpUserRoleID,
			String xpGroupID,
			String xpPatientUserName) {

		IService webservice = new SoapService(
				ServiceConstants.SERVICE_URL,
				ServiceConstants.SERVICE_NAMESPACE,
				eventhandler);

		List<ServiceRequestParameter> params = getParams(
				xpUserID,
				xpAuthKey,
				xpUserRoleID,
				xpGroupID,
				xpPatientUserName);

		try{
			webservice.callAsync(METHOD_NAME, params);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
