package com.landanex.dating.chat.adapters.quiz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import com.landanex.dating.chat.fragments.quiz.QuizSingleCategoryFragment;

public class QuizPagerAdapter extends m_2 {

    public QuizPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A new fragment is built on every call, chosen only by position.
     */
    @Override
    public Fragment c(final int position) {
        return QuizSingleCategoryFragment.newInstance(position);
    }

    @Override
    public int a() {
        // Fixed at 4, independent of any data.
        return 4;
    }

    @Override
    public int a(Object object) {
        return -2;
    }

    @Override
    public CharSequence a(final int position) {
        return "";
    }
}
