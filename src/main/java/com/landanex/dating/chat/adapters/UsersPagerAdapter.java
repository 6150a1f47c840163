/*
 * Feeds a ViewPager with one HorizontalProfileFragment per user. When hasLoadMorePage is set, an
 * extra last page is built from the load-more placeholder entity. The fragment at selectedPosition
 * is created with true as its selected flag.
 */
package com.landanex.dating.chat.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landanex.dating.chat.fragments.profile.HorizontalProfileFragment;
import com.landanex.dating.chat.models.UsersEntity;

import java.util.ArrayList;
import java.util.List;

public class UsersPagerAdapter extends FragmentStatePagerAdapter {
    private List<UsersEntity> users;
    private int selectedPosition;
    private boolean hasLoadMorePage = false;

    public UsersPagerAdapter(FragmentManager fm, List<UsersEntity> users) {
        super(fm);
        this.users = users;
    }

    @Override
    public int getCount() {
        if (users == null) {
            return 0;
        }
        return users.size() + (hasLoadMorePage ? 1 : 0); // 末尾标示是否有LoadMore page
    }

    @Override
    public Fragment getItem(int position) {
        // position equals users.size() only for the extra page that getCount adds.
        if (position == users.size()) {
            return HorizontalProfileFragment.newInstance(position, false, UsersEntity.getLoadMoreUsersEntity());
        } else {
            return HorizontalProfileFragment.newInstance(position, (position == selectedPosition), users.get(position));
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // new users or a new selection reach the fragments.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Replaces the saved fragment states stored under "states" with null, so only the rest of
        // the base bundle is kept.
        bundle.putParcelableArray("states", null);
        return bundle;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setHasLoadMorePage(boolean hasLoadMorePage) {
        this.hasLoadMorePage = hasLoadMorePage;
    }

    public void setUsers(List<UsersEntity> users) {
        // Copies the list but calls no notify method, so callers call notifyDataSetChanged
        // afterwards.
        this.users = new ArrayList<>(users);
    }
}
