/*
 * Hosts the community home screen as a child fragment and forwards avatar actions to it. The
 * from_new_register argument is read in onCreate and handed to the child when onLazyInit first
 * creates it. On a restore the existing child is looked up instead. Both forwarding methods do
 * nothing while the child reference is null.
 */
package com.landanex.dating.chat.fragments.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.BackHandlingFragment;
import com.landanex.dating.chat.fragments.community.HomeCommunityFragment;

public class HomeCommunityHostFragment extends BackHandlingFragment {

    /**
     * This flag stays false when the arguments are missing or lack the key. It has to be read from
     * the arguments before onLazyInit builds the child, or the child receives false.
     */
    private boolean fromNewRegister = false;
    /**
     * Set when this instance creates the child. After a restore it is taken from the restored child.
     */
    private HomeCommunityFragment communityFragment;

    public HomeCommunityHostFragment() {
    }

    public static HomeCommunityHostFragment newInstance(boolean fromNewRegister) {
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putBoolean("from_new_register", fromNewRegister);

        HomeCommunityHostFragment fragment = new HomeCommunityHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void clickCommunityAvatar() {
        if (communityFragment != null) {
            communityFragment.clickUserAvatar();
        }
    }

    public void refreshCommunity() {
        if (communityFragment != null) {
            communityFragment.refreshUserAvatar();
        }
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);

        if (getChildFragmentManager().findFragmentById(R.id.fragment_parent_view_container) == null) {
            communityFragment = HomeCommunityFragment.newInstance(fromNewRegister);
            loadChildFragment(R.id.fragment_parent_view_container, communityFragment);
        } else if (getChildFragmentManager().findFragmentByTag(HomeCommunityFragment.class.getName()) instanceof HomeCommunityFragment) {
            communityFragment = (HomeCommunityFragment) getChildFragmentManager().findFragmentByTag(HomeCommunityFragment.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fromNewRegister = getArguments().getBoolean("from_new_register", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parent_view, container, false);
    }
}
