// Stands in for com.birbit.android.jobqueue.JobManager (android-priority-jobqueue 2.0.1) under its shrunk
// name; hands each call on to it.
package d.f.a.a;

import com.birbit.android.jobqueue.CancelResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;

public class k_2 extends JobManager {

    public k_2(d.f.a.a.v.a_2 configuration) {
        super(configuration.configuration);
    }

    /** addJobInBackground */
    public void a(Job job) {
        addJobInBackground(job);
    }

    /** cancelJobsInBackground */
    public void a(CancelResult.AsyncCancelCallback callback, s constraint, String... tags) {
        cancelJobsInBackground(callback, constraint.constraint, tags);
    }
}
