/*
 * Fills UserNameFragment's view fields from its layout and routes three clicks: the decided-name
 * holder to changeUserName, the Facebook button to registerByFacebook and the Google button to
 * registerByGoogle. Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, so
 * a missing id or a view of the wrong class fails during binding. UserNameFragment.onCreateView
 * relies on every field being set, since it uses them right after ButterKnife.bind.
 */
package com.landanex.dating.chat.fragments.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoItalicTextView;
import com.landanex.dating.chat.views.IWMyUserNameText;

public class UserNameFragment_ViewBinding implements Unbinder {
    public UserNameFragment_ViewBinding(final UserNameFragment target, View source) {
        target.myUserNameTitle = Utils.findRequiredViewAsType(source, R.id.my_user_name_title, "field 'myUserNameTitle'", TextView.class);
        target.myUserName = Utils.findRequiredViewAsType(source, R.id.my_user_name, "field 'myUserName'", IWMyUserNameText.class);
        target.userNameLayout = Utils.findRequiredView(source, R.id.user_name_layout, "field 'userNameLayout'");
        target.registrationLayout = Utils.findRequiredView(source, R.id.registration_layout, "field 'registrationLayout'");
        // The holder is both the animated decided-name box and the tap target for changing the
        // name, so one lookup feeds the field and the listener.
        View view = Utils.findRequiredView(source, R.id.my_user_name_holder, "field 'mViewUserDecidedName' and method 'changeUserName'");
        target.mViewUserDecidedName = view;
        // The debouncing listener ignores a click that arrives before the previous one is handled,
        // so a double tap triggers one change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeUserName();
            }
        });
        target.myUserNameDecided = Utils.findRequiredViewAsType(source, R.id.my_user_name_decided, "field 'myUserNameDecided'", TextView.class);
        target.registerEmailBtn = Utils.findRequiredViewAsType(source, R.id.register_email_btn, "field 'registerEmailBtn'", TextView.class);
        target.decoLandscapeIv = Utils.findRequiredViewAsType(source, R.id.deco_landscape_iv, "field 'decoLandscapeIv'", ImageView.class);
        target.orTv = Utils.findRequiredViewAsType(source, R.id.or_tv, "field 'orTv'", TextView.class);
        // The view variable is reused for each button that needs both a field and a click handler.
        view = Utils.findRequiredView(source, R.id.facebook_register_btn, "field 'facebookRegisterBtn' and method 'registerByFacebook'");
        target.facebookRegisterBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerByFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fragment_username_google_register, "field 'mViewGoogleRegister' and method 'registerByGoogle'");
        target.mViewGoogleRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerByGoogle();
            }
        });
        target.facebookRegisterInfo = Utils.findRequiredViewAsType(source, R.id.facebook_register_info, "field 'facebookRegisterInfo'", TextView.class);
        // The background view gets the outside-touch listener in onCreateView, together with
        // userNameLayout.
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background_view, "field 'backgroundView'", RelativeLayout.class);
        target.myUserNameDescTv = Utils.findRequiredViewAsType(source, R.id.my_user_name_desc_tv, "field 'myUserNameDescTv'", LatoItalicTextView.class);
    }

    @Override
    public void unbind() {
    }
}
