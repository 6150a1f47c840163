/*
 * Binds the purchase fragment's views by id when ButterKnife.bind runs, throwing if a required
 * view is missing or has another type. Three buttons also get click listeners. The member and
 * non-member diamonds buttons both call go2DiamondsDetailPop, and the member button calls
 * buyMember. DebouncingOnClickListener drops further clicks until its re-enable runnable has run
 * on the main thread, so a fast double tap posts the event once.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;

public class DiamondsKokoMemberBuyFragment_ViewBinding implements Unbinder {
  public DiamondsKokoMemberBuyFragment_ViewBinding(DiamondsKokoMemberBuyFragment target,
      View source) {
    target.diamondsBuyBg = Utils.findRequiredViewAsType(source, R.id.diamonds_buy_bg, "field 'diamondsBuyBg'", ImageView.class);
    target.diamondsMemberIcon = Utils.findRequiredViewAsType(source, R.id.diamonds_member_icon, "field 'diamondsMemberIcon'", ImageView.class);
    target.setTextToplist = Utils.findRequiredViewAsType(source, R.id.set_text_toplist, "field 'setTextToplist'", LatoRegularTextView.class);
    // One local View is reused for each clickable view. It is found untyped first, cast into its
    // field, and then the same instance gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.member_buy_diamonds_btn, "field 'memberBuyDiamondsBtn' and method 'go2DiamondsDetailPop'");
    target.memberBuyDiamondsBtn = Utils.castView(view, R.id.member_buy_diamonds_btn, "field 'memberBuyDiamondsBtn'", LatoRegularTextView.class);
    // The listener keeps a reference to target, so clicks reach this fragment for as long as the
    // view exists.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2DiamondsDetailPop();
      }
    });
    target.diamondsMemberLayout = Utils.findRequiredViewAsType(source, R.id.diamonds_member_layout, "field 'diamondsMemberLayout'", RelativeLayout.class);
    target.diamondsNotMemberIcon = Utils.findRequiredViewAsType(source, R.id.diamonds_not_member_icon, "field 'diamondsNotMemberIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.payment_buy_member_btn, "field 'paymentBuyMemberBtn' and method 'buyMember'");
    target.paymentBuyMemberBtn = Utils.castView(view, R.id.payment_buy_member_btn, "field 'paymentBuyMemberBtn'", LatoRegularTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyMember();
      }
    });
    target.orTv2 = Utils.findRequiredViewAsType(source, R.id.or_tv_2, "field 'orTv2'", LoraItalicTextView.class);
    target.orTextLayout = Utils.findRequiredViewAsType(source, R.id.or_text_layout, "field 'orTextLayout'", RelativeLayout.class);
    // Wired to the same go2DiamondsDetailPop as member_buy_diamonds_btn, so both layouts reach one
    // action through their own button.
    view = Utils.findRequiredView(source, R.id.no_member_buy_diamonds_btn, "field 'noMemberBuyDiamondsBtn' and method 'go2DiamondsDetailPop'");
    target.noMemberBuyDiamondsBtn = Utils.castView(view, R.id.no_member_buy_diamonds_btn, "field 'noMemberBuyDiamondsBtn'", LatoRegularTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2DiamondsDetailPop();
      }
    });
    target.diamondsNoMemberLayout = Utils.findRequiredViewAsType(source, R.id.diamonds_no_member_layout, "field 'diamondsNoMemberLayout'", RelativeLayout.class);
  }

  public void unbind() {
  }
}
