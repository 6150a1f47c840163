// Stand-in for anjlab android-inapp-billing-v3 SkuDetails (obfuscated d.c.a.a.a.h); only the fields the app reads.
package d.c.a.a.a;

public class h_2 {
    /** productId */
    public final String a;
    /** currency code */
    public final String e;
    /** price value */
    public final Double f;
    /** price text */
    public final String o;

    public h_2(String productId, String currency, Double priceValue, String priceText) {
        this.a = productId;
        this.e = currency;
        this.f = priceValue;
        this.o = priceText;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a + " " + o;
    }
}
