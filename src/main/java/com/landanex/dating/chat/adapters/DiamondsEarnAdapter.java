/*
 * Fills item_diamonds_earn rows from earn options. The title and description come from the
 * option's string resource ids, the reward and click listener are handed to the helper with their
 * view ids, and updateBottomLine sets the item_bottom_line flag.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.DiamondsEarnFragment;

import d.q.a.a_2;

public class DiamondsEarnAdapter extends BottomLineListAdapter<DiamondsEarnFragment.EarnOption> {
    private Context context;

    public DiamondsEarnAdapter(Context context) {
        super(context, R.layout.item_diamonds_earn);
        this.context = context;
    }

    @Override
    protected void convert(a_2 helper, DiamondsEarnFragment.EarnOption item) {
        helper.a(R.id.diamonds_earn_title_tv, context.getString(item.getHeaderResId()));
        helper.a(R.id.diamonds_earn_desc_tv, context.getString(item.getOptionResId()));
        helper.a(R.id.diamonds_quantity_tv, item.getReward());
        helper.a(R.id.diamonds_earn_layout, item.getClickListener());

        updateBottomLine(helper);
    }
}
