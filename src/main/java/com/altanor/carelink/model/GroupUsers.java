/*
 * Holds one row of a SQLite table through sqlitesimple's @Column annotations, each private field
 * bound to the column named by its matching constant, with Id as an autoincrement primary key.
 * Accessors are plain field reads and writes, except the first- and last-name getters, which
 * upper-case the first character on the way out. Setters store names exactly as given, so the case
 * change happens only on read and never alters the stored value.
 */
package com.altanor.carelink.model;

import garin.artemiy.sqlitesimple.library.annotations.Column;

public class GroupUsers {

    /**
     * Column names live in constants so each annotation below refers to one shared spelling of its
     * column.
     */
    public static final transient String COLUMN_ID = "Id";
    public static final transient String COLUMN_USER_ID = "xpUserId";
    public static final transient String COLUMN_USER_NAME = "xpUserName";
    public static final transient String COLUMN_USER_FIRSTNAME = "xpUserFName";
    public static final transient String COLUMN_USER_LASTNAME = "xpUserLName";
    public static final transient String COLUMN_USER_ROLE_ID = "xpUserRoleID";
    public static final transient String COLUMN_USER_ROLE_NAME = "xpUserRoleName";


    /**
     * Primary key flagged as autoincrement, so SQLite supplies the value for new rows.
     */
    @Column(name = COLUMN_ID, isPrimaryKey = true, isAutoincrement = true)
    private int Id;

    @Column(name = COLUMN_USER_ID)
    private String xpUserId;

    @Column(name = COLUMN_USER_NAME)
    private String xpUserName;

    @Column(name = COLUMN_USER_FIRSTNAME)
    private String xpUserFName;

    @Column(name = COLUMN_USER_LASTNAME)
    private String xpUserLName;

    @Column(name = COLUMN_USER_ROLE_ID)
    private String xpUserRoleID;

    @Column(name = COLUMN_USER_ROLE_NAME)
    private String xpUserRoleName;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getXpUserId() {
        return xpUserId;
    }

    public void setXpUserId(String xpUserId) {
        this.xpUserId = xpUserId;
    }

    public String getXpUserName() {
        return xpUserName;
    }

    public void setXpUserName(String xpUserName) {
        this.xpUserName = xpUserName;
    }

    public String getXpUserFName() {
        // Upper-cases only the first character, for example "anna" becomes "Anna" and "mcKay"
        // becomes "McKay"; null and empty strings skip the block because charAt(0) would throw on
        // an empty string.
        if (xpUserFName != null && xpUserFName.length() > 0) {
            StringBuilder sb = new StringBuilder(xpUserFName);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }
        return xpUserFName;
    }

    public void setXpUserFName(String xpUserFName) {
        this.xpUserFName = xpUserFName;
    }

    public String getXpUserLName() {
        // Same rule as the first-name getter: first character upper-cased, null or empty returned
        // as is.
        if (xpUserLName != null && xpUserLName.length() > 0) {
            StringBuilder sb = new StringBuilder(xpUserLName);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }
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

    public String getXpUserRoleName() {
        return xpUserRoleName;
    }

    public void setXpUserRoleName(String xpUserRoleName) {
        this.xpUserRoleName = xpUserRoleName;
    }
}
