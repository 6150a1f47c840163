/*
 * Opens a nearby user's profile from an IndexedUserNearbyEvent, but only inside the tab fragment
 * that the event's position points at. The handler maps the position to a tab fragment class and
 * compares its simple name with the runtime class of this instance. Every instance that receives
 * the event checks itself this way, and only the match clears its stack with popToRoot and pushes
 * the profile.
 */
package com.landanex.dating.chat.fragments

import com.landanex.dating.chat.events.nearby.IndexedUserNearbyEvent
import com.landanex.dating.chat.fragments.chat.ChatThreadsFragment
import com.landanex.dating.chat.fragments.community.HomeCommunityFragment
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment
import com.landanex.dating.chat.fragments.quiz.QuizCategoryFragment
import com.landanex.dating.chat.fragments.vote.VoteRootFragment
import com.landanex.dating.chat.models.UsersEntity

open class NearbyProfileFragment : BaseFragment2() {

    fun onEventMainThread(event: IndexedUserNearbyEvent) {
        val userNearby = event.userNearby
        val position = event.position

        var fragmentClass: Class<*>? = null
        val user: UsersEntity? = userNearby?.user

        // Positions 0, 1, 3 and 4 map to tabs; 2 or any other value leaves fragmentClass null, so
        // the event is ignored.
        when (position) {
            0 -> {
                fragmentClass = HomeCommunityFragment::class.java
            }
            1 -> {
                fragmentClass = QuizCategoryFragment::class.java
            }
            3 -> {
                fragmentClass = VoteRootFragment::class.java
            }
            4 -> {
                fragmentClass = ChatThreadsFragment::class.java
            }
        }

        // Only the tab fragment matching the event's position opens the profile
        if (user != null &&
            fragmentClass != null &&
            hostActivity?.javaClass != null &&
            fragmentClass.simpleName == this.javaClass.simpleName
        ) {

            popToRoot()
            openFragment(UserProfileVerticalFragment.newInstanceForUser(event.userNearby.user))
        }
    }
}
