package com.altanor.xpcommon.logger;

/**
 * Routes event models to XpLogger at info level; the database and server hooks are empty.
 */
public class EventLogger extends Logger{
    private static final EventLogger EVENT_LOGGER = new EventLogger();

    /**
     * Logs the given event through XpLogger.
     *
     * @param logs
     *             Event Object model based on ILoggerModel contains all information.
     */
    public static void logEvent(ILoggerModel logs) {
        // The argument must be an EventLoggerModel, or the cast in logInternal throws
        // ClassCastException.
        EVENT_LOGGER.logInternal(logs);
    }

    @Override
    protected void logInternal(ILoggerModel logs) {
        EventLoggerModel eventLoggerModel = (EventLoggerModel) logs;
        // The class name picks the XpLogger instance and the whole toString becomes the message.
        XpLogger.getLogger(eventLoggerModel.getClassname()).info(eventLoggerModel.toString());
    }

    @Override
    protected void logInDatabase(ILoggerModel logs) {
    }

    @Override
    protected void logInServer(ILoggerModel logs) {
    }
}
