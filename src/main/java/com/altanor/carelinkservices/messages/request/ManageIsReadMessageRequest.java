/*
 * Sends a manageIsReadMessage request for one message in one conversation. call creates a new
 * SoapService for each invocation from the shared URL and namespace constants, so no connection
 * state is kept between calls. It then gets the six named parameters from getParams and hands them
 * to callAsync. The handler given to call goes to the service, and the method itself returns
 * nothing.
 */
package com.altanor.carelinkservices.messages.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class ManageIsReadMessageRequest
{
    public static final String METHOD_NAME = "manageIsReadMessage";

    /**
     * Builds the list in a fixed order, with user and key first and the message and conversation
     * ids last. The wire names use "Id" for role, group and message but "ID" for user and
     * conversation, and they are sent exactly as spelled.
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
            // Exceptions are printed and swallowed, so a failed dispatch shows up only as a stack
            // trace and never reaches the caller.
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
