/*
 * Sends a composed message to the service under the xpComposeMessage method name. call builds a
 * new SoapService from the shared constants with the caller's handler, has getParams wrap all
 * thirteen string arguments as named parameters, and passes them to callAsync. Every argument is a
 * string, including the recipients, the image and the conversation trail, so the caller must
 * format any list or image data before this point.
 */
package com.altanor.carelinkservices.messages.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpComposeMessageRequest
{
    public static final String METHOD_NAME = "xpComposeMessage";

    /**
     * Maps each argument one to one onto a parameter of nearly the same name, in argument order,
     * giving thirteen entries. Because all arguments share one type, swapping two at the call site
     * still compiles and sends the values under the wrong names.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleID, String xpGroupID,
                                                           String xpMessageID, String xpRecipientsIDs, String xpMessageSubject,
                                                           String xpMessageText, String xpImageString, String xpImageType,
                                                           String xpComposeType, String xpConversationID, String xpConversationTrail) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        // The role and group names end in "ID" here, unlike the "Id" spelling used by the
        // read-state and delete requests.
        params.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
        params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
        params.add(new ServiceRequestParameter("xpMessageID", xpMessageID));
        params.add(new ServiceRequestParameter("xpRecipientsIDs", xpRecipientsIDs));
        params.add(new ServiceRequestParameter("xpMessageSubject", xpMessageSubject));
        params.add(new ServiceRequestParameter("xpMessageText", xpMessageText));
        params.add(new ServiceRequestParameter("xpImageString", xpImageString));
        params.add(new ServiceRequestParameter("xpImageType", xpImageType));
        params.add(new ServiceRequestParameter("xpComposeType", xpComposeType));
        params.add(new ServiceRequestParameter("xpConversationID", xpConversationID));
        params.add(new ServiceRequestParameter("xpConversationTrail", xpConversationTrail));
        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpUserRoleID, String xpGroupID,
                            String xpMessageID, String xpRecipientsIDs, String xpMessageSubject,
                            String xpMessageText, String xpImageString, String xpImageType,
                            String xpComposeType, String xpConversationID, String xpConversationTrail) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        // Arguments are forwarded in exactly the order getParams declares, so keep both parameter
        // lists aligned when adding or removing a field.
        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleID, xpGroupID, xpMessageID, xpRecipientsIDs,
                xpMessageSubject, xpMessageText, xpImageString, xpImageType, xpComposeType, xpConversationID, xpConversationTrail);

        try {
            // Exceptions from dispatch are only printed, so call returns normally even when
            // sending fails.
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
