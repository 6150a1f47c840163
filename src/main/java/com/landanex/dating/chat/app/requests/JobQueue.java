/*
 * Queue that refuses to run a job twice: enqueueJob throws IllegalArgumentException for any job
 * whose isUsed flag is set. cancelApiJobs targets only jobs tagged with the API job group and
 * leaves logout-group jobs alone.
 */
package com.landanex.dating.chat.app.requests;

import d.f.a.a.k_2;
import d.f.a.a.s;
import d.f.a.a.v.a_2;
import d.s.a.f_2;

public class JobQueue extends k_2 {
    public JobQueue(a_2 configuration) {
        super(configuration);
    }

    public void enqueueJob(ContextJob job){
        if (job.isUsed()){
            throw new IllegalArgumentException("job can't run twice: Job " + job.getJobName());
        }

        f_2.a("Starting - " + job.getJobName());
        super.a(job);
    }

    public void cancelApiJobs(){
        // cancels every job tagged with the API job group
        a(null, s.ANY, "api_job_group");
    }
}
