// Stand-in for anjlab android-inapp-billing-v3 BillingProcessor (obfuscated d.c.a.a.a.c) and its
// IBillingHandler (c_3). There is no Play Store here: billing is unavailable and nothing is owned
// unless a test says otherwise. Only a test's own calls make the service available
// (setServiceAvailable), list products (putSkuDetails) or complete a purchase: a purchase flow starts
// an activity for result (ACTION_PURCHASE, PURCHASE_FLOW_REQUEST_CODE) that only a test answers;
// RESULT_OK turns the pending request into an owned purchase, anything else is a user cancel.
// The licence key handed in is kept as given and never read.
package d.c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class c_2 {

    /** IBillingHandler: a = onProductPurchased / onBillingError, e = onPurchaseHistoryRestored, h = onBillingInitialized. */
    public interface c_3 {
        void a(String productId, i_2 details);

        void e();

        void a(int errorCode, Throwable error);

        void h();
    }

    public static final int PURCHASE_FLOW_REQUEST_CODE = 32459;
    public static final String ACTION_PURCHASE = "d.c.a.a.a.STAND_IN_PURCHASE";
    public static final String EXTRA_PRODUCT_ID = "PRODUCT_ID";
    public static final String EXTRA_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
    public static final String EXTRA_SUBSCRIPTION = "SUBSCRIPTION";
    public static final String EXTRA_ORDER_ID = "ORDER_ID";
    public static final String EXTRA_PURCHASE_TOKEN = "PURCHASE_TOKEN";

    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_ERROR_BIND_PLAY_STORE_FAILED = 113;

    /**
     * These maps and the flag are static, so every instance sees the same availability, listings
     * and owned items; the library gets them from the Play Store billing service.
     */
    private static boolean serviceAvailable;
    private static final Map<String, h_2> productCatalogue = new HashMap<>();
    private static final Map<String, h_2> subscriptionCatalogue = new HashMap<>();
    private static final Map<String, i_2> ownedProducts = new HashMap<>();
    private static final Map<String, i_2> ownedSubscriptions = new HashMap<>();

    private final Context context;
    private final String licenseKey;
    private final c_3 handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String pendingProductId;
    private String pendingPayload;
    private boolean pendingSubscription;

    private c_2(Context context, String licenseKey, c_3 handler) {
        this.context = context;
        this.licenseKey = licenseKey;
        this.handler = handler;
    }

    /** For tests: whether a billing service is present. */
    public static synchronized void setServiceAvailable(boolean available) {
        serviceAvailable = available;
    }

    /** For tests: a product the store lists. */
    public static synchronized void putSkuDetails(h_2 details, boolean subscription) {
        (subscription ? subscriptionCatalogue : productCatalogue).put(details.a, details);
    }

    /** isIabServiceAvailable */
    public static synchronized boolean a(Context context) {
        // The context is ignored; the library instead asks the package manager whether a billing
        // service is installed.
        return serviceAvailable;
    }

    /** newBillingProcessor */
    public static c_2 a(Context context, String licenseKey, c_3 handler) {
        return new c_2(context, licenseKey, handler);
    }

    /** initialize */
    public void c() {
        // No service is bound here; the library binds to the Play Store billing service and calls
        // onBillingInitialized only once it is connected.
        final boolean available = a(context);
        initialized = available;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler == null) {
                    return;
                }
                if (available) {
                    // onPurchaseHistoryRestored (e) is never called by this class; the library may
                    // call it after it loads owned purchases on connect.
                    handler.h();
                } else {
                    handler.a(BILLING_ERROR_BIND_PLAY_STORE_FAILED, null);
                }
            }
        });
    }

    /** isInitialized */
    public boolean e() {
        return initialized;
    }

    /** release */
    public void g() {
        // Only clears the flag; the library also unbinds from the billing service.
        initialized = false;
    }

    public boolean isOneTimePurchaseSupported() {
        // Follows the flag alone; the library asks the service whether billing is supported.
        return initialized;
    }

    /** isPurchased */
    public boolean a(String productId) {
        synchronized (c_2.class) {
            return ownedProducts.containsKey(productId);
        }
    }

    /** getPurchaseListingDetails */
    public h_2 b(String productId) {
        synchronized (c_2.class) {
            // Read from the static catalogue; the library queries the service for SKU details.
            return initialized ? productCatalogue.get(productId) : null;
        }
    }

    /** getSubscriptionListingDetails */
    public h_2 d(String productId) {
        synchronized (c_2.class) {
            return initialized ? subscriptionCatalogue.get(productId) : null;
        }
    }

    /** getPurchaseListingDetails(list) */
    public List<h_2> a(ArrayList<String> productIds) {
        return listing(productCatalogue, productIds);
    }

    /** getSubscriptionListingDetails(list) */
    public List<h_2> b(ArrayList<String> productIds) {
        return listing(subscriptionCatalogue, productIds);
    }

    private List<h_2> listing(Map<String, h_2> catalogue, ArrayList<String> productIds) {
        if (!initialized || productIds == null) {
            return null;
        }
        List<h_2> result = new ArrayList<>();
        synchronized (c_2.class) {
            for (String productId : productIds) {
                h_2 details = catalogue.get(productId);
                if (details != null) {
                    result.add(details);
                }
            }
        }
        return result;
    }

    /** getPurchaseTransactionDetails */
    public i_2 c(String productId) {
        synchronized (c_2.class) {
            return ownedProducts.get(productId);
        }
    }

    public i_2 getSubscriptionTransactionDetails(String productId) {
        synchronized (c_2.class) {
            return ownedSubscriptions.get(productId);
        }
    }

    public boolean consumePurchase(String productId) {
        synchronized (c_2.class) {
            // Only drops the product from the static map; the library asks the service to consume
            // the purchase.
            return initialized && ownedProducts.remove(productId) != null;
        }
    }

    /** purchase */
    public boolean a(Activity activity, String productId, String developerPayload) {
        return startFlow(activity, productId, developerPayload, false);
    }

    /** subscribe */
    public boolean b(Activity activity, String productId, String developerPayload) {
        return startFlow(activity, productId, developerPayload, true);
    }

    private boolean startFlow(Activity activity, String productId, String developerPayload, boolean subscription) {
        if (!initialized || activity == null || productId == null || productId.isEmpty()) {
            return false;
        }
        pendingProductId = productId;
        pendingPayload = developerPayload;
        pendingSubscription = subscription;
        // A plain activity is started for result; the library gets a buy intent from the service
        // and launches it with startIntentSenderForResult.
        Intent intent = new Intent(ACTION_PURCHASE)
                .putExtra(EXTRA_PRODUCT_ID, productId)
                .putExtra(EXTRA_DEVELOPER_PAYLOAD, developerPayload)
                .putExtra(EXTRA_SUBSCRIPTION, subscription);
        activity.startActivityForResult(intent, PURCHASE_FLOW_REQUEST_CODE);
        return true;
    }

    /** handleActivityResult */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_FLOW_REQUEST_CODE) {
            return false;
        }
        String productId = pendingProductId;
        pendingProductId = null;
        // Every result other than RESULT_OK is reported as code 1 (user cancelled); the library
        // passes on the response code that the purchase result carries.
        if (resultCode != Activity.RESULT_OK || productId == null) {
            if (handler != null) {
                handler.a(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            }
            return true;
        }
        d_2 purchase = new d_2();
        purchase.a = data != null && data.hasExtra(EXTRA_ORDER_ID) ? data.getStringExtra(EXTRA_ORDER_ID) : "GPA." + UUID.randomUUID();
        purchase.b = context.getPackageName();
        purchase.c = productId;
        purchase.d_4 = new Date();
        purchase.e = f_2.PurchasedSuccessfully;
        purchase.f = pendingPayload;
        purchase.g = data != null && data.hasExtra(EXTRA_PURCHASE_TOKEN) ? data.getStringExtra(EXTRA_PURCHASE_TOKEN) : UUID.randomUUID().toString();
        purchase.h = pendingSubscription;
        // The response data and signature are null and nothing is verified; the library checks
        // each purchase's signature against the licence key.
        i_2 details = new i_2(new e_2(null, null, purchase));
        synchronized (c_2.class) {
            (pendingSubscription ? ownedSubscriptions : ownedProducts).put(productId, details);
        }
        if (handler != null) {
            handler.a(productId, details);
        }
        return true;
    }
}
