/*
 * Holder for two generic parameter values and a list of ErrorLogModel entries, used as the
 * parameters of an ErrorLogging.
 */
package com.altanor.xpcommon.logger.model;

import java.util.ArrayList;
import java.util.List;

public class Methodparameters {
    private String FirstParameter;

    private int SecondParameter;

    private List<ErrorLogModel> errorLogModel;

    /**
     * Starts with an empty list, an empty string and 0, so none of the fields is null and Gson
     * writes all three.
     */
    public Methodparameters()
    {
        errorLogModel=new ArrayList<ErrorLogModel>();
        this.FirstParameter="";
        this.SecondParameter=0;
    }

    public int getSecondParameter() {
        return SecondParameter;
    }

    public void setSecondParameter(int secondParameter) {
        this.SecondParameter = secondParameter;
    }

    public List<ErrorLogModel> getErrorLogModel() {
        return errorLogModel;
    }

    public void setErrorLogModel(List<ErrorLogModel> errorLogModel) {
        this.errorLogModel = errorLogModel;
    }

    public String getFirstParameter() {
        return FirstParameter;
    }

    public void setFirstParameter(String firstParameter) {
        this.FirstParameter = firstParameter;
    }
}
