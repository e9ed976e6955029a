/*
 * Sends a logout call to the SOAP service. call builds a fresh service object from the shared URL
 * and namespace constants, turns the three identifiers into named parameters through getParams,
 * and dispatches them with callAsync. Nothing is returned, so the handler passed in is the only
 * object handed to the service that can receive the outcome.
 */
package com.altanor.carelinkservices.logout.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpLogoutRequest
{
    public static final String METHOD_NAME = "xpLogoutMOV2";

    /**
     * Parameters are listed in the order they are added, each paired with a fixed wire name;
     * getParams does not check any value, so null or empty strings go into the request as given.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpGroupID) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpGroupID) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpGroupID);

        try {
            // Any exception from dispatch is printed and not rethrown, so call returns normally
            // either way.
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
