/*
 * Sends an xpDeleteMessage request naming one message within one conversation. call creates a
 * fresh SoapService from the shared URL and namespace with the caller's handler, builds the six
 * parameters via getParams, and dispatches them with callAsync, returning nothing itself.
 */
package com.altanor.carelinkservices.messages.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpDeleteMessageRequest
{
    public static final String METHOD_NAME = "xpDeleteMessage";

    /**
     * Uses the same six names and order as the read-state request, including the mixed "Id"/"ID"
     * spelling, so both requests identify a message to the service by the same pair of ids.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleId, String xpGroupId, String xpMessageId, String xpConversationID) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpUserRoleId", xpUserRoleId));
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
        params.add(new ServiceRequestParameter("xpMessageId", xpMessageId));
        params.add(new ServiceRequestParameter("xpConversationID", xpConversationID));
        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpUserRoleId, String xpGroupId, String xpMessageId, String xpConversationID) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleId, xpGroupId, xpMessageId, xpConversationID);

        try {
            // A thrown exception is printed and dropped, so the caller continues as if the request
            // had been sent.
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
