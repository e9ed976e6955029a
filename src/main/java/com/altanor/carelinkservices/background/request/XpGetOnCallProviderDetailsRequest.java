/*
 * Sends an asynchronous SOAP call to the operation in METHOD_NAME with a user ID, auth key, role
 * ID and group ID. call creates a new SoapService for each invocation using the ServiceConstants
 * URL and namespace and the caller's handler, then passes it the list from getParams.
 */
package com.altanor.carelinkservices.background.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpGetOnCallProviderDetailsRequest {
    public static final String METHOD_NAME = "xpGetOnCallProviderDetailsMOV2";

    /**
     * Builds the four named arguments in a fixed order; role and group IDs are strings here, so
     * any numeric ID must be turned into text by the caller first.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleId, String xpGroupId) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpUserRoleId", xpUserRoleId));
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));

        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpUserRoleId, String xpGroupId){
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);

        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleId, xpGroupId);

        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
