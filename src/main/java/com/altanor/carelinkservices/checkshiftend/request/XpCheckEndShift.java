/*
 * Starts an end-of-shift check against the SOAP service by packing five string arguments into
 * named request parameters and calling the remote method asynchronously. The caller's
 * IServiceEvents is handed to the SoapService, and call itself returns nothing.
 */
package com.altanor.carelinkservices.checkshiftend.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpCheckEndShift {
    /**
     * Remote operation name passed to callAsync; it must match the service's method exactly.
     */
    public static final String METHOD_NAME = "xpCheckEndShift";

    /**
     * The parameter order is fixed here; the key is xpGroupID with a capital D even though the
     * argument is named xpGroupId.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpGroupId, String xpEndShiftDateTime, String xpNextShiftDateTime) {
        List<ServiceRequestParameter> params = new ArrayList<>();

        params.add(new ServiceRequestParameter("xpUserID", xpUserID));
        params.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        params.add(new ServiceRequestParameter("xpGroupID", xpGroupId));
        params.add(new ServiceRequestParameter("xpEndShiftDateTime", xpEndShiftDateTime));
        params.add(new ServiceRequestParameter("xpNextShiftDateTime", xpNextShiftDateTime));

        return params;
    }

    public static void call(IServiceEvents events, String xpUserID, String xpAuthKey, String xpGroupId, String xpEndShiftDateTime, String xpNextShiftDateTime) {
        // A new SoapService is built on every call from the shared URL and namespace constants.
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, events);

        List<ServiceRequestParameter> params = getParams(xpUserID, xpAuthKey, xpGroupId, xpEndShiftDateTime, xpNextShiftDateTime);

        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            // Any exception from starting the call is printed and swallowed, so call returns
            // normally and the caller gets no failure signal from it.
            e.printStackTrace();
        }
    }
}
