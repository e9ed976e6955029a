/*
 * Mutable record of a user action: who performed it, the package, class and action name, and a
 * timestamp. EventLogger casts its argument to this type and logs toString at info level under a
 * logger named by the class name.
 */
package com.altanor.xpcommon.logger;

public class EventLoggerModel implements ILoggerModel{

    private String packagename;
    private String classname;
    private String actionname;
    private int userid;
    private long addeddatetime;

    /**
     * The only constructor; there is no no-argument form, so every instance is built with all five
     * values given explicitly.
     */
    public EventLoggerModel(int userid, String packagename, String classname,
                            String actionname, long addeddatetime) {
        super();
        this.packagename = packagename;
        this.classname = classname;
        this.userid = userid;
        this.addeddatetime = addeddatetime;
        this.actionname = actionname;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getActionname() {
        return actionname;
    }

    public void setActionname(String actionname) {
        this.actionname = actionname;
    }

    public long getAddeddatetime() {
        return addeddatetime;
    }

    public void setAddeddatetime(long addeddatetime) {
        this.addeddatetime = addeddatetime;
    }

    @Override
    public String toString() {
        // Example: userid 7, packagename p, classname C, actionname open and addeddatetime 100
        // yield EventLoggerModelObject [userid=7, packagename=pclassname = Cactionname =
        // openaddeddatetime = 100].
        return "EventLoggerModelObject [userid=" + userid + ", packagename="
                + packagename + "classname = " + classname + "actionname = "
                + actionname + "addeddatetime = " + addeddatetime + "]";
    }

    @Override
    public String getJson() {
        return "";
    }

    @Override
    public void fromJson() {

    }
}
