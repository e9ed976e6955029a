/*
 * Holds a provider's identifier and name as plain strings, read and written through paired getters
 * and setters that store values unchecked, so unset fields read back as null.
 */
package com.altanor.carelinkservices.register2.response;

public class Provider {
    private String xpProviderID,xpProviderName;

    public String getXpProviderID() {
        return xpProviderID;
    }

    public void setXpProviderID(String xpProviderID) {
        this.xpProviderID = xpProviderID;
    }

    public String getXpProviderName() {
        return xpProviderName;
    }

    public void setXpProviderName(String xpProviderName) {
        this.xpProviderName = xpProviderName;
    }
}
