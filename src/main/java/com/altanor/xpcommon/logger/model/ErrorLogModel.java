/*
 * Plain bean for one error entry with activity, stack trace, message, package, method, parameters,
 * timestamp, id and user id, exposed only through getters and setters. Instances nest inside
 * Methodparameters through its errorLogModel list.
 */
package com.altanor.xpcommon.logger.model;

public class ErrorLogModel {
    /**
     * There is no constructor, so every field starts null or 0 until its setter runs.
     */
    private String activityname;

    private String stacktrace;

    private String errormessage;

    private String packagename;

    private String methodname;

    /**
     * Typed as Methodparameters2, which holds no list, so the nesting Methodparameters to
     * ErrorLogModel to Methodparameters2 stops at this level.
     */
    private Methodparameters2 methodparameters;

    /**
     * Held as an int here, while ErrorLoggerModel keeps its timestamp as a long; values copied
     * between them must fit the int range.
     */
    private int addeddatetime;

    private int id;

    private int userid;

    public String getActivityname ()
    {
        return activityname;
    }

    public void setActivityname (String activityname)
    {
        this.activityname = activityname;
    }

    public String getStacktrace ()
    {
        return stacktrace;
    }

    public void setStacktrace (String stacktrace)
    {
        this.stacktrace = stacktrace;
    }

    public String getErrormessage ()
    {
        return errormessage;
    }

    public void setErrormessage (String errormessage)
    {
        this.errormessage = errormessage;
    }

    public String getPackagename ()
    {
        return packagename;
    }

    public void setPackagename (String packagename)
    {
        this.packagename = packagename;
    }

    public String getMethodname ()
    {
        return methodname;
    }

    public void setMethodname (String methodname)
    {
        this.methodname = methodname;
    }

    public Methodparameters2 getMethodparameters ()
    {
        return methodparameters;
    }

    public void setMethodparameters (Methodparameters2 methodparameters)
    {
        this.methodparameters = methodparameters;
    }

    public int getAddeddatetime ()
    {
        return addeddatetime;
    }

    public void setAddeddatetime (int addeddatetime)
    {
        this.addeddatetime = addeddatetime;
    }

    public int getId ()
    {
        return id;
    }

    public void setId (int id)
    {
        this.id = id;
    }

    public int getUserid ()
    {
        return userid;
    }

    public void setUserid (int userid)
    {
        this.userid = userid;
    }

}
