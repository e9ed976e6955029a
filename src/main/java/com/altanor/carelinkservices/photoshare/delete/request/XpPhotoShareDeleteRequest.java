/*
 * Sends a request to the service's xpRemovePhoto operation for one recipient ID and three image
 * strings. call creates a new SoapService from the shared URL and namespace constants, passing it
 * the caller's handler. getParams turns the arguments into named parameters, and both are then
 * handed to callAsync. call itself returns nothing.
 */
package com.altanor.carelinkservices.photoshare.delete.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpPhotoShareDeleteRequest {

    public static final String METHOD_NAME = "xpRemovePhoto";

    private static List<ServiceRequestParameter> getParams(
            String xpRecipientID, String xpImageString1, String xpImageString2,
            String xpImageString3) {

        // Each argument is paired with a fixed name string in a fixed order, and values go in
        // unchanged, null or empty included.
        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpRecipientID", xpRecipientID));
        params.add(new ServiceRequestParameter("xpImageString1", xpImageString1));
        params.add(new ServiceRequestParameter("xpImageString2", xpImageString2));
        params.add(new ServiceRequestParameter("xpImageString3", xpImageString3));
        return params;

    }

    public static void call(IServiceEvents handler, String xpRecipientID, String xpImageString1, String xpImageString2,
            String xpImageString3) {

        IService webservice = new SoapService(
                ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpRecipientID,
                xpImageString1, xpImageString2,
                xpImageString3);

        // Any exception from callAsync is only printed, so this method gives the caller no sign
        // that the call failed to start.
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
