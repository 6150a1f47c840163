/*
 * Hosts the vote root screen as a child fragment in the shared parent layout. The child is created
 * once during lazy init, and the layout's loading bar is hidden.
 */
package com.landanex.dating.chat.fragments.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.BackHandlingFragment;
import com.landanex.dating.chat.fragments.vote.VoteRootFragment;

public class VoteHostFragment extends BackHandlingFragment {

    public VoteHostFragment() {
    }

    public static VoteHostFragment newInstance() {
        Bundle args = new Bundle();

        VoteHostFragment fragment = new VoteHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);

        // The container is filled only when it is empty, so after a restore the child that the
        // fragment manager brought back stays in place.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_parent_view_container) == null)
            loadChildFragment(R.id.fragment_parent_view_container, VoteRootFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_view, container, false);

        // The shared layout includes a loading bar, and this host hides it right after inflation.
        view.findViewById(R.id.loading_progress_bar).setVisibility(View.GONE);

        return view;
    }
}
