/*
 * Sends an xpRecordMessage request for one message in one conversation. call pairs a new
 * SoapService, built from the shared URL and namespace and the caller's handler, with the six
 * parameters from getParams and passes them to callAsync. Nothing is returned, and no state is
 * kept between calls.
 */
package com.altanor.carelinkservices.messages.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpRecordMessageRequest
{
    public static final String METHOD_NAME = "xpRecordMessage";

    /**
     * Uses the same six fields as the delete and read-state requests, but with "ID" endings for
     * role, group and message. These name lists therefore cannot be copied between the builders
     * without changing what the service receives.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleID, String xpGroupID,
                                                           String xpMessageID, String xpConversationID) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
        params.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
        params.add(new ServiceRequestParameter("xpMessageID", xpMessageID));
        params.add(new ServiceRequestParameter("xpConversationID", xpConversationID));
        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpUserRoleID, String xpGroupID,
                            String xpMessageID, String xpConversationID) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleID, xpGroupID, xpMessageID, xpConversationID);

        try {
            // Exceptions are printed and swallowed, so the caller gets no failure signal from this
            // method.
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
