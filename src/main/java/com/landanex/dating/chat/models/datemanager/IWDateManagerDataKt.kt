/*
 * Winner value both isWinnerFlag checks match; JvmName names its Java class.
 */
@file:JvmName("IWDateManagerDataKt")

package com.landanex.dating.chat.models.datemanager

const val IS_THE_WINNER_OF_DATE = 1
