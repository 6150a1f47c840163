/*
 * Sells the single subscription product "1m_3d_renew_v4" and reports back whether it was bought.
 * The buy button starts disabled in onCreate and is enabled only by onBillingReady, once product
 * details for that ID are found and their price is shown. A tap sends a tracking command and then
 * starts the subscription flow. onPurchaseVerified sets purchaseSuccess, reloads the account and
 * then shows a confirm dialog. The dialog's confirm, the back key and the toolbar close all end in
 * finishWithResult, which returns the purchaseSuccess flag to the caller.
 */
package com.landanex.dating.chat.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.requests.AccountLoadJob
import com.landanex.dating.chat.dialog.ConfirmDialog
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.models.IWPurchaseResult
import com.landanex.dating.chat.o.placeholders.PlainMarker
import com.landanex.dating.chat.tracking.EventTrackCode
import com.landanex.dating.chat.utils.ClickUtils
import com.landanex.dating.chat.views.IWToolbar
import com.landanex.dating.chat.views.button.IWCommonButton
import d.c.a.a.a.h_2
import java.util.Currency

class PaymentBuyMemberWithFreeTrialActivity : BillingActivity() {

    /**
     * Set only in onPurchaseVerified and never cleared; finishWithResult reads it both to skip the
     * close tracking event and to fill the result extra.
     */
    private var purchaseSuccess = false

    companion object {}

    override fun onBillingUnavailable() {
        setBuyButtonEnabled(false)
    }

    override fun onBillingReady() {
        // With no details for this product ID the button stays disabled, so a purchase can't start
        // before a price has been shown.
        val skuDetails = getProductDetails("1m_3d_renew_v4")
        if (skuDetails == null) {
            setBuyButtonEnabled(false)
            return
        }
        showPrice(skuDetails)
        setBuyButtonEnabled(true)
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_buy_member_with_free_trial)

        // The close icon goes through finishWithResult, as the back key does, so the caller gets a
        // result on either exit.
        findViewById<IWToolbar>(ViewIds.toolbar).setCloseNavigationIcon().setTransparentBackground().setNavigationClickListener {
            finishWithResult()
        }

        setBuyButtonEnabled(false)
    }

    private fun showPrice(skuDetails: h_2) {
        // The symbol comes from the currency that e names, and f is appended after a space,
        // followed by the localized free-trial text.
        val currency = Currency.getInstance(skuDetails.e)
        val priceStr = currency.symbol + " " + skuDetails.f
        val priceTv = findViewById<LatoRegularTextView>(ViewIds.priceText)
        priceTv.text = priceStr + " " + getString(R.string.ls_free_subscription_price)
    }

    override fun onPurchaseVerified(result: IWPurchaseResult?) {
        purchaseSuccess = true
        // Both the success and the error callback show the close dialog, so the user can leave
        // whether or not the profile reload worked.
        runRequest(AccountLoadJob({ iwMyProfile ->
            showCloseDialog()
        }, { iError: Void? ->
            showCloseDialog()
        }, self))
    }

    private fun setBuyButtonEnabled(enabled: Boolean) {
        findViewById<IWCommonButton>(ViewIds.buyMemberWithFreeTrialButton).isEnabled = enabled
        // Passing false only disables the button; it keeps any background and click handler set by
        // an earlier call with true.
        if (enabled) {

            findViewById<IWCommonButton>(ViewIds.buyMemberWithFreeTrialButton)
                .setBackgroundResource(R.drawable.three_gradient_color_background_corner)

            ClickUtils.setDebouncedClick(findViewById<IWCommonButton>(ViewIds.buyMemberWithFreeTrialButton)) {
                val memberShipName = "1m_3d_renew_v4"
                // The tracking command goes out before the subscription flow starts, so a tap is
                // tracked even if the purchase is later abandoned.
                sendCommandWithParams(memberShipName,0,  null)
                startSubscription(memberShipName)
            }
        }
    }

    private fun finishWithResult() {

        if (!purchaseSuccess) {
            sendCommand(EventTrackCode.PURCHASE_FREE_TRIAL_SCREEN_CLOSED)
        }
        val resultIntent = Intent()
        resultIntent.putExtra("PURCHASE_MEMBER_SHIP_SUCCESS", purchaseSuccess)
        // RESULT_OK is returned even when nothing was bought, so the caller must read the
        // PURCHASE_MEMBER_SHIP_SUCCESS extra to tell the two cases apart.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun showCloseDialog() {
        // Progress is dismissed before the check below, so it also goes away when the dialog is
        // skipped.
        dismissProgress()
        val activity = self
        // No dialog is shown when self is null or the activity is already finishing.
        if (activity != null && !activity.isFinishing) {
            dialogHelper.showConfirmDialog(activity,
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm() {
                        finishWithResult()
                    }
                })
        }
    }

    override fun onEventMainThread(event: PlainMarker) {
        // Nothing to handle on this screen.
    }
}
