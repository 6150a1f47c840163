/*
 * A DialogFragment whose show ignores repeat calls while it is already added or its add is still
 * pending, and commits while allowing state loss. onAttach clears the pending flag once the add
 * has taken effect.
 */
package com.landanex.dating.chat.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SingleShowDialogFragment extends DialogFragment {

    private boolean mShowPending;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mShowPending = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Two quick calls before the first transaction runs: the first sets mShowPending and
        // commits, and the second returns here.
        if (isAdded() || mShowPending) return;
        mShowPending = true;

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
