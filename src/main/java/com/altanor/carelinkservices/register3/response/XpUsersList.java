/*
 * Holds one user entry as six plain strings (first and last name, user id, user name, role id and
 * role name), each set and read through its own unchecked setter and getter.
 */
package com.altanor.carelinkservices.register3.response;

public class XpUsersList {
    /**
     * xpUserId ends in a lower-case d, unlike xpUserRoleID; each accessor follows its own field's
     * spelling, so getXpUserId and getXpUserRoleID both exist as written.
     */
    private String xpUserFName,xpUserId,xpUserName,xpUserLName,xpUserRoleID,xpUserRoleName;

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
