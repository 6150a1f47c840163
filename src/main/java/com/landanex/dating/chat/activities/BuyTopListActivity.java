/*
 * Screen for buying the toplist product: it shows a horizontal list of community users and a buy
 * button driven by billing callbacks from BillingActivity. onCreate binds views, puts the button
 * into a disabled loading state and forwards a CommunitySearchTask with the profile's coordinates;
 * a CommunityHolder event then fills the list. onBillingReady enables the button with a formatted
 * price, a click forwards a CommunityListJob, and a CommunityEvent starts the purchase. A verified
 * purchase shows a message and closes after two seconds. Every exit returns RESULT_OK, with
 * BUY_TOP_LIST_SUCCESS telling whether the purchase succeeded.
 */
package com.landanex.dating.chat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.TopUserItem;
import com.landanex.dating.chat.adapters.toplist.TopListViewAdapter;
import com.landanex.dating.chat.communities.CommunityEvent;
import com.landanex.dating.chat.communities.CommunityHolder;
import com.landanex.dating.chat.models.IWPurchaseResult;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.requests.community.CommunityListJob;
import com.landanex.dating.chat.r.community.CommunitySearchTask;
import com.landanex.dating.chat.utils.ClickUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.button.IWCommonButton;

import d.c.a.a.a.h_2;
import d.d.a.a.a_2;
import d.s.a.f_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class BuyTopListActivity extends BillingActivity {
  private IWToolbar toolbar;
  private RecyclerView recyclerView;
  private TopListViewAdapter toplistAdapter;
  private IWCommonButton buyButton;
  private a_2 scheduler = new a_2();
  /**
   * Set only by showCongratsThenClose; any earlier exit reports false in the result extra.
   */
  private boolean purchaseSucceeded = false;
  /**
   * Kept in one field so the Runnable handed to scheduler.a with a 2000 ms delay is the same
   * instance handed to scheduler.a again in onDestroy.
   */
  private Runnable closeRunnable = this::finishWithSuccess;

  /**
   * The result code is RESULT_OK on every path, so callers tell success from a cancel by the
   * BUY_TOP_LIST_SUCCESS boolean extra.
   */
  private void finishWithSuccess() {
    Intent intent = new Intent();
    intent.putExtra("BUY_TOP_LIST_SUCCESS", purchaseSucceeded);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Starts with product.o as the label and replaces it with the uppercased button text, two
   * spaces, the currency symbol for the default locale, a space and the price. DecimalFormat also
   * follows the default locale, so 4.5 renders as 4.50 or 4,50. If any step throws, the error is
   * logged through f_2.b and product.o is returned unchanged.
   */
  private String formatPrice(h_2 product) {
    String buyLabel = product.o;
    try {
      // Currency.getInstance throws IllegalArgumentException for an unknown code and
      // NullPointerException for null; the catch below handles both.
      Currency currency = Currency.getInstance(product.e);
      double price = product.f;
      DecimalFormat df = new DecimalFormat("0.00");
      String priceText = df.format(price);
      buyLabel = getString(R.string.ls_home_button_toplist_new).toUpperCase()
          +" " + " " + currency.getSymbol() + " " + priceText;
    } catch (Exception e) {
      String errorMessage = "BuyTopListActivity addWordFor2Price price : " + product.toString() + " , error : ";
      if (!TextUtils.isEmpty(e.getMessage())) {
        errorMessage += e.getMessage();
      }

      f_2.b("ACME ANDROID IAP PROCESS : " + errorMessage);
    }
    return buyLabel;
  }

  /**
   * The flag is set before the close is scheduled, so the result extra is true whether the timer
   * or the user closes the screen.
   */
  private void showCongratsThenClose() {
    purchaseSucceeded = true;
    dismissProgress();
    showSuccessMessage(getString(R.string.ls_home_toplist_congrats_text_android));
    scheduler.a(closeRunnable, 2000L);
  }

  private void bindViews() {
    buyButton = findViewById(R.id.btn_activity_buy_top_list_buy);
    toolbar = findViewById(R.id.toolbar_activity_buy_top_list);
    // Closing from the toolbar goes through finishWithSuccess, so it also returns RESULT_OK with
    // the current success flag.
    toolbar.setCloseNavigationIcon().setTransparentBackground()
        .setNavigationClickListener(v -> finishWithSuccess());

    recyclerView = findViewById(R.id.rv_activity_buy_top_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
  }

  /**
   * The button stays disabled with loading text until onBillingReady or onBillingUnavailable
   * replaces it.
   */
  private void initBuyButton() {
    buyButton.setText(getLoadingText());
    buyButton.setEnabled(false);
  }


  private void showUnavailableButton() {
    buyButton.setText(getUnavailableText());
    buyButton.setEnabled(false);
  }

  private void showBuyButton(String buyLabel) {
    buyButton.setText(buyLabel);
    buyButton.setEnabled(true);
    buyButton.setBackgroundResource(R.drawable.three_gradient_color_background_corner);
    // The purchase starts in onEvent(CommunityEvent), not here; this handler only sends the
    // command, shows progress and forwards the job.
    ClickUtils.setDebouncedClick(buyButton, v -> {
      sendCommandWithParams("toplist", 0, null);
      showProgress();
      forwardEvent(new CommunityListJob(getRequestTag()));
    });
  }


  @Override
  public void onBillingUnavailable() {
    showUnavailableButton();
  }

  @Override
  public void onBillingReady() {
    // The product must be found and one-time purchases supported; if either check fails, the
    // button stays disabled with the unavailable text.
    h_2 product = getProductDetails("toplist");
    if (product != null && isOneTimePurchaseSupported()) {
      String price = formatPrice(product);
      showBuyButton(price);
    } else {
      showUnavailableButton();
    }
  }

  @Override
  public void onPurchaseVerified(IWPurchaseResult wPurchaseResult) {
    showCongratsThenClose();
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_toplist);
    bindViews();
    initBuyButton();
    // getMyProfile must return a profile at this point, because both of its coordinates are read
    // directly.
    forwardEvent(new CommunitySearchTask(getMyProfile().getLat(), getMyProfile().getLon(), getBaseContext()));
  }

  @Override
  public void onDestroy() {
    scheduler.a(closeRunnable);
    super.onDestroy();
  }

  public void onEvent(CommunityHolder holder) {
    // An empty user list leaves the current list unchanged.
    if (ListUtils.isNotEmpty(holder.getCommunity().getUsers())) {
      updateUserList(getMyUserId(), holder.getCommunity().getUsers());
    }
  }

  @Override
  public void onBackPressed() {
    // Back press also returns RESULT_OK with the current success flag rather than a cancel code.
    finishWithSuccess();
  }

  public void onEvent(CommunityEvent event) {
    dismissProgress();
    startPurchase("toplist");
  }

  /**
   * Drops the current user, then creates the adapter with header and footer on the first call and
   * only swaps items after that. For example, ids 5, 7 and 9 with ourUserId 7 produce items for 5
   * and 9.
   */
  private void updateUserList(long ourUserId, List<UsersEntity> users) {
    ArrayList<BaseItem> baseItems = new ArrayList<>();
    for (UsersEntity usersEntity : users) {
      if (usersEntity.getUser_id() != ourUserId) {
        baseItems.add(new TopUserItem(usersEntity));
      }
    }

    if (toplistAdapter == null) {
      LayoutInflater inflater = LayoutInflater.from(getBaseContext());
      // Header and footer are separate inflations of the same layout, because one View cannot have
      // two parents.
      View headerView = inflater.inflate(R.layout.community_toplist_header_footer, null);
      View footerView = inflater.inflate(R.layout.community_toplist_header_footer, null);
      toplistAdapter = new TopListViewAdapter(getBaseContext(), baseItems, headerView,
          footerView, null);
      recyclerView.setAdapter(toplistAdapter);
    } else {
      toplistAdapter.setItems(baseItems);
    }
  }
}
