/*
 * Wraps a billing client of type c_2 behind the BillingService interface, keeping the Activity and
 * c_2.c_3 listener given at construction. connect() creates the client and must run before any
 * method that uses it without a null check: hasPurchased, getPurchaseInfo, handleActivityResult,
 * getSkuDetails, getTransactionDetails, consumePurchase and isOneTimePurchaseSupported. Per-SKU
 * lookups are routed through SubscriptionSkus, with renew SKUs sent to d and other SKUs to b.
 */
package com.landanex.dating.chat.billing;

import android.app.Activity;
import android.content.Intent;

import com.landanex.dating.chat.utils.CryptoUtils;

import d.c.a.a.a.c_2;
import d.c.a.a.a.h_2;
import d.c.a.a.a.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingManager implements BillingService {

    private d.c.a.a.a.c_2 billingClient;

    private c_2.c_3 listener;

    private Activity activity;

    public BillingManager(Activity activity, c_2.c_3 listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void connect() {
        // Builds the client from the stored activity, a string produced by CryptoUtils.decrypt
        // from the hex literal, and the listener. The new client replaces any earlier one held in
        // the field.
        this.billingClient = c_2.a(this.activity, CryptoUtils.decrypt("4d494942496a414e42676b71686b6947397730424151454641414f43415138414d49494243674b43415145416b6e5259684263424e2b586632775945473335454776565669756b35504c546b584d61323038463650503136655030436d3256514d6654482f4b4c46353861556e79633546373034675a616d694e4d6b416e7635474e5750303237566878745655484c6d735677724b74316f75424b616137546f612f4550396d7968386c4d67496534522b712b713067776b675763672f5855347566627541594c6877316e5a795272496d444c304b645741766437364a523034495265345a3949756147714c326e6e666170566c754e63785339564e556f304a61327a614276396456535236766d33356e66624f6e34777673426269566d79437777374f694e6d5a396a394149584f44697666734e496c466f6c555a6f4d637756744461326d774243617a684d39535037746f69365a51696c7534504d6c50626236454976314c6a4c63437074426851433537595977573543314e6d576a43706c50c530d762a71e"), this.listener);
        this.billingClient.c();
    }

    @Override
    public boolean isReady() {
        // Any exception is reported as not ready, including the one raised when connect() has not
        // yet run and the field is still null.
        try {
            return this.billingClient.e();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean hasPurchased(String sku) {
        return this.billingClient.a(sku);
    }

    @Override
    public void release() {
        if (this.billingClient != null) {
            this.billingClient.g();
        }
    }

    @Override
    public h_2 getPurchaseInfo(String sku) {
        // Only SKUs named in SubscriptionSkus get a result. A renew SKU such as "1w_renew" goes to
        // d and "toplist" goes to b; any other SKU, including null, returns null.
        if (SubscriptionSkus.isRenewSku(sku)) {
            return this.billingClient.d(sku);
        } else if (SubscriptionSkus.matchesTopList(sku)) {
            return this.billingClient.b(sku);
        }
        return null;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return this.billingClient.a(requestCode, resultCode, data);
    }

    @Override
    public h_2 getSkuDetails(String sku) {
        // Unlike getPurchaseInfo, every SKU that is not a renew SKU goes to b, so "toplist" and
        // unknown SKUs take the same route and no null is returned here.
        return SubscriptionSkus.isRenewSku(sku) ? billingClient.d(sku) : billingClient.b(sku);
    }

    @Override
    public i_2 getTransactionDetails(String sku) {
        return billingClient.c(sku);
    }

    @Override
    public boolean consumePurchase(String sku) {
        return billingClient.consumePurchase(sku);
    }

    @Override
    public boolean isOneTimePurchaseSupported() {
        return billingClient.isOneTimePurchaseSupported();
    }

    @Override
    public List<h_2> querySkus(ArrayList<String> skuList, int skuType) {
        // Before connect() this returns the shared immutable empty list, so callers must not add
        // to the result.
        if (this.billingClient == null) {
            return Collections.emptyList();
        }

        List<h_2> result = new ArrayList<>();

        // 1: in-app products, 2: subscriptions
        switch (skuType) {
            case 1:
                result = this.billingClient.a(skuList);
                break;
            case 2:
                result = this.billingClient.b(skuList);
                break;
        }

        // Any other skuType leaves result as the empty mutable list created above, so skuType 3
        // returns an empty ArrayList.
        return result;
    }

    @Override
    public void purchase(String sku, String extra) {
        // Before connect(), both purchase and subscribe do nothing and report no error. purchase
        // calls a and subscribe calls b, with the same arguments.
        if (this.billingClient != null) {
            this.billingClient.a(this.activity, sku, extra);
        }
    }

    @Override
    public void subscribe(String sku, String extra) {
        if (this.billingClient != null) {
            this.billingClient.b(this.activity, sku, extra);
        }
    }

}
