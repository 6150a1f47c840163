/*
 * Binds one invite method row by resolving the item's string resource into a label, passing its
 * icon resource id, then calling updateBottomLine.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWInviteInfo;

import d.q.a.a_2;

public class InviteFriendAdapter extends BottomLineListAdapter<IWInviteInfo> {

    public InviteFriendAdapter(Context context) {
        super(context, R.layout.item_invite_friend);
    }

    @Override
    protected void convert(a_2 holder, IWInviteInfo item) {
        holder.a(R.id.invites_tv, context.getString(item.getInviteMethodResId()));
        holder.a(R.id.invites_iv, item.getIconResId());
        updateBottomLine(holder);
    }

}
