/*
 * Shows one subscription option as a card with loading, priced, unavailable and selected states.
 * setSubscriptionType must come first: it stores the kind and resets the card to loading,
 * unselected, with prices hidden, and bindSku and showPriceAndDuration branch on that stored kind.
 * bindSku then fills the price text from a sku, plus a struck-through full price and a savings
 * label when a second sku is given. setLayoutSelected switches background, margins and savings
 * visibility, and reads darkMode, so enableDarkMode should run before it for the colours to match.
 */
package com.landanex.dating.chat.views.payment

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.utils.AppUtils
import d.c.a.a.a.h_2
import d.s.a.f_2
import kotlinx.android.synthetic.main.layout_subscription_item.view.*
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Currency

class SubscriptionItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val logTag = "PaymentBuyMemberActivity"

    private val daysPerMonth = 30

    // 1 = one month, 6 = six months, 7 = one week
    private var subscriptionType: Int = 1
    /**
     * Extra top and bottom margin, in pixels, that an unselected card gets, so a selected card
     * reaches gap further above and below.
     */
    private val gap = AppUtils.dpToPx(4f, context).toInt()
    /**
     * Top margin used in both states, half the best offer height.
     */
    private val offset = AppUtils.getDimenPixelOffset(R.dimen.buy_membership_best_offer_height) / 2
    private var darkMode = false
    private var selected = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_subscription_item, this, true)
        // Setting a listener marks the view clickable; the listener itself does nothing.
        setOnClickListener { }
    }

    fun isLayoutSelected(): Boolean = selected

    fun enableDarkMode() {
        darkMode = true
        if (darkMode) {
            tvSubscriptionOriginalPrice.setTextColor(Color.parseColor("#e16014"))
            tvSubscriptionDuration.setTextColor(Color.parseColor("#bfbfbf"))
        }
    }

    fun setSubscriptionType(type: Int) {
        subscriptionType = type
        // A weekly option never shows a savings label.
        tvSavePercentage.visibility = if (7 == subscriptionType) View.GONE else View.VISIBLE
        showLoadingState()
    }

    fun showPriceAndDuration() {
        tvSubscriptionPrice.visibility = View.VISIBLE
        // Assigning rather than combining leaves strike-through as the only paint flag.
        tvSubscriptionOriginalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        tvSubscriptionOriginalPrice.visibility = if (7 == subscriptionType) View.GONE else View.VISIBLE
        // Any other type leaves the duration text unchanged, such as the loading text.
        when (subscriptionType) {
            1 -> tvSubscriptionDuration.text = context.getString(R.string.ls_set_button_buy_1m)
            6 -> tvSubscriptionDuration.text = context.getString(R.string.ls_set_button_buy_6m)
            7 -> tvSubscriptionDuration.text = context.getString(R.string.ls_set_button_buy_1w)
        }
    }

    fun showUnavailable() {
        tvSubscriptionDuration.text = context.getString(R.string.ls_set_text_unavailable)
        tvSavePercentage.visibility = View.GONE
    }

    fun setLayoutSelected(selected: Boolean) {
        // For the weekly type the savings label keeps whatever visibility it already has.
        if (7 != subscriptionType) {
            tvSavePercentage.visibility = if (selected) View.VISIBLE else View.GONE
        }
        if (selected) {
            buySubscriptionLayout.background = resources.getDrawable(R.drawable.buy_member_ship_selected_background)
            val params = (buySubscriptionLayout.layoutParams as FrameLayout.LayoutParams)
            params.setMargins(0, offset, 0, 0)
            if (darkMode) tvSubscriptionPrice.setTextColor(Color.parseColor("#5e2447"))
        } else {
            // In dark mode the unselected card uses the black background, and its price text turns
            // back from the selected colour.
            buySubscriptionLayout.background = if (darkMode)
                resources.getDrawable(R.drawable.buy_member_ship_unselected_background_black)
            else
                resources.getDrawable(R.drawable.buy_member_ship_unselected_background)
            val params = (buySubscriptionLayout.layoutParams as FrameLayout.LayoutParams)
            params.setMargins(0, offset + gap, 0, gap)
            if (darkMode) tvSubscriptionPrice.setTextColor(Color.parseColor("#ffffff"))
        }
        this.selected = selected
    }

    private fun showLoadingState() {
        // Resetting through setLayoutSelected(false) also applies the unselected background and
        // margins and clears the selected flag.
        setLayoutSelected(false)
        tvSubscriptionDuration.text = context.getString(R.string.ls_set_text_loading)
        tvSubscriptionPrice.visibility = View.GONE
        tvSubscriptionOriginalPrice.visibility = View.GONE
    }

    /**
     * Only types 1 and 6 with a non-null originalSku update the full price and savings label; with
     * null those views keep their earlier text.
     */
    fun bindSku(sku: h_2, originalSku: h_2?) {
        when (subscriptionType) {
            1 -> {
                tvSubscriptionPrice.text = formatPrice(sku)
                if (originalSku != null) {
                    updateOriginalPrice(subscriptionType, originalSku)
                    updateSavePercentage(subscriptionType, sku, originalSku)
                }
            }
            6 -> {
                tvSubscriptionPrice.text = formatPrice(sku)
                if (originalSku != null) {
                    updateOriginalPrice(subscriptionType, originalSku)
                    updateSavePercentage(subscriptionType, sku, originalSku)
                }
            }
            7 -> tvSubscriptionPrice.text = formatPrice(sku)
        }
    }

    private fun updateSavePercentage(type: Int, sku: h_2, originalSku: h_2) {
        try {
            // the original sku is priced per week
            val dailyPrice = originalSku.f / 7.0
            // Savings is one minus the sku value over the weekly value scaled to the duration;
            // e.g. type 1 with originalSku.f = 7.0 and sku.f = 24.0 gives (30 - 24) / 30 = 0.2,
            // shown as 20.
            val savePercentage = when(type) {
                1 -> {
                    (dailyPrice * daysPerMonth.toDouble() - sku.f) / (dailyPrice * daysPerMonth)
                }
                // Six months counts 180 days; with originalSku.f = 7.0 and sku.f = 126.0 this
                // gives (180 - 126) / 180 = 0.3, shown as 30.
                6 -> {
                    (dailyPrice * daysPerMonth.toDouble() * 6.0 - sku.f) / (dailyPrice * daysPerMonth * 6.0)
                }
                else -> 100.0
            }.times(100.0)

            // Rounds half up to a whole number, so 19.5 becomes 20.
            val percentage = BigDecimal(savePercentage).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
            tvSavePercentage.text = AppUtils.formatUs(context.getString(R.string.ls_set_button_buy_save), percentage.toString() + "%")
        } catch (e: Exception) {
            var errorMessage = "$logTag" + "get1MonthPrice price : ${originalSku.toString()} , error : "
            if (!TextUtils.isEmpty(e.message)) errorMessage += e.message
            f_2.b("$logTag$errorMessage")
        }
    }

    private fun updateOriginalPrice(type: Int, originalSku: h_2) {
        val price = try {
            // Currency.getInstance throws for an unrecognized code, which sends control to the
            // catch and shows "--".
            val currency = Currency.getInstance(originalSku.e)
            // scale the weekly price up to the subscription's duration
            val priceDouble = when(type) {
                1 -> {
                    // E.g. originalSku.f = 7.0 gives 1.0 per day times 30, formatted as 30.00
                    // followed by the currency symbol.
                    originalSku.f / 7.0 * daysPerMonth.toDouble()
                }
                6 -> {
                    originalSku.f / 7.0 * daysPerMonth.toDouble() * 6
                }
                else -> originalSku.f
            }

            // DecimalFormat follows the default locale, so the decimal separator may differ from a
            // dot.
            val df = DecimalFormat("0.00")
            val priceString = df.format(priceDouble)
            "$priceString${currency.symbol}"
        } catch (e: Exception) {
            var errorMessage = "$logTag" + "getOriginalPrice : ${originalSku.toString()} , error : "
            if (!TextUtils.isEmpty(e.message)) errorMessage += e.message
            f_2.b("$logTag$errorMessage")
            "--"
        }

        tvSubscriptionOriginalPrice.text = price
    }

    private fun formatPrice(sku: h_2): String {
        // sku.o stays as the shown text if the currency lookup or formatting throws.
        var formattedPrice = sku.o
        try{
            val currency = Currency.getInstance(sku.e)
            val df = DecimalFormat("0.00")
            val price = df.format(sku.f)
            // The symbol is placed after the number, as in the full price above.
            formattedPrice = "$price${currency.symbol}"
        } catch (e: Exception) {
            var errorMessage = "$logTag" + "getPrice : ${sku.toString()} , error : "
            if (!TextUtils.isEmpty(e.message)) errorMessage += e.message
            f_2.b("$logTag$errorMessage")
        }
        return formattedPrice
    }
}
