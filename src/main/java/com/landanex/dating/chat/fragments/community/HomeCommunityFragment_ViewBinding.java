/*
 * Binds the home community layout's views to HomeCommunityFragment fields: the refresh frame,
 * load-more container and recycler view, the loading view with its image and text, the top list,
 * the toolbar, the avatar views and the refresh layout. The default avatar image and the avatar
 * layout both forward debounced clicks to clickUserAvatar, and one further view forwards them to
 * click2WeeklyDiscount. Each lookup is required, so a missing or mistyped id fails the binding.
 */
package com.landanex.dating.chat.fragments.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.MPtrClassicFrameLayout;
import com.landanex.dating.chat.views.community.CommunityTopListView;

import in.srain.cube.views.loadmore.LoadMoreRecycleViewContainer;

public class HomeCommunityFragment_ViewBinding implements Unbinder {
    public HomeCommunityFragment_ViewBinding(final HomeCommunityFragment target, View view) {
        // The refresh frame, load-more container and recycler view are bound as three separate
        // fields, so the fragment can reach each one directly.
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(view, R.id.community_recycle_view_layout, "field 'mPullRefreshLayout'", MPtrClassicFrameLayout.class);
        target.loadMoreRecycleViewContainer = Utils.findRequiredViewAsType(view, R.id.community_recycle_view_container, "field 'loadMoreRecycleViewContainer'",
                LoadMoreRecycleViewContainer.class);

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.community_recycle_view, "field 'recyclerView'",
                ObservableRecyclerView.class);

        // The loading view is bound as a plain View, and its image and text are bound separately
        // so each can be changed on its own.
        target.loadingView = Utils.findRequiredView(view, R.id.community_loading_view, "field 'loadingView'");
        target.loadingViewImage = Utils.findRequiredViewAsType(view, R.id.community_loading_view_image, "field 'loadingViewImage'", ImageView.class);
        target.loadingViewText = Utils.findRequiredViewAsType(view, R.id.community_loading_view_text, "field 'loadingViewText'", TextView.class);

        target.mViewTopList = Utils.findRequiredViewAsType(view, R.id.top_list_view_fragment_home_community, "field 'mViewTopList'", CommunityTopListView.class);

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.tool_bar_fragment_home_community, "field 'toolbar'", IWToolbar.class);

        // Found once as a View so that the listener goes on the same object that is cast into
        // mIvAvatarDefault.
        View avatarDefaultView = Utils.findRequiredView(view, R.id.iv_fragment_home_community_avatar_default, "field 'mIvAvatarDefault' and method 'clickUserAvatar'");
        target.mIvAvatarDefault = Utils.castView(avatarDefaultView, R.id.iv_fragment_home_community_avatar_default, "field 'mIvAvatarDefault'", ImageView.class);
        avatarDefaultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserAvatar();
            }
        });

        // The avatar layout gets the same clickUserAvatar action, so a tap on either avatar view
        // leads to the same call.
        View avatarLayoutView = Utils.findRequiredView(view, R.id.rl_fragment_home_community_avatar, "field 'mRlUserAvatar' and method 'clickUserAvatar'");
        target.mRlUserAvatar = Utils.castView(avatarLayoutView, R.id.rl_fragment_home_community_avatar, "field 'mRlUserAvatar'", RelativeLayout.class);
        avatarLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserAvatar();
            }
        });

        // The circular avatar image is bound without a listener of its own.
        target.mIvUserAvatar = Utils.findRequiredViewAsType(view, R.id.civ_fragment_home_community_avatar, "field 'mIvUserAvatar'", ImageView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout_fragment_home_community, "field 'refreshLayout'", IWRefreshLayout.class);

        // No field is assigned for this view; it is looked up only to forward debounced clicks to
        // click2WeeklyDiscount.
        Utils.findRequiredView(view, R.id.iv_fragment_home_community_koko, "method 'click2WeeklyDiscount'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2WeeklyDiscount();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
