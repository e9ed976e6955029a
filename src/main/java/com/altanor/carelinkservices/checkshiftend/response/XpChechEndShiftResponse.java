/*
 * Holds a reply as two raw strings, a status and a shift-over indicator, with no parsing or
 * checks.
 */
package com.altanor.carelinkservices.checkshiftend.response;

public class XpChechEndShiftResponse {

    public String getXpStatus() {
        return xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    private String xpStatus;

    public String getXpIsShiftOver() {
        return xpIsShiftOver;
    }

    public void setXpIsShiftOver(String xpIsShiftOver) {
        this.xpIsShiftOver = xpIsShiftOver;
    }

    private String xpIsShiftOver;

}
