/*
 * Starts one asynchronous remote call named by METHOD_NAME, carrying user, auth key, group,
 * patient user and education material IDs. call builds a new SoapService from the ServiceConstants
 * URL and namespace plus the caller's handler, gets a five-entry list from getParams, and passes
 * both to callAsync. Nothing is returned and no state is kept between calls.
 */
package com.altanor.carelinkservices.chat.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpSendEducationItemsListRequest {
    public static final String METHOD_NAME = "xpSendEducationItemsList";

    private static List<ServiceRequestParameter> getParams(String xpUserID,
                                                           String xpAuthKey,
                                                           String xpGroupId,
                                                           String xpPatientUserID,
                                                           String xpEducationMaterialID) {
        // The order of entries here matches the order of the getParams arguments; a null argument
        // is added as is, since nothing here checks it.
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
        params.add(new ServiceRequestParameter("xpPatientUserID", xpPatientUserID));
        params.add(new ServiceRequestParameter("xpEducationMaterialID", xpEducationMaterialID));
        return params;
    }

    public static void call(IServiceEvents handler,
                            String xpUserID,
                            String xpAuthKey,
                            String xpGroupId,
                            String xpPatientUserID,
                            String xpEducationMaterialID) {
        IService webservice = new SoapService(
                ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE,
                handler);

        List<ServiceRequestParameter> params
                = getParams(xpUserID,
                xpAuthKey,
                xpGroupId,
                xpPatientUserID,
                xpEducationMaterialID);
        // callAsync is the only statement in the try, so an Exception from it is printed and
        // swallowed, while the SoapService constructor and getParams run before the try and can
        // still throw to the caller.
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
