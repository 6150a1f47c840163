/*
 * Fills one wallet history row from a diamonds history entry: the balance, a relative date, the
 * activity title, and a signed diamond change whose sign picks the badge colour. Rows are bound
 * through the inherited convert hook, which ends by calling updateBottomLine.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWDiamondsHistory;
import com.landanex.dating.chat.models.IWReward;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.views.IWColorDiamondView;

import d.q.a.a_2;

public class DiamondsWalletAdapter extends BottomLineListAdapter<IWDiamondsHistory.ResultsEntity> {

    public DiamondsWalletAdapter(Context context) {
        super(context, R.layout.item_diamonds_wallet);
    }

    @Override
    protected void convert(a_2 holder, IWDiamondsHistory.ResultsEntity item) {
        holder.a(R.id.diamonds_quantity_tv, String.valueOf(item.getBalance()));

        // The date is formatted and passed only when created_at is present.
        if (item.getCreated_at() != null) {
            holder.a(R.id.diamonds_get_date, DateUtils.formatRelativeDateWithToday(context, item.getCreated_at()));
        }
        holder.a(R.id.diamond_wallet_activity_tv, IWReward.getActivityTitle(item, context));
        final int diamonds = item.getDiamonds();
        IWColorDiamondView diamondView = (IWColorDiamondView) holder.a(R.id.color_diamond_view);
        // Zero counts as a gain. For example, 5 shows as "+5" on purple and 0 as "+0" on purple,
        // while -3 shows as "-3" on yellow because String.valueOf already carries the minus sign.
        if (diamonds >= 0) {
            diamondView.setDiamondBackgroundColor(context.getResources().getColor(R.color.diamond_view_purple_color));
            holder.a(R.id.diamonds_reward_quantity, "+" + diamonds);
        } else {
            diamondView.setDiamondBackgroundColor(context.getResources().getColor(R.color.diamond_view_yellow_color));
            holder.a(R.id.diamonds_reward_quantity, String.valueOf(diamonds));
        }
        updateBottomLine(holder);
    }
}
