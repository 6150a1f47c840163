/*
 * Styles a hashtag chip in grey, lighter when the bound data is enabled and darker when it is not;
 * HashtagView applies it on every bind.
 */
package com.landanex.dating.chat.views.hashtag;

import android.content.Context;

import com.landanex.dating.chat.R;

public class GrayHashtagView extends HashtagView {
    public GrayHashtagView(Context context) {
        super(context);
    }

    @Override
    void applyStyle() {
        // Data built with the three-argument HashtagData constructor leaves enabled false, so it
        // gets the dark style.
        if (data.enabled) {
            itemView.findViewById(R.id.hashtags_layout_bg).setBackground(context.getResources().getDrawable(R.drawable.hashtag_gray_rect));
            textView.setTextColor(context.getResources().getColor(R.color.text_color_hint));
        } else {
            itemView.findViewById(R.id.hashtags_layout_bg).setBackground(context.getResources().getDrawable(R.drawable.hashtag_gray_dark_rect));
            textView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        }
    }

}
