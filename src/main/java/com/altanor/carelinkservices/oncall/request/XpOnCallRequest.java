/*
 * Sends the on-call request named by METHOD_NAME as an asynchronous SOAP call. call builds a
 * SoapService from the URL and namespace in ServiceConstants, collects the arguments into named
 * parameters through getParams, and passes both to callAsync. Nothing is returned, and the events
 * object passed in is handed to the SoapService. Any exception from callAsync is caught and
 * printed, so callers see no error.
 */
package com.altanor.carelinkservices.oncall.request;

import android.util.Log;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpOnCallRequest {

    public final static String METHOD_NAME = "xpOnCallMOV2";

    /**
     * Wraps each argument in a ServiceRequestParameter under a fixed key in a fixed order. The key
     * for multiOnCall is xpMultiOnCall, so renaming a key here changes what the service receives.
     */
    private static List<ServiceRequestParameter> getParams(String xpUserID, String xpAuthKey, String xpUserRoleID, String deviceId, String xpGroupID,
                                                           String xpIsOnCall, String xpPassword, String multiOnCall, String xpGroupHospitalId)
    {
        List<ServiceRequestParameter> requestParams = new ArrayList<ServiceRequestParameter>();
        requestParams.add(new ServiceRequestParameter("xpUserID", xpUserID));
        requestParams.add(new ServiceRequestParameter("xpAuthKey", xpAuthKey));
        requestParams.add(new ServiceRequestParameter("xpUserRoleID", xpUserRoleID));
        requestParams.add(new ServiceRequestParameter("xpGroupID", xpGroupID));
        requestParams.add(new ServiceRequestParameter("xpGroupHospitalId", xpGroupHospitalId));
        requestParams.add(new ServiceRequestParameter("xpIsOnCall", xpIsOnCall));
        requestParams.add(new ServiceRequestParameter("xpPassword", xpPassword));
        requestParams.add(new ServiceRequestParameter("xpMultiOnCall", multiOnCall));

        // The debug log records the user, group, hospital and on-call values between start and end
        // markers, and does not write the auth key or password.
        Log.d(METHOD_NAME,"_________START_____________________________");
        Log.d(METHOD_NAME,"OnCall request :userId: "+xpUserID);
        Log.d(METHOD_NAME,"OnCall request :groupId:"+xpGroupID);
        Log.d(METHOD_NAME,"OnCall request :xpGroupHospitalId :"+xpGroupHospitalId);
        Log.d(METHOD_NAME,"OnCall request :isOnCall :"+xpIsOnCall);
        Log.d(METHOD_NAME,"_________END_____________________________");
        return requestParams;
    }

    public static void call(IServiceEvents webServiceEvents, String xpUserID, String xpAuthKey,
                            String xpUserRoleID, String deviceId, String xpGroupID,
                            String xpIsOnCall, String xpPassword, String multiOnCall,
                            String xpGroupHospitalId) {
        // A new SoapService is built on every call, so this class keeps no connection state
        // between on-call requests.
        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, webServiceEvents);
        List<ServiceRequestParameter> params = XpOnCallRequest.getParams(xpUserID, xpAuthKey,
                xpUserRoleID, deviceId, xpGroupID, xpIsOnCall, xpPassword, multiOnCall,
                xpGroupHospitalId);
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
