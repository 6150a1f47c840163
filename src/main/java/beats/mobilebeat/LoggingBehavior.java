package beats.mobilebeat;

public enum LoggingBehavior {
    /**
     * Indicates that app events should be logged.
     */
    APP_EVENTS, 
    /**
     * Enabled by default, but logged only while debug mode is on.
     */
    DEVELOPER_ERRORS, 
}
