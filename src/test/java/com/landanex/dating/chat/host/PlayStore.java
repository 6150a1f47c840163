/*
 * Sets up the store side of the payment tests and plays the user's part in it. openWithNewUser
 * logs in a fresh user, prepares the chat binding and fills c_2 with every product id at a fixed
 * price. handOff, pay and cancel then act on the purchase intent the app starts, and pay registers
 * the token with the backend before answering. newMember chains these on the member paywall. The
 * started helpers drain the activity's started intents while they search, so an intent they pass
 * over cannot be found again. Most waits go through TestSession.await, and awaitWithClock also
 * moves the paused main looper on.
 */
package com.landanex.dating.chat.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.dao.IWPurchaseInfo;
import com.landanex.dating.chat.dao.IWPurchaseInfoDaoWrapper;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.navigation.Screen;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import d.c.a.a.a.c_2;
import d.c.a.a.a.h_2;

import static org.junit.Assert.assertEquals;

/**
 * The shop side of the payment tests: the billing stand-in made reachable with every product the
 * app sells listed, and the user's answer in a purchase flow the app handed to it.
 */
public final class PlayStore {

    private PlayStore() {
    }

    /** A new logged-in user, and a store that is reachable and lists every product of the app. */
    public static long openWithNewUser(String prefix) throws Exception {
        // Takes the new account's user id before the chat binding is installed.
        long userId = TestSession.loggedInUser(prefix, 2).getAccount().getUser_id();
        ChatServiceBinding.install();
        c_2.setServiceAvailable(true);
        // Every product in the first list goes in with true and a price of 9.99 EUR.
        for (String sku : new String[]{"1m_renew_v4.6", "1w_renew", "6m_renew", "1w_offer", "1m_3d_renew_v4"}) {
            c_2.putSkuDetails(new h_2(sku, "EUR", 9.99, "9,99 €"), true);
        }
        // Every product in this list goes in with false and a price of 1.99 EUR.
        for (String sku : new String[]{"toplist", "boost", "50diamonds", "125diamonds", "300diamonds", "1000diamonds"}) {
            c_2.putSkuDetails(new h_2(sku, "EUR", 1.99, "1,99 €"), false);
        }
        return userId;
    }

    /** A new logged-in user who bought the monthly membership on the paywall and paid in the store. */
    public static long newMember(String prefix) throws Exception {
        long userId = openWithNewUser(prefix);
        com.landanex.dating.chat.activities.PaymentBuyMemberActivity paywall = Robolectric.buildActivity(
                com.landanex.dating.chat.activities.PaymentBuyMemberActivity.class, new Intent()).setup().get();
        // Runs the work the paywall posted while it was set up, so its button can take the click.
        ShadowLooper.idleMainLooper();
        paywall.findViewById(com.landanex.dating.chat.R.id.buyMemberButton).performClick();
        // The token includes the user id, for example "month-42" for user 42, so the tokens of
        // different users in one backend do not clash.
        pay(paywall, handOff(paywall, "1m_renew_v4.6"), "month-" + userId);
        // Both conditions must hold at the same time, the success dialog up and the saved profile
        // premium, before the user counts as a member.
        awaitWithClock(() -> successDialogShown(paywall) && isPremium());
        return userId;
    }

    /** The referrer of the link the app was installed from; set before the app starts (@BeforeClass). */
    public static String installReferrer;

    /**
     * Puts the store (with Google Play services beside it) and its install referrer service on the
     * device when the app was installed from a link: TestIWApplication calls this before the app's
     * onCreate asks for the referrer.
     */
    public static void offerInstallReferrer(Application app) throws Exception {
        // With no referrer set, nothing is installed, and the device behaves as if the app had not
        // come from a link.
        if (installReferrer == null) {
            return;
        }
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        // Installs the store package itself.
        packages.installPackage(store);
        // A device with the store has Google Play services beside it. The store alone would be a
        // device that Play services' client libraries take for one that can install them: their
        // calls (Smart Lock's save at login) then wait for that install and never complete.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = services.packageName;
        packages.installPackage(services);
        // Together with the intent filter, this lets a bind intent with the referrer action
        // resolve to this component.
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Both timestamps are in seconds, with the click 60 s before the install began. For
        // example, an installedAt of 1000 gives a click at 940.
        long installedAt = System.currentTimeMillis() / 1000;
        IGetInstallReferrerService.Stub referrerService = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                // A request for any other package gets an empty bundle back.
                if (app.getPackageName().equals(request.getString("package_name"))) {
                    answer.putString("install_referrer", installReferrer);
                    answer.putLong("referrer_click_timestamp_seconds", installedAt - 60);
                    answer.putLong("install_begin_timestamp_seconds", installedAt);
                }
                return answer;
            }
        };
        // Attaching the stub under the interface's descriptor lets a caller in the same process
        // get the stub itself back from queryLocalInterface, without any parcelling.
        referrerService.attachInterface(referrerService, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(service, referrerService);
    }

    public static void close() {
        c_2.setServiceAvailable(false);
    }

    /** Waits for the purchase flow the app hands to the store, and checks it is for this product. */
    public static Intent handOff(Activity activity, String productId) {
        // Waits for an intent with the purchase action and skips the other intents started before
        // it.
        Intent flow = startedWithAction(activity, c_2.ACTION_PURCHASE);
        assertEquals(productId, flow.getStringExtra(c_2.EXTRA_PRODUCT_ID));
        return flow;
    }

    /** The user pays in the store: the backend knows the token as paid, the store answers OK. */
    public static void pay(Activity activity, Intent flow, String token) throws Exception {
        // The backend must know the token as paid before the result arrives, because the app's
        // check with the backend may run as soon as it does.
        AppServers.backend().addPaidPurchase(token);
        Shadows.shadowOf(activity).receiveResult(flow, Activity.RESULT_OK, new Intent().putExtra(c_2.EXTRA_PURCHASE_TOKEN, token));
    }

    public static void cancel(Activity activity, Intent flow) {
        Shadows.shadowOf(activity).receiveResult(flow, Activity.RESULT_CANCELED, null);
    }

    /** Like TestSession.await, but lets the main looper's clock run too (delayed closes, debounces). */
    public static void awaitWithClock(BooleanSupplier condition) {
        TestSession.await(() -> {
            // Each poll moves the paused main looper on by 100 ms before checking, so delayed
            // posts come due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** A purchase the store completed and the app saved, but whose backend answer never came (the app stopped). */
    public static void savedUnsyncedPurchase(String productId, String token) throws Exception {
        d.c.a.a.a.d_2 purchase = new d.c.a.a.a.d_2();
        purchase.a = "GPA." + token;
        purchase.c = productId;
        purchase.d_4 = new java.util.Date();
        purchase.e = d.c.a.a.a.f_2.PurchasedSuccessfully;
        purchase.g = token;
        purchase.h = true;
        // Stored through the app's own DAO, so it is among the unsynced purchases that
        // hasUnsyncedPurchases reports.
        IWPurchaseInfoDaoWrapper.getInstance().savePurchase(
                IWPurchaseInfo.fromPurchase(new d.c.a.a.a.i_2(new d.c.a.a.a.e_2(null, null, purchase)), 0));
        // The backend knows the token as paid afterwards, so a later sync of this purchase can
        // succeed.
        AppServers.backend().addPaidPurchase(token);
    }

    public static boolean hasUnsyncedPurchases() {
        return !IWPurchaseInfoDaoWrapper.getInstance().listUnsyncedPurchases().isEmpty();
    }

    public static boolean isPremium() {
        return ((IWMyProfile) new IWMyProfile().getObject()).isPremiumMember();
    }

    /** The account as the backend answers GET me. */
    public static String backendAccount(long userId) throws Exception {
        return AppServers.backend().callAs(userId, "me");
    }

    /** Home as a notification or menu link opens it: the screen travels as DEEPLINK_INTENT_KEY. */
    public static HomeActivity homeWithLink(Screen screen) {
        // With no screen given, no DEEPLINK_INTENT_KEY extra is put, and Home opens as it would
        // without a link.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (screen != null) {
            intent.putExtra("DEEPLINK_INTENT_KEY", screen);
        }
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Waits until the activity has started one of this class (skipping the others it starts), and returns its intent. */
    public static Intent startedActivity(Activity activity, Class<? extends Activity> type) {
        // Intents with no component, which are implicit, never match a class.
        return started(activity, next -> next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()));
    }

    /** Waits until the activity has started an intent with this action (skipping the others it starts), and returns it. */
    public static Intent startedWithAction(Activity activity, String action) {
        return started(activity, next -> action.equals(next.getAction()));
    }

    /**
     * Intents that do not match are consumed while searching and are lost to later calls. The
     * one-slot array carries the match out of the lambda.
     */
    private static Intent started(Activity activity, java.util.function.Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        TestSession.await(() -> {
            Intent next;
            // Drains every started intent available on each poll. A poll that finds no match
            // returns false, so the wait keeps going.
            while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                if (wanted.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the diamonds hub's tab at this position (0 buy, 1 earn, 2 wallet) once the hub is shown. */
    public static void hubTab(Activity home, int position) {
        TestSession.await(() -> home.findViewById(com.landanex.dating.chat.R.id.payment_overview_tabs) != null);
        android.view.ViewGroup strip = home.findViewById(com.landanex.dating.chat.R.id.payment_overview_tabs);
        ((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(position).performClick();
    }

    /** The user closes the purchase-success dialog with its button. */
    public static void confirmSuccess(FragmentActivity activity) {
        // The success dialog must be up, or the lookup returns null and the chained call throws.
        activity.getSupportFragmentManager().findFragmentByTag("purchase_success_dialog").getView()
                .findViewById(com.landanex.dating.chat.R.id.cancel_btn_tv).performClick();
    }

    /** Whether the purchase-success dialog the paywalls show is up. */
    public static boolean successDialogShown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("purchase_success_dialog") != null;
    }
}
