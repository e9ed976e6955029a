/*
 * Starts one asynchronous remote call named by METHOD_NAME with five String arguments. call builds
 * a new SoapService from the URL and namespace in ServiceConstants and the caller's handler, lets
 * getParams turn the arguments into an ordered parameter list, and passes both to callAsync. The
 * class keeps no state, so each call stands alone.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpGetMyChatHistoryRequest {
    /**
     * Sent to callAsync as the remote method name, so changing this text changes which method is
     * requested.
     */
    public static final String METHOD_NAME = "xpGetMyChatHistoryMOV2";

    private static List<ServiceRequestParameter> getParams(String xpUserID,
                                                           String xpAuthKey,
                                                           String xpGroupId,
                                                           String xpJabberID,
                                                           String xpGroupHospitalID) {
        // Each key string is paired with the argument of the same name and added in this order; no
        // argument is checked, so a null goes into its parameter as given.
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
        params.add(new ServiceRequestParameter("xpJabberID", xpJabberID));
        params.add(new ServiceRequestParameter("xpGroupHospitalID", xpGroupHospitalID));
        return params;
    }

    public static void call(IServiceEvents handler,
                            String xpUserID,
                            String xpAuthKey,
                            String xpGroupId,
                            String xpJabberID,
                            String xpGroupHospitalID) {
        IService webservice = new SoapService(
                ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE,
                handler);

        List<ServiceRequestParameter> params
                = getParams(xpUserID, xpAuthKey, xpGroupId, xpJabberID, xpGroupHospitalID);
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
