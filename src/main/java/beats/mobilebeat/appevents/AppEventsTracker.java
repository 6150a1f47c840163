package beats.mobilebeat.appevents;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * Publish events
 */
public class AppEventsTracker {
  private static final String TAG = AppEventsTracker.class.getCanonicalName();

  /**
   * Each tracker wraps its own implementation object. The static methods act on state shared by
   * all trackers.
   */
  private AppEventsTrackerImpl trackerImpl;

  /**
   * Controls when events get flushed (sent to Mobile Beat).
   */
  public enum FlushBehavior {

    /** Flush automatically. */
    AUTO,

    /**
     * Only flush when {@link AppEventsTracker#flush()} is explicitly called.
     */
    EXPLICIT_ONLY
  }

  /**
   * Gets the {@link AppEventsTracker.FlushBehavior} that controls when events get logged
   * to the service.
   */
  public static FlushBehavior getFlushBehavior() {
    return AppEventsTrackerImpl.getFlushBehavior();
  }

  /**
   * Notifies the events system that the app has launched.
   *
   * @param application     The Application object.
   */
  public static void activateApp(Application application) {

    AppEventsTrackerImpl.activateApp(application);
  }

  /**
   * Logs an app event.
   *
   * @param eventName The name of the event to record.
   */
  public void logEvent(String eventName) {
      // Instance methods delegate to this tracker's implementation, which was built from the
      // context given to newLogger.
      trackerImpl.trackEvent(eventName);
  }

  /**
   * Logs an app event with the given parameters.
   */
  public void logEvent(String eventName, Map<String, Object> parameters) {
      trackerImpl.trackEvent(eventName, parameters);
  }

  public static void deactivateApp(Application application) {

    AppEventsTrackerImpl.deactivateApp(application);
  }

  /**
   * Manually flushes events to be sent immediately.
   */
  public void flush() {
    trackerImpl.flushEvents();
  }

  /**
   * Saves events that have not yet been flushed to persistent storage.
   */
  public static void onContextStop() {

    // Static, so pending events can be saved without holding a tracker instance.
    AppEventsTrackerImpl.persistEventsToDisk();
  }

  /**
   * An {@link AppEventsTracker} instance is backed by a given {@link Context}; to get an instance,
   * call {@link #newLogger(android.content.Context) newLogger}.
   */
  private AppEventsTracker(Context context) {
    // Private, so instances come only from newLogger.
    trackerImpl = new AppEventsTrackerImpl(context);
  }

  /**
   * Build an AppEventsTracker for logging app events.
   *
   * @param context Used to access the logging context.
   */
  public static AppEventsTracker newLogger(Context context) {
    // Every call builds a new tracker and implementation. sdkInitialize uses one of these to flush
    // pending events.
    return new AppEventsTracker(context);
  }

  /**
   * Sets the flush behavior.
   *
   * @param flushBehavior The {@link AppEventsTracker.FlushBehavior} controlling flush
   *                      behavior.
   */
  public static void setFlushBehavior(FlushBehavior flushBehavior) {
    AppEventsTrackerImpl.setFlushBehavior(flushBehavior);
  }

  /**
   * Returns the current {@link AppSystemConfiguration}.
   */
  public static AppSystemConfiguration getAppSystemConfiguration() {
    return AppEventsTrackerImpl.getAppSystemConfiguration();
  }

  public static void setDeviceIdentity(String deviceToken) {
    AppEventsTrackerImpl.setDeviceIdentity(deviceToken);
  }

}
