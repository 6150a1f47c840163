/*
 * Connects an AboutMeViewHolder to its inflated view. It assigns the list and the edit button,
 * then routes taps on that button to onAboutMeButtonClicked. Butter Knife's required lookups throw
 * if an id is missing from the layout.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.orhanobut.simplelistview.SimpleListView;

public class AboutMeViewHolder_ViewBinding implements Unbinder {

    public AboutMeViewHolder_ViewBinding(final AboutMeViewHolder target, View source) {
        target.aboutMeInfoLv = Utils.findRequiredViewAsType(source, R.id.about_me_info_lv, "field 'aboutMeInfoLv'", SimpleListView.class);

        target.buttonView = Utils.findRequiredView(source, R.id.edit_about_me_button, "field 'buttonView' and method 'onAboutMeButtonClicked'");

        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // posts only one Caption.
        target.buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAboutMeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
