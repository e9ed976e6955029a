package com.altanor.xpcommon.logger;

/**
 * Contract for logger models; getJson and fromJson are the only members, and fromJson takes no
 * input.
 */
public interface ILoggerModel {
    /**
     * Interface to convert Objects to json string.
     *
     * @return Json string
     */
    String getJson();

    /**
     * Used to convert json string in to Object.
     */
    void fromJson();
}
