package com.altanor.xpcommon.logger.model;

/**
 * Event entry inside LoggerModel's EventLogging list. No events are recorded yet, so it has no
 * fields.
 */
public class EventLogging {
}
