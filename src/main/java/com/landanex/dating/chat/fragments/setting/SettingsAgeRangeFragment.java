/*
 * Loads the user's current age bounds through LoadAgeRangeJob and shows them on a range bar. When
 * the user leaves, it starts FetchUserListJob with the bar's bounds if they differ from the stored
 * ones. loadAgeRange switches between the refresh layout (loading or retry) and the bar layout.
 * showRangeBar records the loaded bounds in selectedMinAge and selectedMaxAge, which
 * saveAgeRangeIfChanged compares against. goBack and onBackPressed both go through
 * saveAgeRangeIfChanged; once a job is started, leaving waits for its success callback.
 * ButterKnife.bind must run before loadAgeRange in onCreateView, because it fills the view fields
 * that method uses.
 */
package com.landanex.dating.chat.fragments.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.appyvet.rangebar.RangeBar;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.BaseFragment;
import com.landanex.dating.chat.r.notification.LoadAgeRangeJob;
import com.landanex.dating.chat.r.notification.FetchUserListJob;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.style.RangeBarBuilder;

/**
 * Screen for choosing an age range on a range bar whose tick index 0 stands for age 18. The range
 * is saved on leaving the screen, and only if it differs from the range that was loaded or last
 * saved.
 */
public class SettingsAgeRangeFragment extends BaseFragment {


    IWToolbar mIWToolbar;
    RangeBar mRangeBarAge;
    View mViewBarLayout;
    IWRefreshLayout mViewRefreshLayout;


    /**
     * -1 means no range has been loaded yet; while either bound is -1, saveAgeRangeIfChanged
     * starts nothing and navigation goes ahead at once.
     */
    private int selectedMinAge = -1;

    private int selectedMaxAge = -1;


    private void loadAgeRange() {
        mViewRefreshLayout.showLoading();

        // On success the loading layout is hidden and the bar shown; on error the retry state is
        // shown and the bar layout hidden, so only one of the two is visible.
        startJob(new LoadAgeRangeJob(getChatActivity(), ageRangeEntity -> {

            mViewRefreshLayout.hideLoadingState();
            mViewRefreshLayout.setVisibility(View.GONE);
            mViewBarLayout.setVisibility(View.VISIBLE);
            showRangeBar(ageRangeEntity.getAgeMin(), ageRangeEntity.getAgeMax());
        }, error -> {
            mViewRefreshLayout.hideLoadingState();
            mViewRefreshLayout.showRetry();
            mViewBarLayout.setVisibility(View.GONE);

        }));
    }

    private void setupRetry() {
        // Retrying reruns loadAgeRange, which shows the loading state again before the next
        // request.
        mViewRefreshLayout.setRetryHandler(this::loadAgeRange);

    }

    private void setupTitle() {
        mIWToolbar.setBackNavigationIcon().setNavigationBackAction(this).setTitle(getResources().getString(R.string.ls_set_settings_header_contact_limit_lower));
    }

    private boolean saveAgeRangeIfChanged() {

        // Tells the callers whether a job was started, so they hold back their own navigation and
        // let the job's success callback leave instead.
        boolean willChange = false;

        // Range bar index 0 stands for age 18
        if (-1 != selectedMinAge && -1 != selectedMaxAge) {
            // Example: loaded 25–40 with the left index at 7 and the right at 22 maps to 25 and
            // 40, so nothing changes; moving the left index to 10 gives 28, which counts as a
            // change.
            if (selectedMinAge != mRangeBarAge.getLeftIndex() + 18 || selectedMaxAge != mRangeBarAge.getRightIndex() + 18) {
                willChange = true;
                refreshChat();
                startJob(new FetchUserListJob(getChatActivity(), mRangeBarAge.getLeftIndex() + 18, mRangeBarAge.getRightIndex() + 18,
                        ageRangeRespond -> {
                            hideProgress();

                            if (ageRangeRespond.isSuccess()) {
                                d.s.a.f_2.c("UpdateAgeRangeSuccess");
                                // The stored bounds are updated before leaving; super.goBack
                                // inside the lambda calls BaseFragment.goBack and skips this
                                // class's override, so the comparison does not run again.
                                selectedMinAge = mRangeBarAge.getLeftIndex() + 18;
                                selectedMaxAge = mRangeBarAge.getRightIndex() + 18;
                                super.goBack();
                            }
                            dismissProgress();
                        }, error -> {
                    // On error the stored bounds stay unchanged and the fragment stays open, so
                    // the next back press compares and starts a job again.
                    hideProgress();
                    d.s.a.f_2.b("UpdateAgeRangeFail");

                    dismissProgress();
                }));
            }
        }

        return willChange;
    }

    private String formatAge(String value) {
        // The value is the tick index as text, so "7" gives 25; the last tick, 42, gives 60, which
        // is shown as "59+".
        int age = Integer.valueOf(value) + 18;
        if (age == 60) {
            return "59+";
        } else {
            return age + "";
        }
    }

    public static SettingsAgeRangeFragment newInstance() {
        Bundle args = new Bundle();
        SettingsAgeRangeFragment fragment = new SettingsAgeRangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void goBack() {
        if (!saveAgeRangeIfChanged()) {
            super.goBack();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled; the job's success callback does the
        // navigation.
        if (saveAgeRangeIfChanged()) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_age_range, container, false);
        ButterKnife.bind(this, root);
        loadAgeRange();
        setupTitle();
        setupRetry();
        return root;
    }

    private void showRangeBar(int min, int max) {
        selectedMinAge = min;
        selectedMaxAge = max;
        mRangeBarAge.setVisibility(View.VISIBLE);
        RangeBarBuilder builder = createRangeBarBuilder(mRangeBarAge);
        builder.setBubble(32, 26, 22);

        // Ticks 0 to 42 cover ages 18 to 60.
        builder.setTickRange(0, 42);
        int leftValue = min - 18;
        int rightValue = max - 18;

        // Out-of-range bounds are clamped: a loaded minimum of 16 puts the left pin at index 0
        // (age 18). selectedMinAge keeps 16, so on leaving the bar differs from the stored value
        // and counts as a change.
        if (leftValue < 0) {
            leftValue = 0;
        }
        if (rightValue > 42) {
            rightValue = 42;
        }
        builder.setValueRange(leftValue, rightValue);

        builder.setPinTextFormatter(this::formatAge);

        builder.apply();
    }

    /**
     * Sets the styling shared by every bar; showRangeBar adds the tick range, the values and the
     * pin formatter before calling apply.
     */
    protected RangeBarBuilder createRangeBarBuilder(RangeBar bar) {
        RangeBarBuilder builder = RangeBarBuilder.of(bar);

        builder.setIndicator();
        builder.setPinRadius(20.0F);
        builder.setBarColor(R.color.range_bar_default_color);
        builder.setBarWeight(8.0F);
        builder.setConnectingLineColor(R.color.purple_light);
        builder.setConnectingLineWeight(8.0F);
        return builder;
    }
}
