/*
 * Fills the fragment's view fields from its inflated layout: the constructor looks up each view by
 * id, checks its type and assigns it directly into the fragment, which is why those fields are
 * package-private.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class PaymentOverviewFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup uses ButterKnife's required variant, which throws, naming the quoted field, when
     * the id is missing or the view has another type; the layout must therefore contain all eight
     * ids.
     */
    public PaymentOverviewFragment_ViewBinding(PaymentOverviewFragment target, View source) {
        target.paymentOverviewBg = Utils.findRequiredViewAsType(source, R.id.payment_overview_bg, "field 'paymentOverviewBg'",
                ImageView.class);
        target.diamondsBuyIcon = Utils.findRequiredViewAsType(source, R.id.diamonds_buy_icon, "field 'diamondsBuyIcon'", ImageView.class);
        target.diamondsEarnIcon = Utils.findRequiredViewAsType(source, R.id.diamonds_earn_icon, "field 'diamondsEarnIcon'", ImageView.class);
        target.diamondsWalletIcon = Utils.findRequiredViewAsType(source, R.id.diamonds_wallet_icon, "field 'diamondsWalletIcon'",
                ImageView.class);
        target.paymentOverviewTabs = Utils.findRequiredViewAsType(source, R.id.payment_overview_tabs, "field 'paymentOverviewTabs'",
                PagerSlidingTabStrip.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
        target.paymentOverviewViewpager = Utils.findRequiredViewAsType(source, R.id.payment_overview_viewpager, "field 'paymentOverviewViewpager'",
                ViewPager.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    }

    public void unbind() {
    }
}
