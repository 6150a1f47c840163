/*
 * Wires an ErrorActivity to its layout: both tumbleweed image fields are looked up and cast, and
 * the retry button's click calls retryClicked. A lookup throws if its id is absent.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class ErrorActivity_ViewBinding implements Unbinder {
  public ErrorActivity_ViewBinding(ErrorActivity target, View source) {
    target.tumbleweed = Utils.findRequiredViewAsType(source, R.id.tumbleweed, "field 'tumbleweed'", ImageView.class);
    target.tumbleweed_shadow = Utils.findRequiredViewAsType(source, R.id.tumbleweed_shadow, "field 'tumbleweed_shadow'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.retry_btn, "method 'retryClicked'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap retries once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
