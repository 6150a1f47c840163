/*
 * Hosts two vote lists in a tabbed pager: position 0 is the "in" list under the received tab and
 * position 1 the "out" list under the given tab. loadData must build the pager before the tabs,
 * because setupWithViewPager creates the tabs from the adapter and setupTabs then fetches tabs 0
 * and 1 with a non-null assertion. The same SparseArray holds the pages for the adapter and for
 * onVisible.
 */
package com.landanex.dating.chat.fragments.likes

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.views.profile.LikesTabView as VoteTabView
import kotlinx.android.synthetic.main.fragment_new_your_votes.*

class YourVotesFragment : BaseLikesFragment()  {

    companion object {

        @JvmStatic
        fun newInstance(): YourVotesFragment = YourVotesFragment()
    }

    private val fragments = SparseArray<VotesListFragment>()

    override fun loadData() {
        setupPager()
        setupTabs()
    }

    private fun setupTabs() {
        tabLayoutYourVotes.setVisibility(View.VISIBLE)
        viewDividerYourVotes.setVisibility(View.VISIBLE)

        tabLayoutYourVotes.setupWithViewPager(viewPagerYourVotes)

        val fromButton = tabLayoutYourVotes.getTabAt(0)!!
        fromButton.customView = VoteTabView(context!!, resources.getString(R.string.ls_menu_votes_received_tab), true)
        val toButton = tabLayoutYourVotes.getTabAt(1)!!
        toButton.customView = VoteTabView(context!!, resources.getString(R.string.ls_menu_votes_given_tab))
        tabLayoutYourVotes.addOnTabSelectedListener(TabSelectionListener())
    }

    private fun setupPager() {
        // Reuses a page that the child fragment manager already restored under the pager's tag, so
        // a recreated pager doesn't get a second instance for a position; otherwise a new page is
        // created.
        fragments.put(0, childFragmentManager.findFragmentByTag(pagerTag(0)) as? VotesListFragment ?: VotesListFragment.create("in"))
        fragments.put(1, childFragmentManager.findFragmentByTag(pagerTag(1)) as? VotesListFragment ?: VotesListFragment.create("out"))

        viewPagerYourVotes.adapter = YourVotesAdapter(childFragmentManager, fragments)
        // A limit of 2 keeps both pages attached while either one is shown.
        viewPagerYourVotes.setOffscreenPageLimit(2)
    }

    // Tag under which FragmentPagerAdapter keeps the page fragment at the given position.
    private fun pagerTag(position: Int): String = "android:switcher:${viewPagerYourVotes.id}:$position"

    // Before loadData fills the array, fragments[0] is null and the call is skipped; after that
    // the "in" list is told whether this fragment is visible to the user.
    override fun onVisible() {
        fragments[0]?.setUnlocked(isVisibleToUser())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_your_votes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Assumes every tab's custom view is a VoteTabView, as setupTabs sets them; any other view
    // makes the cast throw.
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.customView as VoteTabView).updateSelection(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView as VoteTabView).updateSelection(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    class YourVotesAdapter(fragmentManager: FragmentManager, private val fragments: SparseArray<VotesListFragment>) : FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return 2
        }

        /**
         * Throws IllegalArgumentException when no fragment is stored at the position, as before
         * setupPager has run.
         */
        override fun getItem(position: Int): Fragment {
            if (fragments[position] == null) {
                throw IllegalArgumentException("YourVotesAdapter out of range")
            }
            return fragments[position]
        }
    }
}
