/*
 * Shows a membership purchase screen with an auto-advancing pager of intro pages, three
 * subscription choices, a buy button and a terms link. onCreate builds the intro list from
 * PaymentViewModel, wires the pager and leaves buying disabled until the BillingActivity callbacks
 * either fill the subscription layouts and enable the button, or mark them unavailable. One
 * Handler and Runnable drive auto-scrolling: pause and touch-down cancel it, while resume,
 * touch-up and each finished step schedule it again. currentPosition is shared by the page
 * listener, the scrolling task and the start-screen lookup, and every exit goes through
 * finishWithResult, which reports purchaseSucceeded to the caller.
 */
package com.landanex.dating.chat.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.landanex.dating.chat.R
import com.landanex.dating.chat.app.requests.AccountLoadJob
import com.landanex.dating.chat.dialog.ConfirmDialog
import com.landanex.dating.chat.fragments.PaymentIntroFragment
import com.landanex.dating.chat.models.IWPaymentIntro
import com.landanex.dating.chat.models.IWPurchaseResult
import com.landanex.dating.chat.models.payment.IWFreeTrialChance
import com.landanex.dating.chat.models.system.SystemConfigHelper
import com.landanex.dating.chat.o.placeholders.PlainMarker
import com.landanex.dating.chat.tracking.EventTrackCode
import com.landanex.dating.chat.utils.ClickUtils
import com.landanex.dating.chat.utils.ListUtils
import com.landanex.dating.chat.utils.ViewUtils
import com.landanex.dating.chat.viewmodel.payment.PaymentViewModel

import d.c.a.a.a.h_2
import d.s.a.f_2

import kotlinx.android.synthetic.main.activity_payment_buy_member.*

class PaymentBuyMemberActivity : BillingActivity() {

    // Set only by onPurchaseVerified. finishWithResult returns it as PURCHASE_MEMBER_SHIP_SUCCESS
    // and skips the free trial check when it is true.
    private var purchaseSucceeded = false
    private lateinit var buyMemberViewModel: PaymentViewModel
    // Replaced in onCreate before the indicator and pager are built. The adapter keeps a reference
    // to the list it was given.
    private var paymentIntroList = arrayListOf<IWPaymentIntro>()
    // Index of the page shown. The page listener, the auto-scroll task and restoreStartPosition
    // write it, and the task reads it to pick the next page.
    private var currentPosition = 0
    private lateinit var showPaymentIntroLoopHandler : Handler
    private lateinit var showPaymentIntroTask : Runnable
    // Set on touch-down and cleared on touch-up, so a touch-up only reschedules scrolling after a
    // matching touch-down.
    private var userTouching = false

    companion object {
        /**
         * Delay in milliseconds before each auto-scroll step, including the first step after
         * resume or touch-up.
         */
        private const val LOOPING_DURATION : Long = 4000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_buy_member)

        // Closing from the toolbar goes through finishWithResult, like back and the leave dialog,
        // so a result is set before the screen finishes.
        toolbar.setCloseNavigationIcon().setTitleText(getString(R.string.ls_set_header_flatrate))
            .setTransparentBackground().setNavigationClickListener(View.OnClickListener {
                finishWithResult()
            })

        buyMemberViewModel = PaymentViewModel.get(activity)
        paymentIntroList = buyMemberViewModel.buildPaymentIntros(false,
            SystemConfigHelper.isAgeRangeEnable(activity))

        viewPagerDiamondsIndicator.apply {
            initDiamondIndicators(paymentIntroList)
            setIndicatorInactiveResource(R.drawable.indicator_buy_member_ship_inactive)
        }

        setupViewPager()

        subscriptionLayout1Month.setSubscriptionType(1)
        subscriptionLayout1Week.setSubscriptionType(7)
        subscriptionLayout6Month.setSubscriptionType(6)

        // The button starts disabled with no click listener. It only becomes usable once
        // onBillingReady finds SKU details.
        updateBuyButton(false)
        setupTermsOfUse()
    }

    private fun setupViewPager() {
        val adapter = PaymentPagerAdapter(supportFragmentManager, paymentIntroList)
        paymentMemberViewpager.adapter = adapter
        ViewUtils.setViewPagerSpeed(paymentMemberViewpager, 750, activity)

        // This runs after the adapter is set, so setCurrentItem lands on an existing page. It runs
        // before the page listener is added, so the first selection does not pass through
        // onPageSelected.
        restoreStartPosition()

        // The handler and task are created here, so startAutoScroll, onPause and onResume depend
        // on setupViewPager having run in onCreate.
        showPaymentIntroLoopHandler = Handler()
        // Advances to the next intro page, wrapping around to the first one
        showPaymentIntroTask = object: Runnable {
            override fun run () {
                // For example, with three pages the positions go 0, 1, 2 and then back to 0.
                if (currentPosition < paymentIntroList.size - 1) {
                    currentPosition++
                } else {
                    currentPosition = 0
                }
                paymentMemberViewpager.setCurrentItem(currentPosition, true)
                // Rescheduling from inside the task keeps the loop going until removeCallbacks
                // cancels it.
                startAutoScroll()
            }
        }

        paymentMemberViewpager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                viewPagerDiamondsIndicator.setCurrentItem(position)
                // Syncing here means a manual swipe changes where the next automatic step
                // continues from.
                currentPosition = position
                // Each intro supplies its own color resource for the header background.
                headerBackground.setBackgroundColor(resources.getColor(paymentIntroList[position].headerBackgroundColor))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(position: Int) {
            }
        })

        // Auto scrolling pauses while the user touches the pager
        paymentMemberViewpager.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch (v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        userTouching = true
                        // Removing the pending task keeps the pager from moving under the user's
                        // finger.
                        showPaymentIntroLoopHandler.removeCallbacks(showPaymentIntroTask)
                    }
                    MotionEvent.ACTION_UP -> {
                        if (userTouching) {
                            startAutoScroll()
                            userTouching = false
                        }
                    }
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false
            }
        })
    }

    private fun setupTermsOfUse() {
        val textTermsOfUse = getString(R.string.ls_set_button_buy_flatrate_conditions_headline)

        // The second string is wrapped in u tags so it shows underlined. The whole text view takes
        // the click, not just the underlined part.
        termsOfUseText.text = HtmlCompat.fromHtml(
            "$textTermsOfUse  <u>" + getString(R.string.ls_set_button_buy_flatrate_conditions_link) + "</u>", 0)
        termsOfUseText.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@PaymentBuyMemberActivity, SettingsLegalShowHtmlActivity::class.java)
            intent.putExtra("htmlId", 6)
            startActivity(intent)
        })
    }

    private fun restoreStartPosition() {
        // If the extra is missing, the value is null. Null matches no tracking case and leaves
        // currentPosition at 0.
        val startScreenName = intent.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME")
        when (startScreenName) {
            "HOME_MENU_SCREEN" -> sendCommand(EventTrackCode.UNLOCK_MEMBER_SHIP_BY_SEE_HOME_MENU)
            "VISITOR_SCREEN" -> sendCommand(EventTrackCode.UNLOCK_MEMBER_SHIP_BY_SEE_VISITORS)
            "VOTE_SCREEN" -> sendCommand(EventTrackCode.UNLOCK_MEMBER_SHIP_BY_SEE_VOTES)
        }

        // The loop keeps the last matching index, so if two intros share a screen name the later
        // one wins. With no match, the position stays at 0.
        if (!TextUtils.isEmpty(startScreenName) && !ListUtils.isEmpty(paymentIntroList)) {
            for ((i, value) in paymentIntroList.withIndex()) {
                if (startScreenName == value.screenName) {
                    currentPosition = i
                }
            }
        }

        // The header and indicator are set here directly because the page listener is not
        // registered yet when this runs.
        headerBackground.setBackgroundColor(resources.getColor(paymentIntroList[currentPosition].headerBackgroundColor))
        paymentMemberViewpager.setCurrentItem(currentPosition, true)
        viewPagerDiamondsIndicator.setCurrentItem(currentPosition)
    }

    private fun startAutoScroll() {
        // Each call schedules one run of the task after LOOPING_DURATION, and the task then
        // schedules the next run itself.
        showPaymentIntroLoopHandler.postDelayed(showPaymentIntroTask, LOOPING_DURATION)
    }

    override fun onPause() {
        // Cancelling here stops page changes while the screen is not visible, and onResume starts
        // the loop again.
        showPaymentIntroLoopHandler.removeCallbacks(showPaymentIntroTask)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startAutoScroll()
    }

    private fun showLeaveDialog() {
        // This is reached after the account reload started by onPurchaseVerified, so any progress
        // shown is dismissed before the dialog appears.
        dismissProgress()

        // When the activity is finishing, no dialog is shown and finishWithResult is not called
        // from here.
        if (activity != null && !activity.isFinishing) {
            dialogHelper.showConfirmDialog(activity, object: ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {
                    finishWithResult()
                }
            })
        }
    }

    private fun finishWithResult () {
        val intent = Intent()
        // The result code is RESULT_OK even when nothing was bought, so callers read the boolean
        // extra to tell the two cases apart.
        intent.putExtra("PURCHASE_MEMBER_SHIP_SUCCESS", purchaseSucceeded)
        setResult(Activity.RESULT_OK, intent)

        if (!purchaseSucceeded) {
            // The return value of checkShouldShowFreeTrial with argument 6 is only concatenated
            // into the message passed to f_2.c.
            f_2.c(">>>> show free trial result: " + IWFreeTrialChance.checkShouldShowFreeTrial(this, 6))
        }

        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    // This override is empty, so PlainMarker events get no handling on this screen.
    override fun onEventMainThread(eventPlain: PlainMarker) {
    }

    override fun onPurchaseVerified(purchaseResult: IWPurchaseResult) {
        purchaseSucceeded = true
        // Both callbacks passed to AccountLoadJob show the leave dialog, so the screen behaves the
        // same whichever one runs.
        runJob(AccountLoadJob({
            showLeaveDialog()
        }, {
            showLeaveDialog()
        }, activity))
    }

    override fun onBillingReady() {
        // These three ids must match the strings in the when below and in updateBuyButton, or a
        // layout or purchase would not line up with its details.
        val skuDetailses = getSkuDetailsList(arrayListOf("1m_renew_v4.6", "1w_renew", "6m_renew"), 2)
        // With no details, the layouts show as unavailable and the buy button stays disabled.
        if (ListUtils.isEmpty(skuDetailses)) {
            updateUi(false)
            return
        }

        // The week entry is found first because the month and six-month layouts receive it next to
        // their own details in bindSku. The week layout gets null instead.
        var weekSkuDetails: h_2? = null
        for (skuDetails in skuDetailses) {
            if (skuDetails.a == "1w_renew") {
                weekSkuDetails = skuDetails
            }
        }

        for (skuDetails in skuDetailses) {
            // Entries whose a is null are not bound, and any id other than the three listed is
            // ignored.
            if (skuDetails?.a != null) {
                when (skuDetails?.a) {
                    "1m_renew_v4.6" -> subscriptionLayout1Month.bindSku(skuDetails, weekSkuDetails)
                    "1w_renew" -> subscriptionLayout1Week.bindSku(skuDetails, null)
                    "6m_renew" -> subscriptionLayout6Month.bindSku(skuDetails, weekSkuDetails)
                }
            }
            updateUi(true)
        }
    }

    override fun onBillingUnavailable() {
        updateUi(false)
    }

    // The layouts and the button are switched together, so buying is only possible while prices
    // are shown.
    private fun updateUi(ready: Boolean) {
        updateSubscriptionLayouts(ready)
        updateBuyButton(ready)
    }

    private fun updateSubscriptionLayouts(enabled: Boolean) {
        // The month plan is preselected. Each click handler selects its own layout and clears the
        // other two, so exactly one stays selected, and clicking the selected one changes nothing.
        if (enabled) {
            subscriptionLayout1Month.showPriceAndDuration()
            subscriptionLayout1Month.setLayoutSelected(true)
            subscriptionLayout1Month.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (subscriptionLayout1Month.isLayoutSelected()) return
                    subscriptionLayout1Month.setLayoutSelected(true)
                    subscriptionLayout1Week.setLayoutSelected(false)
                    subscriptionLayout6Month.setLayoutSelected(false)
                }
            })

            subscriptionLayout1Week.showPriceAndDuration()
            subscriptionLayout1Week.setLayoutSelected(false)
            subscriptionLayout1Week.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (subscriptionLayout1Week.isLayoutSelected()) return
                    subscriptionLayout1Month.setLayoutSelected(false)
                    subscriptionLayout1Week.setLayoutSelected(true)
                    subscriptionLayout6Month.setLayoutSelected(false)
                }
            })

            subscriptionLayout6Month.showPriceAndDuration()
            subscriptionLayout6Month.setLayoutSelected(false)
            subscriptionLayout6Month.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (subscriptionLayout6Month.isLayoutSelected()) return
                    subscriptionLayout1Month.setLayoutSelected(false)
                    subscriptionLayout1Week.setLayoutSelected(false)
                    subscriptionLayout6Month.setLayoutSelected(true)
                }
            })
        } else {
            subscriptionLayout1Month.showUnavailable()
            subscriptionLayout1Week.showUnavailable()
            subscriptionLayout6Month.showUnavailable()
        }
    }

    private fun updateBuyButton(enabled: Boolean) {
        buyMemberButton.isEnabled = enabled

        if (enabled) {
            buyMemberButton.setBackgroundResource(R.drawable.three_gradient_color_background_corner)
            ClickUtils.setDebouncedClick(buyMemberButton, View.OnClickListener {
                // Falls back to the six-month id when neither the month nor the week layout is
                // selected.
                val sku = when {
                    subscriptionLayout1Month.isLayoutSelected() -> "1m_renew_v4.6"
                    subscriptionLayout1Week.isLayoutSelected() -> "1w_renew"
                    else -> "6m_renew"
                }
                // The same id goes to sendCommandWithParams and then to startSubscription.
                sendCommandWithParams(sku, 0, null)
                startSubscription(sku)
            })
        }
    }

    // Creates a PaymentIntroFragment for each intro, passing the intro's index and the intro
    // itself.
    inner class PaymentPagerAdapter(fragmentManager: FragmentManager, private val introList: List<IWPaymentIntro>) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return introList.size
        }

        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as changed on
         * notifyDataSetChanged and rebuild it.
         */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        override fun getItem(position: Int): Fragment {
            return PaymentIntroFragment.newInstance(position, introList[position])
        }
    }
}
