/*
 * Binds the views of the hashtag search layout onto the fields of
 * SearchHashTagOrPersonalityFragment and wires the add-tag button to onAddHashtag. Each lookup
 * fails if its id is missing, so the view passed in must be the inflated community_filter_hash_tag
 * layout, which is the layout onCreateView inflates before calling ButterKnife.bind.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

import in.srain.cube.views.loadmore.LoadMoreRecycleViewContainer;

public class SearchHashTagOrPersonalityFragment_ViewBinding implements Unbinder {

    /**
     * Assigns every field in one pass. toolbarLayout and tagAlreadyAdded stay plain View, since
     * the fragment only changes their alpha or visibility.
     */
    public SearchHashTagOrPersonalityFragment_ViewBinding(final SearchHashTagOrPersonalityFragment target, View view) {
        View view1;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.community_recycle_view, "field 'recyclerView'", ObservableRecyclerView.class);
        target.background = Utils.findRequiredViewAsType(view, R.id.background, "field 'background'", ImageView.class);
        target.filterHashTagRecyclerContainer = Utils.findRequiredViewAsType(view, R.id.community_recycle_view_container, "field 'filterHashTagRecyclerContainer'", LoadMoreRecycleViewContainer.class);
        target.headerImage = Utils.findRequiredViewAsType(view, R.id.header_image, "field 'headerImage'", ImageView.class);
        target.headerLogo = Utils.findRequiredViewAsType(view, R.id.header_logo, "field 'headerLogo'", TextView.class);
        target.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", RelativeLayout.class);
        target.listEmptyLayout = Utils.findRequiredViewAsType(view, R.id.list_empty_layout, "field 'listEmptyLayout'", LinearLayout.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(view, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
        target.topBarTitle = Utils.findRequiredViewAsType(view, R.id.top_bar_title, "field 'topBarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
        target.toolbarLayout = Utils.findRequiredView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
        target.toolbarTagTextView = Utils.findRequiredViewAsType(view, R.id.top_bar_title_tag, "field 'toolbarTagTextView'", TextView.class);
        // The add-tag view is stored as a field and also given a debounced listener, so rapid
        // repeated taps call onAddHashtag only once.
        view1 = Utils.findRequiredView(view, R.id.add_tag_button, "field 'addTagView' and method 'onAddHashtag'");
        target.addTagView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onAddHashtag();
            }
        });
        // onCreateView shows this marker when the tag is a personality or is already on the
        // profile. A ProfileErrorHolder event that carries a profile also shows it.
        target.tagAlreadyAdded = Utils.findRequiredView(view, R.id.tag_already_added, "field 'tagAlreadyAdded'");
    }

    @Override
    public void unbind() {
    }
}
