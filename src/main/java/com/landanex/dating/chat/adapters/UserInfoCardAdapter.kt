/*
 * Thin subclass of CommonUsersAdapter that passes its constructor flags straight through and adds
 * no state.
 */
package com.landanex.dating.chat.adapters

import android.content.Context
import com.landanex.dating.chat.models.UsersEntity

/**
 * The user card grid under the names the personality screens use: showMinAgeBar gives every card
 * the same height, hasTopCard adds the load-more row after the cards.
 */
class UserInfoCardAdapter(context: Context, showMinAgeBar: Boolean, hasTopCard: Boolean)
    : CommonUsersAdapter(context, showMinAgeBar, hasTopCard) {

    /**
     * Narrows the parent's listener so callers can implement it under this adapter's name; it
     * declares nothing new.
     */
    interface OnLoadMoreListener : CommonUsersAdapter.OnLoadMoreListener

    fun setUsersList(users: List<UsersEntity>) {
        // Delegates to the parent's setUsers, passing the list as given.
        setUsers(users)
    }
}
