/*
 * Converts dp and sp values to pixels with the context's display metrics; dpToPx truncates toward
 * zero, while spToPx keeps the fraction.
 */
@file:JvmName("DimensionUtils")

package com.landanex.dating.chat.utils

import android.content.Context
import android.util.TypedValue

fun Context.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

fun Context.spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
