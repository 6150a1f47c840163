/*
 * Holder for one row of a crushes list, with package-private view fields that the matching
 * _ViewBinding class assigns. The constructor only passes the item view to RecyclerView.ViewHolder
 * and looks up nothing, so each field stays null until the binding constructor has run for this
 * holder.
 */
package com.landanex.dating.chat.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.views.button.IWCommonButton;

class HomeMenuCrushesRecyclerAdapter$HomeMenuCrushesViewHolder
        extends RecyclerView.ViewHolder {

    RoundedImageView userAvatarIv;
    LinearLayout homeMenuCrushMatchPercentageLayout;
    LatoBoldTextView homeMenuCrushMatchPercentageTv;
    ImageView crushesNewIcon;
    FrameLayout userAvatarLayout;
    LoraRegularTextView userNameTv;
    LatoRegularTextView crushesDateTv;
    ImageView votedMeIv;
    ImageView myVotedIv;
    LinearLayout votedInfoLayout;
    IWCommonButton chatBtn;
    ImageView onlineIcon;
    Button homeMenuItemCrushLayoutBtn;
    RelativeLayout itemHomeMenuCrushLayout;

    protected HomeMenuCrushesRecyclerAdapter$HomeMenuCrushesViewHolder(View itemView) {
        super(itemView);
    }
}
