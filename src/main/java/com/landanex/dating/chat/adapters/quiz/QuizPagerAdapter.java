/*
 * Supplies a fixed set of four quiz category pages, creating a QuizSingleCategoryFragment for each
 * position, with empty page titles.
 */
package com.landanex.dating.chat.adapters.quiz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landanex.dating.chat.fragments.quiz.QuizSingleCategoryFragment;

public class QuizPagerAdapter extends FragmentPagerAdapter {

    public QuizPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        return QuizSingleCategoryFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged, every page is treated as
        // removed and rebuilt.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return "";
    }
}
