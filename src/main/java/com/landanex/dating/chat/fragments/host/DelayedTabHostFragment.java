/*
 * Hosts the likes screen as a child fragment and lets callers switch its tab after a short delay.
 * onLazyInit either creates the child or recovers the restored one into tabFragment. The
 * delayedSelectTab methods read that field on the main thread 500 ms after they are called. A call
 * whose tick fires before the child is known does nothing.
 */
package com.landanex.dating.chat.fragments.host;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.BackHandlingFragment;
import com.landanex.dating.chat.fragments.likes.LikesRootFragment;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DelayedTabHostFragment extends BackHandlingFragment {
    /**
     * The delayed tab switches reach the child through this field, which stays null if onLazyInit
     * neither finds nor creates a child.
     */
    private LikesRootFragment tabFragment;

    public DelayedTabHostFragment() {
    }

    public static DelayedTabHostFragment newInstance() {
        Bundle args = new Bundle();

        DelayedTabHostFragment fragment = new DelayedTabHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    public void delayedSelectTab3() {
        // One tick fires after 500 ms on a background timer, and observeOn moves the callback to
        // the main thread before it touches the child. The null check runs at tick time, not at
        // call time.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // tabFragment is null until onLazyInit creates the child, or picks up the
                    // child that was restored instead.
                    if (tabFragment != null)
                        tabFragment.selectTab(3);
                });
    }

    @SuppressLint("CheckResult")
    public void delayedSelectTab0() {
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (tabFragment != null)
                        tabFragment.selectTab(0);
                });
    }


    @SuppressLint("CheckResult")
    public void delayedSelectTab1() {
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (tabFragment != null)
                        tabFragment.selectTab(1);
                });
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);

        if (getChildFragmentManager().findFragmentById(R.id.fragment_parent_view_container) == null) {
            tabFragment = LikesRootFragment.newInstance();
            loadChildFragment(R.id.fragment_parent_view_container, tabFragment);
        } else if (getChildFragmentManager().findFragmentByTag(LikesRootFragment.class.getName()) instanceof LikesRootFragment) {
            tabFragment = (LikesRootFragment) getChildFragmentManager().findFragmentByTag(LikesRootFragment.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_view, container, false);
        // The shared layout contains a loading bar, which this host hides as soon as the view is
        // inflated.
        view.findViewById(R.id.loading_progress_bar).setVisibility(View.GONE);

        return view;
    }
}
