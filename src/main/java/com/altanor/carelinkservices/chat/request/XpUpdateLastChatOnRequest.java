/*
 * Starts one asynchronous remote call named by METHOD_NAME with a user ID, auth key and group ID.
 * call builds a new SoapService from the ServiceConstants URL and namespace and the caller's
 * handler, passes it the three-entry list from getParams, and returns nothing.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpUpdateLastChatOnRequest {
    public static final String METHOD_NAME = "xpUpdateLastChatOn";

    private static List<ServiceRequestParameter> getParams(String xpUserID,
                                                           String xpAuthKey,
                                                           String xpGroupId) {
        // Three entries in fixed order, each keyed by a literal name string; arguments go in
        // unchecked, null included.
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
        return params;
    }

    public static void call(IServiceEvents handler,
                            String xpUserID,
                            String xpAuthKey,
                            String xpGroupId) {
        IService webservice = new SoapService(
                ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE,
                handler);

        List<ServiceRequestParameter> params
                = getParams(xpUserID, xpAuthKey, xpGroupId);
        // An Exception from callAsync is printed, not rethrown, so the caller cannot tell from
        // call itself that starting the request failed.
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
