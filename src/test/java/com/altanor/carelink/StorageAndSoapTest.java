/*
 * Calls the SOAP service straight through SoapService, built on the shared service URL and
 * namespace with a null third argument. An xpForgotPassword request for this address must return a
 * string with an xpStatus of failure. A method name the service does not answer must return null.
 */
package com.altanor.carelink;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.Collections;

import org.junit.Test;

public class StorageAndSoapTest extends CareLinkTestBase {

    @Test
    public void soapServiceReturnsFirstPropertyAndNullOnFault() {
        SoapService soap = new SoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, null);
        String reply = soap.call("xpForgotPassword", Collections.singletonList(
                new ServiceRequestParameter("xpUserEmail", "nobody@example.org")));
        // The reply is also the assertion message, so a failed check prints what came back.
        assertTrue(reply, reply.contains("\"xpStatus\":\"failure\""));
        assertNull(soap.call("xpNoSuchMethod", Collections.<ServiceRequestParameter>emptyList()));
    }
}
