/*
 * Looks up every view the full-screen gallery uses, casts each to its field's type and assigns it
 * to the activity. A missing id or wrong view type makes the lookup throw. The detail button is
 * both stored in a field and given a click handler.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.views.HackyViewPager;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.animatingview.GrowingView;

public class FullScreenGalleryActivity_ViewBinding implements Unbinder {
  public FullScreenGalleryActivity_ViewBinding(FullScreenGalleryActivity target, View source) {
    target.photoGalleryLayoutBg = Utils.findRequiredViewAsType(source, R.id.photo_gallery_layout_bg, "field 'photoGalleryLayoutBg'", ImageView.class);
    target.photoGalleryViewpager = Utils.findRequiredViewAsType(source, R.id.photo_gallery_viewpager, "field 'photoGalleryViewpager'", HackyViewPager.class);
    target.blurLayer = Utils.findRequiredView(source, R.id.blur_layer, "field 'blurLayer'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.photoCountTv = Utils.findRequiredViewAsType(source, R.id.photo_count_tv, "field 'photoCountTv'", LatoRegularTextView.class);
    target.iwToolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'iwToolbar'", IWToolbar.class);
    View view;
    // The button is found once as a plain View, so the same object gets the cast field and the
    // listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.show_user_detail_btn, "field 'showUserDetailBtn' and method 'go2UserDetail'");
    target.showUserDetailBtn = Utils.castView(view, R.id.show_user_detail_btn, "field 'showUserDetailBtn'", ImageButton.class);
    // Debouncing drops a click that comes before the previous one is handled. This works alongside
    // the detailAnimating guard inside go2UserDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2UserDetail();
      }
    });
    // Lookups run in order, so when several ids are missing, the exception names the first one
    // reached.
    target.userDetailGrowingView = Utils.findRequiredViewAsType(source, R.id.user_detail_growing_view, "field 'userDetailGrowingView'", GrowingView.class);
    target.fragmentContainerId = Utils.findRequiredViewAsType(source, R.id.fragment_container_id, "field 'fragmentContainerId'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.userInfoNickname = Utils.findRequiredViewAsType(source, R.id.user_info_nickname, "field 'userInfoNickname'", TextView.class);
    target.userInfoAge = Utils.findRequiredViewAsType(source, R.id.user_info_age, "field 'userInfoAge'", TextView.class);
    target.userDetailInformation = Utils.findRequiredViewAsType(source, R.id.user_detail_information, "field 'userDetailInformation'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", ViewGroup.class);
    target.onlineIcon = Utils.findRequiredViewAsType(source, R.id.online_icon, "field 'onlineIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
