/*
 * Binds one search suggestion row, either a user or a hash tag, choosing the avatar image by the
 * suggestion's type and passing the name for filter_tag_user_tv.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.IWSuggestUserNameAndTags;

import d.q.a.a_2;
import d.q.a.c_2;

public class FilterTagUserAdapter extends c_2<IWSuggestUserNameAndTags.SuggestionsBean> {

    /**
     * Overwritten from each item at the start of convert, so it only reflects the most recently
     * bound suggestion.
     */
    private String type = "";

    public FilterTagUserAdapter(Context context) {
        super(context, R.layout.item_filter_tag_username_list);
    }

    @Override
    protected void convert(final a_2 holder, IWSuggestUserNameAndTags.SuggestionsBean item) {

        type = item.getType();

        String imgUrl = "";

        // Each link of avatar, image and public_id is null-checked, so a missing part leaves
        // imgUrl empty instead of throwing.
        if (item.getAvatar() != null && item.getAvatar().getImage() != null && item.getAvatar().getImage().getPublic_id() != null) {
            imgUrl = item.getAvatar().getImage().getPublic_id();
        }

        // A user with no public_id gets the avatarboy drawable. Otherwise the id is turned into a
        // square 1:1 URL, with avatarboy as the placeholder. Types other than "user" and
        // "hash_tag" load no image here.
        if (type.equals("user")) {
            if (TextUtils.isEmpty(imgUrl)) {
                ImageLoader.loadResource(R.drawable.avatarboy, (ImageView) holder.a(R.id.filter_tag_user_img));
            } else {
                ImageLoader.loadUrlWithPlaceholder(CloudinaryImageUrl.getInstance().getUrl(imgUrl, CloudinaryImageUrl.ImageRatio.RATIO_1_1), (ImageView) holder.a(R.id.filter_tag_user_img), R.drawable.avatarboy);
            }

        } else if (type.equals("hash_tag")) {
            ImageLoader.loadResource(R.drawable.avatar_tag, (ImageView) holder.a(R.id.filter_tag_user_img));
        }

        holder.a(R.id.filter_tag_user_tv, item.getName());
    }
}
