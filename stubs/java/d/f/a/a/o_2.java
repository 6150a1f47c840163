// Stands in for com.birbit.android.jobqueue.Params (android-priority-jobqueue 2.0.1) under its shrunk name.
package d.f.a.a;

import com.birbit.android.jobqueue.Params;

public class o_2 extends Params {

    public o_2(int priority) {
        super(priority);
    }

    /** groupBy */
    public o_2 a(String groupId) {
        groupBy(groupId);
        return this;
    }

    /** addTags */
    public o_2 a(String... tags) {
        addTags(tags);
        return this;
    }

    /** requireNetwork (its one caller, LocationController's LocationJob, holds an activity and cannot be persisted) */
    public o_2 h() {
        requireNetwork();
        return this;
    }
}
