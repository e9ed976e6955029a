/*
 * Sends the service's xpValidateOTP operation a user ID, a one-time code and an auth key. call
 * creates a SoapService from the shared URL and namespace constants with the caller's handler, and
 * getParams pairs each value with its parameter name. callAsync is then invoked, and any exception
 * it throws is printed and dropped.
 */
package com.altanor.carelinkservices.register2.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpValidateOTPRequest {

    public static final String METHOD_NAME = "xpValidateOTP";

    private static List<ServiceRequestParameter> getParams(String userId, String pin, String authKey) {

        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpUserID", userId));
        // The pin argument is sent under the name xpOTP, not under a PIN name.
        params.add(new ServiceRequestParameter("xpOTP", pin));
        params.add(new ServiceRequestParameter("xpAuthKey", authKey));

        return params;

    }

    public static void call(IServiceEvents handler, String userId, String pin, String authKey) {

        IService webservice = new SoapService(
                ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(userId, pin, authKey);

        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
