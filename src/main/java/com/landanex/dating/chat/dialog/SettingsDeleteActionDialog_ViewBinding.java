/*
 * ButterKnife binding for SettingsDeleteActionDialog: finds each view in the inflated layout,
 * casts it into the dialog's package-visible fields and attaches click listeners, routing the two
 * radio buttons to returnId and the two row containers to returnActionId.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;

public class SettingsDeleteActionDialog_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredView throws when an id is absent from the layout, and castView throws when
   * the view has another type, so the layout must hold all six ids with these types.
   */
  public SettingsDeleteActionDialog_ViewBinding(final SettingsDeleteActionDialog target,
      View source) {
    target.deactivateTv = Utils.findRequiredViewAsType(source, R.id.deactivate_tv, "field 'deactivateTv'", LatoRegularTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.deactivate_rbtn, "field 'deactivateRbtn' and method 'returnId'");
    target.deactivateRbtn = Utils.castView(view, R.id.deactivate_rbtn, "field 'deactivateRbtn'", RadioButton.class);
    // DebouncingOnClickListener ignores a click that arrives while an earlier bound click is still
    // being debounced, so a quick double tap calls returnId once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deactivate_btn, "field 'deactivateBtn' and method 'returnActionId'");
    target.deactivateBtn = Utils.castView(view, R.id.deactivate_btn, "field 'deactivateBtn'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnActionId(v);
      }
    });
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", LatoRegularTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_rbtn, "field 'deleteRbtn' and method 'returnId'");
    target.deleteRbtn = Utils.castView(view, R.id.delete_rbtn, "field 'deleteRbtn'", RadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'returnActionId'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnActionId(v);
      }
    });
  }

  /**
   * Clears no fields and removes no listeners.
   */
  @Override
  public void unbind() {
  }
}
