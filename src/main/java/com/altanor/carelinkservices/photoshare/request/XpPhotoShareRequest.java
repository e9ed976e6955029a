/*
 * Sends a request to the service's xpComposePhotoSharingMessage operation. It carries an invite
 * ID, a recipient ID, three image strings and an integer compose type. call builds a SoapService
 * from the shared URL and namespace constants with the caller's handler, and getParams pairs each
 * argument with its parameter name. callAsync is then invoked. call returns nothing and only
 * prints exceptions.
 */
package com.altanor.carelinkservices.photoshare.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpPhotoShareRequest {

    public static final String METHOD_NAME = "xpComposePhotoSharingMessage";

    private static List<ServiceRequestParameter> getParams(String xpPatientInviteID, String xpRecipientID,
            String xpImageString1, String xpImageString2, String xpImageString3, int xpComposeType) {

        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpPatientInviteID", xpPatientInviteID));
        params.add(new ServiceRequestParameter("xpRecipientID", xpRecipientID));
        params.add(new ServiceRequestParameter("xpImageString1", xpImageString1));
        params.add(new ServiceRequestParameter("xpImageString2", xpImageString2));
        params.add(new ServiceRequestParameter("xpImageString3", xpImageString3));
        // xpComposeType is the only value here that is not a string; it goes out as an int, while
        // XpPhotoShareResponse keeps its compose type as a String.
        params.add(new ServiceRequestParameter("xpComposeType", xpComposeType));
        return params;

    }

    public static void call(IServiceEvents handler, String xpPatientInviteID, String xpRecipientID,
            String xpImageString1, String xpImageString2, String xpImageString3, int xpComposeType) {

        IService webservice = new SoapService(
                ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(xpPatientInviteID, xpRecipientID, xpImageString1,
                xpImageString2, xpImageString3, xpComposeType);

        // Exceptions from callAsync are printed and dropped, so the caller gets no signal from
        // this method itself.
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
