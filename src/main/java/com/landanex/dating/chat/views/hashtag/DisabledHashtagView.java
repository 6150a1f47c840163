/*
 * Gives a hashtag chip one fixed greyed-out look, a disabled background and grey text, whatever
 * its data; HashtagView applies it on every bind.
 */
package com.landanex.dating.chat.views.hashtag;

import android.content.Context;

import com.landanex.dating.chat.R;

public class DisabledHashtagView extends HashtagView {
    public DisabledHashtagView(Context context) {
        super(context);
    }

    @Override
    void applyStyle() {
        itemView.findViewById(R.id.hashtags_layout_bg).setBackground(context.getResources().getDrawable(R.drawable.hashtag_disabled_rect));
        textView.setTextColor(context.getResources().getColor(R.color.text_color_grey_4));
    }

}
