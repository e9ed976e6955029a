/*
 * Requests the voicemail list through the xpVoiceMailListMOV2 method. getParams turns the user ID,
 * auth key, group ID and group hospital ID into named parameters. call then sends them with
 * callAsync on a SoapService built from the shared URL and namespace constants and the caller's
 * handler. call returns void, so results can flow back only through that handler.
 */
package com.altanor.carelinkservices.voicemail.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpVoiceMailListRequest
{
    /*********************
     * Webservice method name
     * ******************/

    public static final String METHOD_NAME = "xpVoiceMailListMOV2";

    /**********************
     * Builds the request parameters
     * M - Mandatory, O - Optional
     * @param userId M
     * @param authKey M
     * @param groupId M
     * @param xpGroupHospitalID M
     * @return request parameter list
     ********************/
    private static List<ServiceRequestParameter> getParams(String userId,
                                                           String authKey,
                                                           String groupId,
                                                           String xpGroupHospitalID)
    {
        // Unlike the read-status request, the fourth parameter carries the group hospital ID under
        // xpGroupHospitalID instead of a voicemail ID, and no value is checked for null or empty.
        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpUserID", userId));
        params.add(new ServiceRequestParameter("xpAuthKey", authKey));
        params.add(new ServiceRequestParameter("xpGroupID", groupId));
        params.add(new ServiceRequestParameter("xpGroupHospitalID", xpGroupHospitalID));
        return params;
    }

    public static void call(IServiceEvents handler
            , String userId
            , String authKey
            , String groupId
            , String xpGroupHospitalID)
    {
        // The service is built afresh on every call, so nothing carries over between list
        // requests.
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE,
                handler);
        List<ServiceRequestParameter> params = getParams(userId, authKey, groupId, xpGroupHospitalID);
        try
        {
            webservice.callAsync(METHOD_NAME, params);
        }
        catch (Exception e)
        {
            // Failures thrown by callAsync end here: the trace is printed, no exception leaves
            // call, and this block passes nothing to the handler.
            e.printStackTrace();
        }
    }
}
