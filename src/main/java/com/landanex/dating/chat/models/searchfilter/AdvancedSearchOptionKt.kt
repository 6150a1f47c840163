/*
 * Integer codes for option kinds; JvmName exposes them to Java through the AdvancedSearchOptionKt
 * class.
 */
@file:JvmName("AdvancedSearchOptionKt")

package com.landanex.dating.chat.models.searchfilter

const val SELECT_OPTION_TYPE_MAIN_CATEGORY = 1
const val SELECT_OPTION_TYPE_SUB_CATEGORY = 2
const val SELECT_OPTION_TYPE_PERSONALITY = 3
