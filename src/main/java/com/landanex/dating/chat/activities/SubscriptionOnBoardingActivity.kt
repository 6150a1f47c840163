/*
 * Shows the subscription offer at the end of registration and lets the user buy one of three
 * renewing plans. onCreate reads gender and lookingFor from the intent to pick the header, starts
 * a counting number animation and a delayed close button, and keeps Continue disabled. The billing
 * callbacks then either fill the three SubscriptionItemLayout rows and enable selection and
 * Continue, or mark every row unavailable. Continue maps the selected row to its SKU and starts
 * the purchase. A verified purchase reloads the account and shows a confirm dialog that leads to
 * HomeActivity, which the close button also opens directly.
 */
package com.landanex.dating.chat.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.animation.ViewAnimationBuilder
import com.landanex.dating.chat.dialog.ConfirmDialog
import com.landanex.dating.chat.font.LatoBlackTextView
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.models.IWMyProfile
import com.landanex.dating.chat.models.IWPurchaseResult
import com.landanex.dating.chat.app.requests.AccountLoadJob
import com.landanex.dating.chat.request.callback.ResultCallback
import com.landanex.dating.chat.request.callback.SuccessCallback
import com.landanex.dating.chat.utils.ClickUtils
import com.landanex.dating.chat.utils.ListUtils
import com.landanex.dating.chat.views.payment.SubscriptionItemLayout
import d.c.a.a.a.h_2
import d.s.a.f_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Random
import java.util.concurrent.TimeUnit

class SubscriptionOnBoardingActivity : BillingActivity() {
    /**
     * Set from the intent in readIntentExtras, where 1 is also the default. updateBoardingHeader
     * looks at it only when lookingForType is 1, 4 or 7.
     */
    private var gender = 1
    /**
     * The initial 7 matches the intent default. Together with gender 1 it selects the couple
     * header.
     */
    private var lookingForType = 7

    /**
     * Billing cannot be used, so every plan row shows as unavailable and Continue stays disabled.
     */
    override fun onBillingUnavailable() {
        updateUiState(false)
    }

    override fun onBillingReady() {
        // Asks for details of the three plan SKUs. An empty result is handled like unavailable
        // billing.
        val skuList = getSkuDetailsList(
            arrayListOf(
                "1m_renew_v4.6",
                "1w_renew",
                "6m_renew"
            ), 2
        )

        if (ListUtils.isEmpty(skuList)) {
            // There are no SKUs
            updateUiState(false)
        } else {
            // Stays null when the weekly SKU is not in the list. In that case the longer plans are
            // bound without a weekly reference.
            var week1SkuDetails: h_2? = null

            // first lookup the weekly sku in order to be able to calculate savings from it
            for (skuDetails in skuList) {
                val sku = skuDetails.a

                // Entries without an SKU id are skipped here. In the binding pass below they
                // simply match no branch.
                if (sku == null) {
                    continue
                }

                when (sku) {
                    "1w_renew" -> {
                        week1SkuDetails = skuDetails
                    }
                }
            }

            // The second pass binds each known SKU to its row. Because it runs after the lookup,
            // the order of the returned list does not matter: a monthly entry listed before the
            // weekly one still gets the weekly details. updateUiState(true) runs once per entry,
            // and each run selects the 1-month row again.
            for (skuDetails in skuList) {
                val sku = skuDetails.a

                when (sku) {
                    "1m_renew_v4.6" -> {
                        findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                            .bindSku(skuDetails, week1SkuDetails)
                    }

                    "6m_renew" -> findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
                        .bindSku(skuDetails, week1SkuDetails)

                    "1w_renew" -> {
                        // The weekly row is itself the reference, so it is bound without
                        // comparison details.
                        findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                            .bindSku(skuDetails, null)
                    }
                }
                // display that the Sku is available
                updateUiState(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_subscription_on_boarding)

        // first of all we need to read out the gender and lookingFor from the passed Intent
        readIntentExtras()
        // All three rows get dark styling and their subscription type values before billing fills
        // in prices.
        findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
            .enableDarkMode()
        findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
            .enableDarkMode()
        findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
            .enableDarkMode()
        // set the subscription type of each item
        findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
            .setSubscriptionType(1)
        findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
            .setSubscriptionType(7)
        findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
            .setSubscriptionType(6)
        // disable the continue button until the SKUs are ready
        setContinueEnabled(false)
        // Must run after readIntentExtras so the header reflects the passed gender and lookingFor
        // rather than the field defaults.
        updateBoardingHeader()
        setupTermsText()
        startTotalAmountAnimation()
        setupCloseButton()
        // The close button is animated in three seconds later, while the plan rows are already on
        // screen.
        showCloseButtonDelayed()
    }

    private fun setupTermsText() {
        // The conditions text is built as HTML with only the link part underlined. Flag 0 is
        // HtmlCompat.FROM_HTML_MODE_LEGACY.
        findViewById<LatoBoldTextView>(ViewIds.onBoardingTermsOfUseText).text = androidx.core.text.HtmlCompat.fromHtml(
            getString(R.string.ls_set_button_buy_flatrate_conditions_headline)
                .toString() + "  <u>" + getString(R.string.ls_set_button_buy_flatrate_conditions_link)
                .toString() + "</u>", 0
        )
        // Tapping anywhere on the text, not only the underlined part, opens the legal HTML screen
        // with htmlId 6.
        findViewById<LatoBoldTextView>(ViewIds.onBoardingTermsOfUseText)
            .setOnClickListener {
                val intentShowHtml = Intent(
                    this@SubscriptionOnBoardingActivity,
                    SettingsLegalShowHtmlActivity::class.java
                )
                intentShowHtml.putExtra("htmlId", 6)
                startActivity(intentShowHtml)
            }
    }

    /**
     * Keeps the rows and the Continue button in step, so both become usable or unusable together.
     */
    private fun updateUiState(billingReady: Boolean) {
        setupSubscriptionItems(billingReady)
        setContinueEnabled(billingReady)
    }

    private fun setupSubscriptionItems(billingReady: Boolean) {
        // The rows act as a single-choice group. The 1-month row starts selected, and a click on
        // any row selects it and clears the other two. A click on the row that is already selected
        // is ignored.
        if (billingReady) {
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                .showPriceAndDuration()
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                .setLayoutSelected(true)
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                .setOnClickListener {
                    // return if already selected and should not process any click events
                    if (findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month).isLayoutSelected()) {
                        return@setOnClickListener
                    }
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                        .setLayoutSelected(true)
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                        .setLayoutSelected(false)
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
                        .setLayoutSelected(false)
                }
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                .showPriceAndDuration()
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                .setLayoutSelected(false)
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                .setOnClickListener {
                    // return if already selected and should not process any click events
                    if (findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week).isLayoutSelected()) {
                        return@setOnClickListener
                    }
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                        .setLayoutSelected(false)
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                        .setLayoutSelected(true)
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
                        .setLayoutSelected(false)
                }
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
                .showPriceAndDuration()
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
                .setLayoutSelected(false)
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
                .setOnClickListener {
                    // return if already selected and should not process any click events
                    if (findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month).isLayoutSelected()) {
                        return@setOnClickListener
                    }
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                        .setLayoutSelected(false)
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                        .setLayoutSelected(false)
                    findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
                        .setLayoutSelected(true)
                }
        } else {
            // No click listeners are attached in this branch, so the unavailable rows cannot be
            // selected.
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                .showUnavailable()
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                .showUnavailable()
            findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout6Month)
                .showUnavailable()
        }
    }

    /**
     * Lint's CheckResult warning is suppressed because the Disposable returned by subscribe is not
     * kept.
     */
    @SuppressLint("CheckResult")
    private fun startTotalAmountAnimation() {
        // random total between 300 and 500
        val randomSuggestedTotal = (300 + Random().nextInt(200)).toLong()
        // nextInt(200) yields 0 to 199, so the target is 300 to 499. intervalRange starts at 121
        // and emits target minus 121 values, one every 10 ms with no initial delay. For a target
        // of 450 that is 329 values, 121 through 449, finishing after about 3.3 seconds. The last
        // number shown is therefore one below the target.
        val start: Long = 121

        // count up every 10 ms to that random suggested total amount
        Observable.intervalRange(
            start, randomSuggestedTotal - start,
            0, 10, TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(num: Long) {
                    // Runs on the main thread because of observeOn, which the TextView update
                    // requires.
                    findViewById<LatoBlackTextView>(ViewIds.tvBoardingSubscriptionTotalAmount).text =
                        num.toString()
                }
            })
    }

    private fun updateBoardingHeader() {
        f_2.c(">>>> lookingForType: $lookingForType  gender: $gender")

        // The header picture and title depend on lookingForType, and on gender when lookingForType
        // is 1, 4 or 7. Values outside these cases, including a gender other than 1, 2 or 3 in the
        // first group, leave the layout's own image and title unchanged.
        when (lookingForType) {
            1, 4, 7 -> when (gender) {
                1 -> {
                    findViewById<ImageView>(ViewIds.ivSubscriptionOnBoardingGender).setImageResource(
                        R.drawable.img_subscription_onboarding_couple
                    )
                    findViewById<LatoRegularTextView>(ViewIds.tvBoardingSubscriptionTitle).text =
                        getString(
                            R.string.ls_subscription_onboarding_title_couple
                        )
                }
                2, 3 -> {
                    findViewById<ImageView>(ViewIds.ivSubscriptionOnBoardingGender).setImageResource(
                        R.drawable.img_subscription_onboarding_boy
                    )
                    findViewById<LatoRegularTextView>(ViewIds.tvBoardingSubscriptionTitle).text =
                        getString(
                            R.string.ls_subscription_onboarding_title_guy
                        )
                }
            }
            3, 6 -> {
                findViewById<ImageView>(ViewIds.ivSubscriptionOnBoardingGender).setImageResource(
                    R.drawable.img_subscription_onboarding_boy
                )
                findViewById<LatoRegularTextView>(ViewIds.tvBoardingSubscriptionTitle).text =
                    getString(
                        R.string.ls_subscription_onboarding_title_guy
                    )
            }
            2, 5 -> {
                findViewById<ImageView>(ViewIds.ivSubscriptionOnBoardingGender).setImageResource(
                    R.drawable.img_subscription_onboarding_girl
                )
                findViewById<LatoRegularTextView>(ViewIds.tvBoardingSubscriptionTitle).text =
                    getString(
                        R.string.ls_subscription_onboarding_title_girl
                    )
            }
        }
    }

    private fun setupCloseButton() {
        findViewById<RelativeLayout>(ViewIds.rlSubscriptionOnboardingClose)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Closing skips the purchase and goes straight to HomeActivity, the same way a
                    // confirmed dialog does.
                    startHomeActivity()
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun showCloseButtonDelayed() {
        // After three seconds, on the main thread, the close button is made clickable and faded in
        // from transparent to opaque over 600 ms. The timer's Disposable is not kept.
        Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(num: Long) {
                    findViewById<RelativeLayout>(ViewIds.rlSubscriptionOnboardingClose).isClickable =
                        true
                    val viewAnimationBuilder = ViewAnimationBuilder(
                        findViewById<RelativeLayout>(
                            ViewIds.rlSubscriptionOnboardingClose
                        )
                    )
                    viewAnimationBuilder.show()
                    viewAnimationBuilder.alpha(0f, 1f)
                    viewAnimationBuilder.setDuration(600)
                    viewAnimationBuilder.start2()
                }
            })
    }

    private fun readIntentExtras() {
        with(intent) {
            // If the intent is null, the field values 1 and 7 stay. Missing extras fall back to
            // the same values.
            if (this != null) {
                gender = getIntExtra(
                    "NEW_REGISTRATION_GENDER",
                    1
                )
                lookingForType = getIntExtra(
                    "NEW_REGISTRATION_LOOKING_FOR",
                    7
                )
            }
        }
    }

    /**
     * Disabling only turns the view off. Enabling also sets the gradient background and attaches a
     * debounced click listener.
     */
    private fun setContinueEnabled(enabled: Boolean) {
        findViewById<LatoBoldTextView>(ViewIds.tvSubscriptionOnboardingContinue)
            .isEnabled = enabled

        if (enabled) {
            findViewById<LatoBoldTextView>(ViewIds.tvSubscriptionOnboardingContinue)
                .setBackgroundResource(
                    R.drawable.three_gradient_color_background_corner
                )

            // initialize the Button to the click listener
            ClickUtils.setDebouncedClick(
                findViewById<LatoBoldTextView>(ViewIds.tvSubscriptionOnboardingContinue),
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The rows are checked in order: 1-month, then weekly. If neither is
                        // selected, the 6-month SKU is used.
                        var selectedSku = ""

                        if (findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Month)
                                .isLayoutSelected()
                        ) {
                            selectedSku = "1m_renew_v4.6"
                        } else if (findViewById<SubscriptionItemLayout>(ViewIds.onBoardingSubscriptionLayout1Week)
                                .isLayoutSelected()
                        ) {
                            selectedSku = "1w_renew"
                        } else {
                            selectedSku = "6m_renew"
                        }

                        // sendCommandWithParams receives the chosen SKU before startSubscription
                        // begins the purchase flow for it.
                        sendCommandWithParams(
                            selectedSku,
                            0,
                            null
                        )
                        startSubscription(selectedSku)
                    }
                }
            )
        }
    }

    override fun onPurchaseVerified(result: IWPurchaseResult) {
        // reload the profile after the purchase
        sendCommand(
            AccountLoadJob(object :
                SuccessCallback<IWMyProfile> {
                override fun onSuccess(value: IWMyProfile) {
                    showSkipDialog()
                }
            }, object : ResultCallback<Void?> {
                override fun accept(value: Void?) {
                    showSkipDialog()
                }
            }, self)
        )
    }

    private fun showSkipDialog() {
        // Progress is dismissed first, whichever way the reload ended.
        dismissProgress()

        if (self != null) {
            // The dialog is shown only while the activity exists and is not finishing, since a
            // dialog cannot be attached to a window that is being torn down.
            if (!self.isFinishing) {
                dialogHelper.showConfirmDialog(self, object : ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm() {
                        // Confirming leaves the offer and opens HomeActivity.
                        startHomeActivity()
                    }
                })
            }
        }
    }

    private fun startHomeActivity() {
        val startIntent = Intent(
            this@SubscriptionOnBoardingActivity,
            HomeActivity::class.java
        )
        // NEW_REGISTRATION is passed to HomeActivity. finish removes this screen so back does not
        // return to the offer.
        startIntent.putExtra("NEW_REGISTRATION", true)
        startActivity(startIntent)
        finish()
    }

    companion object
}
