/*
 * Pager adapter for four likes pages. The constructor builds a LikesTabView and a
 * BaseLikesFragment for each index 0 to 3, and the pager reads fragments and tabs by that same
 * index. Each tab gets its category and unread badge from LikesCounter for its index, so index 2
 * pairs category 2, counter.getCount(2) and SoulmatesFragment. instantiateItem swaps in whatever
 * fragment the FragmentManager returns, and refreshAll then acts on those fragments.
 */
package com.landanex.dating.chat.adapters.likes;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landanex.dating.chat.fragments.likes.BaseLikesFragment;
import com.landanex.dating.chat.fragments.likes.SoulmatesFragment;
import com.landanex.dating.chat.fragments.likes.YourCrushesFragment;
import com.landanex.dating.chat.fragments.likes.YourVisitorsFragment;
import com.landanex.dating.chat.fragments.likes.YourVotesFragment;
import com.landanex.dating.chat.likes.LikesCounter;
import com.landanex.dating.chat.views.LikesTabView;

public class ProfilePagerAdapter extends FragmentPagerAdapter {
    /**
     * Both arrays have length 4 to match getCount; any position outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private LikesTabView[] tabViews = new LikesTabView[4];
    private BaseLikesFragment[] fragments = new BaseLikesFragment[4];

    public ProfilePagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        // create the tab views
        LikesTabView tab1 = new LikesTabView(context);
        LikesTabView tab2 = new LikesTabView(context);
        LikesTabView tab3 = new LikesTabView(context);
        LikesTabView tab4 = new LikesTabView(context);

        // apply tab types
        tab1.applyCategory(0, false);
        tab2.applyCategory(1, false);
        tab3.applyCategory(2, false);
        tab4.applyCategory(3, false);

        // apply badges
        final LikesCounter counter = LikesCounter.getInstance(context);
        tab1.setUnreadNumber(counter.getCount(0));
        tab2.setUnreadNumber(counter.getCount(1));
        tab3.setUnreadNumber(counter.getCount(2));
        tab4.setUnreadNumber(counter.getCount(3));

        // add to arrays
        tabViews[0] = tab1;
        tabViews[1] = tab2;
        tabViews[2] = tab3;
        tabViews[3] = tab4;

        // fragments
        fragments[0] = YourVisitorsFragment.newInstance(0);
        fragments[1] = YourVotesFragment.newInstance();
        fragments[2] = SoulmatesFragment.newInstance();
        fragments[3] = YourCrushesFragment.newInstance();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore the pager shows the fragments it kept, so the array is pointed at them.
        Object item = super.instantiateItem(container, position);
        fragments[position] = (BaseLikesFragment) item;
        return item;
    }

    @Override
    public int getItemPosition(Object object) {
        // position none: always refresh the pages
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return 4;
    }

    public void refreshAll() {
        // Calls setVisibleToUser on each of the four fragments currently in the array.
        for (BaseLikesFragment fragment : fragments) {
            fragment.setVisibleToUser();
        }
    }

    public LikesTabView getTabView(int position) {
        return tabViews[position];
    }
}
