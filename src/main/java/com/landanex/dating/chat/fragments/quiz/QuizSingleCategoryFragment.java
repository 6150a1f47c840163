/*
 * Lists the quiz categories that fall at one position, inside a QuizCategoryFragment parent that
 * supplies the full category list. onCreateView filters the parent's categories by that position
 * and shows them or an empty state. Tapping a category opens QuizMyQuestionActivity with request
 * code 8. When that activity returns RESULT_OK, the parent is asked to reload its categories.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.arjunalabs.parallaxlistviewitem.ParallaxListView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.QuizMyQuestionActivity;
import com.landanex.dating.chat.adapters.BaseListAdapter;
import com.landanex.dating.chat.adapters.quiz.QuizCategoryAdapter;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IwQuizHelper;
import com.landanex.dating.chat.utils.ViewUtils;

import java.util.List;

public class QuizSingleCategoryFragment extends BaseFragment2 {

    FrameLayout quizCategoryFlyLayout;
    ParallaxListView mListViewQuizCategory;
    LatoRegularTextView quizCategoryEmptyTv;
    /**
     * Filtered list shown in the list view. Item clicks index into it directly.
     */
    private List<IWQuizCategory.Entity> categories;
    /**
     * Read in onCreate from the arguments set by newInstance.
     */
    private int position;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's own request code 8 with RESULT_OK and a QuizCategoryFragment parent
        // triggers the reload. Cancelled results are ignored.
        if (requestCode == 8
                && resultCode == Activity.RESULT_OK
                && getParentFragment() instanceof QuizCategoryFragment) {
            ((QuizCategoryFragment) getParentFragment()).loadCategories();
        }
    }

    public static QuizSingleCategoryFragment newInstance(int position) {
        QuizSingleCategoryFragment fragment = new QuizSingleCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getIntArgument("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_quiz_single_category, container, false);
        ButterKnife.bind(this, v);

        // With any other parent, no adapter or categories are set and the list stays empty.
        if (getParentFragment() instanceof QuizCategoryFragment) {
            BaseListAdapter adapter = new QuizCategoryAdapter(getActivity(), position);
            mListViewQuizCategory.setAdapter(adapter);
            categories = ((QuizCategoryFragment) getParentFragment()).getCategories();
            categories = IwQuizHelper.filterByCategoryPosition(categories, position);
            adapter.setItems(categories);
            // A non-empty filtered list hides the empty-state layout and text; an empty one shows
            // both.
            if (categories.size() > 0) {
                quizCategoryFlyLayout.setVisibility(View.GONE);
                quizCategoryEmptyTv.setVisibility(View.GONE);
            } else {
                quizCategoryFlyLayout.setVisibility(View.VISIBLE);
                quizCategoryEmptyTv.setVisibility(View.VISIBLE);
            }
        }
        // The lambda's position is the tapped row and shadows the field. The footer added below is
        // not selectable, so clicks on it do not reach this listener.
        mListViewQuizCategory.setOnItemClickListener((parent, view, position, id) -> {
            IWQuizCategory.Entity entity = categories.get(position);
            // A null entry sends the service-unavailable message instead of opening the activity.
            if (entity != null) {
                Intent intent = new Intent(getActivity(), QuizMyQuestionActivity.class);
                intent.putExtra("QUIZ_CATEGORY_ENTITY", entity);
                startActivityForResult(intent, 8);
            } else {
                sendMessage(getResources().getString(R.string.ls_set_notification_service_unavailable));
            }
        });
        ViewGroup footerView = ViewUtils.inflateBottomNavPlaceholderWithMargin(getChatActivity(), mListViewQuizCategory);
        mListViewQuizCategory.addFooterView(footerView, null, false);
        return v;
    }
}
