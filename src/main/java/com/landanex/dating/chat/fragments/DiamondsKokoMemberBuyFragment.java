/*
 * Shows the diamond purchase screen over a background cropped to the space between the header and
 * the bottom bar. One of two layouts is chosen by a premium-member flag passed in the arguments.
 * Its buttons, wired in the view binding, only post IntEvent numbers on the EventBus and leave the
 * action to another subscriber.
 */
package com.landanex.dating.chat.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.app.events.IntEvent;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.BitmapUtils;
import com.landanex.dating.chat.utils.ScreenUtils;

import de.greenrobot.event.EventBus;

public class DiamondsKokoMemberBuyFragment extends BaseFragment2 {

    /**
     * These views are filled by ButterKnife.bind in onCreateView.
     */
    ImageView diamondsBuyBg;
    ImageView diamondsMemberIcon;
    LatoRegularTextView setTextToplist;

    LatoRegularTextView memberBuyDiamondsBtn;
    RelativeLayout diamondsMemberLayout;
    ImageView diamondsNotMemberIcon;
    LatoRegularTextView paymentBuyMemberBtn;
    LoraItalicTextView orTv2;
    RelativeLayout orTextLayout;
    LatoRegularTextView noMemberBuyDiamondsBtn;
    RelativeLayout diamondsNoMemberLayout;

    public DiamondsKokoMemberBuyFragment() {
    }

    /**
     * The flag is stored under ARG_IS_PREMIUM_MEMBER. onCreateView reads it from getArguments, so
     * instances have to be created here rather than with the bare constructor.
     */
    public static DiamondsKokoMemberBuyFragment newInstanceForMember(boolean memberState) {
        DiamondsKokoMemberBuyFragment fragment = new DiamondsKokoMemberBuyFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_IS_PREMIUM_MEMBER", memberState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_diamonds_koko_member_buy,
                container, false);
        ButterKnife.bind(this, view);
        // Has to run after binding, because diamondsBuyBg is null until then.
        loadBackground(diamondsBuyBg);
        boolean isPremiumMember = getArguments().getBoolean("ARG_IS_PREMIUM_MEMBER");
        showMemberState(isPremiumMember);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Sum of the view-pager header height and the app bar height, in pixels.
     */
    private int getHeaderHeight() {
        return getResources().getDimensionPixelSize(R.dimen.payment_overview_view_pager_header_height) + getResources().getDimensionPixelSize(R.dimen.app_bar_height);
    }

    /**
     * Example: a screen of 1920, a header of 300 and a bottom bar of 150 give a mainBgHeight of
     * 1470. The mask is cropped with the same numbers so the two bitmaps line up. bgBitmap is
     * passed first to overlayBitmap and is the bitmap set on the view.
     */
    public void loadBackground(ImageView logoBg) {
        int screenHeight = ScreenUtils.getScreenHeight(getChatActivity());
        int headerHeight = getHeaderHeight();
        int mainBgHeight = screenHeight - headerHeight - AppUtils.getBottomBarHeight(getChatActivity());
        Bitmap bgBitmap = AppUtils.cropBitmap(getActivity(), 1,
                R.drawable.diamonds_buy_bg, headerHeight, mainBgHeight,
                screenHeight);
        Bitmap countryBitmap = AppUtils.cropBitmap(getActivity(), 1,
                R.drawable.diamonds_buy_bg_mask, headerHeight, mainBgHeight,
                screenHeight);
        BitmapUtils.overlayBitmap(bgBitmap, countryBitmap);
        logoBg.setImageBitmap(bgBitmap);
    }

    /**
     * Called from payment_buy_member_btn, and posts action 8.
     */
    public void buyMember() {
        EventBus.getDefault().post(new IntEvent(8));
    }

    /**
     * Exactly one of the two layouts is visible. The other is GONE, so it takes no space.
     */
    public void showMemberState(boolean isPremiumMember) {
        if (isPremiumMember) {
            diamondsMemberLayout.setVisibility(View.VISIBLE);
            diamondsNoMemberLayout.setVisibility(View.GONE);
        } else {
            diamondsMemberLayout.setVisibility(View.GONE);
            diamondsNoMemberLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called from both diamonds buttons, and posts action 7.
     */
    public void go2DiamondsDetailPop() {
        EventBus.getDefault().post(new IntEvent(7));
    }
}
