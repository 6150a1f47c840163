/*
 * Hosts a three-page shop screen (buy, earn and wallet) in a ViewPager, and restyles its tab strip
 * and three icons for the selected page. onCreateView binds the views, wires a Facebook login
 * callback and share dialog, builds the pager and opens the page passed in the LAUNCH_SCREEN
 * argument. While started, the fragment is registered on the default EventBus. Integer events from
 * the pages then open the gallery, purchase or camera activities, start a Facebook login, share an
 * invite, refresh, or show a rewarded video. onActivityResult hands every result to the Facebook
 * callback manager first, then reacts to a completed membership purchase or a captured photo.
 */
package com.landanex.dating.chat.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.activities.PaymentBuyDiamondsActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.activities.RealShotActivity;
import com.landanex.dating.chat.dialog.AccessDialog;
import com.landanex.dating.chat.facebook.FacebookLoginSuccessCallback;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.app.events.AvailabilityEvent;
import com.landanex.dating.chat.events.ValidatorEmailSentEvent;
import com.landanex.dating.chat.app.events.IntEvent;
import com.landanex.dating.chat.app.requests.CountersRefreshJob;
import com.landanex.dating.chat.app.requests.MultiParamRequest;
import com.landanex.dating.chat.app.requests.RefreshRequest;
import com.landanex.dating.chat.thirdparty.ads.IronSourceManager;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.PermissionHelper;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWToolbar;
import de.greenrobot.event.EventBus;

public class PaymentOverviewFragment extends BaseFragment {
    /**
     * These view fields are package-private and unannotated because
     * PaymentOverviewFragment_ViewBinding assigns them directly when ButterKnife.bind runs in
     * onCreateView, so they are null before that.
     */
    ImageView paymentOverviewBg;
    ImageView diamondsBuyIcon;
    ImageView diamondsEarnIcon;
    ImageView diamondsWalletIcon;
    PagerSlidingTabStrip paymentOverviewTabs;
    IWToolbar toolbar;
    ViewPager paymentOverviewViewpager;
    CoordinatorLayout rootLayout;


    /**
     * The fully qualified class name, passed along with the photo upload request in
     * onActivityResult.
     */
    private String tag = PaymentOverviewFragment.class.getName();

    /**
     * Sets up a two-step Facebook share: a successful login builds a link from
     * AppUtils.buildInviteLink and opens shareDialog, and a successful share refreshes counters.
     * It must run before any activity result arrives, because onActivityResult forwards into
     * callbackManager.
     */
    private void initShareDialog() {
        callbackManager = getBaseActivity().registerFacebookLoginCallback(new FacebookLoginSuccessCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(AppUtils.buildInviteLink("iqeseb")))
                        .build();
                // If the platform cannot show link content, the login still succeeds but no dialog
                // appears.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    shareDialog.show(shareLinkContent);
                }
            }
        });
        // shareDialog is assigned after the login callback is registered; this works because the
        // callback only reads it when a login completes later.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                d.s.a.f_2.a("facebook share success ! ");
                // Only a completed share runs a counters refresh job; cancel and error change no
                // state here.
                runRequest(new CountersRefreshJob(getBaseActivity()));
            }

            @Override
            public void onCancel() {
                d.s.a.f_2.a("facebook share cancel ! ");
            }

            @Override
            public void onError(FacebookException e) {
                d.s.a.f_2.b("facebook share error ! " + e.getMessage());
            }
        });
    }

    /**
     * Both are set in initShareDialog, which onCreateView calls.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Stores the page index to open first, which onCreateView reads back; for example, 2 opens the
     * wallet page with its icon and title already set.
     */
    public static PaymentOverviewFragment newInstanceWithScreen(int loadScreen) {
        PaymentOverviewFragment fragment = new PaymentOverviewFragment();
        Bundle args = new Bundle();
        args.putInt("LAUNCH_SCREEN", loadScreen);
        fragment.setArguments(args);
        return fragment;
    }

    public static PaymentOverviewFragment newInstance() {
        // Opens the buy page, index 0.
        return newInstanceWithScreen(0);
    }



    @Override
    public boolean onBackPressed() {

        // Reports result code -1 with no data to the caller before the default back handling.
        sendResult(-1, null);
        return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        d.s.a.f_2.a("PaymentOverviewFragment requestCode : " + requestCode + " , resultCode : " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, so that login and share flows
        // started from this fragment can complete.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Request code 2 belongs to the membership purchase activity started by event 8.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean isMember = data.getBooleanExtra("PURCHASE_MEMBER_SHIP_SUCCESS", false);
                if (isMember) {
                    // instantiateItem returns the fragment the adapter already holds for position
                    // 0 when one exists, so the visible buy page is updated in place rather than
                    // replaced.
                    FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) paymentOverviewViewpager.getAdapter();
                    DiamondsKokoMemberBuyFragment fragment = (DiamondsKokoMemberBuyFragment)
                            adapter.instantiateItem(paymentOverviewViewpager, 0);
                    fragment.showMemberState(true);
                }
            }
        } else if (requestCode == 6704 && resultCode == Activity.RESULT_OK) {
            // Request code 6704 belongs to RealShotActivity, started from event 9 once camera
            // permission is granted. An empty path stops here, with no refresh and no upload.
            String photoFilePath = data.getStringExtra("REAL_SHOT_PHOTO_FILE_PATH");
            if (TextUtils.isEmpty(photoFilePath)) {
                return;
            }
            refreshChat();
            // Uploads the captured photo through MultiParamRequest, tagged with this class name.
            runRequest(new MultiParamRequest(photoFilePath, true, false, 2, tag, getActivity()));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_payment_overview, container, false);
        // Binding must come first, because it fills every view field that the toolbar, pager and
        // icon calls below use.
        ButterKnife.bind(this, root);
        toolbar.setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_set_header_shop))
                .setNavigationFinishAction(this);

        initShareDialog();
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        paymentOverviewViewpager.setAdapter(adapter);
        // A limit of 3 with only 3 pages keeps every page fragment created, which the page 0
        // lookup in onActivityResult relies on.
        paymentOverviewViewpager.setOffscreenPageLimit(3);
        paymentOverviewTabs.setViewPager(paymentOverviewViewpager);
        // The listener is set on the tab strip, which forwards page changes from the pager it
        // wraps. Each selection restyles the tabs after 150 ms.
        paymentOverviewTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateTabs(i, 150);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Styling is posted with zero delay and the pager is then moved to the same page, so the
        // first page shows matching icons and title.
        int launchScreen = getArguments().getInt("LAUNCH_SCREEN");
        updateTabs(launchScreen, 0);
        paymentOverviewViewpager.setCurrentItem(launchScreen);

        attachToContainer(root, false, savedInstanceState);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles integer events posted on the bus while the fragment is started; values outside 1 to
     * 9 do nothing. Activities started here use request codes 3 (gallery), 1 (diamonds) and 2
     * (membership), and of these only 2 gets extra handling in onActivityResult.
     */
    public void onEvent(IntEvent event) {
        switch (event.getValue()) {
            case 1:
                startActivityForResult(new Intent(getBaseActivity(), GalleryActivity.class), 3);
                break;
            case 2:
                // The login result comes back through callbackManager and, on success, opens the
                // share dialog set up in initShareDialog.
                FacebookUtils.facebookLogin(this);
                break;
            case 3:
                trackEvent(EventTrackCode.INVITE_ALL_VIA_SYSTEM_INTENT);
                AppUtils.shareInvitation(getBaseActivity());
                break;
            case 4:
                showEditProfileWithAnimation();
                break;
            case 5:
                runRequest(new RefreshRequest(getBaseActivity()));
                break;
            case 6:
                IronSourceManager.getInstance().showRewardedVideo(getConversationId());
                break;
            case 7:
                startActivityForResult(new Intent(getBaseActivity(), PaymentBuyDiamondsActivity.class), 1);
                break;
            case 8:
                startActivityForResult(new Intent(getBaseActivity(), PaymentBuyMemberActivity.class), 2);
                break;
            case 9:

                // Case 9 opens the camera. Both request branches use the same callback: a grant
                // starts RealShotActivity with code 6704, and a refusal stores the flag. The
                // access dialog is shown only after an earlier refusal, when permission is still
                // missing and the system will no longer prompt.
                if (SharedPrefs.getBoolean2(getContext(), "CAMERA_PERMISSION_REJECTED", false)) {
                    // camera denied before and can no longer be requested: explain it in a dialog
                    if (!PermissionHelper.hasCameraPermission(getBaseActivity())
                            && !PermissionHelper.canAskCameraPermission(getBaseActivity()))
                        getBaseActivity().showAccessDialog(AccessDialog.PermissionType.ACCESS_CAMERA);
                    else
                        PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(getActivity(), RealShotActivity.class);
                                startActivityForResult(intent, 6704);
                            }

                            @Override
                            public void reject() {
                                // This class only ever sets the flag to true, so after one refusal
                                // every later tap goes through the permission status check above.
                                SharedPrefs.put(getContext(), "CAMERA_PERMISSION_REJECTED", true);
                            }
                        }, this, "android.permission.CAMERA");
                } else {
                    PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(getActivity(), RealShotActivity.class);
                            startActivityForResult(intent, 6704);
                        }

                        @Override
                        public void reject() {
                            SharedPrefs.put(getContext(), "CAMERA_PERMISSION_REJECTED", true);
                        }
                    }, this, "android.permission.CAMERA");
                }
                break;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // subscribe this fragment's onEvent methods to the event bus
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onStart, so no bus events reach a
        // stopped fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restyles the indicator, the three icons and the toolbar title after delay milliseconds, via
     * a Handler on the calling thread's looper. Positions other than 0, 1 and 2 change nothing.
     * Exactly one icon gets its "on" image; for example, position 1 lights the earn icon and turns
     * buy and wallet off.
     */
    private void updateTabs(final int position, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position == 0) {
                    paymentOverviewTabs.setIndicatorColor(getResources().getColor(R.color.life_style_indicator_color));
                    diamondsBuyIcon.setImageResource(R.drawable.diamonds_buy_on);
                    diamondsEarnIcon.setImageResource(R.drawable.diamonds_earn_off);
                    diamondsWalletIcon.setImageResource(R.drawable.diamonds_wallet_off);
                    toolbar.setTitle(R.string.ls_set_header_shop);
                } else if (position == 1) {
                    paymentOverviewTabs.setIndicatorColor(getResources().getColor(R.color.love_life_indicator_color));
                    diamondsBuyIcon.setImageResource(R.drawable.diamonds_buy_off);
                    diamondsEarnIcon.setImageResource(R.drawable.diamonds_earn_on);
                    diamondsWalletIcon.setImageResource(R.drawable.diamonds_wallet_off);
                    toolbar.setTitle(R.string.ls_set_header_earn);
                } else if (position == 2) {
                    paymentOverviewTabs.setIndicatorColor(getResources().getColor(R.color.ideology_indicator_color));
                    diamondsBuyIcon.setImageResource(R.drawable.diamonds_buy_off);
                    diamondsEarnIcon.setImageResource(R.drawable.diamonds_earn_off);
                    diamondsWalletIcon.setImageResource(R.drawable.diamonds_wallet_on);
                    toolbar.setTitle(R.string.ls_set_header_wallet);
                }

            }
        }, delay);

    }

    /**
     * A sent validation mail shows a message; below, only the LOAD_ERROR availability state shows
     * the generic error, and other states are ignored.
     */
    public void onEvent(ValidatorEmailSentEvent event) {
        showMessage(getString(R.string.ls_set_notification_mail_sent));
    }
    private void showLoadError() {
        showError(getString(R.string.ls_generic_notification_general_error_android));
    }

    public void onEvent(AvailabilityEvent event) {
        if (event.getState() == AvailabilityEvent.AvailabilityState.LOAD_ERROR) {
            showLoadError();
        }
    }
    /**
     * Supplies the pages by position: 0 is buy, 1 is earn and 2 is wallet. Since getCount is fixed
     * at 3, the default branch is only a fallback.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // isChatReady() is read when the page is created, so the page carries the
                    // value from that moment.
                    return DiamondsKokoMemberBuyFragment.newInstanceForMember(isChatReady());
                case 1:
                    return DiamondsEarnFragment.newInstance();
                case 2:
                    return DiamondsWalletFragment.newInstance();
                default:
                    return DiamondsKokoMemberBuyFragment.newInstanceForMember(isChatReady());
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager treats every
            // existing page as gone and asks getItem for a fresh one.
            return -2;
        }
    }
}
