/*
 * Runs for the signed-in user and queues one PurchaseVerifyJob for each purchase the DAO reports
 * as unsynced. The verify jobs are built without callbacks, so their results only reach the DAO,
 * the tracking calls and the EventBus. The order id is passed in the receipt position.
 */
package com.landanex.dating.chat.jobs.purchase;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.dao.IWPurchaseInfo;
import com.landanex.dating.chat.dao.IWPurchaseInfoDaoWrapper;
import com.landanex.dating.chat.app.requests.ContextJob;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.utils.ListUtils;

import d.f.a.a.o_2;
import d.s.a.f_2;

import java.util.List;

public class PurchaseCheckJob extends ContextJob {

    private IWPurchaseInfoDaoWrapper purchaseDao;

    private static o_2 createParams() {
        o_2 params = new o_2(100);
        params.a("purchase_check");
        params.a(new String[] {"purchase_check"});

        return params;
    }

    public PurchaseCheckJob() {
        super(createParams(), IWApplication.getInstance());
        purchaseDao = IWPurchaseInfoDaoWrapper.getInstance();
    }

    @Override
    public void l() {
        long userId = IWAccessToken.getMyUserId();
        // No signed-in user id (zero or negative) means nothing is checked.
        if (userId <= 0) {
            return;
        }

        f_2.a("PurchaseCheckJob start ! ");

        List<IWPurchaseInfo> purchases = purchaseDao.listUnsyncedPurchases();
        if (!ListUtils.isNotEmpty(purchases)) {
            f_2.a(" no records !");
            return;
        }

        for (IWPurchaseInfo info : purchases) {
            // A null entry ends the whole loop, so entries after it get no verify job on this run.
            if (info == null) {
                return;
            }

            // Each purchase gets its own PurchaseVerifyJob; two entries with the same product id
            // produce two separate jobs.
            IWApplication
                    .getInstance()
                    .getJobManagerHolder()
                    .a(
                            new PurchaseVerifyJob(userId, info.getProductId(),
                                    info.getOrderId(), info.getPurchaseToken(), IWApplication
                                            .getInstance()));

        }
    }
}
