/*
 * Gives tests helpers for reaching screens and reading what they show. Home can be opened with
 * location allowed and a position in Berlin given, and a user's profile reached by tapping that
 * user's feed card. Searches walk the view tree depth first through first. Those that look at text
 * lay the window out at 1080x1920 beforehand so lists bind their rows, and they skip views that
 * are not visible. Fragments are found by searching child fragment managers recursively. The
 * started helpers consume the activity's started intents while looking for a class.
 */
package com.landanex.dating.chat.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.fragments.profile.HorizontalProfileFragment;
import com.landanex.dating.chat.views.community.HomeCommunityEntryView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.function.Predicate;

/** Lookups on a shown screen: a fragment of a class, a text after layout, the list row around a view; Home opened at a place, a profile opened from its feed. */
public final class Screens {

    private Screens() {
    }

    /** Home opened with location allowed; the device then reports a position in Berlin, which loads the feed around it. */
    public static HomeActivity homeInBerlin() {
        ChatServiceBinding.install();
        // Permissions are granted before Home is built, so its location request is allowed from
        // the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.51);
        here.setLongitude(13.39);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager device = shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        // The position is sent only after Home has registered a listener, or simulateLocation
        // would reach no one.
        TestSession.await(() -> !device.getLocationUpdateListeners().isEmpty());
        device.simulateLocation(here);
        return home;
    }

    /** Home's feed at Berlin (homeInBerlin), then a tap on the card of the user with this name: that user's profile. */
    public static HorizontalProfileFragment profileFromFeed(String name) {
        HomeActivity home = homeInBerlin();
        // the card's name shows once its photo loads; the card is there before
        TestSession.await(() -> StartedServices.run() && TestSession.passTime() && card(layout(home), name) != null);
        // Searches the tree as it was last laid out, with no new layout pass.
        card(home.getWindow().getDecorView(), name).performClick();
        TestSession.await(() -> TestSession.passTime() && fragment(home, HorizontalProfileFragment.class) != null);
        return fragment(home, HorizontalProfileFragment.class);
    }

    /** The fragment of this class with a view, searched through the child fragment managers. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth first, with each fragment checked before the fragments it holds. A fragment that has
     * no view is not returned, but its children are still searched.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Lays the window out at phone size, then finds the shown TextView reading text, or null. */
    public static TextView text(Activity activity, String text) {
        return find(layout(activity), text);
    }

    /** Lays the window out at phone size (lists bind their rows), as a frame would; returns its root. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exactly 1080x1920 px, the same phone size as AppHost's w360dp-h640dp-xxhdpi setting.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** As text(activity, text), searching only inside the view with this id. */
    public static TextView text(Activity activity, int withinId, String text) {
        // Called only to lay the window out. Its result, a search for an empty text, is discarded.
        text(activity, "");
        View within = activity.findViewById(withinId);
        return within == null ? null : find(within, text);
    }

    /** Whether a shown text containing text stands inside view. */
    public static boolean shows(View view, String text) {
        // Matches a containment and not the exact text, unlike text and find.
        return first(view, true, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** The feed card of the user with this name (its name shows once the photo loads), or null. */
    public static View card(View view, String name) {
        // Searches hidden views as well. Every HomeCommunityEntryView met must hold the username
        // view, or the lookup inside the test throws.
        return first(view, false, v -> v instanceof HomeCommunityEntryView
                && ((TextView) v.findViewById(R.id.tv_view_home_community_entry_username)).getText().toString().equals(name));
    }

    /** Whether view lies wholly inside the frame (AppHost.draw of its window) and shows there some colour other than the window's background. */
    public static boolean drawn(android.graphics.Bitmap frame, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view with no size, or one reaching outside the frame on any side, counts as not drawn.
        if (view.getWidth() == 0 || view.getHeight() == 0 || at[0] < 0 || at[1] < 0
                || at[0] + view.getWidth() > frame.getWidth() || at[1] + view.getHeight() > frame.getHeight()) {
            return false;
        }
        // The root view's background must be a ColorDrawable, or this cast throws.
        int background = ((android.graphics.drawable.ColorDrawable) view.getRootView().getBackground()).getColor();
        for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
            for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
                // Returns as soon as one pixel differs, so a single pixel of another colour is
                // enough to count as drawn.
                if (frame.getPixel(x, y) != background) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of this class in the tree under view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // If no view matches, first returns null, and the cast passes the null through.
        return type.cast(first(view, false, type::isInstance));
    }

    /** The first view under view (itself included, depth first) that passes test, or null; shownOnly skips views not visible and what they hold. */
    public static View first(View view, boolean shownOnly, Predicate<View> test) {
        // A hidden view is rejected before the test runs, so it can never match itself.
        if (shownOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), shownOnly, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // Needs the whole text to be equal. An empty search text matches the first shown TextView
        // whose text is empty.
        return (TextView) first(view, true, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The next intent the activity started for an activity of this class (others are skipped), or null. */
    public static android.content.Intent started(Activity from, Class<?> type) {
        android.content.Intent open;
        do {
            open = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        } while (open != null && (open.getComponent() == null || !type.getName().equals(open.getComponent().getClassName())));
        return open;
    }

    /** The list row (child of a RecyclerView) that holds view. */
    public static View row(View view) {
        View v = view;
        // Climbs parents until one is a RecyclerView. It returns the view itself when that view is
        // already a row, and null when no RecyclerView is above it.
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }
}
