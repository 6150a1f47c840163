/*
 * Binds GalleryRecycleFragment's toolbar, grid, root layout and refresh layout by view id, failing
 * with the given field text when a view is missing or of another type. ButterKnife.bind in
 * onCreateView runs it before onViewCreated reads these fields.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;

public class GalleryRecycleFragment_ViewBinding implements Unbinder {
  public GalleryRecycleFragment_ViewBinding(GalleryRecycleFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
    target.galleryRecyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_recycler_view, "field 'galleryRecyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", IWRefreshLayout.class);
  }

  /**
   * Empty, so the fields keep their references; the fragment clears galleryRecyclerView itself in
   * onDestroyView.
   */
  @Override
  public void unbind() {
  }
}
