// Stands in for com.bumptech.glide.Priority (Glide 4.11.0) under its shrunk name.
package d.g.a;

import com.bumptech.glide.Priority;

public enum j_2 {
    IMMEDIATE(Priority.IMMEDIATE),
    HIGH(Priority.HIGH),
    NORMAL(Priority.NORMAL),
    LOW(Priority.LOW);

    public final Priority priority;

    j_2(Priority priority) {
        this.priority = priority;
    }
}
