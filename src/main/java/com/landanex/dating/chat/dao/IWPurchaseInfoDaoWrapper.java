/*
 * Gives one shared access point to the purchase-info DAO taken from the application's session,
 * with lookups by product id and by record-on-server state. Saving first looks up any stored row
 * with the same product id and passes it to dao.b, then passes the new record to dao.a. The
 * success and invalid-purchase paths both go through that same product-id lookup.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;

import d.s.a.f_2;

import java.util.List;

import n.c.a.j.h_2;
import n.c.a.j.j_2;

public class IWPurchaseInfoDaoWrapper {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed wrapper
     * to other threads.
     */
    private static volatile IWPurchaseInfoDaoWrapper instance = null;

    private final IWPurchaseInfoDao dao;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a wrapper.
     */
    public static IWPurchaseInfoDaoWrapper getInstance() {
        if (instance == null) {
            synchronized (IWPurchaseInfoDaoWrapper.class) {
                if (instance == null) {
                    instance = new IWPurchaseInfoDaoWrapper();
                }
            }
        }

        return instance;
    }

    private IWPurchaseInfoDaoWrapper() {
        // The application instance and its DAO session must already exist when getInstance is
        // first called.
        dao = IWApplication.getInstance().getDaoSession().getPurchaseInfoDao();
    }

    // delete && query

    private void deleteByProductId(String productId) {
        // When the lookup finds no row for productId, nothing further happens.
        IWPurchaseInfo purchaseInfo = queryByProductId(productId);
        if (purchaseInfo != null) {
            f_2.a("IWPurchaseInfoDaoWrapper deletePurchaseByProductId product id : " + productId);
            dao.b(purchaseInfo);
        }
    }

    private IWPurchaseInfo queryByProductId(String productId) {
        h_2<IWPurchaseInfo> qb = dao.h();
        qb.a(IWPurchaseInfoDao.Properties.Product_id.a(productId), new j_2[0]);
        return qb.f();
    }

    // public method

    public void savePurchase(IWPurchaseInfo purchaseInfo) {
        //only have one piece purchase. which means new purchase will clean old purchase cache
        // if old purchase product id is same with new purchase product id
        deleteByProductId(purchaseInfo.getProductId());

        // This runs after deleteByProductId, so the product-id lookup there only sees records
        // stored before this one.
        dao.a(new IWPurchaseInfo[]{purchaseInfo});
    }

    // a record state of 0 marks a purchase not yet recorded on the server
    public IWPurchaseInfo findUnsyncedByProductId(String productId) {
        h_2<IWPurchaseInfo> qb = dao.h();
        qb.a(IWPurchaseInfoDao.Properties.Record_on_server_state.a(0), new j_2[]{IWPurchaseInfoDao.Properties.Product_id.a(productId)});
        return qb.f();
    }

    public List<IWPurchaseInfo> listUnsyncedPurchases() {
        h_2<IWPurchaseInfo> qb = dao.h();
        qb.a(IWPurchaseInfoDao.Properties.Record_on_server_state.a(0), new j_2[0]);
        return qb.e();
    }

    public void deleteInvalidPurchase(String productId) {
        f_2.a("IWPurchaseInfoDaoWrapper deleteInvalidPurchase product id : " + productId);
        deleteByProductId(productId);
    }

    /**
     * Differs from deleteInvalidPurchase only in the message passed to f_2.a before the same
     * deleteByProductId call.
     */
    public void onPurchaseSuccess(String productId) {
        f_2.a("IWPurchaseInfoDaoWrapper purchaseSuccess product id : " + productId);
        deleteByProductId(productId);
    }

}
