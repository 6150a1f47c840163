/*
 * Fills the view fields of a QuizMatchOverviewFragment from an inflated layout, one resource id
 * per field, when ButterKnife.bind is called with that fragment. Every lookup is required: a
 * missing id or a view of another type makes ButterKnife throw with the field named in the
 * message. The fragment_quiz_match_overview layout must therefore contain all ten views with
 * matching types.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBoldItalicTextView;
import com.landanex.dating.chat.font.LoraBoldTextView;
import com.landanex.dating.chat.views.IWToolbar;

public class QuizMatchOverviewFragment_ViewBinding implements Unbinder {

    /**
     * Lookups run in field order. The first missing view stops binding with an exception and
     * leaves the later fields unset.
     */
    public QuizMatchOverviewFragment_ViewBinding(QuizMatchOverviewFragment target, View view) {
        target.userAvatarIv = Utils.findRequiredViewAsType(view, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
        target.headerViewTitle = Utils.findRequiredViewAsType(view, R.id.header_view_title, "field 'headerViewTitle'", LoraBoldTextView.class);
        target.headerViewSubTitle = Utils.findRequiredViewAsType(view, R.id.header_view_sub_title, "field 'headerViewSubTitle'", LatoBoldItalicTextView.class);
        target.toolbarHeaderView = Utils.findRequiredViewAsType(view, R.id.toolbar_header_view, "field 'toolbarHeaderView'", LinearLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", LoraBoldTextView.class);
        target.toolbarSubTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_sub_title, "field 'toolbarSubTitle'", LatoBoldItalicTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.quizOverviewRecyclerView = Utils.findRequiredViewAsType(view, R.id.quiz_overview_recycler_view, "field 'quizOverviewRecyclerView'", RecyclerView.class);
        target.toolbarNavigation = Utils.findRequiredViewAsType(view, R.id.toolbar_navigation, "field 'toolbarNavigation'", IWToolbar.class);
    }

    @Override
    public void unbind() {
    }

}
