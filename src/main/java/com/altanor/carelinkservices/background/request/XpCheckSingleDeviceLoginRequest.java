/*
 * Sends an asynchronous SOAP call to the operation in METHOD_NAME with a user ID, auth key and
 * device ID. call creates a new SoapService per invocation from the ServiceConstants URL and
 * namespace, tied to the caller's handler, then passes it the list that getParams builds.
 */
package com.altanor.carelinkservices.background.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpCheckSingleDeviceLoginRequest {
    public static final String METHOD_NAME = "xpCheckSingleDeviceLogin";

    /**
     * Pairs each argument with its literal name in a fixed order; no value is checked, so a null
     * ID passes straight through.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpDeviceID) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpDeviceID", xpDeviceID));

        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpDeviceID){
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);

        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpDeviceID);

        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
