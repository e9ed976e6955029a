package com.altanor.carelinkservices.register3.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and sends the xpActivateRegisteringUser SOAP request. The class is stateless, and every
 * call creates its own service object.
 */
public class XpActivateRegisteringUserRequest {

    // soap method name
    public static final String METHOD_NAME = "xpActivateRegisteringUser";

    // <summary>
    // This helper function creates the input parameters id-value pairs from user-provided values.
    // </summary>
    private static List < ServiceRequestParameter > getParams(String xpUserIDForWebServices, String userAuthKey,
                                                              String username, String password,
                                                              String xpPatientsHospitalID, String xpPrimaryProviderID,
                                                              String xpPrimaryPharmacyID, String xpUserImage,
                                                              String xpUserImageType) {

        // build the nvp params list
        List < ServiceRequestParameter > params = new ArrayList < ServiceRequestParameter > ();
        // Each first argument is the wire parameter name, and it differs from the Java name. For
        // example, xpPrimaryProviderID is sent as xpPrimaryDoctor and xpPatientsHospitalID as
        // xpPatientHospital. Renaming a Java argument is harmless, but changing a string here
        // changes the request.
        params.add(new ServiceRequestParameter("xpUserID", xpUserIDForWebServices));
        params.add(new ServiceRequestParameter("xpAuthKey", userAuthKey));
        params.add(new ServiceRequestParameter("xpUserName", username));
        params.add(new ServiceRequestParameter("xpPassword", password));
        params.add(new ServiceRequestParameter("xpPatientHospital", xpPatientsHospitalID));
        params.add(new ServiceRequestParameter("xpPrimaryDoctor", xpPrimaryProviderID));
        params.add(new ServiceRequestParameter("xpPrimaryPharmacy", xpPrimaryPharmacyID));
        // Every value is added even when it is null. The list always has nine entries, in this
        // order.
        params.add(new ServiceRequestParameter("xpUserImage", xpUserImage));
        params.add(new ServiceRequestParameter("xpUserImageType", xpUserImageType));
        return params;
    }

    // <summary>
    // This invocation of the soap framework asks it to asynchronously execute the web method with
    // the given parameters
    // </summary>
    public static void call(IServiceEvents callbackSink, String xpUserIDForWebServices, String userAuthKey,
                            String username, String password, String xpPatientsHospitalID, String xpPrimaryProviderID,
                            String xpPrimaryPharmacyID, String xpUserImage, String xpUserImageType) {
        // A new service is created for each call, bound to this endpoint, this namespace and the
        // given callbackSink. The result goes to that sink, not back to the caller.
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, callbackSink);

        //Create the parameter name-value list
        List < ServiceRequestParameter > params = getParams(xpUserIDForWebServices, userAuthKey, username, password, xpPatientsHospitalID, xpPrimaryProviderID, xpPrimaryPharmacyID, xpUserImage, xpUserImageType);

        //Make an async soap call with the params. The result is delivered to callbackSink.
        try {
            // Any exception thrown here is only printed, so call still returns normally. A caller
            // cannot tell from this method that the request failed to start.
            webservice.callAsync(XpActivateRegisteringUserRequest.METHOD_NAME, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
