/*
 * Binds the fragment's package-private view fields to views in the inflated layout and wires
 * clearTextBtn to clearSearchText. ButterKnife.bind(this, v) in the fragment finds this class by
 * the target's name plus _ViewBinding.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularEditTextView;
import com.landanex.dating.chat.views.IWToolbar;

public class RecommendedHashTagOrUserFragment_ViewBinding implements Unbinder {
  public RecommendedHashTagOrUserFragment_ViewBinding(RecommendedHashTagOrUserFragment target,
      View source) {
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails when the view is bound rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", LatoRegularEditTextView.class);
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'searchLv'", PullToRefreshListView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    View view;
    // One lookup serves both the field and the click handler, which is why its description names
    // both.
    view = Utils.findRequiredView(source, R.id.clear_text_btn, "field 'clearTextBtn' and method 'clearSearchText'");
    target.clearTextBtn = Utils.castView(view, R.id.clear_text_btn, "field 'clearTextBtn'", RelativeLayout.class);
      // The debouncing listener suppresses rapid repeated clicks, so a quick double tap clears the
      // text once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.clearSearchText();
        }
      });
  }

  @Override
  public void unbind() {
  }
}
