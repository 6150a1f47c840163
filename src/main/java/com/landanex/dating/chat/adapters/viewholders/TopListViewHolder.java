/*
 * Shows one top-list user as a rounded avatar that reports the user to a listener when tapped.
 * bind stores the item's user and loads the avatar from a URL built from its public id at a 1:1
 * ratio, with a black placeholder. When there is no public id, it loads the placeholder alone.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.TopUserItem;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.views.community.CommunityTopListListener;

public class TopListViewHolder extends BaseViewHolder<TopUserItem> {
    private final CommunityTopListListener listener;
    private RoundedImageView avatarView;
    /**
     * The user from the latest bind; the click handler reads this field at tap time, so a recycled
     * holder reports its current user.
     */
    private UsersEntity user;

    public TopListViewHolder(View itemView, CommunityTopListListener listener) {
        super(itemView);
        this.avatarView = itemView.findViewById(R.id.iv_layout_top_list_entry_avatar);
        this.listener = listener;
    }

    public static View inflateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.layout_top_list_entry, parent, false);
    }

    @Override
    public void bind(TopUserItem item, Context context) {
        user = item.getUser();
        // When an avatar is set, its image must be non-null. Without a public id the image view
        // shows the placeholder.
        if (user.getAvatar() != null && !TextUtils.isEmpty(user.getAvatar().getImage().getPublic_id())) {
            ImageLoader.loadUrlWithPlaceholder(CloudinaryImageUrl.getInstance().getUrl(user.getAvatar().getImage().getPublic_id(), CloudinaryImageUrl.ImageRatio.RATIO_1_1),
                    avatarView, R.drawable.common_placeholder_1_x_1_black);

        } else {
            // Loading the placeholder explicitly also replaces any avatar left over from a
            // previous bind of this recycled view.
            ImageLoader.loadResource(R.drawable.common_placeholder_1_x_1_black, avatarView);
        }
        avatarView.setOnClickListener(view -> {
            // With a null listener the tap does nothing.
            if (listener != null) listener.onUserVoted(user);
        });
    }
}
