package com.altanor.carelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altanor.carelink.dao.VoiceMailListDAO;
import com.altanor.carelink.model.VoicemailList;
import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.util.Collections;

import org.junit.Test;

public class StorageAndSoapTest extends CareLinkTestBase {

    @Test
    public void voicemailDaoStoresOneRowPerIdAndDeletesIt() {
        VoiceMailListDAO dao = new VoiceMailListDAO(context());
        VoicemailList voicemail = new VoicemailList();
        voicemail.setXpVoiceMailID("vm-1");
        voicemail.setXpFirstName("Ann");
        dao.InsertVoicemailRecord(voicemail);
        dao.InsertVoicemailRecord(voicemail);
        assertEquals(1, dao.GetVoicemailsCount());
        assertEquals("Ann", dao.GetVoicemailUsingID("vm-1").getXpFirstName());
        dao.DeleteVoicemail("vm-1");
        assertFalse(dao.VoicemailExists("vm-1"));
    }

    @Test
    public void soapServiceReturnsFirstPropertyAndNullOnFault() {
        SoapService soap = new SoapService(ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, null);
        String reply = soap.call("xpForgotPassword", Collections.singletonList(
                new ServiceRequestParameter("xpUserEmail", "nobody@example.org")));
        assertTrue(reply, reply.contains("\"xpStatus\":\"failure\""));
        assertNull(soap.call("xpNoSuchMethod", Collections.<ServiceRequestParameter>emptyList()));
    }
}
