/*
 * Sends an asynchronous SOAP request for a patient invite by packing the user, group, auth key and
 * patient details into named parameters and handing them to a new SoapService built from the
 * ServiceConstants URL and namespace. Results can reach the caller only through the supplied
 * IServiceEvents handler, since call returns nothing.
 */
package com.altanor.carelinkservices.invitepatient.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpInvitePatientRequest {
    /**
     * Operation name passed to callAsync; every invite made through this class targets this one
     * method.
     */
    public static final String METHOD_NAME = "xpSendPhotoInvite";

    /**
     * Builds the parameter list in a fixed order, pairing each value with its wire name; values
     * are added as given, with no null or format check here.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpGroupID, String xpAuthKey,
                                                           String xpPatFirstName, String xpPatLastName,
                                                           String xpDOB, String xpPatEmail) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpPatFirstName", xpPatFirstName));
        params.add(new ServiceRequestParameter("xpPatLastName", xpPatLastName));
        params.add(new ServiceRequestParameter("xpDOB", xpDOB));
        params.add(new ServiceRequestParameter("xpPatEmail", xpPatEmail));
        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpGroupID, String xpAuthKey,
                            String xpPatFirstName, String xpPatLastName,
                            String xpDOB, String xpPatEmail) {
        // A new service object is built on each call and bound to this handler, so nothing is
        // shared between invites.
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpUserID, xpGroupID, xpAuthKey, xpPatFirstName, xpPatLastName,
                xpDOB, xpPatEmail);
        // Any exception from callAsync is printed and swallowed, so call returns normally and
        // gives its caller no sign that the request failed.
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception pEx) {
            pEx.printStackTrace();
        }
    }
}
