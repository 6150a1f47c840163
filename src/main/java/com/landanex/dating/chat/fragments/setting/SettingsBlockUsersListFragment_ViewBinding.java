/*
 * Assigns seven of SettingsBlockUsersListFragment's view fields from the inflated root by id, when
 * ButterKnife.bind runs in onCreateView. The required lookups throw when an id is missing or the
 * view has another type. blockUsersListHeaderView and loadMoreProgressLayout are not bound here;
 * setupListViews finds them later inside the header and footer rows it inflates. unbind does
 * nothing.
 */
package com.landanex.dating.chat.fragments.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.views.IWToolbar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SettingsBlockUsersListFragment_ViewBinding implements Unbinder {

    public SettingsBlockUsersListFragment_ViewBinding(SettingsBlockUsersListFragment target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
        target.blackListView = Utils.findRequiredViewAsType(source, R.id.black_list_view, "field 'blackListView'", ListView.class);
        target.blackListViewContainer = Utils.findRequiredViewAsType(source, R.id.black_list_view_container, "field 'blackListViewContainer'", LoadMoreListViewContainer.class);
        target.blackListViewLayout = Utils.findRequiredViewAsType(source, R.id.black_list_view_layout, "field 'blackListViewLayout'", PtrClassicFrameLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
        // Found in the fragment layout before setupListViews adds the header row, so this is not
        // the view of the same id inside the header.
        target.blockUsersListHeaderTv = Utils.findRequiredViewAsType(source, R.id.block_users_list_header_tv, "field 'blockUsersListHeaderTv'", LatoRegularTextView.class);
    }

    @Override
    public void unbind() {
    }
}
