/*
 * Fills the two view fields of DatesSearchFragment from the inflated layout, after the parent
 * binding has filled the inherited ones. Each lookup throws if the id is absent or the view has
 * another type, and the quoted string names the field in that error.
 */
package com.landanex.dating.chat.fragments.datemanager;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.community.ParentSearchFragment_ViewBinding;
import com.landanex.dating.chat.views.IWSearchGenderView;

public class DatesSearchFragment_ViewBinding extends ParentSearchFragment_ViewBinding {

    public DatesSearchFragment_ViewBinding(DatesSearchFragment target, View source) {
        super(target, source);
        target.showMeGenderView = Utils.findRequiredViewAsType(source, R.id.show_me_gender_view, "field 'showMeGenderView'", IWSearchGenderView.class);
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.my_city_tv, "field 'locationTextView'", TextView.class);
    }
}
