/*
 * Variant holding just the two parameter values with no list, used by ErrorLogModel; without a
 * constructor, fields start as null and 0.
 */
package com.altanor.xpcommon.logger.model;

public class Methodparameters2 {
    private String FirstParameter;

    private int SecondParameter;

    public int getSecondParameter() {
        return SecondParameter;
    }

    public void setSecondParameter(int secondParameter) {
        SecondParameter = secondParameter;
    }

    public String getFirstParameter() {
        return FirstParameter;
    }

    public void setFirstParameter(String firstParameter) {
        FirstParameter = firstParameter;
    }
}
