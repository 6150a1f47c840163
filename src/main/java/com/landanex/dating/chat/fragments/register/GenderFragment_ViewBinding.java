/*
 * Looks up the gender fragment's widgets in the inflated root and assigns them to its fields. A
 * missing id or a wrong view type raises an IllegalStateException. Each of the three gender labels
 * is found as a plain view, cast to its text view type, and given a click listener that passes the
 * clicked view to chooseGender, which tells them apart by id.
 */
package com.landanex.dating.chat.fragments.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.views.IWThreeGenderView;
import com.landanex.dating.chat.views.button.IWCommonButton;

public class GenderFragment_ViewBinding implements Unbinder {
    public GenderFragment_ViewBinding(final GenderFragment target, View source) {
        target.genderInfoLayout = Utils.findRequiredViewAsType(source, R.id.gender_info_layout, "field 'genderInfoLayout'", RelativeLayout.class);
        // The description names both the field and the method, so an error for a missing view
        // covers both bindings.
        View view = Utils.findRequiredView(source, R.id.gender_boy, "field 'genderBoy' and method 'chooseGender'");
        target.genderBoy = Utils.castView(view, R.id.gender_boy, "field 'genderBoy'", LatoRegularTextView.class);
        // DebouncingOnClickListener ignores further clicks on any debounced listener until its
        // re-enable, posted to the main thread, has run, so a quick double tap reaches
        // chooseGender once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                target.chooseGender(source2);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.gender_girl, "field 'genderGirl' and method 'chooseGender'");
        target.genderGirl = Utils.castView(view2, R.id.gender_girl, "field 'genderGirl'", LatoRegularTextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                target.chooseGender(source2);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.gender_queer, "field 'genderQueer' and method 'chooseGender'");
        target.genderQueer = Utils.castView(view3, R.id.gender_queer, "field 'genderQueer'", LatoRegularTextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                target.chooseGender(source2);
            }
        });
        // The remaining views are only assigned to fields; they get no listeners here.
        target.genderIv = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'genderIv'", ImageView.class);
        target.genderLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'genderLayout'", LinearLayout.class);
        target.lookingForLayout = Utils.findRequiredViewAsType(source, R.id.looking_for_layout, "field 'lookingForLayout'", LinearLayout.class);
        target.threeGenderView = Utils.findRequiredViewAsType(source, R.id.three_gender_view, "field 'threeGenderView'", IWThreeGenderView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", IWCommonButton.class);
        target.genderScrollView = Utils.findRequiredViewAsType(source, R.id.gender_scroll_view, "field 'genderScrollView'", ScrollView.class);
    }

    /**
     * Empty, so the fragment's fields and the three label listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
