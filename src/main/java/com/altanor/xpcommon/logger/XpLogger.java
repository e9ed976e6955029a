/*
 * Forwards info and error messages to android.util.Log under one tag, which is fixed when
 * getLogger builds the instance; every getLogger call returns a new logger.
 */
package com.altanor.xpcommon.logger;

import android.util.Log;

/**
 * Writes log lines to android.util.Log under the given tag.
 */
public class XpLogger {

    private String tag;

    private XpLogger(String tag) {
        this.tag = tag;
    }

    public static XpLogger getLogger(String tag) {
        return new XpLogger(tag);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
