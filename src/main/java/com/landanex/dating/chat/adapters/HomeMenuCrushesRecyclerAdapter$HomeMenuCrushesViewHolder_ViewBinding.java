/*
 * Assigns every view field of HomeMenuCrushesRecyclerAdapter$HomeMenuCrushesViewHolder from the
 * row view by resource id. Unlike the gallery binding, each lookup uses findRequiredViewAsType, so
 * a row layout that lacks any of these ids, or holds a view of another class under one, fails
 * while the binding is built instead of leaving a null field. The quoted field names are used in
 * that failure message. unbind is empty, so the holder keeps its view references.
 */
package com.landanex.dating.chat.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.views.button.IWCommonButton;

public class HomeMenuCrushesRecyclerAdapter$HomeMenuCrushesViewHolder_ViewBinding implements Unbinder {
  /**
   * source must be the inflated row view that contains all fourteen ids.
   */
  public HomeMenuCrushesRecyclerAdapter$HomeMenuCrushesViewHolder_ViewBinding(
      HomeMenuCrushesRecyclerAdapter$HomeMenuCrushesViewHolder target, View source) {
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", RoundedImageView.class);
    target.homeMenuCrushMatchPercentageLayout = Utils.findRequiredViewAsType(source, R.id.home_menu_crush_match_percentage_layout, "field 'homeMenuCrushMatchPercentageLayout'", LinearLayout.class);
    target.homeMenuCrushMatchPercentageTv = Utils.findRequiredViewAsType(source, R.id.home_menu_crush_match_percentage_tv, "field 'homeMenuCrushMatchPercentageTv'", LatoBoldTextView.class);
    target.crushesNewIcon = Utils.findRequiredViewAsType(source, R.id.crushes_new_icon, "field 'crushesNewIcon'", ImageView.class);
    target.userAvatarLayout = Utils.findRequiredViewAsType(source, R.id.user_avatar_layout, "field 'userAvatarLayout'", FrameLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", LoraRegularTextView.class);
    target.crushesDateTv = Utils.findRequiredViewAsType(source, R.id.crushes_date_tv, "field 'crushesDateTv'", LatoRegularTextView.class);
    target.votedMeIv = Utils.findRequiredViewAsType(source, R.id.voted_me_iv, "field 'votedMeIv'", ImageView.class);
    target.myVotedIv = Utils.findRequiredViewAsType(source, R.id.my_voted_iv, "field 'myVotedIv'", ImageView.class);
    target.votedInfoLayout = Utils.findRequiredViewAsType(source, R.id.voted_info_layout, "field 'votedInfoLayout'", LinearLayout.class);
    // chatBtn is requested as IWCommonButton and homeMenuItemCrushLayoutBtn as a plain Button, so
    // the layout must declare views of those classes.
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chatBtn'", IWCommonButton.class);
    target.onlineIcon = Utils.findRequiredViewAsType(source, R.id.online_icon, "field 'onlineIcon'", ImageView.class);
    target.homeMenuItemCrushLayoutBtn = Utils.findRequiredViewAsType(source, R.id.home_menu_item_crush_layout_btn, "field 'homeMenuItemCrushLayoutBtn'", Button.class);
    target.itemHomeMenuCrushLayout = Utils.findRequiredViewAsType(source, R.id.item_home_menu_crush_layout, "field 'itemHomeMenuCrushLayout'", RelativeLayout.class);
  }

  /**
   * No references are cleared here.
   */
  @Override
  public void unbind() {
  }
}
