/*
 * Sends a single asynchronous call to the operation in METHOD_NAME with ten text values. These are
 * the caller's ID and auth key, a group, a patient, the from and to Jabber IDs, a message body, a
 * chat session, a group hospital and a multi-on-call value. call creates a new SoapService on
 * every invocation, so no state is shared between calls. It gets the list from getParams and hands
 * it to callAsync. Any exception thrown while starting the call is printed and dropped.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpChatAcknowledgedByProviderRequest {

	public static final String METHOD_NAME = "xpChatAcknowledgedByProviderMOV2";

	/**
	 * All ten arguments are Strings, and none of them is checked. A null or empty value goes into
	 * the list unchanged. The order of arguments here must match the order call passes them in,
	 * because neighbouring arguments share the String type and a swap would still compile.
	 */
	private static List<ServiceRequestParameter> getParams(
			String xpUserID,
			String xpAuthKey,
			String xpGroupId,
			String xpPatientID,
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
		params.add(new ServiceRequestParameter("xpPatientID", xpPatientID));
		params.add(new ServiceRequestParameter("xpFromJabberID", xpFromJabberID));
		params.add(new ServiceRequestParameter("xpToJabberID", xpToJabberID));
		params.add(new ServiceRequestParameter("xpBody", xpBody));
		params.add(new ServiceRequestParameter("xpChatSessionID", xpChatSessionID));
		params.add(new ServiceRequestParameter("xpGroupHospitalID", xpGroupHospitalID));
		params.add(new ServiceRequestParameter("xpMultiOnCall", xpMultiOnCall));
		return params;
	}

	public static void call(
			IServiceEvents eventhandler,
			String xpUserID,
			String xpAuthKey,
			String xpGroupId,
			String xpPatientID,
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

		List<ServiceRequestParameter> params = getParams(
				xpUserID,
				xpAuthKey,
				xpGroupId,
				xpPatientID,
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
