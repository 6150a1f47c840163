// Stands in for the Fragmentation library's SupportFragment (obfuscated name k.b.a.j_2):
// an androidx Fragment that keeps a stack of fragments in its FragmentManager (start/pop),
// a stack of child fragments (loadChildFragment/popChild/popToChild), returns results from
// started fragments (startForResult/setFragmentResult/onFragmentResult) and runs a one-time
// lazy init the first time it is shown.
package k.b.a;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class j_2 extends Fragment implements c_2 {

    /** The activity this fragment is attached to. */
    protected FragmentActivity b;

    private boolean lazyInitDone;
    private Bundle savedState;

    private j_2 resultTarget;
    private int requestCode;
    private int resultCode;
    private Bundle resultData;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        b = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        runLazyInitIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            runLazyInitIfShown();
        }
    }

    private void runLazyInitIfShown() {
        if (!lazyInitDone && !isHidden()) {
            lazyInitDone = true;
            onLazyInit(savedState);
        }
    }

    /** Called once, the first time this fragment is resumed while shown. */
    public void onLazyInit(Bundle savedInstanceState) {
    }

    /** onBackPressedSupport: return true when the back press was handled here. */
    public boolean c() {
        return false;
    }

    /** onCreateFragmentAnimator: the animations used when this fragment is started or popped. */
    public k.b.a.n.c_2 d() {
        // This stub gives an animator with all four ids zero, so started fragments run no custom
        // animation. The library's default returns the activity's animator instead.
        return new k.b.a.n.c_2();
    }

    /** The animator applied to this fragment's transactions; defaults to d(). */
    public k.b.a.n.c_2 createViewDelegate() {
        return d();
    }

    /** loadRootFragment: puts the first child fragment into the given container of this fragment. */
    public void loadChildFragment(int containerId, c_2 toFragment) {
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** start: shows the fragment on top of this one, in this fragment's container. */
    public void a(c_2 toFragment) {
        a(toFragment, 0);
    }

    /** start with a launch mode: 0 standard, 1 single top (not started if the top is of the same class). */
    public void a(c_2 toFragment, int launchMode) {
        start(getFragmentManager(), this, toFragment, launchMode);
    }

    /** Starts the fragment; when it is popped its result is passed to onFragmentResult(requestCode, ...). */
    public void startForResult(c_2 toFragment, int requestCode) {
        j_2 to = (j_2) toFragment;
        to.resultTarget = this;
        to.requestCode = requestCode;
        to.resultCode = 0;
        to.resultData = null;
        start(getFragmentManager(), this, toFragment, 0);
    }

    /** setFragmentResult: the result handed to the starter when this fragment is popped. */
    public void a(int resultCode, Bundle bundle) {
        setFragmentResult(resultCode, bundle);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    /** Receives the result of a fragment started with startForResult. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** pop: removes the top fragment of the stack this fragment is in. */
    public void J() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
    }

    /** popChild: removes the top child fragment. */
    public void K() {
        getChildFragmentManager().popBackStack();
    }

    /** popToChild: pops the child stack down to the fragment of the given class. */
    public void a(Class<?> fragmentClass, boolean includeTargetFragment) {
        getChildFragmentManager().popBackStack(fragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    /** getTopChildFragment: the child fragment on top of the child stack, or null. */
    public c_2 G() {
        return top(getChildFragmentManager());
    }

    /** findFragment: the fragment of the given class in the stack this fragment is in, or null. */
    public <T extends c_2> T findFragment(Class<T> fragmentClass) {
        FragmentManager fm = getFragmentManager();
        return fm == null ? null : find(fm, fragmentClass);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        j_2 target = resultTarget;
        if (target != null && isRemoving()) {
            resultTarget = null;
            if (target.isAdded()) {
                target.onFragmentResult(requestCode, resultCode, resultData);
            }
        }
    }

    // ---- stack operations shared with the activity ----

    static void loadRoot(FragmentManager fm, int containerId, c_2 toFragment) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(containerId, to, tag);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    static void start(FragmentManager fm, Fragment from, c_2 toFragment, int launchMode) {
        if (fm == null || from == null) {
            return;
        }
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        // Only 1 is handled here; single task (2) takes the standard path. A single-top match just
        // returns, where the library also hands the new fragment's arguments to the one already on
        // top.
        if (launchMode == 1) {
            c_2 top = top(fm);
            if (top != null && top.getClass() == to.getClass()) {
                return;
            }
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (to instanceof j_2) {
            k.b.a.n.c_2 anim = ((j_2) to).createViewDelegate();
            if (anim != null) {
                ft.setCustomAnimations(anim.getEnter(), anim.getExit(), anim.getPopEnter(), anim.getPopExit());
            }
        }
        ft.add(from.getId(), to, tag);
        ft.hide(from);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    // The last added shown fragment of the manager (the last added one if all are hidden).
    static c_2 top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        c_2 lastHidden = null;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof c_2 && f.isAdded() && !f.isRemoving()) {
                if (!f.isHidden()) {
                    return (c_2) f;
                }
                if (lastHidden == null) {
                    lastHidden = (c_2) f;
                }
            }
        }
        return lastHidden;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager fm, Class<T> fragmentClass) {
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(f)) {
            return (T) f;
        }
        for (Fragment each : fm.getFragments()) {
            if (fragmentClass.isInstance(each)) {
                return (T) each;
            }
        }
        return null;
    }

    /** The deepest shown fragment below this manager (shown children first). */
    static j_2 activeFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof j_2 && f.isAdded() && !f.isHidden() && !f.isRemoving()) {
                j_2 child = activeFragment(f.getChildFragmentManager());
                return child != null ? child : (j_2) f;
            }
        }
        return null;
    }
}
