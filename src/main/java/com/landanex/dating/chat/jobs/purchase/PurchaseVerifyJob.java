/*
 * Sends one purchase (product id, receipt and token) to ApiClient.verifyPurchase and acts on the
 * reply. A valid purchase that is not yet used goes to handleSuccess, which records it, marks it
 * successful in the DAO, calls the success callback and posts a marker event. A result with retry
 * 0 or 1 goes to handleFailure, which reports it and deletes the stored purchase. Any other retry
 * value leaves the stored purchase in place. Transport errors call the failure callback with null,
 * report the error text and, for error code 20811 only, delete the stored purchase.
 */
package com.landanex.dating.chat.jobs.purchase;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.billing.SubscriptionSkus;
import com.landanex.dating.chat.dao.IWPurchaseInfoDaoWrapper;
import com.landanex.dating.chat.o.placeholders.BaseMarker;
import com.landanex.dating.chat.o.placeholders.PlainMarker;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.request.callback.ResultCallback;
import com.landanex.dating.chat.request.callback.SuccessCallback;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWPurchaseResult;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.tracking.ProductCatalog;
import com.landanex.dating.chat.tracking.TrackingParams;

import d.s.a.f_2;
import de.greenrobot.event.EventBus;

import java.util.Map;

public class PurchaseVerifyJob extends AuthenticatedApiJob {

    private final long userId;
    private final String productId;
    private final String receipt;
    private final String token;
    private final IWPurchaseInfoDaoWrapper purchaseDao;

    /**
     * Stays null when the five-argument constructor is used; every use checks for null first.
     */
    private SuccessCallback successCallback;
    private ResultCallback failureCallback;


    /**
     * The type parameter only ties the two callbacks together; the fields keep them as raw types.
     */
    public <T> PurchaseVerifyJob(long userId, String productId, String receipt, String token, SuccessCallback<T> successCallback,
                                 ResultCallback<T> failureCallback, Context context) {
        super(context);

        this.userId = userId;
        this.productId = productId;
        this.receipt = receipt;
        this.token = token;
        this.purchaseDao = IWPurchaseInfoDaoWrapper.getInstance();
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    /**
     * Used by PurchaseCheckJob, which passes the order id as receipt and supplies no callbacks.
     */
    public <T> PurchaseVerifyJob(long userId, String productId, String receipt, String token, Context context) {
        super(context);

        this.userId = userId;
        this.productId = productId;
        this.receipt = receipt;
        this.token = token;
        this.purchaseDao = IWPurchaseInfoDaoWrapper.getInstance();
    }

    @Override
    protected void execute(ApiClient api) {
        api.verifyPurchase(productId, receipt, token, loadSavedToken(),
                result -> {
                    // A null result calls neither handler and neither callback, and the stored
                    // purchase is kept.
                    if (result == null) {
                        return;
                    }
                    // A success flagged as already used does not count as a success; it goes to
                    // handleFailure only when retry is 0 or 1.
                    if (result.isSuccess() && !result.isUsed()) {
                        handleSuccess(result);
                    } else if (result.getRetry() == 0 || result.getRetry() == 1) {
                        handleFailure(result);
                    }
                },
                createCallbackWithListener(e -> {

                    if (failureCallback != null) {
                        failureCallback.accept(null);
                    }
                    // Stays empty when e is null, so reportStatus still sends a tracking call,
                    // with an empty message.
                    String error = "";
                    if (null != e) {
                        error = e.toString();
                        f_2.b(error);
                        if (e.getError_code() == 20811) {
                            purchaseDao.deleteInvalidPurchase(productId);
                        }
                    }
                    reportStatus(error);
                }), "DO_NOT_CANCEL_THIS_TASK_WHEN_ACTIVITY_IS_FINISHED");
    }

    private void handleSuccess(IWPurchaseResult result) {
        // Tracking with the value 4 is sent only when findRenewalEvent finds no entry for this
        // product; the DAO update and events below run in both cases.
        if (ProductCatalog.findRenewalEvent(productId, 4) == null) {
            recordPurchaseStatus();
        }

        purchaseDao.onPurchaseSuccess(productId);

        if (successCallback != null) {
            successCallback.onSuccess(result);
        }

        // Products that are not top-list set the premium flag on the profile object and post
        // PlainMarker; top-list products post BaseMarker instead.
        if (!SubscriptionSkus.isTopList(productId)) {
            IWMyProfile profile = new IWMyProfile();
            // The new instance is only used to call getObject(); the cast result is the profile
            // that gets updated.
            profile = (IWMyProfile) profile.getObject();
            profile.setPremiumMemberAndSaved(true);
            EventBus.getDefault().post(new PlainMarker());
        } else {
            EventBus.getDefault().post(new BaseMarker());
        }
    }

    private void handleFailure(IWPurchaseResult result) {
        f_2.b("purchaseFailed result : " + result.toString());
        // The failure is reported before the stored purchase is deleted, and the callback runs
        // last with the same result object.
        reportStatus(result.toString());
        purchaseDao.deleteInvalidPurchase(productId);

        if (failureCallback != null) {
            failureCallback.accept(result);
        }
    }

    private void recordPurchaseStatus() {
        Map<String, String> verify_status = TrackingParams.purchaseParams(
                productId, userId);

        IWApplication.getInstance()
                .getHttpClientFactory()
                .trackProductPurchase(productId,
                        4, verify_status);
    }

    private void reportStatus(String message) {
        Map<String, String> verify_status = TrackingParams
                .purchaseErrorParams(productId, userId, message);

        IWApplication.getInstance()
                .getHttpClientFactory()
                .trackProductPurchase(productId,
                        5, verify_status);
    }

    /**
     * Always false here and passed as the fourth argument of verifyPurchase; subclasses can
     * override it to send true.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
