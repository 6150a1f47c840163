package beats.mobilebeat.appevents;

/**
 * internal enum to denote what caused a flush event to occur.
 */
enum FlushReason {
    /**
     * Cause used when flushEvents is called directly by the caller.
     */
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT,
}
