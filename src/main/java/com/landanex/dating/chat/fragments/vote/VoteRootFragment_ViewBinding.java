/*
 * Binds the vote screen's layout to a VoteRootFragment. The constructor looks up each required
 * view by id, stores it in a fragment field, and attaches debounced click listeners that call the
 * fragment's go2Chat, onFilterClick, onUndo and onCityButtonClicked handlers. Every lookup is
 * required, so all of these ids must exist in the view passed in. The quoted text in each call
 * names the target in the error raised when a view is absent.
 */
package com.landanex.dating.chat.fragments.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.VoteButton;
import com.landanex.dating.chat.views.swipeablecards.SwipeFlingView;

public class VoteRootFragment_ViewBinding implements Unbinder {
    /**
     * All binding happens once, in the constructor, so v must already hold the inflated layout.
     * Fields are assigned before any listener is attached, so a handler that runs later can read
     * every field set above it.
     */
    public VoteRootFragment_ViewBinding(final VoteRootFragment f, View v) {
        f.mTvVoteMeStatement = Utils.findRequiredViewAsType(v, R.id.tv_fragment_vote_root_vote_statement, "field 'mTvVoteMeStatement'", TextView.class);
        f.mViewHeader = Utils.findRequiredView(v, R.id.rl_fragment_vote_root_header, "field 'mViewHeader'");
        f.mViewPressedSkip = Utils.findRequiredView(v, R.id.rl_fragment_vote_root_skip, "field 'mViewPressedSkip'");
        f.mViewOmg = Utils.findRequiredView(v, R.id.rl_fragment_vote_root_omg, "field 'mViewOmg'");
        f.mIvUndoBtn = Utils.findRequiredViewAsType(v, R.id.iv_fragment_vote_root_undo, "field 'mIvUndoBtn'", ImageView.class);
        f.mViewVoteForMeHeader = Utils.findRequiredView(v, R.id.ll_fragment_vote_root_vote_me, "field 'mViewVoteForMeHeader'");
        f.mViewVoteArea = Utils.findRequiredView(v, R.id.view_fragment_vote_root_vote_card, "field 'mViewVoteArea'");
        f.mRlDislike = Utils.findRequiredViewAsType(v, R.id.rl_fragment_vote_root_dislike, "field 'mRlDislike'", RelativeLayout.class);
        // This view is both a field and a click target, so it is looked up once. It is then cast
        // for the field and reused to register the listener.
        View view = Utils.findRequiredView(v, R.id.rl_fragment_vote_root_chat, "field 'mRlGo2Chat' and method 'go2Chat'");
        f.mRlGo2Chat = Utils.castView(view, R.id.rl_fragment_vote_root_chat, "field 'mRlGo2Chat'", RelativeLayout.class);
        // The debouncing listener collapses a rapid burst of taps into one go2Chat call rather
        // than one call per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                f.go2Chat();
            }
        });
        f.voteButton = Utils.findRequiredViewAsType(v, R.id.vote_button_fragment_vote_root, "field 'voteButton'", VoteButton.class);
        f.refreshLayout = Utils.findRequiredViewAsType(v, R.id.refresh_layout_fragment_vote_root, "field 'refreshLayout'", IWRefreshLayout.class);
        f.mViewNoLocation = Utils.findRequiredView(v, R.id.ll_fragment_vote_root_no_location, "field 'mViewNoLocation'");
        // The local view variable is reused for the filter icon, which is likewise both a field
        // and a click target.
        view = Utils.findRequiredView(v, R.id.iv_fragment_vote_root_filter, "field 'filterButton' and method 'onFilterClick'");
        f.filterButton = Utils.castView(view, R.id.iv_fragment_vote_root_filter, "field 'filterButton'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                f.onFilterClick();
            }
        });
        f.swipeFlingView = Utils.findRequiredViewAsType(v, R.id.swipe_layout_fragment_vote_root, "field 'swipeFlingView'", SwipeFlingView.class);
        // The undo container and the city button are bound only for their clicks, so the fragment
        // keeps no field for either of them.
        Utils.findRequiredView(v, R.id.ll_fragment_vote_root_undo, "method 'onUndo'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                f.onUndo();
            }
        });
        Utils.findRequiredView(v, R.id.tv_fragment_vote_root_find_my_city, "method 'onCityButtonClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                f.onCityButtonClicked();
            }
        });
    }

    /**
     * unbind does nothing, so neither the listeners nor the field references are cleared when it
     * is called.
     */
    @Override
    public void unbind() {
    }
}
