/*
 * Callbacks for CarelinkSoapService.callAsync, invoked on the main thread: started, finished or
 * failed, then ended.
 */
package com.altanor.carelinkservices.util;

public interface ICarelinkServiceEvents {
	
	public void requestStarted(String method);
	
	public void requestFinished(String method, Object result);
	
	public void requestFinishedWithException(String method, Exception ex);
	
	public void requestEnded();

}
