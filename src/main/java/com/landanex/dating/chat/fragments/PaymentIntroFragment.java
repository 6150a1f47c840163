/*
 * Shows one page of a payment intro: an image, a title and a subtitle, each set from a resource id
 * held by the IWPaymentIntro that newInstance serializes into the arguments. The title color then
 * depends on the intro's screen name, with the message and advanced-search screens sharing one
 * color.
 */
package com.landanex.dating.chat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWPaymentIntro;

public class PaymentIntroFragment extends BaseFragment2 {

    ImageView paymentIntroIv;

    TextView paymentIntroTitle;

    TextView paymentIntroSubtitle;

    public static PaymentIntroFragment newInstance(final int position, final IWPaymentIntro intro) {
        PaymentIntroFragment paymentIntroFragment = new PaymentIntroFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("payment_intro", intro);

        paymentIntroFragment.setArguments(args);

        return paymentIntroFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_intro, container, false);
        ButterKnife.bind(this, view);

        // The intro argument must be present; it is read back under the same key newInstance
        // stored it with.
        IWPaymentIntro intro = (IWPaymentIntro) getArguments().getSerializable("payment_intro");

        paymentIntroIv.setImageResource(intro.getIntroIvResId());
        paymentIntroTitle.setText(intro.getTitleResId());
        paymentIntroSubtitle.setText(intro.getSubtitleResId());

        String screenName = intro.getScreenName();
        // A switch on a null String throws NullPointerException, so the screen name must be set;
        // unknown names keep the layout's default title color.
        switch (screenName) {
            case "VISITOR_SCREEN":
                paymentIntroTitle.setTextColor(getResources().getColor(R.color.buy_member_ship_visitor_color));
                break;
            case "VOTE_SCREEN":
                paymentIntroTitle.setTextColor(getResources().getColor(R.color.buy_member_ship_vote_color));
                break;
            case "MESSAGE_SCREEN":
            case "ADVANCED_SEARCH_SCREEN":
                paymentIntroTitle.setTextColor(getResources().getColor(R.color.buy_member_ship_message_color));
                break;
            case "GET_REAL_SCREEN":
                paymentIntroTitle.setTextColor(getResources().getColor(R.color.buy_member_ship_get_real_color));
                break;
            case "NO_ADS_SCREEN":
                paymentIntroTitle.setTextColor(getResources().getColor(R.color.buy_member_ship_no_ads_color));
                break;
            default:
                break;
        }

        return view;
    }
}
