/*
 * Lets the user pick one of four diamond packs and buy it through BillingActivity. onCreate shows
 * loading text on every pack and disables them, and onBillingReady then either fills in a price
 * and enables them or shows unavailable text. A pack click stores its product id and enables the
 * buy button only when one-time purchase is supported. onBuyClick starts that purchase, and
 * onPurchaseVerified saves the returned diamond count in the profile.
 */
package com.landanex.dating.chat.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWPurchaseResult;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.PaymentBuyDiamondsView;
import com.landanex.dating.chat.views.button.IWCommonButton;

import d.c.a.a.a.h_2;

@Deprecated
public class PaymentBuyDiamondsActivity extends BillingActivity {

	IWToolbar iwToolbar;

	TextView diamondsDetailTitle;

	TextView diamondsDetailSubTitle;

	ImageView diamondsDetailIcon;

	PaymentBuyDiamondsView paymentBuy1000DiamondsBtn;

	PaymentBuyDiamondsView paymentBuy300DiamondsBtn;

	PaymentBuyDiamondsView paymentBuy125DiamondsBtn;

	PaymentBuyDiamondsView paymentBuy50DiamondsBtn;
	
	IWCommonButton buyBtn;

	/**
	 * Read from the IS_FROM_BUY_TOP_LIST extra; it is false when the extra is absent, and then the
	 * diamond header texts replace the layout's texts.
	 */
	private boolean isFromBuyTopList;

	/**
	 * Set by buyDiamondsBtnClicked; onBuyClick buys only while it is non-empty.
	 */
	private String selectedDiamondsProductId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFromBuyTopList = getIntent().getBooleanExtra("IS_FROM_BUY_TOP_LIST", false);
		setContentView(R.layout.activity_payment_buy_diamonds_for_top_list);
		ButterKnife.bind(this);

		if (!isFromBuyTopList) {
			diamondsDetailTitle.setText(getResources().getString(R.string.ls_set_header_diamonds));
			diamondsDetailSubTitle.setText(getResources().getString(R.string.ls_set_subheader_diamonds));
		}

		// Init diamond product price
		isProductConsumed(getLoadingText());
		setDiamondOptionsEnabled(false);

		// Without payments, the packs switch to unavailable text after 2000 ms on the main thread
		// and stay disabled.
		if (!isPaymentAvailable()) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					resetDiamondOptions();
				}
			}, 2000);
		}
		
		// Stays disabled until a supported pack is chosen.
		buyBtn.setEnabled(false);

		setupToolbar();
	}

	private void setupToolbar() {
		iwToolbar.setTitleText(getString(R.string.ls_home_header_upsell_diamonds)).setBackgroundRes(R.drawable.top_bar_close_icon)
				.setTransparentBackground().setNavigationClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	private void setDiamondOptionsEnabled(boolean enabled) {
		paymentBuy50DiamondsBtn.setEnabled(enabled);
		paymentBuy125DiamondsBtn.setEnabled(enabled);
		paymentBuy300DiamondsBtn.setEnabled(enabled);
		paymentBuy1000DiamondsBtn.setEnabled(enabled);
	}

	private void resetDiamondOptions() {
		isProductConsumed(getUnavailableText());
		setDiamondOptionsEnabled(false);
	}

	@Override
	public void onBillingReady() {
		// The price comes only from the 50diamonds product, and its o value labels all four packs.
		h_2 product = getProductDetails("50diamonds");
		if (product != null && isOneTimePurchaseSupported()) {
			isProductConsumed(product.o);
			setDiamondOptionsEnabled(true);
		} else {
			resetDiamondOptions();
		}
	}

	@Override
	public void onBillingUnavailable() {
		
	}

	/**
	 * Puts the same price string on each pack next to that pack's own quantity, for example 125
	 * beside the given price.
	 */
	private void isProductConsumed(String productPrice) {

		paymentBuy50DiamondsBtn.setQuantityAndPrice(String.valueOf(50), productPrice);
		paymentBuy125DiamondsBtn.setQuantityAndPrice(String.valueOf(125), productPrice);
		paymentBuy300DiamondsBtn.setQuantityAndPrice(String.valueOf(300), productPrice);
		paymentBuy1000DiamondsBtn.setQuantityAndPrice(String.valueOf(1000), productPrice);
	}

	@Override
	public void onPurchaseVerified(IWPurchaseResult purchaseResult) {
		dismissProgress();
		// Replaces the account's count with the verified total instead of adding to it, then
		// persists the profile; with no profile nothing is stored.
		int diamonds = purchaseResult.getDiamonds();
		IWMyProfile myProfile = getMyProfile();
		if (myProfile != null) {
			myProfile.getAccount().setDiamonds(diamonds);
			myProfile.saveObject(myProfile);
		}
	}

	public void buyDiamondsBtnClicked(View view) {
		String productId = null;

		int btn50DiamondsId = R.id.payment_buy_50_diamonds_btn;
		int btn125DiamondsId = R.id.payment_buy_125_diamonds_btn;
		int btn300DiamondsId = R.id.payment_buy_300_diamonds_btn;
		int btn1000DiamondsId = R.id.payment_buy_1000_diamonds_btn;

		int viewId = view.getId();

		// Clears all four packs, so only the clicked one ends up selected.
		paymentBuy1000DiamondsBtn.setSelected(false);
		paymentBuy50DiamondsBtn.setSelected(false);
		paymentBuy300DiamondsBtn.setSelected(false);
		paymentBuy125DiamondsBtn.setSelected(false);
		if (viewId == btn1000DiamondsId) {
			productId = "1000diamonds";
		} else if (viewId == btn300DiamondsId) {
			productId = "300diamonds";
		} else if (viewId == btn125DiamondsId) {
			productId = "125diamonds";
		} else if (viewId == btn50DiamondsId) {
			productId = "50diamonds";
		}

		// An id outside the four leaves productId null, which TextUtils.isEmpty treats as empty,
		// so onBuyClick then does nothing.
		view.setSelected(true);
		// When unsupported, an error is shown and the earlier product id and buy button state are
		// kept.
		if (isOneTimePurchaseSupported()) {
			buyBtn.setEnabled(true);
			selectedDiamondsProductId = productId;
		} else {
			showErrorMessage(getString(R.string.ls_set_notification_purchase_problem));
		}
	}
	
	/**
	 * Both checks are needed because the button can be enabled while the stored id is null.
	 */
	public void onBuyClick(){
		if (buyBtn.isEnabled() && !TextUtils.isEmpty(selectedDiamondsProductId)) {
				startPurchase(selectedDiamondsProductId);
		}
	}

}
