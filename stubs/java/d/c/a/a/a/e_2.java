// Stand-in for anjlab android-inapp-billing-v3 PurchaseInfo (obfuscated d.c.a.a.a.e).
package d.c.a.a.a;

public class e_2 {
    /** responseData */
    public final String a;
    /** signature */
    public final String b;
    /** purchaseData */
    public final d_2 c;

    public e_2(String responseData, String signature, d_2 purchaseData) {
        this.a = responseData;
        this.b = signature;
        this.c = purchaseData;
    }
}
