/*
 * Holds one user entry as six strings: first and last name, user name, user id, role name and role
 * id. Each has a plain getter and setter that store and return values unchanged. Role name and
 * role id are separate fields, and nothing keeps them consistent. Callers that change one must
 * update the other themselves.
 */
package com.altanor.carelinkservices.login.response;

public class XpUsersList {
    private String xpUserFName;
    private String xpUserName;
    private String xpUserRoleName;
    private String xpUserId;
    private String xpUserLName;
    private String xpUserRoleID;

    public String getXpUserFName() {
        return xpUserFName;
    }

    public void setXpUserFName(String xpUserFName) {
        this.xpUserFName = xpUserFName;
    }

    public String getXpUserName() {
        return xpUserName;
    }

    public void setXpUserName(String xpUserName) {
        this.xpUserName = xpUserName;
    }

    public String getXpUserRoleName() {
        return xpUserRoleName;
    }

    public void setXpUserRoleName(String xpUserRoleName) {
        this.xpUserRoleName = xpUserRoleName;
    }

    public String getXpUserId() {
        return xpUserId;
    }

    public void setXpUserId(String xpUserId) {
        this.xpUserId = xpUserId;
    }

    public String getXpUserLName() {
        return xpUserLName;
    }

    public void setXpUserLName(String xpUserLName) {
        this.xpUserLName = xpUserLName;
    }

    public String getXpUserRoleID() {
        return xpUserRoleID;
    }

    public void setXpUserRoleID(String xpUserRoleID) {
        this.xpUserRoleID = xpUserRoleID;
    }
}
