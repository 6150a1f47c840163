// Stands in for com.birbit.android.jobqueue.TagConstraint (android-priority-jobqueue 2.0.1) under its shrunk name.
package d.f.a.a;

import com.birbit.android.jobqueue.TagConstraint;

public enum s {
    ALL(TagConstraint.ALL),
    ANY(TagConstraint.ANY);

    public final TagConstraint constraint;

    s(TagConstraint constraint) {
        this.constraint = constraint;
    }
}
