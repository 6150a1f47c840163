/*
 * Hosts the chat threads list as a child fragment inside the shared parent layout, creating it the
 * first time the lazy-init hook runs.
 */
package com.landanex.dating.chat.fragments.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.BackHandlingFragment;
import com.landanex.dating.chat.fragments.chat.ChatThreadsFragment;

public class ChatThreadsHostFragment extends BackHandlingFragment {

    public ChatThreadsHostFragment() {
    }

    public static ChatThreadsHostFragment newInstance() {
        Bundle args = new Bundle();

        ChatThreadsHostFragment fragment = new ChatThreadsHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);

        // After a restore, the child fragment manager already holds a fragment in this container,
        // so a fresh list is created only when the container is empty and the restored instance
        // keeps its state.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_parent_view_container) == null)
            loadChildFragment(R.id.fragment_parent_view_container, ChatThreadsFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parent_view, container, false);
    }
}
