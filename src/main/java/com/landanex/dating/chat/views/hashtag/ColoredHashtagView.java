/*
 * Styles a hashtag chip with one of four background and text colour pairs, chosen from the bound
 * data's colour index; HashtagView calls applyStyle during bind, after the layout exists.
 */
package com.landanex.dating.chat.views.hashtag;

import android.content.Context;

import com.landanex.dating.chat.R;

public class ColoredHashtagView extends HashtagView {
    public ColoredHashtagView(Context context) {
        super(context);
    }

    @Override
    void applyStyle() {
        // The index wraps every four: 5 gives 1 (pink background, red text) and 6 gives 2
        // (yellow). A remainder of 0 and negative remainders, such as -1 % 4 = -1, fall to the
        // default purple branch.
        switch (data.colorIndex % 4) {
            default:
                itemView.findViewById(R.id.hashtags_layout_bg).setBackground(context.getResources().getDrawable(R.drawable.hashtag_purple_rect));
                textView.setTextColor(context.getResources().getColor(R.color.purple_light));
                break;
            case 1:
                itemView.findViewById(R.id.hashtags_layout_bg).setBackground(context.getResources().getDrawable((R.drawable.hashtag_pink_rect)));
                textView.setTextColor(context.getResources().getColor(R.color.hashtag_red));
                break;
            case 2:
                itemView.findViewById(R.id.hashtags_layout_bg).setBackground(context.getResources().getDrawable((R.drawable.hashtag_yellow_rect)));
                textView.setTextColor(context.getResources().getColor(R.color.yellow));
                break;
            case 3:
                itemView.findViewById(R.id.hashtags_layout_bg).setBackground(context.getResources().getDrawable((R.drawable.hashtag_orange_rect)));
                textView.setTextColor(context.getResources().getColor(R.color.orange_light));
                break;
        }
    }

}
