/*
 * When ButterKnife.bind runs, this looks up R.id.payment_earn_lv and assigns it to paymentEarnLv,
 * throwing if the view is missing or has another type.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landanex.dating.chat.R;

public class DiamondsEarnFragment_ViewBinding implements Unbinder {
  public DiamondsEarnFragment_ViewBinding(DiamondsEarnFragment target, View source) {
    target.paymentEarnLv = Utils.findRequiredViewAsType(source, R.id.payment_earn_lv, "field 'paymentEarnLv'", PullToRefreshListView.class);
  }

  public void unbind() {
  }
}
