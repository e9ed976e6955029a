/*
 * Stores a reply as nine top-level Strings and one nested Application_data object that groups five
 * more Strings, each with a plain getter and setter. Values are only stored and returned: nothing
 * parses, validates or copies them, every field is null until set, and numbers and identifiers
 * stay as text. provider_userid exists at both levels as two separate fields that nothing keeps in
 * step.
 */
package com.altanor.carelinkservices.chat.response;

public class OutboundCallingResponse {

    /**
     * Snake_case names here and in Application_data sit beside xp-prefixed camelCase ones; each
     * accessor copies its field's spelling exactly, underscores included.
     */
    private String internal_caller_id_number;
    private String application;
    /**
     * Null until setApplication_data is called; the getter hands back that same object, so edits
     * made through it change this response.
     */
    private Application_data application_data;
    /**
     * Independent of Application_data.provider_userid; setting one leaves the other as it was.
     */
    private String provider_userid;
    private String destination;
    private String xpStatus;
    private String xpCorvisaResponse;
    private String xpMessage;


    private String internal_caller_id_name;
    private String external_caller_id_number;

    public String getExternal_caller_id_number() {
        return external_caller_id_number;
    }

    public void setExternal_caller_id_number(String external_caller_id_number) {
        this.external_caller_id_number = external_caller_id_number;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * Returns null when nothing was set, so a chained read such as
     * getApplication_data().getCaller_id() throws NullPointerException unless the caller checks
     * first.
     */
    public Application_data getApplication_data() {
        return application_data;
    }

    public void setApplication_data(Application_data application_data) {
        this.application_data = application_data;
    }

    public String getProvider_userid() {
        return provider_userid;
    }

    public void setProvider_userid(String provider_userid) {
        this.provider_userid = provider_userid;
    }

    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getInternal_caller_id_number() {
        return internal_caller_id_number;
    }

    public void setInternal_caller_id_number(String internal_caller_id_number) {
        this.internal_caller_id_number = internal_caller_id_number;
    }

    public String getXpCorvisaResponse() {
        return xpCorvisaResponse;
    }

    public void setXpCorvisaResponse(String xpCorvisaResponse) {
        this.xpCorvisaResponse = xpCorvisaResponse;
    }

    public String getInternal_caller_id_name() {
        return internal_caller_id_name;
    }

    public void setInternal_caller_id_name(String internal_caller_id_name) {
        this.internal_caller_id_name = internal_caller_id_name;
    }

    public String getXpMessage() {
        return xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing OutboundCallingResponse and is
     * created as response.new Application_data(); it could reach that outer instance's fields,
     * though none of its methods do.
     */
    public class Application_data {

        private String caller_id;
        private String provider_userid;
        private String dialed_number;
        private String patient_greeting;
        private String originating_number;

        public String getCaller_id() {
            return caller_id;
        }

        public void setCaller_id(String caller_id) {
            this.caller_id = caller_id;
        }

        public String getProvider_userid() {
            return provider_userid;
        }

        public void setProvider_userid(String provider_userid) {
            this.provider_userid = provider_userid;
        }

        public String getDialed_number() {
            return dialed_number;
        }

        public void setDialed_number(String dialed_number) {
            this.dialed_number = dialed_number;
        }


        public String getPatient_greeting() {
            return patient_greeting;
        }

        public void setPatient_greeting(String patient_greeting) {
            this.patient_greeting = patient_greeting;
        }

        public String getOriginating_number() {
            return originating_number;
        }

        public void setOriginating_number(String originating_number) {
            this.originating_number = originating_number;
        }
    }

}
