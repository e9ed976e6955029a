/*
 * Sends one asynchronous call to METHOD_NAME carrying ten Strings. These are the caller's ID and
 * auth key, a group, a provider ID, the from and to Jabber IDs, a body, a chat session, a group
 * hospital and a multi-on-call value. The parameter list matches
 * XpChatAcknowledgedByProviderRequest, except that xpProviderID takes the place of xpPatientID.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpChatStartedByPatientRequest {

	public static final String METHOD_NAME = "xpChatStartedByPatientMOV2";

	private static List<ServiceRequestParameter> getParams(
			String xpUserID,
			String xpAuthKey,
			String xpGroupId,
			String xpProviderID,
			String xpFromJabberID,
			String xpToJabberID,
			String xpBody,
			String xpChatSessionID,
			String xpGroupHospitalID,
			String xpMultiOnCall
	) {

		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
		params.add(new ServiceRequestParameter("xpProviderID", xpProviderID));
		params.add(new ServiceRequestParameter("xpFromJabberID", xpFromJabberID));
		params.add(new ServiceRequestParameter("xpToJabberID", xpToJabberID));
		params.add(new ServiceRequestParameter("xpBody", xpBody));
		params.add(new ServiceRequestParameter("xpChatSessionID", xpChatSessionID));
		params.add(new ServiceRequestParameter("xpGroupHospitalID", xpGroupHospitalID));
		params.add(new ServiceRequestParameter("xpMultiOnCall", xpMultiOnCall));
		return params;
	}

	/**
	 * call returns void, so whatever the service answers can reach the caller only through
	 * eventhandler, which is passed to the SoapService. An exception raised while starting the
	 * call is printed but not reported back.
	 */
	public static void call(
			IServiceEvents eventhandler,
			String xpUserID,
			String xpAuthKey,
			String xpGroupId,
			String xpProviderID,
			String xpFromJabberID,
			String xpToJabberID,
			String xpBody,
			String xpChatSessionID,
			String xpGroupHospitalID,
			String xpMultiOnCall
	) {

		IService webservice = new SoapService(
				ServiceConstants.SERVICE_URL,
				ServiceConstants.SERVICE_NAMESPACE,
				eventhandler);

		// Every argument is a String, so passing xpFromJabberID and xpToJabberID in swapped order
		// would still compile. The two IDs would then be sent under each other's names. The order
		// used here mirrors the parameter order of getParams.
		List<ServiceRequestParameter> params = getParams(
				xpUserID,
				xpAuthKey,
				xpGroupId,
				xpProviderID,
				xpFromJabberID,
				xpToJabberID,
				xpBody,
				xpChatSessionID,
				xpGroupHospitalID,
				xpMultiOnCall);

		try{
			webservice.callAsync(METHOD_NAME, params);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
