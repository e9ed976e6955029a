/*
 * Holds a name and an untyped value, both set once in the constructor with no setters; readers
 * must check the value's type themselves.
 */
package com.altanor.xpcommon.webservices;

/**
 * One named request parameter. The value is a String, an Integer or an httpmime ContentBody.
 */
public class ServiceRequestParameter {

    private String paramName;
    private Object paramValue;

    public ServiceRequestParameter(String paramName, Object paramValue) {
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    public String getParamName() {
        return paramName;
    }

    public Object getParamValue() {
        return paramValue;
    }
}
