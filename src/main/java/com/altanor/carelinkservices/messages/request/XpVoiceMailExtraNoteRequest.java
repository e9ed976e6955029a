/*
 * Sends an extra note for a voice mail under the xpAddExtraNotes method name. call builds a new
 * SoapService from the shared constants with the caller's handler, gets eight named parameters
 * from getParams, and dispatches them through callAsync, returning nothing.
 */
package com.altanor.carelinkservices.messages.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpVoiceMailExtraNoteRequest {

    public static final String METHOD_NAME = "xpAddExtraNotes";

    /**
     * The parameter list does not follow the argument order: the group id comes before the auth
     * key, and the last name comes before the first name. The date argument is sent under the name
     * xpDOB and the comment text under xpComment, so callers must pass the value that field
     * expects as date.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpGroupID, String xpVoiceMailID, String firstName, String lastName, String date, String commentText) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpVoiceMailID", xpVoiceMailID));
        params.add(new ServiceRequestParameter("xpLastName", lastName));
        params.add(new ServiceRequestParameter("xpFirstName", firstName));
        params.add(new ServiceRequestParameter("xpDOB", date));
        params.add(new ServiceRequestParameter("xpComment", commentText));
        return params;
    }

    public static void call(IServiceEvents handler, String xpUserID, String xpAuthKey, String xpGroupID, String xpVoiceMailID, String firstName, String lastName, String date, String commentText) {
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpGroupID, xpVoiceMailID, firstName, lastName, date, commentText);

        try {
            // Exceptions are printed and swallowed, so the caller cannot tell a failed dispatch
            // from a sent one.
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
