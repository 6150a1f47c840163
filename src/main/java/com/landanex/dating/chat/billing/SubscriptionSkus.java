/*
 * Holds fixed lists of product SKUs and tests a SKU against them by exact, case-sensitive string
 * match.
 */
package com.landanex.dating.chat.billing;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionSkus {

    public static boolean isTopList(String sku) {
        return matchesTopList(sku);
    }

    /**
     * A new list is built on every call, so a caller can change the returned list without
     * affecting later checks.
     */
    public static ArrayList<String> getRenewSkus() {
        ArrayList<String> renewSkuList = new ArrayList<>();
        renewSkuList.add("1m_renew_v4.6");
        renewSkuList.add("1w_renew");
        renewSkuList.add("1w_offer");
        renewSkuList.add("6m_renew");
        renewSkuList.add("1m_3d_renew_v4");
        renewSkuList.add("12m_renew_v4");
        return renewSkuList;
    }

    /**
     * Because the check is skuName.equals(sku), a null sku returns false, and so does "1W_RENEW".
     */
    public static boolean isRenewSku(String sku) {
        for (String skuName : getRenewSkus()) {
            if (skuName.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> getTopListKeys() {
        List<String> topListSkus = new ArrayList<>();
        topListSkus.add("toplist");
        return topListSkus;
    }


    /**
     * Only "toplist" matches, and isTopList is the public alias for this same check.
     */
    public static boolean matchesTopList(String sku) {
        for (String skuDefinition : getTopListKeys()) {
            if (skuDefinition.equals(sku)) {
                return true;
            }
        }
        return false;
    }
}
