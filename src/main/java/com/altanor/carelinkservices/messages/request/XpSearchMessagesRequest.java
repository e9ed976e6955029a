/*
 * Sends a keyword search to the service under the xpSearchMessagesDev method name. call creates a
 * new SoapService with the shared constants and the caller's handler, builds seven named
 * parameters via getParams, and dispatches them with callAsync, returning nothing.
 */
package com.altanor.carelinkservices.messages.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpSearchMessagesRequest
{
    public static final String METHOD_NAME = "xpSearchMessagesDev";

    /**
     * Unlike the other message requests, this one carries a device id in the third slot instead of
     * a user role id. The keyword, last conversation id and type follow as plain strings, and
     * getParams does not trim or check the keyword, so an empty one goes into the list unchanged.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpDeviceId, String xpGroupID,
                                                           String xpSearchKeyWord, String xpLastConversationID, String xpType) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpDeviceId", xpDeviceId));
        params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
        params.add(new ServiceRequestParameter("xpSearchKeyWord", xpSearchKeyWord));
        params.add(new ServiceRequestParameter("xpLastConversationID", xpLastConversationID));
        params.add(new ServiceRequestParameter("xpType", xpType));
        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpDeviceId, String xpGroupID,
                            String xpSearchKeyWord, String xpLastConversationID, String xpType) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpDeviceId, xpGroupID, xpSearchKeyWord, xpLastConversationID, xpType);

        try {
            // Exceptions are printed and not rethrown, so call returns normally when dispatch
            // fails.
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
