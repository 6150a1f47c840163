/*
 * Connects RegisterFragment to its inflated layout. Each required view is looked up by id, cast to
 * its type and stored in the fragment's package-private fields. The birthday view also gets a
 * click listener that opens the date picker. If a view is missing or has the wrong type, the
 * lookup throws, and the description string names the affected field.
 */
package com.landanex.dating.chat.fragments.register;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.DiamondImageRoundCornerView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWCheckEditText;
import com.landanex.dating.chat.views.IWCheckTextView;
import com.landanex.dating.chat.views.IWEyePasswordText;
import com.landanex.dating.chat.views.IWRegisterButton;
import com.landanex.dating.chat.views.ShadowLayout;

public class RegisterFragment_ViewBinding implements Unbinder {
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        target.userEmailTv = Utils.findRequiredViewAsType(source, R.id.et_fragment_register_email, "field 'userEmailTv'", IWCheckEditText.class);
        target.mTvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_register_birthday_title, "field 'mTvBirthdayTitle'", TextView.class);
        target.userPasswordTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_register_password, "field 'userPasswordTv'", IWEyePasswordText.class);
        target.mViewRegisterForm = Utils.findRequiredViewAsType(source, R.id.ll_fragment_register_form, "field 'mViewRegisterForm'", ViewGroup.class);
        // One lookup serves both the mTvBirthdayPick field and the click listener, which is why
        // the description names the field and the method.
        View view = Utils.findRequiredView(source, R.id.tv_fragment_register_password_birthday, "field 'mTvBirthdayPick' and method 'chooseBirthday'");
        target.mTvBirthdayPick = Utils.castView(view, R.id.tv_fragment_register_password_birthday, "field 'mTvBirthdayPick'", IWCheckTextView.class);
        // ButterKnife's debouncing listener drops a click that comes right after another one, so
        // quick double taps open a single picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseBirthday();
            }
        });
        target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_next_step_btn, "field 'registerBtn'", IWRegisterButton.class);
        target.registerBackground = Utils.findRequiredViewAsType(source, R.id.register_background, "field 'registerBackground'", ImageView.class);
        target.userAvatarDiamondIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_diamond_iv, "field 'userAvatarDiamondIv'", DiamondImageRoundCornerView.class);
        target.registerBackgroundMask = Utils.findRequiredViewAsType(source, R.id.register_background_mask, "field 'registerBackgroundMask'", ImageView.class);
        target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.show_layout_fragment_register, "field 'mShadowLayout'", ShadowLayout.class);
    }

    @Override
    public void unbind() {
    }
}
