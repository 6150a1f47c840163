package com.landanex.dating.chat.models

import com.landanex.dating.chat.models.likes.IWCrushesList
import com.landanex.dating.chat.models.likes.IWVisitorsList
import com.landanex.dating.chat.models.likes.IWVotesList
import d.m.e.x.c_2

/**
 * As a data class, component1 to component3 follow this declaration order.
 */
data class IWMyProfileWithMoreInformation(
    @c_2("visitors")
    val visitors: IWVisitorsList,
    @c_2("votes")
    val votes: IWVotesList,
    @c_2("crushes")
    val crushes: IWCrushesList
)
