// Stand-in for anjlab android-inapp-billing-v3 PurchaseData (obfuscated d.c.a.a.a.d).
package d.c.a.a.a;

import java.util.Date;

public class d_2 {
    /** orderId */
    public String a;
    /** packageName */
    public String b;
    /** productId */
    public String c;
    /** purchaseTime */
    public Date d_4;
    /** purchaseState */
    public f_2 e;
    /** developerPayload */
    public String f;
    /** purchaseToken */
    public String g;
    /** autoRenewing */
    public boolean h;

    @Override
    public String toString() {
        return "PurchaseData: " + a + " " + c + " " + e;
    }
}
