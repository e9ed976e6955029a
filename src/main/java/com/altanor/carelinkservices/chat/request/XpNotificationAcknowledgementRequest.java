/*
 * Starts one asynchronous remote call named by METHOD_NAME with a user ID, auth key and timestamp.
 * call combines a new SoapService, built from the ServiceConstants URL and namespace and the
 * caller's handler, with the three-entry list from getParams.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpNotificationAcknowledgementRequest {
    public static final String METHOD_NAME = "xpNotificationAcknowledgement";

    private static List<ServiceRequestParameter> getParams(String xpUserID,
                                                           String xpAuthKey,
                                                           String xpTimeStamp) {
        // Entries go in as xpUserID, xpAuthKey, xpTimeStamp; xpTimeStamp is whatever String the
        // caller supplies, with no format check.
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpTimeStamp", xpTimeStamp));
        return params;
    }

    public static void call(IServiceEvents handler,
                            String xpUserID,
                            String xpAuthKey,
                            String xpTimeStamp) {
        IService webservice = new SoapService(
                ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE,
                handler);

        List<ServiceRequestParameter> params
                = getParams(xpUserID, xpAuthKey, xpTimeStamp);
        // Only an Exception from callAsync is caught and printed; one thrown while building the
        // SoapService or the list, before this try, still reaches the caller.
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
