/*
 * Declares the filter-screen hooks for date search on top of ParentSearchFragment, and two views
 * that DatesSearchFragment_ViewBinding assigns after the parent binding runs. Each hook throws
 * AbstractMethodError when reached, so a concrete subclass has to override every hook it calls.
 */
package com.landanex.dating.chat.fragments.datemanager;

import android.widget.TextView;

import com.landanex.dating.chat.fragments.community.ParentSearchFragment;
import com.landanex.dating.chat.views.IWSearchGenderView;

public abstract class DatesSearchFragment extends ParentSearchFragment {

    TextView locationTextView;

    IWSearchGenderView showMeGenderView;

    protected void setupViews() {
        throw new AbstractMethodError();
    }

    protected void loadFilters() {
        throw new AbstractMethodError();
    }

    protected void saveFilters() {
        throw new AbstractMethodError();
    }

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    protected void resetFilters() {
        throw new AbstractMethodError();
    }

    protected void updateFilterViews() {
        throw new AbstractMethodError();
    }
}
