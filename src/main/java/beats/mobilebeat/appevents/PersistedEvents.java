package beats.mobilebeat.appevents;

import java.util.ArrayList;
import java.util.List;

/**
 * class contains the list of events that should be persisted to disk
 */
class PersistedEvents {

    private List<AppEvent> persistedEvents;

    public PersistedEvents() {
        persistedEvents = new ArrayList<AppEvent>();
    }

    public void addEvents(List<AppEvent> events) {
        persistedEvents.addAll(events);
    }

    /**
     * Returns the backing list itself, so changes made by a caller alter what gets persisted.
     */
    public List<AppEvent> get() {
        return persistedEvents;
    }

}
