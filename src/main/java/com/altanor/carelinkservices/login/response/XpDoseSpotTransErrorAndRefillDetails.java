/*
 * Holds three strings read and written through plain accessors: a refill-details URL, a
 * refill-request count and a transaction-error count. The counts are kept as text. Callers that
 * need numbers must parse them and handle null, empty or non-numeric values themselves.
 */
package com.altanor.carelinkservices.login.response;

public class XpDoseSpotTransErrorAndRefillDetails {
    private String xpDoseSpotRefillDetailsUrl;
    private String xpRefillRequestsCount;
    private String xpTransactionErrorsCount;

    public String getXpTransactionErrorsCount() {
        return xpTransactionErrorsCount;
    }

    public void setXpTransactionErrorsCount(String xpTransactionErrorsCount) {
        this.xpTransactionErrorsCount = xpTransactionErrorsCount;
    }

    public String getXpRefillRequestsCount() {
        return xpRefillRequestsCount;
    }

    public void setXpRefillRequestsCount(String xpRefillRequestsCount) {
        this.xpRefillRequestsCount = xpRefillRequestsCount;
    }

    public String getXpDoseSpotRefillDetailsUrl() {
        return xpDoseSpotRefillDetailsUrl;
    }

    public void setXpDoseSpotRefillDetailsUrl(String xpDoseSpotRefillDetailsUrl) {
        this.xpDoseSpotRefillDetailsUrl = xpDoseSpotRefillDetailsUrl;
    }
}
