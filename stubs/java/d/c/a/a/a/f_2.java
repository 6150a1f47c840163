// Stand-in for anjlab android-inapp-billing-v3 PurchaseState (obfuscated d.c.a.a.a.f).
package d.c.a.a.a;

public enum f_2 {
    PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired
}
