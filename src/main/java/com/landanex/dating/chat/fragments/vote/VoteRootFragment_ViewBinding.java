package com.landanex.dating.chat.fragments.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.VoteButton;
import com.landanex.dating.chat.views.swipeablecards.SwipeFlingView;

/**
 * Binds the views of a VoteRootFragment from the given root view and attaches four click handlers.
 * Each listener holds the fragment f, so clicks always call into the instance passed here.
 */
public class VoteRootFragment_ViewBinding implements Unbinder {
    public VoteRootFragment_ViewBinding(final VoteRootFragment f, View v) {
        f.mTvVoteMeStatement = c_2.c(v, R.id.tv_fragment_vote_root_vote_statement, "field 'mTvVoteMeStatement'", TextView.class);
        f.mViewHeader = c_2.a(v, R.id.rl_fragment_vote_root_header, "field 'mViewHeader'");
        f.mViewPressedSkip = c_2.a(v, R.id.rl_fragment_vote_root_skip, "field 'mViewPressedSkip'");
        f.mViewOmg = c_2.a(v, R.id.rl_fragment_vote_root_omg, "field 'mViewOmg'");
        f.mIvUndoBtn = c_2.c(v, R.id.iv_fragment_vote_root_undo, "field 'mIvUndoBtn'", ImageView.class);
        f.mViewVoteForMeHeader = c_2.a(v, R.id.ll_fragment_vote_root_vote_me, "field 'mViewVoteForMeHeader'");
        f.mViewVoteArea = c_2.a(v, R.id.view_fragment_vote_root_vote_card, "field 'mViewVoteArea'");
        f.mRlDislike = c_2.c(v, R.id.rl_fragment_vote_root_dislike, "field 'mRlDislike'", RelativeLayout.class);
        // One lookup serves two purposes: the same view becomes mRlGo2Chat and also gets the
        // listener that calls go2Chat.
        View view = c_2.a(v, R.id.rl_fragment_vote_root_chat, "field 'mRlGo2Chat' and method 'go2Chat'");
        f.mRlGo2Chat = c_2.a(view, R.id.rl_fragment_vote_root_chat, "field 'mRlGo2Chat'", RelativeLayout.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                f.go2Chat();
            }
        });
        f.voteButton = c_2.c(v, R.id.vote_button_fragment_vote_root, "field 'voteButton'", VoteButton.class);
        f.refreshLayout = c_2.c(v, R.id.refresh_layout_fragment_vote_root, "field 'refreshLayout'", IWRefreshLayout.class);
        f.mViewNoLocation = c_2.a(v, R.id.ll_fragment_vote_root_no_location, "field 'mViewNoLocation'");
        // Same pattern as the chat row: one view backs filterButton and carries the onFilterClick
        // listener.
        view = c_2.a(v, R.id.iv_fragment_vote_root_filter, "field 'filterButton' and method 'onFilterClick'");
        f.filterButton = c_2.a(view, R.id.iv_fragment_vote_root_filter, "field 'filterButton'", ImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                f.onFilterClick();
            }
        });
        f.swipeFlingView = c_2.c(v, R.id.swipe_layout_fragment_vote_root, "field 'swipeFlingView'", SwipeFlingView.class);
        // No field is kept for this view or the find-my-city text, only a click handler. The undo
        // listener sits on ll_fragment_vote_root_undo, a different id from the mIvUndoBtn icon.
        c_2.a(v, R.id.ll_fragment_vote_root_undo, "method 'onUndo'").setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                f.onUndo();
            }
        });
        c_2.a(v, R.id.tv_fragment_vote_root_find_my_city, "method 'onCityButtonClicked'").setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                f.onCityButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
