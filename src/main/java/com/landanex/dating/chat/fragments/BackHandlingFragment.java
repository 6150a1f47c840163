/*
 * Base fragment whose back press is always consumed. If its child fragment manager holds more than
 * one back stack entry, it calls K(); otherwise it passes the press to the host activity through
 * OnBackPressedListener. It overrides BaseFragment2's c(), so the onBackPressed and
 * interceptBackPress hooks there are not reached from this class.
 */
package com.landanex.dating.chat.fragments;

import android.content.Context;

public abstract class BackHandlingFragment extends BaseFragment2 {

    OnBackPressedListener backListener;

    @Override
    public boolean c() {

        // With one or zero child entries, the host is asked to handle back instead.
        if(getChildFragmentManager().getBackStackEntryCount() > 1) {
            K();
        } else {
            backListener.onBackRequested();
        }

        return true;
    }

    public interface OnBackPressedListener {
        void onBackRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnBackPressedListener, or attaching fails with a
            // ClassCastException that names the context.
            backListener = (OnBackPressedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnBackPressedListener");
        }
    }
}
