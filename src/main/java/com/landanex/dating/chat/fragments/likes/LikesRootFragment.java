package com.landanex.dating.chat.fragments.likes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.adapters.likes.ProfilePagerAdapter;
import com.landanex.dating.chat.values.StringHolder;
import com.landanex.dating.chat.values.TextFlag;
import com.landanex.dating.chat.fragments.NearbyProfileFragment;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.likes.LikesCounter;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.LikesTabView;
import de.greenrobot.event.EventBus;

public class LikesRootFragment extends NearbyProfileFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProfilePagerAdapter pagerAdapter;

    private void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (i == position) {
                        pagerAdapter.getTabView(position).setCategorySelected(true);
                    } else {
                        pagerAdapter.getTabView(i).setCategorySelected(false);
                    }
                }
                Context context = getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    LikesCounter likesCounter = LikesCounter.getInstance(context);

                    LikesTabView currentTabView = pagerAdapter.getTabView(position);
                    switch (position) {
                        case 0:
                            tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.orange_light));
                            likesCounter.resetCount(position);
                            currentTabView.setUnreadNumber(0);
                            break;
                        case 1:
                            tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.love_life_indicator_color));
                            likesCounter.resetCount(position);
                            currentTabView.setUnreadNumber(0);
                            break;
                        case 2:
                            tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.text_color_red));
                            likesCounter.resetCount(position);
                            currentTabView.setUnreadNumber(0);
                            break;
                        case 3:
                            tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.banner_green));
                            likesCounter.resetCount(position);
                            currentTabView.setUnreadNumber(0);
                            break;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initTabs() {

        //init default tabs
        View tabView = null;
        TabLayout.Tab tab = null;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tabView = pagerAdapter.getTabView(i);
            tab.setCustomView(tabView);
        }

        //set default selection
        LikesTabView currentTabView = pagerAdapter.getTabView(0);
        currentTabView.setCategorySelected(true);
        currentTabView.setUnreadNumber(0);
        if (getContext() != null) {
            LikesCounter likesCounter = LikesCounter.getInstance(getContext());
            likesCounter.resetCount(0);
        }
    }

    public static LikesRootFragment newInstance() {
        Bundle bundle = new Bundle();
        LikesRootFragment fragment = new LikesRootFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public void showUserProfile(final UsersEntity usersEntity) {
        if (usersEntity != null) {
            UserProfileVerticalFragment fragment = UserProfileVerticalFragment.newInstanceForUser(usersEntity);
            showFragment(fragment);
        }
    }

    public void selectTab(int tabIndex) {
        if (null == viewPager || tabIndex < 0 || tabIndex >= 4) {
            return;
        }

        viewPager.setCurrentItem(tabIndex);
    }

    public void openBuyMembership(String screenName) {
        Intent intent = new Intent(getChatActivity(), PaymentBuyMemberActivity.class);
        intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", screenName);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            boolean success = ViewUtils.getBooleanExtra("PURCHASE_MEMBER_SHIP_SUCCESS", data);
            if (success) {
                pagerAdapter.refreshAll();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View layout = inflater.inflate(R.layout.fragment_likes_root, container, false);
        return layout;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(final StringHolder stringHolder) {
        LikesTabView likesTabView = pagerAdapter.getTabView(0);
        LikesCounter likesCounter = LikesCounter.getInstance(getChatActivity());
        likesTabView.setUnreadNumber(likesCounter.getCount(0));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        addPageChangeListener();
        pagerAdapter = new ProfilePagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        initTabs();
    }

    private void bindViews(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout_fragment_likes_root);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_fragment_likes_root);
        viewPager.setOffscreenPageLimit(3);
    }

    public void onEventMainThread(final TextFlag textFlag) {
        if (textFlag.isFlagged()) {
            int mutualUnRead = LikesCounter.getInstance(getChatActivity()).getCount(3);
            LikesTabView mutualTabs = pagerAdapter.getTabView(3);
            mutualTabs.setUnreadNumber(mutualUnRead);
        } else {
            int loveLifeUnRead = LikesCounter.getInstance(getChatActivity()).getCount(1);
            LikesTabView loveLifeTabs = pagerAdapter.getTabView(1);
            loveLifeTabs.setUnreadNumber(loveLifeUnRead);
        }
    }
}
