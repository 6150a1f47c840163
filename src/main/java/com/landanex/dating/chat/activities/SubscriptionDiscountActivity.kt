/*
 * Offers the one-week product "1w_offer". onCreate disables the continue button, shows a loading
 * price, builds the clickable terms text and binds the close button. Once billing is ready, an
 * empty details list leaves continue disabled and shows the unavailable text. A non-empty list
 * enables continue and shows the formatted offer price. A verified purchase reloads the account
 * and then shows a confirm dialog at most once; confirming it, or tapping close, finishes the
 * activity.
 */
package com.landanex.dating.chat.activities

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.requests.AccountLoadJob
import com.landanex.dating.chat.dialog.ConfirmDialog
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.models.IWPurchaseResult
import com.landanex.dating.chat.tracking.EventTrackCode
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.utils.ClickUtils
import com.landanex.dating.chat.utils.ListUtils
import d.c.a.a.a.h_2
import d.s.a.f_2
import java.text.DecimalFormat
import java.util.Currency

class SubscriptionDiscountActivity : BillingActivity() {
    /**
     * Set the first time the exit dialog is shown and never reset, so later calls to
     * showExitOfferDialog return early.
     */
    private var dialogShown = false

    private fun bindCloseButton() {
        findViewById<LatoBoldTextView>(ViewIds.tvActivitySubscriptionDiscountClose).setOnClickListener { v: View? ->
            sendCommand(EventTrackCode.WEEKLY_OFF_NO_THANKS)
            finish()
        }
    }

    private fun setupTermsText() {
        val termsA = getString(R.string.ls_set_button_buy_flatrate_conditions_text_beginning)
        val linkA = getString(R.string.ls_set_button_buy_flatrate_conditions_link1)
        val and = getString(R.string.ls_set_button_buy_flatrate_conditions_and)
        val linkB = getString(R.string.ls_set_button_buy_flatrate_conditions_link2)
        val span = SpannableString("$termsA $linkA $and $linkB")
        // Offsets follow the single spaces in the joined text: with termsA of length 10, linkA of
        // 5 and "and" of 3, linkA covers 11 to 16 and linkB starts at 16 + 1 + 3 + 1 = 21.
        val linkAStart = termsA.length + 1
        val linkAEnd = linkAStart + linkA.length
        val linkBStart = linkAEnd + 1 + and.length + 1
        val linkBEnd = linkBStart + linkB.length - 1
        // The two links open the same legal HTML screen and differ only in htmlId, 6 here and 3
        // for the second link.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@SubscriptionDiscountActivity, SettingsLegalShowHtmlActivity::class.java)
                intent.putExtra("htmlId", 6)
                startActivity(intent)
            }
        }, linkAStart, linkAEnd, 0)
        span.setSpan(UnderlineSpan(), linkAStart, linkAEnd, 0)
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.text_color_hint)), linkAStart, linkAEnd, 0)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@SubscriptionDiscountActivity, SettingsLegalShowHtmlActivity::class.java)
                intent.putExtra("htmlId", 3)
                startActivity(intent)
            }
        }, linkBStart, linkBEnd, 0)
        span.setSpan(UnderlineSpan(), linkBStart, linkBEnd, 0)
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.text_color_hint)), linkBStart, linkBEnd, 0)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, so
        // neither link would respond.
        findViewById<LatoBoldTextView>(ViewIds.tvActivitySubscriptionDiscountTerms).movementMethod = LinkMovementMethod.getInstance()
        findViewById<LatoBoldTextView>(ViewIds.tvActivitySubscriptionDiscountTerms).setText(span, TextView.BufferType.SPANNABLE)
        findViewById<LatoBoldTextView>(ViewIds.tvActivitySubscriptionDiscountTerms).isSelected = true
    }

    private fun showExitOfferDialog() {
        dismissProgress()
        val activity = self
        // Returns early when self is null, the activity is finishing or the dialog has already
        // been shown; progress was dismissed above in every case.
        if (activity == null || activity.isFinishing || dialogShown) {
            return
        }
        dialogShown = true
        ConfirmDialog.newInstance(object : ConfirmDialog.ConfirmDialogListener {
            override fun onConfirm() {
                // Confirming only finishes the activity; unlike the close button, no tracking
                // command is sent.
                finish()
            }
        }).show(supportFragmentManager, "SubscriptionDiscountActivity")
    }

    private fun setContinueEnabled(enabled: Boolean) {
        findViewById<LatoBoldTextView>(ViewIds.tvActivitySubscriptionDiscountContinue).isEnabled = enabled
        if (enabled) {
            findViewById<LatoBoldTextView>(ViewIds.tvActivitySubscriptionDiscountContinue).setBackgroundResource(R.drawable.three_gradient_color_background_corner)
            ClickUtils.setDebouncedClick(findViewById<LatoBoldTextView>(ViewIds.tvActivitySubscriptionDiscountContinue)) {
                val sku = "1w_offer"
                sendCommandWithParams(sku,0,  null)
                startSubscription(sku)
            }
        } else {
            // Only the disabled path writes the price text; on the enabled path showOfferPrice
            // fills it after this call returns.
            findViewById<LatoRegularTextView>(ViewIds.tvActivitySubscriptionDiscountPrice).text = getString(R.string.ls_set_text_unavailable)
        }
    }

    override fun onBillingUnavailable() {
        setContinueEnabled(false)
    }

    override fun onBillingReady() {
        val skuDetailsList: List<h_2>? = getSkuDetailsList(arrayListOf("1w_offer"), 2)
        // The !! below relies on this check having handled both a null and an empty list.
        if (ListUtils.isEmpty(skuDetailsList)) {
            setContinueEnabled(false)
        } else {
            setContinueEnabled(true)
            for (skuDetails in skuDetailsList!!) {
                // Only entries whose a equals "1w_offer" have their price shown; any other entry
                // is ignored.
                when (skuDetails.a) {
                    "1w_offer" -> showOfferPrice(skuDetails)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_discount)
        // Continue is disabled from the start, so it can't be tapped before billing reports ready.
        setContinueEnabled(false)
        findViewById<LatoRegularTextView>(ViewIds.tvActivitySubscriptionDiscountPrice).text = getString(R.string.ls_set_text_loading)
        setupTermsText()
        bindCloseButton()
    }

    private fun showOfferPrice(sku: h_2) {
        var priceStr: String
        try {
            val currency = Currency.getInstance(sku.e)
            // Two decimals always come first and the symbol follows with no space, so a numeric
            // 4.5 becomes "4.50" plus the symbol.
            priceStr = DecimalFormat("0.00").format(sku.f) + currency.symbol
        } catch (e: Exception) {
            f_2.c(">>>> sku weekly offer e: " + e.message)
            priceStr = "--"
        }
        findViewById<LatoRegularTextView>(ViewIds.tvActivitySubscriptionDiscountPrice).text =
            AppUtils.formatUs(getString(R.string.ls_offer_subs_body), priceStr)
    }

    override fun onPurchaseVerified(result: IWPurchaseResult?) {
        // Both callbacks lead to the same dialog, so the user can leave after the purchase even if
        // the account reload fails.
        runRequest(AccountLoadJob({ iwMyProfile ->
            showExitOfferDialog()
        }, { iError: Void? ->
            showExitOfferDialog()
        }, self))
    }
}
