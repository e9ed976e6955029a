/*
 * Starts a remote SOAP call that sends an email address and a device id under the method name
 * below. call builds a new SoapService for the shared URL and namespace with the caller's handler,
 * builds the two-entry parameter list, and passes both to callAsync.
 */
package com.altanor.carelinkservices.login.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpForgotPasswordRequest {

    public static final String METHOD_NAME = "xpForgotPassword";
    /**
     * Builds the request parameters for the web service call.
     */
    private static List<ServiceRequestParameter> getParams(String userEmail, String deviceId) {

        // Two pairs are added, email first and then device id.
        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpUserEmail", userEmail));
        params.add(new ServiceRequestParameter("xpDeviceId", deviceId));

        return params;
    }

    public static void call(final IServiceEvents handler, String userEmail, String deviceId) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(userEmail, deviceId);
        // Exceptions from starting the call are only printed, and call still returns normally.
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
