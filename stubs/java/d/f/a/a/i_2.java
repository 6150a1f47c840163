// Stands in for com.birbit.android.jobqueue.Job (android-priority-jobqueue 2.0.1) under its shrunk name:
// the job queue's hooks call the app's overrides of the shrunk names.
package d.f.a.a;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;

public abstract class i_2 extends Job {

    protected i_2(o_2 params) {
        super(params);
    }

    /** onAdded */
    public abstract void k();

    /** onRun */
    public abstract void l() throws Throwable;

    /** onCancel */
    protected abstract void a(int cancelReason, Throwable throwable);

    /** shouldReRunOnThrowable */
    protected abstract q a(Throwable throwable, int runCount, int maxRunCount);

    @Override
    public final void onAdded() {
        k();
    }

    @Override
    public final void onRun() throws Throwable {
        l();
    }

    @Override
    protected final void onCancel(int cancelReason, Throwable throwable) {
        a(cancelReason, throwable);
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return a(throwable, runCount, maxRunCount);
    }
}
