/*
 * Asks BillingService to query the renewal SKUs and the "toplist" purchase info ahead of time. The
 * job is queued with a value of 1 and the tag "pre_load_product_detail".
 */
package com.landanex.dating.chat.jobs.purchase;

import android.content.Context;

import com.landanex.dating.chat.billing.BillingService;
import com.landanex.dating.chat.billing.SubscriptionSkus;
import com.landanex.dating.chat.app.requests.ContextJob;

import d.f.a.a.o_2;
import d.s.a.f_2;

public class PreLoadProductDetailJob extends ContextJob {

    private BillingService callback;

    public PreLoadProductDetailJob(BillingService callback, Context context) {
        super(createParams(), context);
        this.callback = callback;
    }

    private static o_2 createParams() {
        o_2 params = new o_2(1);
        params.a("pre_load_product_detail");
        params.a(new String[] {"pre_load_product_detail"});

        return params;
    }

    @Override
    public void l() throws Throwable {
        // A null BillingService makes l() return at once, which also skips super.l().
        if (callback == null) {
            return;
        }

        // Failures from either billing call are caught here, so super.l() still runs after them.
        try {
            callback.querySkus(SubscriptionSkus.getRenewSkus(),
                    2);

            callback.getPurchaseInfo("toplist");
        } catch (Exception e) {
            f_2
                    .b("PreLoadProductDetailJob load product detail fail");
        }
        super.l();
    }
}
