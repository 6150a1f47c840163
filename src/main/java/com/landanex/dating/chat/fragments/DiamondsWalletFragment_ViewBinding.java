/*
 * Binds the wallet fragment's list, load-more container, pull-to-refresh layout and progress bar
 * by id when ButterKnife.bind runs, and each lookup throws if the view is missing or has another
 * type. diamondsTotalTv is not bound here, because it lives in the header that initListViews
 * inflates.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DiamondsWalletFragment_ViewBinding implements Unbinder {
  public DiamondsWalletFragment_ViewBinding(DiamondsWalletFragment target, View source) {
    target.diamondsWalletListView = Utils.findRequiredViewAsType(source, R.id.diamonds_wallet_list_view, "field 'diamondsWalletListView'", ListView.class);
    target.diamondsWalletListViewContainer = Utils.findRequiredViewAsType(source, R.id.diamonds_wallet_list_view_container, "field 'diamondsWalletListViewContainer'", LoadMoreListViewContainer.class);
    target.diamondsWalletListViewLayout = Utils.findRequiredViewAsType(source, R.id.diamonds_wallet_list_view_layout, "field 'diamondsWalletListViewLayout'", PtrClassicFrameLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
  }

  public void unbind() {
  }
}
