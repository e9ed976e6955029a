/*
 * Sends a SOAP request named by METHOD_NAME to the endpoint and namespace taken from
 * ServiceConstants. It packs five caller-supplied strings as named parameters and passes the
 * caller's handler to the service. The call is started asynchronously, and the method returns
 * without a result.
 */
package com.altanor.carelinkservices.directory.provider.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpGetProviderListRequest {

    public static final String METHOD_NAME = "xpGetProviderList";

    private static final String SERVICE_URL = ServiceConstants.SERVICE_URL;
    private static final String NAMESPACE = ServiceConstants.SERVICE_NAMESPACE;

    public static void call(final IServiceEvents handler, final String xpUserID, final String xpAuthKey, final String xpUserRoleId, final String xpGroupId, final String xpLastUserID) {
        IService service = new SoapService(SERVICE_URL, NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpUserRoleId, xpGroupId, xpLastUserID);
        try {
            // If callAsync throws, the exception is only printed. call() still returns normally,
            // so the caller sees no error from this method itself.
            service.callAsync(METHOD_NAME, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new list on each call, so separate calls share no state. Values are added as given,
     * nulls included, under names spelled exactly as here.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleId, String xpGroupId, String xpLastUserID) {
        List<ServiceRequestParameter> params = new ArrayList<>();
        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpUserRoleId", xpUserRoleId));
        params.add(new ServiceRequestParameter("xpGroupId", xpGroupId));
        params.add(new ServiceRequestParameter("xpLastUserID", xpLastUserID));
        return params;
    }

}
