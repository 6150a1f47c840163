// Stands in for the Fragmentation library's SupportActivity (obfuscated name k.b.a.h_2):
// an AppCompatActivity that loads root fragments, starts fragments on top of the current one,
// shows/hides sibling roots, finds fragments by class and hands back presses to the shown
// fragments before popping its own stack.
package k.b.a;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class h_2 extends AppCompatActivity {

    private static final String KEY_ROOT_ENTRIES = "k.b.a.h_2.rootEntries";

    // Back stack entries made by loadRootFragment; back presses pop only the entries above them.
    private int rootEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            rootEntries = savedInstanceState.getInt(KEY_ROOT_ENTRIES);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ROOT_ENTRIES, rootEntries);
    }

    /** loadRootFragment: puts the first fragment into the container. */
    public void a(int containerId, c_2 toFragment) {
        rootEntries++;
        j_2.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** loadMultipleRootFragment: adds all fragments to the container and shows only one of them. */
    public void a(int containerId, int showPosition, c_2... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** start: shows the fragment on top of the top fragment. */
    public void a(c_2 toFragment) {
        a(toFragment, 0);
    }

    /** start with a launch mode: 0 standard, 1 single top. */
    public void a(c_2 toFragment, int launchMode) {
        FragmentManager fm = getSupportFragmentManager();
        j_2.start(fm, (Fragment) j_2.top(fm), toFragment, launchMode);
    }

    /** showHideFragment: shows one fragment and hides another. */
    public void a(c_2 showFragment, c_2 hideFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show((Fragment) showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /** findFragment: the fragment of the given class in this activity's stack, or null. */
    public <T extends c_2> T a(Class<T> fragmentClass) {
        return j_2.find(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        // The deepest shown fragment gets the back press first, then its parents.
        Fragment f = j_2.activeFragment(getSupportFragmentManager());
        while (f != null) {
            if (f instanceof j_2 && ((j_2) f).c()) {
                return;
            }
            f = f.getParentFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        // This stub pops while the stack holds more entries than loadRootFragment made. The
        // library's activity pops while more than one entry remains, and finishes otherwise.
        if (fm.getBackStackEntryCount() > rootEntries) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
