/*
 * Fills item_block_users rows from blocked-user entries. Each row gets the nickname, an avatar
 * loaded from its URL when one is present or the no-picture drawable otherwise, and an
 * item_bottom_line flag that is false when helper.a() equals getCount() - 1.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.IWBlockUserList;

import d.q.a.a_2;
import d.q.a.c_2;

import java.util.List;

public class BlockUsersAdapter extends c_2<IWBlockUserList.BlocksEntity> {

    public BlockUsersAdapter(Context context) {
        super(context, R.layout.item_block_users);
    }

    @Override
    protected void convert(a_2 helper, IWBlockUserList.BlocksEntity item) {
        helper.a(R.id.block_user_name_tv, item.getNickname());
        String avatarUrl = item.getAvatarUrl();
        // An empty or null URL skips the image loader, and the placeholder drawable is passed to
        // the helper directly.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadUrlWithPlaceholder(avatarUrl,
                    (ImageView) helper.a(R.id.block_user_avatar),
                    R.drawable.avatar_no_pic_chat);
        } else {
            helper.a(R.id.block_user_avatar, R.drawable.avatar_no_pic_chat);
        }

        if (helper.a() == getCount() - 1) { // 最后一条目
            helper.b(R.id.item_bottom_line, false);
        } else {
            helper.b(R.id.item_bottom_line, true);
        }
    }

    /**
     * Returns the inherited data field itself rather than a copy.
     */
    public List<IWBlockUserList.BlocksEntity> getBlocks() {
        return data;
    }
}
