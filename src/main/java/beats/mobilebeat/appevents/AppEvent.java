/*
 * Holds one event from the moment it is queued, through storage on disk, until it is written into
 * a batch. The constructor copies the caller's map into a fresh HashMap, so later changes to the
 * caller's map do not alter the event, and a null map becomes an empty one. The timestamp is taken
 * in the constructor, so it marks when the event was created, not when it was sent.
 */
package beats.mobilebeat.appevents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One tracked event: its name, its parameters and the time it was recorded. Serializable so that
 * events not yet sent can be stored on disk.
 */
public class AppEvent implements Serializable {
    /**
     * Kept fixed so that events already written to disk still deserialize after compatible changes
     * to this class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private final String name;

    @SerializedName("params")
    private final JSONStringMap params;

    @SerializedName("ts")
    private final long timestamp;

    public AppEvent(String name) {
        this(name, null);
    }

    public AppEvent(String name, Map<String, Object> params) {
        this.name = name;
        this.params = new JSONStringMap(params == null ? new HashMap<String, Object>() : new HashMap<>(params));
        this.timestamp = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** Parameters of an event; written into the batch as one JSON string. */
    public static class JSONStringMap implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Declared as HashMap rather than Map so the field is Serializable; every value put in
         * must be serializable too, or writing the event to disk fails.
         */
        private final HashMap<String, Object> map;

        public JSONStringMap(HashMap<String, Object> map) {
            this.map = map;
        }

        public Map<String, Object> getMap() {
            return map;
        }
    }

    @Override
    public String toString() {
        return "AppEvent{name='" + name + "', params=" + params.getMap() + ", ts=" + timestamp + '}';
    }
}
