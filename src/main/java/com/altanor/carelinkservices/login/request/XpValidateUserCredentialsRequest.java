/*
 * Starts a remote SOAP call carrying a user name, password, device id and device token. call makes
 * a new SoapService for the shared URL and namespace with the caller's handler. It gets the list
 * from getParams and passes it with the method name to callAsync. Each call is independent of any
 * earlier one.
 */
package com.altanor.carelinkservices.login.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpValidateUserCredentialsRequest {

    public static final String METHOD_NAME = "xpValidateUserCredentialsMOV2";
    /**
     * Builds the request parameters for the web service call.
     */
    private static List<ServiceRequestParameter> getParams(String username, String password, String deviceId, String deviceToken) {

        // Pairs are added as user name, password, token, then device id. The token therefore comes
        // before the id, even though the method arguments list them the other way round.
        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpUserName", username));
        params.add(new ServiceRequestParameter("xpPassword", password));
        params.add(new ServiceRequestParameter("xpDeviceToken", deviceToken));
        params.add(new ServiceRequestParameter("xpDeviceId", deviceId));

        return params;
    }

    public static void call(final IServiceEvents handler, String username, String password, String deviceId, String deviceToken) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(username, password, deviceId, deviceToken);
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
