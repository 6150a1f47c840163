/*
 * Base activity that runs in-app purchases and subscriptions through a BillingService and sends
 * each completed purchase to the backend for verification. onCreate builds a BillingManager with
 * this activity as the callback listener and connects it, and onDestroy releases it. startPurchase
 * and startSubscription first resend any unsynced purchase stored locally for the product, and
 * otherwise start a new flow. When the purchase callback arrives, the purchase may be consumed
 * first, is then saved locally, and is passed to PurchaseVerifyJob, whose success handler tracks
 * revenue and calls the subclass's onPurchaseVerified. The productId field carries the current
 * product through these steps and across activity recreation.
 */
package com.landanex.dating.chat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.billing.BillingManager;
import com.landanex.dating.chat.billing.BillingService;
import com.landanex.dating.chat.billing.SubscriptionSkus;
import com.landanex.dating.chat.dao.IWPurchaseInfo;
import com.landanex.dating.chat.dao.IWPurchaseInfoDaoWrapper;
import com.landanex.dating.chat.jobs.purchase.PurchaseVerifyJob;
import com.landanex.dating.chat.models.IWPurchaseResult;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.tracking.TrackingParams;
import com.landanex.dating.chat.utils.CryptoUtils;
import com.landanex.dating.chat.utils.NetUtils;

import d.c.a.a.a.c_2;
import d.c.a.a.a.d_2;
import d.c.a.a.a.h_2;
import d.c.a.a.a.i_2;
import d.s.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Abstract: subclasses supply onBillingUnavailable, onBillingReady and onPurchaseVerified, and
 * start flows through startPurchase or startSubscription.
 */
public abstract class BillingActivity extends BaseActivity implements c_2.c_3 {

    /**
     * Assigned in onCreate and released in onDestroy; most methods here use it without a null
     * check, so they only work after onCreate.
     */
    private BillingService billingProcessor;
    /**
     * Product of the flow in progress, set by startPurchase, startSubscription and verifyPurchase;
     * it is saved in onSaveInstanceState and restored in onCreate so that callbacks reaching a
     * recreated activity still know the product.
     */
    private String productId;
    /**
     * Local purchase store: the start methods look up unsynced entries in it and savePurchaseToDb
     * writes to it.
     */
    private IWPurchaseInfoDaoWrapper purchaseInfoDao;

    /**
     * The purchase is recorded only when consumption succeeds; on failure the progress is hidden,
     * the purchase-problem message is shown and PRODUCT_CONSUME_FAILED is tracked, and nothing is
     * sent to the backend.
     */
    private void consumePurchase(String productId, i_2 details) {
        if (isProductConsumed(productId)) {
            recordPurchase(details);
        } else {
            dismissProgress();
            showErrorMessage(getString(R.string.ls_set_notification_purchase_problem));
            f_2.b("KOKO ANDROID IAP PROCESS : consume fail ! can't complete purchase");
            trackEvent(EventTrackCode.PRODUCT_CONSUME_FAILED, TrackingParams.purchaseParams(productId, getMyUserId()));
        }
    }

    private boolean isProductConsumed(String productId) {
        return billingProcessor.consumePurchase(productId);
    }

    /**
     * startPurchase treats a non-null result as a product that is already owned, and null as the
     * cue to start a new purchase.
     */
    private i_2 getPurchaseDetails(String productId) {
        return billingProcessor.getTransactionDetails(productId);
    }

    /**
     * Sends command code 3 for the product with no parameters; its only caller is the error
     * callback, when the error code is 1.
     */
    private void trackRevenue(String productId) {
        if (TextUtils.isEmpty(productId)) {
            f_2.b("KOKO ANDROID IAP PROCESS : can't track revenue , product id is null ");
            return;
        }
        sendCommandWithParams(productId, 3, null);
    }

    protected String getLoadingText() {
        return getString(R.string.ls_set_text_loading);
    }

    protected String getUnavailableText() {
        return getString(R.string.ls_set_text_unavailable);
    }

    public abstract void onBillingUnavailable();

    /**
     * Called from callback h once initialization is reported.
     */
    public abstract void onBillingReady();

    /**
     * The success path does not dismiss the progress that verifyPurchase showed, so that is left
     * to this method.
     */
    public abstract void onPurchaseVerified(IWPurchaseResult result);

    /**
     * Check if payment is available
     * @return true if payment is available
     */
    protected boolean isPaymentAvailable() {
        // Availability is the result of c_2.a for this activity; onStart combines it with network
        // availability.
        boolean isAvailable = c_2.a(getActivity());
        if (!isAvailable) {
            f_2.b("KOKO ANDROID IAP PROCESS : payment is not available ! ");
        }
        return isAvailable;
    }

    protected boolean isOneTimePurchaseSupported() {
        boolean isSupported = billingProcessor.isOneTimePurchaseSupported();
        if (!isSupported) {
            f_2.b("KOKO ANDROID IAP PROCESS : one time purchase not supported !");
        }
        return isSupported;
    }

    // billing callback: a product has been purchased
    @Override
    public void a(String productId, i_2 details) {
        // From this point consumption and verification follow, so the progress can no longer be
        // cancelled.
        setProgressCancelable(false);
        f_2.a("KOKO ANDROID IAP PROCESS : product id : " + productId + " is purchased success ! details : " + details.toString());
        // Command code 1 is sent for every purchase callback, before the branch and whether or not
        // consumption or verification later succeed.
        sendCommandWithParams(productId, 1, null);
        if (SubscriptionSkus.isTopList(productId)) {
            // these products are consumed before the purchase is recorded
            consumePurchase(productId, details);
        } else {
            recordPurchase(details);
        }
    }

    // billing callback: purchase history restored
    @Override
    public void e() {
        f_2.a("KOKO ANDROID IAP PROCESS : onPurchaseHistoryRestored");
    }

    /**
     * start buying flow
     * @param productId the id of the product to be bought
     */
    protected void startPurchase(String productId) {
        // A null or empty id returns without changing productId or querying the store.
        if (TextUtils.isEmpty(productId)) return;
        this.productId = productId;
        // first check if backup purchase is existed
        IWPurchaseInfo purchaseInfo = purchaseInfoDao.findUnsyncedByProductId(productId);
        if (purchaseInfo != null) {
            // if backup purchase info is found , process it !
            recoverPurchase(purchaseInfo);
        } else {
            // Reached only when no unsynced local record exists, so a pending verification always
            // takes priority over any new purchase.
            i_2 details = getPurchaseDetails(productId);
            if (details != null) {
                // the product is already owned: consume it and notify the server
                showSuccessMessage(getString(R.string.ls_set_notification_purchase_processing));
                consumePurchase(productId, details);
            } else {
                // no existing purchase: start a new one
                String key = CryptoUtils.base64Encode(getMyUserId() + UUID.randomUUID().toString());
                // The key is base64 of the user id followed by a random 36-character UUID, so each
                // new purchase attempt gets a different key.
                billingProcessor.purchase(productId, key);
            }
        }
    }

    protected h_2 getProductDetails(String productId) {
        return billingProcessor.getSkuDetails(productId);
    }

    // billing callback: billing initialized
    @Override
    public void h() {
        f_2.a("KOKO ANDROID IAP PROCESS : onBillingInitialized success ! ");
        onBillingReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing service sees every result first; only results it does not handle reach the
        // superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize billing processor
        billingProcessor = new BillingManager(getActivity(), this);
        // Readiness is reported later through callback h, which calls onBillingReady.
        billingProcessor.connect();
        purchaseInfoDao = IWPurchaseInfoDaoWrapper.getInstance();
        // Restores the product of a flow interrupted by recreation, so purchase and error
        // callbacks delivered to the new instance have a product id.
        if (savedInstanceState != null && savedInstanceState.containsKey("BILLING_PROCESSOR_PRODUCT_ID")) {
            productId = savedInstanceState.getString("BILLING_PROCESSOR_PRODUCT_ID");
        }
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty id is not saved, so onCreate finds no key and leaves productId null.
        if (!TextUtils.isEmpty(productId)) {
            outState.putString("BILLING_PROCESSOR_PRODUCT_ID", productId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Either condition alone reports billing as unavailable, and the check runs on every
        // start, not only the first.
        if (!isPaymentAvailable() || !NetUtils.isNetworkAvailable()) {
            onBillingUnavailable();
        }
    }

    /**
     * start subscription flow
     * @param productId the id of the product to be subscribed
     */
    protected void startSubscription(String productId) {
        if (TextUtils.isEmpty(productId)) return;
        this.productId = productId;
        // first check if backup purchase is existed
        IWPurchaseInfo purchaseInfo = purchaseInfoDao.findUnsyncedByProductId(productId);
        if (purchaseInfo != null) {
            recoverPurchase(purchaseInfo);
        } else {
            // Unlike startPurchase, there is no already-owned check, and the key depends only on
            // user id and product id, e.g. user 42 and product gold give base64 of 42gold on every
            // attempt.
            String key = CryptoUtils.base64Encode(getMyUserId() + productId);
            billingProcessor.subscribe(productId, key);
        }
    }

    /**
     * Saving comes before sending, so a verification that fails or never finishes still leaves a
     * local record to be found later.
     */
    private void recordPurchase(i_2 details) {
        // keep a local copy so that the purchase can be recovered
        // if verification with the backend does not complete
        savePurchaseToDb(details);

        // send the purchase to the backend for verification
        d_2 purchaseData = details.e.c;
        String orderId = purchaseData.a;
        String token = purchaseData.g;
        // The product id sent is the productId field, not read from details, so it is whichever
        // product the current flow set.
        verifyPurchase(this.productId, orderId, token);
    }

    // billing callback: billing error
    @Override
    public void a(int errorCode, Throwable error) {
        // Error code 1 goes to trackRevenue instead of error reporting; every other code sends
        // command 2 with the billing error parameters.
        if (errorCode == 1) {
            trackRevenue(this.productId);
        } else {
            String productId = this.productId;
            sendCommandWithParams(productId, 2, TrackingParams.billingErrorParams(productId, getMyUserId(), errorCode));
            f_2.b("KOKO ANDROID IAP PROCESS : onBillingError errorCode : " + errorCode + " , product id : "  + this.productId + " , user id : " + getMyUserId());
        }
    }

    /**
     * track successful purchase
     * @param productId product code , also known as product id
     * @param orderId order id to identity this transaction
     * @param purchaseToken token of the purchase
     */
    private void trackPurchase(final String productId, String orderId, String purchaseToken) {
        // Looks up the product details from the billing service and sends verifiedPurchaseParams
        // built from them, the order id, the token and the user id; a missing id, processor or
        // detail record returns without sending.
        if (TextUtils.isEmpty(productId)) {
            f_2.b("KOKO ANDROID IAP PROCESS : can't track revenue , product id is null ");
            return;
        }
        final BillingService processor = billingProcessor;
        if (processor == null) {
            f_2.b("KOKO ANDROID IAP PROCESS : can't track revenue , billingProcessor is null ");
            return;
        }
        try {
            h_2 productDetail = processor.getSkuDetails(productId);
            if (productDetail != null) {
                sendParams(TrackingParams.verifiedPurchaseParams(productDetail, orderId, purchaseToken, getMyUserId()));
            } else {
                f_2.b("KOKO ANDROID IAP PROCESS : can't track revenue , product detail is null ");
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                f_2.b("KOKO ANDROID IAP PROCESS : onProductPurchased trackPurchase exception : " + e.getMessage());
            }
        }
    }

    /**
     * recover a purchase stored in the DB and send it for verification again
     * @param info purchase info restored from DB
     */
    private void recoverPurchase(IWPurchaseInfo info) {
        // Resends a stored purchase directly to verification with its saved product id, order id
        // and token, without going through the billing service; null input does nothing.
        if (info == null) return;
        f_2.a("Recover Purchase : " + info.toString());
        showSuccessMessage(getString(R.string.ls_set_notification_purchase_processing));
        verifyPurchase(info.getProductId(), info.getOrderId(), info.getPurchaseToken());
    }

    protected List<h_2> getSkuDetailsList(ArrayList<String> skuList, int itemType) {
        return billingProcessor.querySkus(skuList, itemType);
    }

    /**
     * notify the backend that a purchase has been made from user
     * @param productId the id of product bought
     * @param orderId order id of the purchase
     * @param purchaseToken token of the purchase
     */
    private void verifyPurchase(final String productId, String orderId, String purchaseToken) {
        // Overwrites productId so that a recovered purchase becomes the current product for later
        // error callbacks and for onSaveInstanceState.
        this.productId = productId;
        // show progress bar
        showProgress();
        sendCommand(
                new PurchaseVerifyJob(
                        getMyUserId(),
                        productId,
                        orderId,
                        purchaseToken, result -> {
                    // Tracking runs first, and its exceptions are caught inside trackPurchase, so
                    // onPurchaseVerified is still reached if tracking fails.
                    trackPurchase(productId, orderId, purchaseToken);
                    onPurchaseVerified((IWPurchaseResult) result);
                    f_2.a("KOKO ANDROID IAP PROCESS : purchase process success ! got response from backend .");
                }, result -> {
                    // dismiss progress bar
                    dismissProgress();
                    showErrorMessage(getString(R.string.ls_set_notification_purchase_problem));
                    // The failure result may be null, so it is only turned into text when present.
                    if (result != null) {
                        f_2.b("KOKO ANDROID IAP PROCESS : purchase process failed ! result : " + result.toString());
                    } else {
                        f_2.b("KOKO ANDROID IAP PROCESS : purchase process failed ! ");
                    }
                }, getActivity()));
    }

    private void savePurchaseToDb(i_2 details) {
        try {
            // Any exception from building or saving the record is caught, so a failed save does
            // not stop recordPurchase from sending the purchase for verification.
            IWPurchaseInfo purchaseInfo = IWPurchaseInfo.fromPurchase(details, 0);
            if (purchaseInfo != null) {
                f_2.a("KOKO ANDROID IAP PROCESS : save transaction details to database , purchaseInfo : " + purchaseInfo.toString() + " , order id : " + purchaseInfo.getOrderId());
            }
            purchaseInfoDao.savePurchase(purchaseInfo);
        } catch (Exception e) {
            f_2.b("KOKO ANDROID IAP PROCESS : fatal exception, save purchase detail to db failed");
        }
    }
}
