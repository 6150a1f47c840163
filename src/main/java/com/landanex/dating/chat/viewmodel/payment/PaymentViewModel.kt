/*
 * Builds the ordered list of membership feature intro pages for a payment screen. Each page pairs
 * an image, a title and body string resource, a color, an indicator drawable and a screen key. The
 * list is rebuilt fresh on every call, and two pages appear only when the caller says the matching
 * feature is supported. The companion get returns the activity-scoped instance, so fragments of
 * the same activity share it.
 */
package com.landanex.dating.chat.viewmodel.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProviders
import com.landanex.dating.chat.R
import com.landanex.dating.chat.activities.BaseActivity
import com.landanex.dating.chat.models.IWPaymentIntro

class PaymentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The order of additions is the page order. With both flags false the list has 7 entries, and
     * each true flag adds one, so both true gives 9.
     */
    fun buildPaymentIntros(isSupportGetReal: Boolean, isSupportWhoCanSeeMe: Boolean): ArrayList<IWPaymentIntro> {
        val introList = ArrayList<IWPaymentIntro>()
        introList.add(IWPaymentIntro(R.drawable.art_1101_01, R.string.ls_set_text_flatrate_2_1, R.string.ls_set_text_flatrate_2_2, R.color.buy_member_ship_vote_color, R.drawable.indicator_vote_buy_member_ship_active, "VOTE_SCREEN"))
        introList.add(IWPaymentIntro(R.drawable.art_1101_02, R.string.ls_set_text_flatrate_1_1, R.string.ls_set_text_flatrate_1_2, R.color.buy_member_ship_message_color, R.drawable.indicator_message_buy_member_ship_active, "MESSAGE_SCREEN"))
        introList.add(IWPaymentIntro(R.drawable.art_1101_03, R.string.ls_set_text_flatrate_5_1, R.string.ls_set_text_flatrate_5_2, R.color.buy_member_ship_visitor_color, R.drawable.indicator_visitor_buy_member_ship_active, "VISITOR_SCREEN"))
        // This page goes after the visitor page and before the no-ads page, so enabling it shifts
        // the index of every later page by one.
        if (isSupportGetReal) {
            introList.add(IWPaymentIntro(R.drawable.art_1101_04, R.string.ls_set_text_flatrate_4_1, R.string.ls_set_text_flatrate_4_2, R.color.buy_member_ship_get_real_color, R.drawable.indicator_get_real_buy_member_ship_active, "GET_REAL_SCREEN"))
        }
        introList.add(IWPaymentIntro(R.drawable.art_1101_05, R.string.ls_set_text_flatrate_3_1, R.string.ls_set_text_flatrate_3_2, R.color.buy_member_ship_no_ads_color, R.drawable.indicator_no_ads_buy_member_ship_active, "NO_ADS_SCREEN"))
        introList.add(IWPaymentIntro(R.drawable.art_1101_06, R.string.ls_set_text_flatrate_6_1, R.string.ls_set_text_flatrate_6_2, R.color.buy_member_ship_message_color, R.drawable.indicator_message_buy_member_ship_active, "ADVANCED_SEARCH_SCREEN"))
        introList.add(IWPaymentIntro(R.drawable.art_1101_07, R.string.ls_set_text_flatrate_7_1, R.string.ls_set_text_flatrate_7_2, R.color.buy_member_ship_visitor_color, R.drawable.indicator_visitor_buy_member_ship_active, "VOTE_SECOND_CHANCE"))
        // This page goes after the second-chance page and before the increased-visibility page,
        // which is always last.
        if (isSupportWhoCanSeeMe) {
            introList.add(IWPaymentIntro(R.drawable.art_1101_08, R.string.ls_set_text_flatrate_9_1, R.string.ls_set_text_flatrate_9_2, R.color.buy_member_ship_message_color, R.drawable.indicator_message_buy_member_ship_active, "WHO_CAN_SEE_ME"))
        }
        introList.add(IWPaymentIntro(R.drawable.art_1101_09, R.string.ls_set_text_flatrate_8_1, R.string.ls_set_text_flatrate_8_2, R.color.buy_member_ship_vote_color, R.drawable.indicator_vote_buy_member_ship_active, "INCREASED_VISIBILITY"))
        return introList
    }

    companion object {
        /**
         * The instance is scoped to the activity's ViewModelStore, so repeated calls during that
         * activity's lifetime return the same object.
         */
        operator fun get(activity: BaseActivity): PaymentViewModel {
            return ViewModelProviders.of(activity).get(PaymentViewModel::class.java)
        }
    }
}
