/*
 * Binds the ten view fields of ProfessionChooseFragment to the views with the matching ids under
 * the given source view. This includes the sticky-header list, the text field and the clear and
 * done button layouts whose click listeners onCreateView installs. ButterKnife's
 * findRequiredViewAsType fails at bind time if any of these ids is missing or its view has another
 * class, so the layout must keep these ids and types. The done control is bound as a TextView, and
 * root_layout is bound as a CoordinatorLayout here. The fragment reaches this constructor through
 * ButterKnife.bind in onCreateView.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ProfessionChooseFragment_ViewBinding implements Unbinder {
    public ProfessionChooseFragment_ViewBinding(ProfessionChooseFragment target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
        target.writeProfessionIcon = Utils.findRequiredViewAsType(source, R.id.write_profession_icon, "field 'writeProfessionIcon'", ImageView.class);
        target.professionText = Utils.findRequiredViewAsType(source, R.id.profession_text, "field 'professionText'", EditText.class);
        target.textFieldDeleteIcon = Utils.findRequiredViewAsType(source, R.id.text_field_delete_icon, "field 'textFieldDeleteIcon'", ImageView.class);
        target.textFieldDeleteIconLayout = Utils.findRequiredViewAsType(source, R.id.text_field_delete_icon_layout, "field 'textFieldDeleteIconLayout'", FrameLayout.class);
        target.textFieldDoneIcon = Utils.findRequiredViewAsType(source, R.id.text_field_done_icon, "field 'textFieldDoneIcon'", TextView.class);
        target.textFieldDoneIconLayout = Utils.findRequiredViewAsType(source, R.id.text_field_done_icon_layout, "field 'textFieldDoneIconLayout'", FrameLayout.class);
        target.writeProfessionLayout = Utils.findRequiredViewAsType(source, R.id.write_profession_layout, "field 'writeProfessionLayout'", RelativeLayout.class);
        target.professionList = Utils.findRequiredViewAsType(source, R.id.profession_list, "field 'professionList'", StickyListHeadersListView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    }

    /**
     * Empty, so the fragment's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
