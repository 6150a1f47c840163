/*
 * A selectable text chip that inflates its layout into itself and builds two stroked backgrounds.
 * setViewSelected switches between them along with the text color. Taps on the inner container go
 * to an optional ClickListenerProxy.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.style.RangeBarStyles;

public class LookingForTextView extends RelativeLayout {

    private View lookingForLayout;
    private TextView textView;
    private View container;

    private Drawable selectedBackground;
    private Drawable normalBackground;

    private ClickListenerProxy clickListener;

    public LookingForTextView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with no parent and attached by addView below.
        lookingForLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_looking_for_text_view, null);
        textView = (TextView) lookingForLayout.findViewById(R.id.text_layout_looking_for_text_view);
        container = lookingForLayout.findViewById(R.id.rl_layout_looking_for_text_view);
        // Both backgrounds are built once here and swapped later instead of being rebuilt. The
        // view starts with the normal one, and no text color is set until setViewSelected is
        // called.
        normalBackground = RangeBarStyles.createStrokedBackground(8.0F, R.color.purple_middle, R.color.transparent);
        selectedBackground = RangeBarStyles.createStrokedBackground(8.0F, R.color.text_color_purple_2, R.color.text_color_purple_2);
        container.setBackground(normalBackground);

        addView(lookingForLayout);

        // Taps before a proxy is set, or after it is set to null, do nothing.
        container.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    public void setClickListenerProxy(ClickListenerProxy clickListener) {
        this.clickListener = clickListener;
    }

    public void setText(int resId){
        textView.setText(resId);
    }

    /**
     * Selected uses the filled background with white text. Unselected restores the normal
     * background with the purple_light text color.
     */
    public void setViewSelected(boolean isSelected) {
        if (isSelected) {
            container.setBackground(selectedBackground);
            textView.setTextColor(this.getContext().getResources().getColor(R.color.white));
        } else {
            container.setBackground(normalBackground);
            textView.setTextColor(this.getContext().getResources().getColor(R.color.purple_light));
        }
    }

    public interface ClickListenerProxy{
        void onClick(View view);
    }
    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
