/*
 * Submits an edit of a user's personal profile to the remote service. call creates a new
 * SoapService from the shared URL and namespace constants with the caller's handler. It turns the
 * twenty-seven string arguments into named parameters via getParams and starts the xpChangeProfile
 * operation through callAsync. getParams passes most values through as given but reshapes the
 * three phone fields. Nothing is cached or shared between calls.
 */
package com.altanor.carelinkservices.settings.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpChangeProfileRequest {

	/**
	 * Operation name handed to callAsync; the service receives it verbatim.
	 */
	public static final String METHOD_NAME = "xpChangeProfile";
	
	/**
	 * Builds the list in this order: identity, name, address, contact and care details, then
	 * image. Only the phone fields are altered. replace is called on the cell, work and contact
	 * numbers, so any of those three being null throws NullPointerException here. That happens
	 * before call reaches its try block, so the exception propagates to the caller.
	 */
	private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleID, String xpDeviceId, String xpGroupID, String xpPrefix,
			String xpFirstName, String xpMiddleName, String xpLastName, String xpSuffix,
			String xpStreetName1, String xpStreetName2, String xpCity, String xpState, String xpZipCode,
			String xpGender, String xpAllergy, String xpCellPhoneNumber, String xpWorkNumber, String xpWorkNumberExt, String xpUserContactNumber, String xpParentGuardian,
			String xpPatientHospital, String xpPrimaryDoctor, String xpPrimaryPharmacy, String xpUserImage, String xpUserImageType)
	{
		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
		params.add(new ServiceRequestParameter("xpUserID", xpUserID));
		params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
		params.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
		params.add(new ServiceRequestParameter("xpDeviceId", xpDeviceId));
		params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
		
		params.add(new ServiceRequestParameter("xpPrefix", xpPrefix));
		params.add(new ServiceRequestParameter("xpFirstName", xpFirstName));
		params.add(new ServiceRequestParameter("xpMiddleName", xpMiddleName));
		params.add(new ServiceRequestParameter("xpLastName", xpLastName));
		params.add(new ServiceRequestParameter("xpSuffix", xpSuffix));
		
		params.add(new ServiceRequestParameter("xpStreetName1", xpStreetName1));
		params.add(new ServiceRequestParameter("xpStreetName2", xpStreetName2));
		params.add(new ServiceRequestParameter("xpCity", xpCity));
		params.add(new ServiceRequestParameter("xpState", xpState));
		params.add(new ServiceRequestParameter("xpZipCode", xpZipCode));
		
		params.add(new ServiceRequestParameter("xpGender", xpGender));
		params.add(new ServiceRequestParameter("xpAllergy", xpAllergy));
		// Strips every hyphen, so 555-123-4567 becomes 5551234567. Other separators such as spaces
		// or parentheses stay in place.
		params.add(new ServiceRequestParameter("xpCellPhoneNumber", xpCellPhoneNumber.replace("-", "")));
		// Joins the hyphen-free work number and the extension with an x, so 555-987-6543 and 12
		// give 5559876543x12. The x is still appended when the extension is empty, giving
		// 5559876543x. A null extension becomes the text null through string concatenation.
		params.add(new ServiceRequestParameter("xpWorkNumber", (xpWorkNumber.replace("-", "") +"x" + xpWorkNumberExt)));
		params.add(new ServiceRequestParameter("xpUserContactNumber", xpUserContactNumber.replace("-", "")));
		
		params.add(new ServiceRequestParameter("xpParentGuardian", xpParentGuardian));
		params.add(new ServiceRequestParameter("xpPatientHospital", xpPatientHospital));
		params.add(new ServiceRequestParameter("xpPrimaryDoctor", xpPrimaryDoctor));
		params.add(new ServiceRequestParameter("xpPrimaryPharmacy", xpPrimaryPharmacy));
		
		params.add(new ServiceRequestParameter("xpUserImage", xpUserImage));
		params.add(new ServiceRequestParameter("xpUserImageType", xpUserImageType));
		
		return params;
	}

	public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpUserRoleID, String xpDeviceId, String xpGroupID, String xpPrefix,
			String xpFirstName, String xpMiddleName, String xpLastName, String xpSuffix,
			String xpStreetName1, String xpStreetName2, String xpCity, String xpState, String xpZipCode,
			String xpGender, String xpAllergy, String xpCellPhoneNumber, String xpWorkNumber, String xpWorkNumberExt, String xpUserContactNumber, String xpParentGuardian,
			String xpPatientHospital, String xpPrimaryDoctor, String xpPrimaryPharmacy, String xpUserImage, String xpUserImageType)
	{

		// A new service object is built on each call and bound to that call's handler.
		IService webservice = new SoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
		List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleID, xpDeviceId, xpGroupID, xpPrefix, 
				xpFirstName, xpMiddleName, xpLastName, xpSuffix,
				xpStreetName1, xpStreetName2, xpCity, xpState, xpZipCode,
				xpGender, xpAllergy, xpCellPhoneNumber, xpWorkNumber, xpWorkNumberExt, xpUserContactNumber, xpParentGuardian,
				xpPatientHospital, xpPrimaryDoctor, xpPrimaryPharmacy, xpUserImage, xpUserImageType);
		// Only exceptions thrown by callAsync are caught; they are printed and call returns
		// normally.
		try {
			webservice.callAsync(METHOD_NAME, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
