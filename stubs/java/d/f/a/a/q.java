// Stands in for com.birbit.android.jobqueue.RetryConstraint (android-priority-jobqueue 2.0.1) under its
// shrunk name; f is CANCEL.
package d.f.a.a;

import com.birbit.android.jobqueue.RetryConstraint;

public class q extends RetryConstraint {

    public static final q f = new q(false);

    public q(boolean retry) {
        super(retry);
    }
}
