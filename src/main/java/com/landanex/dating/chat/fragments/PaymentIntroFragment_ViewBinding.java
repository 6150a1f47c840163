/*
 * Binds the image, title and subtitle views of the payment intro layout to PaymentIntroFragment's
 * fields by id, failing if one is missing or of another type. ButterKnife.bind in onCreateView
 * runs it before the fields are filled from the intro.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class PaymentIntroFragment_ViewBinding implements Unbinder {
  public PaymentIntroFragment_ViewBinding(PaymentIntroFragment target, View source) {
    target.paymentIntroIv = Utils.findRequiredViewAsType(source, R.id.payment_intro_iv, "field 'paymentIntroIv'", ImageView.class);
    target.paymentIntroTitle = Utils.findRequiredViewAsType(source, R.id.payment_intro_title, "field 'paymentIntroTitle'", TextView.class);
    target.paymentIntroSubtitle = Utils.findRequiredViewAsType(source, R.id.payment_intro_subtitle, "field 'paymentIntroSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
