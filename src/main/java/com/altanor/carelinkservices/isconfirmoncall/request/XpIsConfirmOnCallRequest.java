/*
 * Starts one remote SOAP method call that sends user, auth key, role, group, hospital, password
 * and multi-call values as named parameters. call creates a new SoapService for the shared service
 * URL and namespace, passing in the caller's handler. It gets the parameter list from getParams
 * and hands both to callAsync. Nothing is kept between calls, so each call is independent.
 */
package com.altanor.carelinkservices.isconfirmoncall.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.ArrayList;
import java.util.List;

public class XpIsConfirmOnCallRequest {

    /**
     * Remote method name passed to callAsync on every call.
     */
    public static final String METHOD_NAME = "xpIsConfirmOnCallMOV2";
    /**
     * Builds the request parameters for the web service call.
     */
    private static List<ServiceRequestParameter> getParams(String userId,
                                                    String authKey,
                                                    String userRoleId,
                                                    String deviceId,
                                                    String groupId,
                                                    String password,
                                                    String isMultiCall,
                                                    String provoderHospitalId) {

        // A new list is built for each call. Seven name/value pairs are added in the order below,
        // each value passed as received.
        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpUserID", userId));
        params.add(new ServiceRequestParameter("xpAuthKey", authKey));
        params.add(new ServiceRequestParameter("xpUserRoleID", userRoleId));
        params.add(new ServiceRequestParameter("xpGroupID", groupId));
        params.add(new ServiceRequestParameter("xpGroupHospitalId", provoderHospitalId));
        params.add(new ServiceRequestParameter("xpPassword", password));
        params.add(new ServiceRequestParameter("xpIsMultiOnCall", isMultiCall));


        return params;
    }

    public static void call(final IServiceEvents handler, String userId,
                            String authKey,
                            String userRoleId,
                            String deviceId,
                            String groupId,
                            String password,
                            String isMultiCall,
                            String provoderHospitalId){

        IService webservice = new SoapService(ServiceConstants.SERVICE_URL,
                ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(userId, authKey, userRoleId,
                deviceId, groupId, password, isMultiCall, provoderHospitalId);

        // Any exception thrown while starting the call is printed and swallowed. call still
        // returns normally, so the caller gets no error back from this method.
        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
