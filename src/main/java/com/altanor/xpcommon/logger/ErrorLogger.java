package com.altanor.xpcommon.logger;

/**
 * Routes error models to XpLogger; the database and server hooks are empty, so nothing is stored
 * or sent anywhere.
 */
public class ErrorLogger extends Logger{
    private static final ErrorLogger ERROR_LOGGER = new ErrorLogger();

    /**
     * Logs the given error through XpLogger.
     *
     * @param logs
     *            Error Object model based on ILoggerModel contains all information.
     */
    public static void logError(ILoggerModel logs) {
        // Goes straight to logInternal, so the argument must be an ErrorLoggerModel or the cast
        // throws ClassCastException.
        ERROR_LOGGER.logInternal(logs);
    }

    @Override
    protected void logInternal(ILoggerModel logs) {
        ErrorLoggerModel errorLoggerModel = (ErrorLoggerModel) logs;
        // Uses the error's toString as the message and passes the Throwable for the stack trace; a
        // null error is logged with the message "null".
        XpLogger.getLogger(errorLoggerModel.getClassname()).error(String.valueOf(errorLoggerModel.getError()), errorLoggerModel.getError());
    }

    @Override
    protected void logInDatabase(ILoggerModel logs) {
    }

    @Override
    protected void logInServer(ILoggerModel logs) {
    }
}
