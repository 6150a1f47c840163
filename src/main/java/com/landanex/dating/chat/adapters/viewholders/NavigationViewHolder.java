/*
 * A single tappable row showing a title and either a value or a pen icon. bind stores the item's
 * title as targetKey, shows the subtitle as the row title, and chooses the value form or the icon
 * form by whether the target text is empty. Tapping anywhere on the row posts a Caption with
 * targetKey on the default EventBus. The row can come from either of two layouts.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.NavigationItem;
import com.landanex.dating.chat.o.imagepicker.Caption;
import com.landanex.dating.chat.utils.AppUtils;

import de.greenrobot.event.EventBus;

public class NavigationViewHolder extends BaseViewHolder<NavigationItem> {
    protected TextView rowTitleTextView;
    protected TextView rowValueTextView;
    protected ImageView rowImage;
    private String targetKey;

    public NavigationViewHolder(final View itemView) {
        super(itemView);
        // targetKey is read at tap time, so the Caption carries the title from the latest bind, or
        // null before any bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Caption(targetKey));
            }
        });
    }

    /**
     * Both factories return a row for this same holder and differ only in the layout resource they
     * inflate.
     */
    public static View createEditProfileView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_edit_navigation_button_edit_profile, parent, false);
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_edit_navigation_button, parent, false);
    }

    @Override
    public void bind(NavigationItem data, Context context) {
        targetKey = data.getTitle();
        rowTitleTextView.setText(data.getSubtitle());
        // TextUtils.isEmpty treats null and "" alike, so both show the pen icon. Each branch sets
        // the visibility of both the icon and the value, so a reused row never keeps the other
        // branch's state.
        if (TextUtils.isEmpty(data.getTarget())) {
            rowImage.setVisibility(View.VISIBLE);
            AppUtils.loadImageResource(rowImage, R.drawable.icon_pen_purple);
            rowValueTextView.setVisibility(View.GONE);
            rowValueTextView.setText(context.getString(R.string.ls_profile_generic_edit_now));
            rowValueTextView.setTextColor(context.getResources().getColor(R.color.purple_middle));
        } else {
            rowValueTextView.setText(data.getTarget());
            rowImage.setVisibility(View.GONE);
            rowValueTextView.setVisibility(View.VISIBLE);
            rowValueTextView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        }
    }
}
