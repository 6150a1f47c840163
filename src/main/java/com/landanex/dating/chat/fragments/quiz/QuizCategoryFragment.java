/*
 * Shows the quiz categories as four tabs over a ViewPager and lets the user pick one. onCreateView
 * binds the views, puts in the default category list and starts QuizCategoryJob. onViewCreated
 * then sets up the tabs and selects the tab given in the arguments. While the fragment is started
 * it is registered on EventBus, and a QuizCategoryHolder event replaces the list and refreshes the
 * pager. When the user goes back, the category personality titles are returned as the fragment
 * result.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.landanex.dating.chat.MarkerInterfaceF;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.quiz.QuizPagerAdapter;
import com.landanex.dating.chat.app.events.avatar.QuizCategoryHolder;
import com.landanex.dating.chat.fragments.NearbyProfileFragment;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.jobs.quiz.QuizCategoryJob;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IwQuizHelper;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.QuizTabView;

import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class QuizCategoryFragment extends NearbyProfileFragment implements MarkerInterfaceF {

    IWToolbar toolbar;

    AppBarLayout mAppBarLayout;

    TabLayout tabLayout;

    ViewPager quizCategoryViewpager;

    private QuizPagerAdapter pagerAdapter;

    ProgressBar loadingProgressBar;

    private List<IWQuizCategory.Entity> categoryEntities;

    /**
     * Stores the tab index only when it lies in 0..3, so a value such as 5 or -1 leaves no
     * "SELECTION_KEY" and onViewCreated keeps the default tab. The index is stored boxed with
     * putSerializable and read back in onViewCreated with getInt.
     */
    public static QuizCategoryFragment newInstance(int tabSelection, boolean showNavigationIcon) {
        QuizCategoryFragment fragment = new QuizCategoryFragment();
        final Bundle args = new Bundle();
        if (tabSelection >= 0 && tabSelection <= 3) {
            args.putSerializable("SELECTION_KEY", tabSelection);
        }
        args.putBoolean("ARG_SHOW_BACK_NAVIGATION_ICON", showNavigationIcon);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps each QuizTabView's highlight in step with the tab's selection state; tabs without a
     * QuizTabView are ignored, and reselecting a tab changes nothing.
     */
    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() instanceof QuizTabView) {
                    ((QuizTabView) tab.getCustomView()).setTabSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() instanceof QuizTabView) {
                    ((QuizTabView) tab.getCustomView()).setTabSelected(false);
                }
            }
        });
    }

    /**
     * Passes index 0, which is stored, so the first tab is still selected explicitly.
     */
    public static QuizCategoryFragment newInstanceWithoutSelection(boolean showNavigationIcon) {
        return newInstance(0, showNavigationIcon);
    }

    /**
     * Only the error path is handled here, and it just hides the spinner. The category list itself
     * is replaced in onEvent(QuizCategoryHolder).
     */
    public void loadCategories() {
        QuizCategoryJob categoryJob = new QuizCategoryJob(getConversationId(), getChatActivity(), new BaseApiJob.JobErrorCallback() {
            @Override
            public void onError(IWError error) {
                hideLoading();
            }
        });
        runJob(categoryJob);
    }

    public List<IWQuizCategory.Entity> getCategories() {
        return categoryEntities;
    }

    public void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        final Bundle bundle = new Bundle();
        final ArrayList<String> personalities = new ArrayList<>();
        // Entries with an empty personality title are skipped, and a leading '#' is removed; for
        // example "#Explorer" becomes "Explorer". This reads categoryEntities, which onCreateView
        // fills with the default list before any response comes.
        for (IWQuizCategory.Entity categoryEntity : categoryEntities) {
            if (!TextUtils.isEmpty(categoryEntity.getPersonalityTitle())) {
                String personalityTitle = categoryEntity.getPersonalityTitle();
                // strip a leading '#'
                if (!TextUtils.isEmpty(personalityTitle) && personalityTitle.startsWith("#")) {
                    personalityTitle = personalityTitle.substring(1);
                }
                personalities.add(personalityTitle);
            }
        }
        bundle.putSerializable("PERSONALITY_LIST", personalities);
        // The result must be set before super.onBackPressed() runs so that the caller receives it
        // as the fragment closes.
        setResult(Activity.RESULT_OK, bundle);
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_quiz_category, container, false);
        // Must run before any bound view field is used; the binding fills toolbar, tabLayout, the
        // pager and the progress bar.
        ButterKnife.bind(this, rootView);
        pagerAdapter = new QuizPagerAdapter(getChildFragmentManager());
        // Gives getCategories and onBackPressed a list to work on before the network answer
        // arrives.
        categoryEntities = IwQuizHelper.getDefaultCategoryEntityList();
        quizCategoryViewpager.setAdapter(pagerAdapter);
        this.toolbar.setTitle(R.string.ls_generic_tab_quiz);
        showLoading();
        loadCategories();
        // Shows the back arrow only when the argument is true. Otherwise the toolbar's navigation
        // icon and its click listener are cleared.
        if ((getArguments() != null) &&
                getArguments().containsKey("ARG_SHOW_BACK_NAVIGATION_ICON") &&
                getArguments().getBoolean("ARG_SHOW_BACK_NAVIGATION_ICON", false)) {
            this.toolbar.setBackgroundColorRes(R.color.transparent).setBackNavigationIcon().setNavigationBackAction(this);
        } else {
            this.toolbar.setBackgroundColorRes(R.color.transparent).setNavigationClickListener(null).setNavigationIcon(null);
        }
        return rootView;
    }

    /**
     * Called through EventBus when categories arrive. It swaps in the new list and tells the pager
     * adapter to rebuild.
     */
    public void onEvent(QuizCategoryHolder quizCategoryHolder) {
        hideLoading();
        this.categoryEntities = quizCategoryHolder.getEntities();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered to it; onStop undoes this
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Hides the spinner, because a response that arrives after unregistering would never reach
        // onEvent to hide it.
        hideLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates one tab per adapter page. Passing false means the tabs are not rebuilt by
        // themselves when the adapter changes.
        tabLayout.setupWithViewPager(quizCategoryViewpager, false);
        // Custom tab views, the initial selection and the listener are applied only when exactly
        // four tabs exist. Tab 0's view starts highlighted.
        if (tabLayout.getTabCount() == 4) {
            tabLayout.getTabAt(0).setCustomView(new QuizTabView(getContext(), getString(R.string.ls_quiz_category_1), true));
            tabLayout.getTabAt(1).setCustomView(new QuizTabView(getContext(), getString(R.string.ls_quiz_category_2), false));
            tabLayout.getTabAt(2).setCustomView(new QuizTabView(getContext(), getString(R.string.ls_quiz_category_3), false));
            tabLayout.getTabAt(3).setCustomView(new QuizTabView(getContext(), getString(R.string.ls_quiz_category_4), false));
            if (getArguments() != null &&
                    getArguments().containsKey("SELECTION_KEY") &&
                    tabLayout.getTabAt(getArguments().getInt("SELECTION_KEY")) != null) {
                tabLayout.getTabAt(getArguments().getInt("SELECTION_KEY")).select();
                quizCategoryViewpager.setCurrentItem(getArguments().getInt("SELECTION_KEY"));
            }
            setupTabListener();
        }
    }

    @Override
    public void onFragmentResult(int code, int result, Bundle error) {
        // Reloads the categories only for request code 9 with RESULT_OK; other codes and results
        // are ignored.
        if (code == 9 && result == Activity.RESULT_OK) {
            loadCategories();
        }
    }
}
