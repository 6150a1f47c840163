/*
 * Pages quiz questions so they can be swiped in a loop. setQuestions replaces the list and
 * refreshes the pager. getCount and getItem map any page position back to a question index.
 */
package com.landanex.dating.chat.adapters.quiz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.fragments.quiz.QuizQuestionFragment;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<IWQuizQuestion> questions;

    public QuizQuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {

        // A null or empty list gives 0 pages and a single question gives 1 page. Any larger list
        // gives 32767 pages.
        if (ListUtils.isNotEmpty(questions)) {
            if (1 == questions.size()) return 1;
            // large page count lets the questions repeat endlessly
            else return 32767;
        } else return 0;
    }

    @Override
    public Fragment getItem(final int position) {

        Fragment fragment = null;

        if (ListUtils.isNotEmpty(questions)) {
            // The page position wraps around the list: with 3 questions, position 7 maps to 7 % 3
            // = 1. When the list is empty, no fragment is built and getItem returns null.
            fragment = QuizQuestionFragment.newInstance(1 == questions.size() ? 0 : position % questions.size(), questions);
        }

        return fragment;
    }

    public void setQuestions(List<IWQuizQuestion> questions) {
        // The elements are copied into a new ArrayList, so later changes to the caller's list do
        // not reach the adapter.
        ArrayList<IWQuizQuestion> sortedQustions = new ArrayList<IWQuizQuestion>();
        sortedQustions.addAll(questions);
        this.questions = sortedQustions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged after setQuestions rebuild every page
        // from the new list.
        return -2;
    }

}
