/*
 * Bean for one error entry as placed in LoggerModel's error list, which Gson then serializes. It
 * mirrors ErrorLogModel but takes Methodparameters for its parameters and an Object timestamp, and
 * can be built empty or with all nine fields at once.
 */
package com.altanor.xpcommon.logger.model;

public class ErrorLogging {
    private String activityname;
    private String stacktrace;
    private String errormessage;
    private String packagename;
    private String methodname;
    /**
     * Unlike ErrorLogModel, this field uses Methodparameters, whose constructor fills in an empty
     * list, an empty string and 0.
     */
    private Methodparameters methodparameters;
    /**
     * Declared as Object so any timestamp form fits; LoggerModel stores a java.util.Date here, and
     * Gson serializes such a field by its runtime type.
     */
    private Object addeddatetime;
    private int id;
    private int userid;

    /**
     * Leaves every field null or 0, so each must be set through its setter before use.
     */
    public ErrorLogging() {
    }

    /**
     * Arguments follow the field order, with id and userid last; LoggerModel passes 0 for both.
     */
    public ErrorLogging(String activityname, String stacktrace, String errormessage, String packagename, String methodname, Methodparameters methodparameters, Object addeddatetime, int id, int userid) {
        this.activityname = activityname;
        this.stacktrace = stacktrace;
        this.errormessage = errormessage;
        this.packagename = packagename;
        this.methodname = methodname;
        this.methodparameters = methodparameters;
        this.addeddatetime = addeddatetime;
        this.id = id;
        this.userid = userid;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public String getStacktrace() {
        return stacktrace;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public Methodparameters getMethodparameters() {
        return methodparameters;
    }

    public void setMethodparameters(Methodparameters methodparameters) {
        this.methodparameters = methodparameters;
    }

    public Object getAddeddatetime() {
        return addeddatetime;
    }

    public void setAddeddatetime(Object addeddatetime) {
        this.addeddatetime = addeddatetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

}
