/*
 * Mutable record of one error: the user, the package, class and method where it arose, that
 * method's arguments, the Throwable and a timestamp. ErrorLogger casts its ILoggerModel argument
 * to this type and reads only the class name and the error from it. The JSON hooks of ILoggerModel
 * are implemented here without producing any JSON.
 */
package com.altanor.xpcommon.logger;

import java.util.Map;

public class ErrorLoggerModel implements ILoggerModel{
    private int id;
    private int userid;
    private String packagename;
    private String classname;
    private String methodname;
    /**
     * The map given to the constructor or setter is stored by reference, so later changes made by
     * the caller show up here and in toString.
     */
    private Map<String, Object> methodparameters;
    private Throwable error;
    private long addeddatetime;

    public ErrorLoggerModel(int id, int userid,
                            String packagename, String classname,
                            String methodname,
                            Map<String, Object> methodparameters,
                            Throwable error, long addeddatetime) {
        super();
        this.id = id;
        this.packagename = packagename;
        this.methodname = methodname;
        this.classname = classname;
        this.methodparameters = methodparameters;
        this.error = error;
        this.userid = userid;
        this.addeddatetime = addeddatetime;
    }

    public ErrorLoggerModel() {
        super();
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

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    /**
     * ErrorLogger uses this value as the logger name, so it should be set before the model is
     * logged.
     */
    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public Map<String, Object> getMethodparameters() {
        return methodparameters;
    }

    public void setMethodparameters(Map<String, Object> methodparameters) {
        this.methodparameters = methodparameters;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public long getAddeddatetime() {
        return addeddatetime;
    }

    public void setAddeddatetime(long addeddatetime) {
        this.addeddatetime = addeddatetime;
    }

    @Override
    public String getJson() {
        return "";
    }

    @Override
    public void fromJson() {
    }

    @Override
    public String toString() {
        // Falls back to the text Empty only when no Throwable is set; a Throwable whose getMessage
        // returns null prints as null instead.
        String errormessage = "Empty";
        if (error != null) {
            errormessage = error.getMessage();
        }
        // Example: id 1, userid 2, packagename p, classname C and a null error start the string as
        // ErrorLoggerModelObject [id=1, userid=2, packagename=pclassname = C and show error =
        // Empty.
        return "ErrorLoggerModelObject [id=" + id + ", userid=" + userid
                + ", packagename=" + packagename + "classname = " + classname
                + "methodname = " + methodname + "methodparameters = "
                + methodparameters + "error = " + errormessage
                + "addeddatetime = " + addeddatetime + "]";
    }

}
