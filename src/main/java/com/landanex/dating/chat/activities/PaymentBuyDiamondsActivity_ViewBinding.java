/*
 * Wires PaymentBuyDiamondsActivity's fields and click handlers to the views of its layout. The
 * toolbar lookup is optional and gives null if the id is absent, while every other lookup is
 * required and throws when the id is missing or the view has the wrong type. Each of the four pack
 * views forwards its clicks, passing itself, to buyDiamondsBtnClicked, and the buy button calls
 * onBuyClick.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.PaymentBuyDiamondsView;
import com.landanex.dating.chat.views.button.IWCommonButton;

public class PaymentBuyDiamondsActivity_ViewBinding implements Unbinder {
    /**
     * target is final so the anonymous listeners can capture it.
     */
    public PaymentBuyDiamondsActivity_ViewBinding(final PaymentBuyDiamondsActivity target, View source) {
        target.iwToolbar = (IWToolbar) Utils.findOptionalViewAsType(source, R.id.iw_toolbar, "field 'iwToolbar'", IWToolbar.class);
        target.diamondsDetailTitle = Utils.findRequiredViewAsType(source, R.id.diamonds_detail_title, "field 'diamondsDetailTitle'", TextView.class);
        target.diamondsDetailSubTitle = Utils.findRequiredViewAsType(source, R.id.diamonds_detail_sub_title, "field 'diamondsDetailSubTitle'", TextView.class);
        target.diamondsDetailIcon = Utils.findRequiredViewAsType(source, R.id.diamonds_detail_icon, "field 'diamondsDetailIcon'", ImageView.class);
        // One view variable is reused for each clickable view: it is found once, cast into its
        // field, then given its listener.
        View view = Utils.findRequiredView(source, R.id.payment_buy_1000_diamonds_btn, "field 'paymentBuy1000DiamondsBtn' and method 'buyDiamondsBtnClicked'");
        target.paymentBuy1000DiamondsBtn = (PaymentBuyDiamondsView) Utils.castView(view, R.id.payment_buy_1000_diamonds_btn, "field 'paymentBuy1000DiamondsBtn'", PaymentBuyDiamondsView.class);
        // DebouncingOnClickListener drops a click that follows too quickly on another, so a fast
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Passing the clicked view lets the handler tell the packs apart by id.
                target.buyDiamondsBtnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_buy_300_diamonds_btn, "field 'paymentBuy300DiamondsBtn' and method 'buyDiamondsBtnClicked'");
        target.paymentBuy300DiamondsBtn = (PaymentBuyDiamondsView) Utils.castView(view, R.id.payment_buy_300_diamonds_btn, "field 'paymentBuy300DiamondsBtn'", PaymentBuyDiamondsView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.buyDiamondsBtnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_buy_125_diamonds_btn, "field 'paymentBuy125DiamondsBtn' and method 'buyDiamondsBtnClicked'");
        target.paymentBuy125DiamondsBtn = (PaymentBuyDiamondsView) Utils.castView(view, R.id.payment_buy_125_diamonds_btn, "field 'paymentBuy125DiamondsBtn'", PaymentBuyDiamondsView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.buyDiamondsBtnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_buy_50_diamonds_btn, "field 'paymentBuy50DiamondsBtn' and method 'buyDiamondsBtnClicked'");
        target.paymentBuy50DiamondsBtn = (PaymentBuyDiamondsView) Utils.castView(view, R.id.payment_buy_50_diamonds_btn, "field 'paymentBuy50DiamondsBtn'", PaymentBuyDiamondsView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.buyDiamondsBtnClicked(p0);
            }
        });
        // onBuyClick takes no view, so this listener ignores its argument.
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onBuyClick'");
        target.buyBtn = (IWCommonButton) Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", IWCommonButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBuyClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
