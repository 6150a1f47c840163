/*
 * Binds the category list view, empty-state layout and empty-state text of a
 * QuizSingleCategoryFragment by resource id. Every view is required, so a missing id or wrong type
 * throws with the field named in the message.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arjunalabs.parallaxlistviewitem.ParallaxListView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;

public class QuizSingleCategoryFragment_ViewBinding implements Unbinder {

    public QuizSingleCategoryFragment_ViewBinding(QuizSingleCategoryFragment target, View view) {
        target.mListViewQuizCategory = Utils.findRequiredViewAsType(view, R.id.quiz_category_parallax_list_view, "field 'mListViewQuizCategory'", ParallaxListView.class);
        target.quizCategoryFlyLayout = Utils.findRequiredViewAsType(view, R.id.quiz_category_fly_layout, "field 'quizCategoryFlyLayout'", FrameLayout.class);
        target.quizCategoryEmptyTv = Utils.findRequiredViewAsType(view, R.id.quiz_category_empty_tv, "field 'quizCategoryEmptyTv'", LatoRegularTextView.class);
    }

    @Override
    public void unbind() {
    }

}
