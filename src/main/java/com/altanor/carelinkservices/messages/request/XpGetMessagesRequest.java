/*
 * Requests conversations from the service under the xpGetMessagesDevTwo method name. call builds a
 * new SoapService for every invocation, collects seven named parameters via getParams, and
 * dispatches them through callAsync. Because call returns void, the handler passed in is the only
 * route for a reply.
 */
package com.altanor.carelinkservices.messages.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpGetMessagesRequest
{
    public static final String METHOD_NAME = "xpGetMessagesDevTwo";

    /**
     * xpLastConversationID and xpIsLoadMore are taken as strings and are neither parsed nor
     * checked. A caller loading further results supplies the last conversation id itself, and the
     * load-more flag is sent as text, so its exact value is up to the caller.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleID, String xpGroupID,
                                                           String xpType, String xpLastConversationID, String xpIsLoadMore) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
        params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
        params.add(new ServiceRequestParameter("xpType", xpType));
        params.add(new ServiceRequestParameter("xpLastConversationID", xpLastConversationID));
        params.add(new ServiceRequestParameter("xpIsLoadMore", xpIsLoadMore));
        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpUserRoleID, String xpGroupID,
                            String xpType, String xpLastConversationID, String xpIsLoadMore) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);

        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleID, xpGroupID, xpType, xpLastConversationID, xpIsLoadMore);

        try {
            // Exceptions are printed and not rethrown, so the caller gets no failure signal.
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
