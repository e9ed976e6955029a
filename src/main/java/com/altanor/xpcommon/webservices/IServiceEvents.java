/*
 * Listener callbacks for one request: started, then a result or a failure, then ended.
 */
package com.altanor.xpcommon.webservices;

public interface IServiceEvents {
	void requestStarted();
    void requestEnded();
    void requestFinished(String methodName,Object result);
    void requestFinishedWithException(Exception ex);
}
