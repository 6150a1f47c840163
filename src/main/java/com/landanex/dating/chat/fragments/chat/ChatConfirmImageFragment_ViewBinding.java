/*
 * Binds ChatConfirmImageFragment's views from its inflated layout: the caption box, the preview
 * image and the toolbar go into the fragment's fields. A tap on the send control calls
 * onSendClick. ButterKnife.bind(this, v) in the fragment creates this binder, so the fields are
 * set before the fragment uses them.
 */
package com.landanex.dating.chat.fragments.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class ChatConfirmImageFragment_ViewBinding implements Unbinder {
  /**
   * Each required lookup throws if its id is absent from the layout or has the wrong view type.
   */
  public ChatConfirmImageFragment_ViewBinding(final ChatConfirmImageFragment target, View source) {
    target.chatBox = Utils.findRequiredViewAsType(source, R.id.chat_edit_box, "field 'chatBox'", EditText.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.chat_preview_image_to_send, "field 'imagePreview'", ImageView.class);
    target.chat_toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'chat_toolbar'", IWToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chat_send_message, "method 'onSendClick'");
    // The debouncing listener ignores repeat clicks that arrive before the first one is processed,
    // which keeps a double tap from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  /**
   * Does nothing, so the fields and the click listener stay in place after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
