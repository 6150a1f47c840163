/*
 * Job base that keeps the Context the job was created with and a flag set when k() or l() runs.
 * JobQueue reads the flag through isUsed and refuses to enqueue such a job a second time.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import d.f.a.a.i_2;
import d.f.a.a.o_2;
import d.f.a.a.q;
import d.s.a.f_2;

public class ContextJob extends i_2 {

    final protected Context context;
    /**
     * Set by both k() and l(), not only on cancel.
     */
    private boolean cancelled = false;

    protected ContextJob(o_2 params, Context context){
        super(params);
        this.context = context;
    }

    @Override
    protected void a(int cancelReason, Throwable throwable) {
       f_2.a("onCancel");
    }

    @Override
    public void k() {
        cancelled = true;
    }

    @Override
    public void l() throws Throwable {
        cancelled = true;
    }

    @Override
    protected q a(Throwable throwable, int runCount, int maxRunCount) {
        return q.f;
    }

    public String getJobName() {
        return this.getClass().getName();
    }

    public boolean isUsed() {
        return cancelled;
    }
}
