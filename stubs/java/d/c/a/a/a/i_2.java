// Stand-in for anjlab android-inapp-billing-v3 TransactionDetails (obfuscated d.c.a.a.a.i).
package d.c.a.a.a;

import java.util.Date;

public class i_2 {
    /** productId */
    public final String a;
    /** orderId */
    public final String b;
    /** purchaseToken */
    public final String c;
    /** purchaseTime */
    public final Date d;
    /** purchaseInfo */
    public final e_2 e;

    public i_2(e_2 info) {
        this.e = info;
        this.a = info.c.c;
        this.b = info.c.a;
        this.c = info.c.g;
        this.d = info.c.d_4;
    }

    @Override
    public String toString() {
        return String.format("%s purchased at %s(%s). Token: %s", a, d, b, c);
    }
}
