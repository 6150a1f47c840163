/*
 * Sells a boost as a one-time in-app purchase. The buy button stays disabled until billing reports
 * ready; it then shows the formatted price and starts the purchase on tap. A verified purchase
 * marks the boost as bought, shows a confirmation and closes the screen after a delay. Every exit
 * goes through finishWithResult, which returns RESULT_OK with a flag telling the caller whether
 * the boost was bought.
 */
package com.landanex.dating.chat.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.landanex.dating.chat.R
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.models.IWPurchaseResult
import com.landanex.dating.chat.utils.ClickUtils
import d.c.a.a.a.h_2
import d.s.a.f_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_buy_boost.*
import java.text.DecimalFormat
import java.util.Currency
import java.util.concurrent.TimeUnit

class BuyBoostActivity : BillingActivity() {

    companion object {
        const val BUY_BOOST_SUCCESS_KEY = "BUY_BOOST_SUCCESS"
        private const val BOOST_KEY = "boost"
        /**
         * Gender codes compared with account.gender to pick the header image; any other value
         * shows the mixed image.
         */
        private const val BOYS = 1
        private const val GIRLS = 2
    }

    /**
     * Set only by completeBoostPurchase, so it stays false when the user simply closes the screen,
     * which lets the caller tell closing from buying.
     */
    private var boostPurchased = false

    /**
     * The result code is RESULT_OK in both cases, so callers must read the BUY_BOOST_SUCCESS_KEY
     * extra to learn the outcome.
     */
    private fun  finishWithResult() {
        val resultIntent = Intent()
        resultIntent.putExtra(BUY_BOOST_SUCCESS_KEY, boostPurchased)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_boost)
        initViews()
    }

    @SuppressLint("CheckResult")
    private fun completeBoostPurchase() {
        // Set before the delayed finish so that the result built by finishWithResult carries true.
        boostPurchased = true
        dismissProgress()
        showSuccessMessage(getString(R.string.ls_boost_confirmation_body))
        // close the screen two seconds after the confirmation is shown
        Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { finishWithResult() }

    }

    private fun initViews() {
        toolBarActivityBoost
            .setCloseNavigationIcon()
            .setTransparentBackground()
            .setNavigationClickListener(View.OnClickListener { finishWithResult() })

        // Until billing reports ready, the button keeps the grey background and the text returned
        // by getLoadingText.
        tvActivityBoostBuy.text = getLoadingText()
        tvActivityBoostBuy.setBackgroundResource(R.drawable.shape_solid_d6ccce_radius_4)

        val user = getMyProfile()
        val account = user.account
        // Without an account, neither the gender header nor the avatar is set, and both image
        // views are left untouched.
        if (account != null) {
            when (account.gender) {
                BOYS -> ivActivityBoostGender.setImageResource(R.drawable.header_boys)
                GIRLS -> ivActivityBoostGender.setImageResource(R.drawable.header_girls)
                else -> ivActivityBoostGender.setImageResource(R.drawable.header_mix)
            }
            val avatarPublicId = account.avatarPublicId
            // A square 1:1 avatar URL is requested only when a public id exists.
            if (!avatarPublicId.isNullOrEmpty()) {
                val photoUrl =
                    CloudinaryImageUrl.getInstance()
                        .getUrl(avatarPublicId, CloudinaryImageUrl.ImageRatio.RATIO_1_1)
                ImageLoader.loadUrl(photoUrl, ivActivityBoostAvatar)
            }
        }
    }

    private fun enableBuyButton(priceText: String?) {
        tvActivityBoostBuy.text = priceText
        tvActivityBoostBuy.isEnabled = true
        tvActivityBoostBuy.setBackgroundResource(R.drawable.three_gradient_color_background_corner)
        ClickUtils.setDebouncedClick(tvActivityBoostBuy, View.OnClickListener {
            // On tap, the command for the boost key is sent, the purchase flow starts, and then
            // progress is shown; completeBoostPurchase dismisses that progress after verification.
            sendCommandWithParams(BOOST_KEY, 0, null)
            startPurchase(BOOST_KEY)
            showProgress()
        })
    }

    private fun disableBuyButton() {
        tvActivityBoostBuy.text = getUnavailableText()
        tvActivityBoostBuy.isEnabled = false
        tvActivityBoostBuy.setBackgroundResource(R.drawable.shape_solid_d6ccce_radius_4)
    }

    override fun onBillingUnavailable() {
        disableBuyButton()
    }

    override fun onBillingReady() {
        val productDetail = getProductDetails(BOOST_KEY)
        // The button is enabled only when a product entry exists for the boost key and one-time
        // purchase is supported; otherwise it shows the unavailable text.
        if (productDetail != null && isOneTimePurchaseSupported()) {
            enableBuyButton(formatPrice(productDetail))
        } else {
            disableBuyButton()
        }
    }

    override fun onPurchaseVerified(iwIAPV2ResponseV2: IWPurchaseResult?) {
        completeBoostPurchase()
    }

    /**
     * Builds "<uppercased label>  <currency symbol> <price to two decimals>"; for example, a price
     * of 4.5 in a currency whose symbol is $ ends in "$ 4.50". If reading the currency or
     * formatting throws, the error is logged and the product's o field is returned unchanged.
     */
    private fun formatPrice(productDetail: h_2): String {
        var formattedText = productDetail.o
        try {
            val currencyNota = productDetail.e
            val priceHop = productDetail.f
            val currency: Currency = Currency.getInstance(currencyNota)
            val decimalFormat = DecimalFormat("0.00")
            val formatPriceToDollar = decimalFormat.format(priceHop)

            formattedText = getString(R.string.ls_home_button_toplist_new).toUpperCase()  + "  " + currency.symbol + " " + formatPriceToDollar
        } catch (ex: Exception) {
            f_2.b("KOKO ANDROID IAP PROCESS : " , "BuyBoostActivity price is wrong: ${productDetail} , error : ${ex.message}")
        }
        return formattedText
    }
}
