/*
 * Common contract for the service clients: a call taking a JSON object and returning a string, and
 * a call taking named parameters.
 */
package com.altanor.xpcommon.webservices;

import java.util.List;

import org.json.JSONObject;

public interface IService {
	public String callRestAsync(String methodName,JSONObject requestParamList) throws Exception;
	public void callAsync(String methodName,List<ServiceRequestParameter> requestParamList) throws Exception;
}
