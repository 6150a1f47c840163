/*
 * Creates test users through the app's own API client and login job, and lets tests wait on the
 * paused main looper until asynchronous answers arrive. register fills a complete sign-up form,
 * applies the caller's changes, sends it and waits for a profile. login queues the login job and
 * waits the same way. loggedInUser chains a fresh name, register and login. Every wait goes
 * through await, so the callbacks only store their result in an AtomicReference that the condition
 * polls.
 */
package com.landanex.dating.chat.host;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.app.requests.PasswordLoginJob;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWRegister;
import com.landanex.dating.chat.paging.ApiClient;

import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test fixtures shared by every area: a user registered on the replacement backend through the
 * app's own API client and logged in through the app's own login job (token and profile saved as
 * the app saves them), and a wait that runs the paused main looper while the app's jobs work.
 */
public final class TestSession {

    /**
     * Every user created here shares this password, so login needs only the name.
     */
    public static final String PASSWORD = "secret123";
    /**
     * Counter shared by all calls in the JVM and appended to each generated name.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private TestSession() {
    }

    /** Lets 100 ms of the app's clock pass (animations, delayed posts), as the user waits; always true. */
    public static boolean passTime() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return true;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's clock, so a condition that never
        // holds still fails after ten real seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            // Runs every task already due on the paused main looper, where the app's callbacks
            // arrive. The 10 ms sleep then gives background threads time before the next check.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** A new user name that no other test uses in this JVM. */
    public static String newUsername(String prefix) {
        // The time part and the counter are joined with no separator. For example, prefix "ida",
        // nanoTime ending in 12345 and counter 7 give "ida123457".
        return prefix + System.nanoTime() % 100000 + COUNTER.incrementAndGet();
    }

    /** Registers a user (gender 1 woman, 2 man) on the backend; the app is left logged out. */
    public static void register(String username, int gender) throws Exception {
        register(username, gender, r -> { });
    }

    /** As register(username, gender), with changes to the form first (e.g. a Facebook or Google token). */
    public static void register(String username, int gender, java.util.function.Consumer<IWRegister> change)
            throws Exception {
        AppServers.backend();
        Context app = IWApplication.getInstance();
        IWRegister register = new IWRegister();
        register.setRegister_type("email");
        register.setUsername(username);
        register.setEmail(username + "@example.org");
        register.setPassword(PASSWORD);
        register.setGender(gender);
        // Orientation is set to the other gender: gender 1 gives {2}, and 2 or any other value
        // gives {1}.
        register.setOrientation(Collections.singleton(gender == 1 ? 2 : 1));
        Calendar birthday = Calendar.getInstance();
        // The birthday is today minus 25 years, so the age is 25 on whatever day the test runs.
        birthday.add(Calendar.YEAR, -25);
        register.setBirthday(birthday.getTime());
        register.setCity("Berlin");
        register.setCountry("Germany");
        register.setCountry_iso("DE");
        register.setLat(52.52);
        register.setLon(13.405);
        // The caller's changes run last, so they can override any field set above.
        change.accept(register);
        AtomicReference<Object> done = new AtomicReference<>();
        // Both the success and the failure callback store into done. The type of the stored object
        // tells them apart.
        new ApiClient(app).register(register, done::set, done::set);
        await(() -> done.get() != null);
        // Anything other than a profile, such as an error object, fails the test and shows its
        // text.
        if (!(done.get() instanceof IWMyProfile)) {
            throw new AssertionError("registration failed: " + done.get());
        }
    }

    /** Logs the user in through the app's PasswordLoginJob, as the login screen does. */
    public static IWMyProfile login(String username) {
        AtomicReference<Object> done = new AtomicReference<>();
        // A null error is stored as "error" so the wait still sees a non-null value and stops.
        IWApplication.getInstance().getJobManagerHolder().enqueueJob(new PasswordLoginJob(username, PASSWORD,
                done::set, error -> done.set(error == null ? "error" : error), IWApplication.getInstance()));
        await(() -> done.get() != null);
        if (!(done.get() instanceof IWMyProfile)) {
            throw new AssertionError("login failed: " + done.get());
        }
        return (IWMyProfile) done.get();
    }

    /** A new user, registered and logged in. */
    public static IWMyProfile loggedInUser(String prefix, int gender) throws Exception {
        String username = newUsername(prefix);
        register(username, gender);
        return login(username);
    }
}
