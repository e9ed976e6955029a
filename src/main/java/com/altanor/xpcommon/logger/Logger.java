/*
 * Abstract base for the loggers: subclasses implement three hooks taking an ILoggerModel.
 */
package com.altanor.xpcommon.logger;

public abstract class Logger {

    protected abstract void logInternal(ILoggerModel logs);

    protected abstract void logInDatabase(ILoggerModel logs);

    protected abstract void logInServer(ILoggerModel logs);
}
