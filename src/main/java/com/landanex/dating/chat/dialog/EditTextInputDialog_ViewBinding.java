/*
 * Fills the six view fields of EditTextInputDialog from a given root view by id, each checked
 * against its declared class. A missing id or a view of another class makes the lookup throw, so
 * any layout used with it must contain all six ids. Because EditTextInputDialog calls no binding
 * itself, these fields stay null until a binding is built against an inflated view.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoItalicTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;

public class EditTextInputDialog_ViewBinding implements Unbinder {

  public EditTextInputDialog_ViewBinding(EditTextInputDialog target, View source) {
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", LoraItalicEditTextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", LatoItalicTextView.class);
    target.clearTextBtn = Utils.findRequiredViewAsType(source, R.id.clear_text_btn, "field 'clearTextBtn'", FrameLayout.class);
    target.confirmTextBtn = Utils.findRequiredViewAsType(source, R.id.confirm_text_btn, "field 'confirmTextBtn'", LatoRegularTextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
