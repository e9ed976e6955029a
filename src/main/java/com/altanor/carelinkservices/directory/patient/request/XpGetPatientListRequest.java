/*
 * Requests a patient list from the SOAP service. Six string arguments become named parameters, and
 * the method is invoked asynchronously through a SoapService built with the caller's
 * IServiceEvents. Exceptions raised while starting the call are printed and not rethrown.
 */
package com.altanor.carelinkservices.directory.patient.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpGetPatientListRequest {
    /**
     * Remote method name sent with the request; changing it targets a different service operation.
     */
    public static final String METHOD_NAME = "xpGetPatientListMOV2";

    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleId, String xpGroupID, String xpIsActive, String xpLastUserID) {
        List<ServiceRequestParameter> params = new ArrayList<>();

        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpUserRoleId", xpUserRoleId));
        // Sent under the key xpGroupId with a lowercase d, unlike the xpGroupID used by
        // XpCheckEndShift; keys are passed verbatim, so their case must match what the service
        // expects.
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupID));
        params.add(new ServiceRequestParameter("xpIsActive", xpIsActive));
        // Passed through exactly as given; empty or null values are not filtered here.
        params.add(new ServiceRequestParameter("xpLastUserID", xpLastUserID));

        return params;
    }

    public static void call(IServiceEvents events, String xpUserID, String xpAuthKey, String xpUserRoleId, String xpGroupId, String xpIsActive, String xpLastUserId) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, events);

        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleId, xpGroupId, xpIsActive, xpLastUserId);

        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            // Exceptions are only printed, so to the caller a failed start looks the same as a
            // successful one.
            e.printStackTrace();
        }
    }

}
