/*
 * Sends one xpIsReadVoiceMail request. call turns the user ID, auth key, group ID and voicemail ID
 * into named parameters through getParams. It then builds a fresh SoapService from the shared URL
 * and namespace constants and the caller's handler, and passes both to callAsync. Nothing is kept
 * between calls, and call returns void, so any outcome can reach the caller only through that
 * handler.
 */
package com.altanor.carelinkservices.voicemail.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpIsReadVoiceMailRequest
{
    /*********************
     * Webservice method name
     * ******************/

    public static final String METHOD_NAME = "xpIsReadVoiceMail";

    /**********************
     * Builds the request parameters
     * M - Mandatory, O - Optional
     * @param userId M
     * @param authKey M
     * @param groupId M
     * @param voicemailID M
     * @return request parameter list
     * ********************/

    private static List<ServiceRequestParameter> getParams(String userId,
                                                           String authKey,
                                                           String groupId,
                                                           String voicemailID)
    {
        // Parameters go in a fixed order under the wire names shown, and each value is passed as
        // given, with no null or empty check.
        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpUserID", userId));
        params.add(new ServiceRequestParameter("xpAuthKey", authKey));
        params.add(new ServiceRequestParameter("xpGroupID", groupId));
        params.add(new ServiceRequestParameter("xpVoiceMailID", voicemailID));
        return params;
    }

    public static void call(IServiceEvents handler
            , String userId
            , String authKey
            , String groupId
            , String voicemailID)
    {

        // A new service object is made on every call, so no service state carries over from one
        // request to the next.
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(userId, authKey, groupId, voicemailID);

        try
        {
            webservice.callAsync(METHOD_NAME, params);
        }
        catch (Exception e)
        {
            // Any exception from callAsync is printed and swallowed here, so the caller sees a
            // normal return and this block passes nothing to the handler.
            e.printStackTrace();
        }
    }
}
