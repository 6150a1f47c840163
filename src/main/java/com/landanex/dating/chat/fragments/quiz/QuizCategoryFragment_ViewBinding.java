/*
 * Finds the five views of the category layout by id and assigns them to the fragment's
 * package-visible fields. Each lookup throws if the id is missing or the view has another type,
 * and the quoted field name goes into that error message.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class QuizCategoryFragment_ViewBinding implements Unbinder {
    @Override
    @CallSuper
    public void unbind() {
    }

    /**
     * Runs when onCreateView binds the fragment, so all five fields are set before the toolbar,
     * tabs, pager and progress bar are touched.
     */
    public QuizCategoryFragment_ViewBinding(QuizCategoryFragment target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.quiz_tab, "field 'tabLayout'", TabLayout.class);
        target.quizCategoryViewpager = Utils.findRequiredViewAsType(source, R.id.quiz_category_viewpager, "field 'quizCategoryViewpager'", ViewPager.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout_fragment_quiz_category, "field 'mAppBarLayout'", AppBarLayout.class);
    }
}
