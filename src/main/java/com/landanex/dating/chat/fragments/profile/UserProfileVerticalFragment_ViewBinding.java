/*
 * Assigns the fragment's three bound view fields by looking up their ids in the inflated root;
 * each lookup requires the view to exist and to have the expected type. ButterKnife.bind in the
 * fragment's onCreateView runs this constructor.
 */
package com.landanex.dating.chat.fragments.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.VerticalViewPager;
import com.landanex.dating.chat.views.animatingview.GrowingView;

public class UserProfileVerticalFragment_ViewBinding implements Unbinder {

    public UserProfileVerticalFragment_ViewBinding(UserProfileVerticalFragment target, View source) {
        target.userProfileVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.user_profile_vertical_view_pager,
                "field 'userProfileVerticalViewPager'", VerticalViewPager.class);
        target.userDetailGrowingView = Utils.findRequiredViewAsType(source, R.id.user_detail_growing_view,
                "field 'userDetailGrowingView'", GrowingView.class);
        target.userProfileBackground = Utils.findRequiredViewAsType(source, R.id.user_profile_background,
                "field 'userProfileBackground'", ImageView.class);
    }

    /**
     * Clears nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
