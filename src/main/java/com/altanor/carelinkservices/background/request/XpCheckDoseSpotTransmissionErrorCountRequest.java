/*
 * Sends one asynchronous SOAP call to the operation named by METHOD_NAME, carrying five string
 * arguments. call builds a new SoapService from the ServiceConstants URL and namespace with the
 * caller's handler, gets the argument list from getParams, and hands both to callAsync. Nothing is
 * stored between calls, so calls can come in any order.
 */
package com.altanor.carelinkservices.background.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpCheckDoseSpotTransmissionErrorCountRequest {
    /**
     * Operation name that call passes to callAsync every time.
     */
    public static final String METHOD_NAME = "xpCheckDoseSpotTransmissionErrorCount";

    /**
     * Pairs each argument with its literal parameter name in the order shown; values go in
     * unchanged, so null or non-numeric count strings are not caught here.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpGroupId, String xpTransmissionErrorCount, String xpRefillRequestCount) {
        List<ServiceRequestParameter> params = new ArrayList<>();

        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
        params.add(new ServiceRequestParameter("xpTransmissionErrorCount", xpTransmissionErrorCount));
        params.add(new ServiceRequestParameter("xpRefillRequestCount", xpRefillRequestCount));

        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpGroupId, String xpTransmissionErrorCount, String xpRefillRequestCount){
        // A fresh service object is made per call, bound to this call's handler, so separate calls
        // share no service state.
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);

        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpGroupId, xpTransmissionErrorCount, xpRefillRequestCount);

        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
