/*
 * Declares the billing operations the app calls, so callers depend on this interface rather than
 * on BillingManager. The types h_2 and i_2 are returned as per-SKU results, and querySkus takes a
 * type code that BillingManager accepts as 1 or 2.
 */
package com.landanex.dating.chat.billing;

import android.content.Intent;

import d.c.a.a.a.h_2;
import d.c.a.a.a.i_2;

import java.util.ArrayList;
import java.util.List;

public interface BillingService {

    boolean isReady();

    void release();

    void connect();

    boolean hasPurchased(String sku);

    h_2 getPurchaseInfo(String sku);

    void purchase(String sku, String extraData);

    void subscribe(String sku, String extraData);

    List<h_2> querySkus(ArrayList<String> skuList, int skuType);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    h_2 getSkuDetails(String sku);

    i_2 getTransactionDetails(String sku);

    boolean consumePurchase(String sku);

    boolean isOneTimePurchaseSupported();

}
