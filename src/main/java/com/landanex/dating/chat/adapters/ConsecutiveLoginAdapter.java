/*
 * ListView adapter for a consecutive-login reward list whose T items are cast to
 * LoginConsecutiveActivity.ConsecutiveLoginInfo. getItemViewType sorts each item into one of three
 * layouts. getView inflates the layout for that type only for new views, caches the looked-up
 * views in a holder, and then sets the day texts, reward colours and connector line. The award
 * button calls onBackPressed on the Context, so that Context has to be a LoginConsecutiveActivity.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.LoginConsecutiveActivity;

public class ConsecutiveLoginAdapter<T> extends BaseListAdapter<T> {

    /**
     * Holds the same Context as the inherited context field; getView casts it to
     * LoginConsecutiveActivity for the award button.
     */
    private Context context3;

    public ConsecutiveLoginAdapter(Context context3) {
        super(context3);
        this.context3 = context3;
    }

    /**
     * Matches the three values returned by getItemViewType, so the ListView keeps a separate
     * recycle pool for each layout.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The cast throws ClassCastException unless the items really are ConsecutiveLoginInfo.
        LoginConsecutiveActivity.ConsecutiveLoginInfo item = (LoginConsecutiveActivity.ConsecutiveLoginInfo) getItem(position);
        // A consecutive-login day always gets type 0. A non-consecutive item whose dayIndex equals
        // getCount() gets type 2, and any other item gets type 1. With seven items, a
        // non-consecutive item with dayIndex 7 is type 2 and one with dayIndex 3 is type 1.
        if (item.isConsecutiveLoginDay()) {
            return 0;
        } else if (item.getDayIndex() == getCount() && item.isConsecutiveLoginDay()) {
            return 0;
        } else if (item.getDayIndex() == getCount() && !item.isConsecutiveLoginDay()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ConsecutiveLoginViewHolder holder;
        // Recycled views come only from the same view type, so the cached holder always matches
        // the layout in convertView.
        if (convertView == null) {
            holder = new ConsecutiveLoginViewHolder();
            switch (type) {
                case 0:
                    convertView = getInflater().inflate(R.layout.item_consecutive_login_catch_the_diamonds, parent, false);
                    holder.descView = (TextView) convertView.findViewById(R.id.login_consecutive_day_desc_tv);
                    holder.awardButton = (TextView) convertView.findViewById(R.id.login_consecutive_day_award_btn);
                    break;
                case 1:
                    convertView = getInflater().inflate(R.layout.item_consecutive_login_others_day_diamonds, parent, false);
                    holder.diamondIcon = (ImageView) convertView.findViewById(R.id.login_consecutive_others_day_diamond_iv);
                    break;
                case 2:
                    convertView = getInflater().inflate(R.layout.item_consecutive_login_last_day_diamonds, parent, false);
                    break;
            }
            // These four ids are looked up in every layout. The fields that only one layout fills
            // stay null for the others, which is why later steps check descView, awardButton and
            // diamondIcon for null.
            holder.titleView = (TextView) convertView.findViewById(R.id.login_consecutive_day_tv);
            holder.quantityView = (TextView) convertView.findViewById(R.id.login_consecutive_day_quantity_tv);
            holder.topLine = (ImageView) convertView.findViewById(R.id.top_line_iv);
            holder.topTriangle = (ImageView) convertView.findViewById(R.id.top_line_triangle_iv);
            convertView.setTag(holder);
        } else {
            holder = (ConsecutiveLoginViewHolder) convertView.getTag();
        }

        LoginConsecutiveActivity.ConsecutiveLoginInfo item = (LoginConsecutiveActivity.ConsecutiveLoginInfo) getItem(position);

        holder.titleView.setText(getString(item.getDayResId()));
        if (holder.descView != null) {
            holder.descView.setText(getString(item.getDayDescResId()));
        }

        holder.quantityView.setText(getString(item.getDiamondsQuantityResId()));
        if (holder.awardButton != null) {
            holder.awardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LoginConsecutiveActivity) context3).onBackPressed();
                }
            });
        }

        // Consecutive-login days match neither branch and keep the colours from their own layout.
        if (item.isRewarded() && !item.isConsecutiveLoginDay()) { //checked
            holder.titleView.setTextColor(context3.getResources().getColor(R.color.disabled_color));
            holder.quantityView.setTextColor(context3.getResources().getColor(R.color.disabled_color));
            if (holder.diamondIcon != null) {
                holder.diamondIcon.setImageResource(R.drawable.login_consecutive_others_day_diamond_disable);
            }
        } else if (!item.isRewarded() && !item.isConsecutiveLoginDay()) {   //normal
            holder.titleView.setTextColor(context3.getResources().getColor(R.color.text_color_middle_purple));
            holder.quantityView.setTextColor(context3.getResources().getColor(R.color.text_color_red));
            if (holder.diamondIcon != null) {
                holder.diamondIcon.setImageResource(R.drawable.login_consecutive_others_day_diamond);
            }
        }

        // The first row hides both the top line and its triangle, and every later row shows both.
        holder.topLine.setVisibility(position == 0 ? View.GONE: View.VISIBLE);
        holder.topTriangle.setVisibility(position != 0 ? View.VISIBLE: View.GONE);
        return convertView;
    }

    static class ConsecutiveLoginViewHolder {
        TextView titleView;
        TextView quantityView;
        TextView awardButton;
        TextView descView;
        ImageView diamondIcon;
        ImageView topLine;
        ImageView topTriangle;
    }
}
