/*
 * Holds the reply to the on-call request as a mutable bean: mostly text fields, one Gson
 * JsonObject, a nested XpUserRecordRow and several XpChat_params objects, each with a getter and
 * setter. No field is checked, converted or defaulted, so every value is null until set, and
 * getters return the stored object itself rather than a copy. Counts, times and flags all arrive
 * as strings, so the code that reads them decides how to parse or compare them.
 */
package com.altanor.carelinkservices.oncall.response;

import com.google.gson.JsonObject;

public class XpOnCallResponse {

    private String query;
    /**
     * A count held as text; parse it before doing arithmetic, and expect Integer.parseInt to throw
     * NumberFormatException on null or non-numeric values.
     */
    private String xpActivePatientCount;
    private String xpGroupIDForWebServices;
    private String xpUserIDForWebServices;
    /**
     * Unlike the other scalar fields this is a JsonObject, so it can carry an object of any shape.
     * Callers read members with get or has and must handle a missing member, for which get returns
     * null.
     */
    private JsonObject xpGroupAdminID;
    /**
     * Flag values such as kickedout and xpIsKickout are strings, so compare them with equals
     * against a constant rather than ==, which compares references.
     */
    private String kickedout;
    /**
     * Current time as text; this class applies no format or time zone, so the reader must know the
     * layout before parsing it.
     */
    private String curr_time;
    private String xpLockoutTime;
    private String xpIsKickout;
    private String xpIsDeleted;

    private String xpActualProviderName;

    private String xpScheduledProviderName;

    /**
     * Nested record for the user; the getter hands back the same instance, so changes made through
     * it show up in this response.
     */
    private XpUserRecordRow xpUserRecordRow;

    /**
     * The chat parameter objects are separate fields, each with its own getter and setter, so
     * adding another one means adding a field and both accessors.
     */
    private XpChat_params chat_params5;

    private XpChat_params chat_params6;

    private String xpScheduledProviderEmailId;
    private String xpStatus;

    private String xpActualProviderEmailId;

    private XpChat_params chat_params4;

    private XpChat_params chat_params3;

    private XpChat_params chat_params1;

    /**
     * Unread count kept as text, with the same parsing caveat as xpActivePatientCount.
     */
    private String xpUnreadCount;

    private String xpMessage;

    public String getXpUnreadCount() {
        return this.xpUnreadCount;
    }

    public void setXpUnreadCount(String xpUnreadCount) {
        this.xpUnreadCount = xpUnreadCount;
    }

    public String getXpLockoutTime() {
        return this.xpLockoutTime;
    }

    public void setXpLockoutTime(String xpLockoutTime) {
        this.xpLockoutTime = xpLockoutTime;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getXpGroupIDForWebServices() {
        return this.xpGroupIDForWebServices;
    }

    public void setXpGroupIDForWebServices(String xpGroupIDForWebServices) {
        this.xpGroupIDForWebServices = xpGroupIDForWebServices;
    }

    /**
     * Returns the live JsonObject; calling add or remove on it changes the object held here.
     */
    public JsonObject getXpGroupAdminID() {
        return this.xpGroupAdminID;
    }

    public void setXpGroupAdminID(JsonObject xpGroupAdminID) {
        this.xpGroupAdminID = xpGroupAdminID;
    }

    public String getKickedout() {
        return this.kickedout;
    }

    public void setKickedout(String kickedout) {
        this.kickedout = kickedout;
    }

    public String getXpUserIDForWebServices() {
        return this.xpUserIDForWebServices;
    }

    public void setXpUserIDForWebServices(String xpUserIDForWebServices) {
        this.xpUserIDForWebServices = xpUserIDForWebServices;
    }

    public XpUserRecordRow getXpUserRecordRow() {
        return this.xpUserRecordRow;
    }

    public void setXpUserRecordRow(XpUserRecordRow xpUserRecordRow) {
        this.xpUserRecordRow = xpUserRecordRow;
    }

    public String getXpIsKickout() {
        return this.xpIsKickout;
    }

    public void setXpIsKickout(String xpIsKickout) {
        this.xpIsKickout = xpIsKickout;
    }

    public String getCurr_time() {
        return this.curr_time;
    }

    public void setCurr_time(String curr_time) {
        this.curr_time = curr_time;
    }

    public XpChat_params getChat_params5() {
        return this.chat_params5;
    }

    public void setChat_params5(XpChat_params chat_params5) {
        this.chat_params5 = chat_params5;
    }

    public XpChat_params getChat_params6() {
        return this.chat_params6;
    }

    public void setChat_params6(XpChat_params chat_params6) {
        this.chat_params6 = chat_params6;
    }

    public String getXpScheduledProviderEmailId() {
        return this.xpScheduledProviderEmailId;
    }

    public void setXpScheduledProviderEmailId(String xpScheduledProviderEmailId) {
        this.xpScheduledProviderEmailId = xpScheduledProviderEmailId;
    }

    public String getXpStatus() {
        return this.xpStatus;
    }

    public void setXpStatus(String xpStatus) {
        this.xpStatus = xpStatus;
    }

    public String getXpActualProviderEmailId() {
        return this.xpActualProviderEmailId;
    }

    public void setXpActualProviderEmailId(String xpActualProviderEmailId) {
        this.xpActualProviderEmailId = xpActualProviderEmailId;
    }

    public String getXpActivePatientCount() {
        return this.xpActivePatientCount;
    }

    public void setXpActivePatientCount(String xpActivePatientCount) {
        this.xpActivePatientCount = xpActivePatientCount;
    }

    public String getXpScheduledProviderName() {
        return this.xpScheduledProviderName;
    }

    public void setXpScheduledProviderName(String xpScheduledProviderName) {
        this.xpScheduledProviderName = xpScheduledProviderName;
    }

    public String getXpActualProviderName() {
        return this.xpActualProviderName;
    }

    public void setXpActualProviderName(String xpActualProviderName) {
        this.xpActualProviderName = xpActualProviderName;
    }

    public XpChat_params getChat_params3() {
        return this.chat_params3;
    }

    public void setChat_params3(XpChat_params chat_params3) {
        this.chat_params3 = chat_params3;
    }

    public XpChat_params getChat_params4() {
        return this.chat_params4;
    }

    public void setChat_params4(XpChat_params chat_params4) {
        this.chat_params4 = chat_params4;
    }

    public String getXpMessage() {
        return this.xpMessage;
    }

    public void setXpMessage(String xpMessage) {
        this.xpMessage = xpMessage;
    }

    public XpChat_params getChat_params1() {
        return this.chat_params1;
    }

    public void setChat_params1(XpChat_params chat_params1) {
        this.chat_params1 = chat_params1;
    }

    public String getXpIsDeleted() {
        return this.xpIsDeleted;
    }

    public void setXpIsDeleted(String xpIsDeleted) {
        this.xpIsDeleted = xpIsDeleted;
    }

}
