package com.landanex.dating.chat.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.AppUtils;

public class LikesTabView extends LinearLayout{
    private Context context;
    private ImageView icon;
    private TextView titleView;
    private TextView numberView;
    private int category;

    public LikesTabView(Context context) {
        this(context, null);
    }

    public LikesTabView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LikesTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.TRANSPARENT);
        int padding = (int)AppUtils.dpToPx(8.f, context);
        setPadding(0, padding, 0, padding);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_fragment_likes_tab, this);
        icon = v.findViewById(R.id.iv_layout_fragment_likes_tab);
        titleView = v.findViewById(R.id.tv_layout_fragment_likes_tab_title);
        numberView = v.findViewById(R.id.tv_layout_fragment_likes_tab_number);
    }

    public void setCategorySelected(boolean selected) {
        applyCategory(category, selected);
    }
    public void setUnreadNumber(int number){
        if (number > 9) {
            numberView.setVisibility(VISIBLE);
            numberView.setText("9+");
        } else if(number > 0) {
            numberView.setVisibility(VISIBLE);
            numberView.setText(String.valueOf(number));
        } else{
            numberView.setVisibility(GONE);
        }
    }

    public void applyCategory(int selectedCategory, boolean selected){
        this.category = selectedCategory;
        Resources res = context.getResources();
        switch (selectedCategory) {
            case 0:
                titleView.setText(res.getString(R.string.ls_menu_visitors_title));
                titleView.setTextColor(selected ? res.getColor(R.color.orange_light) : res.getColor(R.color.text_color_info));
                icon.setImageResource(selected ? 2131231386 : 2131231385);
                break;
            case 1:
                titleView.setText(res.getString(R.string.ls_menu_text_votes));
                titleView.setTextColor(selected ? res.getColor(R.color.love_life_indicator_color) : res.getColor(R.color.text_color_info));
                icon.setImageResource(selected ? 2131231398 : 2131231397);
                break;
            case 2:
                titleView.setText(res.getString(R.string.ls_menu_text_soulmates));
                titleView.setTextColor(selected ? res.getColor(R.color.text_color_red) : res.getColor(R.color.text_color_info));
                icon.setImageResource(selected ? 2131231370 : 2131231369);
                break;
            case 3:
                titleView.setText(res.getString(R.string.ls_menu_title_crushes));
                titleView.setTextColor(selected ? res.getColor(R.color.banner_green) : res.getColor(R.color.text_color_info));
                icon.setImageResource(selected ? 2131231302 : 2131231301);
                break;
        }
    }
}
