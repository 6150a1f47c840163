/*
 * Binds an EditProfileParent's root layout, recycler view, toolbar and footer text to the views
 * with the matching ids under the given source view. ButterKnife's findRequiredViewAsType fails at
 * bind time if a required id is absent or its view has another type.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class EditProfileParent_ViewBinding implements Unbinder {
    public EditProfileParent_ViewBinding(EditProfileParent target, View source) {
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
        target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_text, "field 'footerText'", TextView.class);
    }

    /**
     * Empty, so the target keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
