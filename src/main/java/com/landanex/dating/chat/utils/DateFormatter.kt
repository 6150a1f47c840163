/*
 * Formats a stored yyyy-MM-dd HH:mm:ss timestamp as a date part, a localized connector string and
 * an HH:mm time. The object wrapper exposes the extension to Java as a static call.
 */
package com.landanex.dating.chat.utils

import android.content.Context
import com.landanex.dating.chat.R
import java.text.ParseException
import java.util.Date

@Throws(java.lang.IllegalArgumentException::class)
fun String.formatEventTime(context: Context): String {
    val sdf = DateUtils.createDateFormat("yyyy-MM-dd HH:mm:ss")
    val date: Date?
    val timeViewText: String
    val dateViewText: String
    try {
        date = sdf.parse(this)
        dateViewText = DateUtils.formatDateAuto(date)
        timeViewText = DateUtils.createDateFormat("HH:mm").format(date)
        return "$dateViewText ${context.resources.getString(R.string.ls_dm_new_at_time)} $timeViewText"
    } catch (e: ParseException) {
        // Unparseable input surfaces as IllegalArgumentException rather than ParseException,
        // matching the @Throws declaration.
        throw IllegalArgumentException("DateCardViewHolder can't parse : date.eventTime")
    }
}

/**
 * Lets callers write DateFormatter.formatEventTime(isoDate, context).
 */
object DateFormatter {
    @JvmStatic
    fun formatEventTime(date: String, context: Context): String = date.formatEventTime(context)
}
