/*
 * Wraps a three-wheel options picker for choosing a date's start time: the day within the next 14
 * days, the hour from 00 to 23 and the minute in 5-minute steps. Construction builds the day list,
 * passes the three option lists to the picker and preselects roughly an hour from now. confirm
 * shows the picker again at the last submitted position. On submit, the chosen wheels are joined
 * into a local date string, parsed with a locale-dependent pattern and reformatted as ISO 8601
 * with a colon in the offset, and both strings go to the DatesTimePickerListener.
 */
package com.landanex.dating.chat.views.datemanager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.utils.DateUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class DatesTimePicker(
    val context: Context,
    private val decorView: ViewGroup,
    private val onTimeSelectChangeListener: DatesTimePickerListener
) {

    private val days = ArrayList<DateDays>()
    /**
     * All three indices stay -1 until the user first submits, and confirm checks this to decide
     * whether to restore a selection.
     */
    private var selectedDayIndex = -1
    private var selectedHourIndex = -1
    private var selectedMinuteIndex = -1

    private val datesTimePicker by lazy { createTimePicker() }

    init {
        // buildDays must run first because getDayOptions reads days; the first access to
        // datesTimePicker on the next line also creates it lazily.
        buildDays()
        datesTimePicker.setNPicker(getDayOptions(), getHourOptions(), getMinuteOptions())
        preselectCurrentTime()
    }

    private fun preselectCurrentTime() {
        val calendar = DateUtils.todayCalendar()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Minutes are mapped to the 5-minute wheel index, e.g. 14:37 selects today, hour index 15
        // and minute index 7 ("35").
        val minute = calendar.get(Calendar.MINUTE) / 5
        // At 23:xx the next hour is midnight, so the selection moves to tomorrow at 00.
        if (hour == 23) {
            datesTimePicker.setSelectOptions(1, 0, minute)
        } else {
            datesTimePicker.setSelectOptions(0, hour + 1, minute)
        }
    }

    private fun createTimePicker(): OptionsPickerView<String> {
        val timePicker = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(dayIndex: Int, hourIndex: Int, minuteIndex: Int, clicked: View?) {
                selectedDayIndex = dayIndex
                selectedHourIndex = hourIndex
                selectedMinuteIndex = minuteIndex
                val date = days[dayIndex].dateStr + " " +
                        getHourOptions()[hourIndex] + ":" +
                        getMinuteOptions()[minuteIndex]

                var dateFormat = if (AppUtils.isUsLocale()) {
                    DateUtils.createDateFormat("MM/dd/yyyy HH:mm:ss")
                } else {
                    DateUtils.createDateFormat("dd/MM/yyyy HH:mm:ss")
                }
                // Seconds are appended so the string fits the pattern, and parsing only succeeds
                // if dateStr from formatDateAuto uses this locale's day-month order.
                var parsedDate = dateFormat.parse("$date:00")

                // Format to iso date
                dateFormat = DateUtils.createDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                // The 19 characters before the zone are followed by an offset such as +0200 at
                // positions 19 to 23, so splitting at 22 gives +02:00.
                var strISO8601 = dateFormat.format(parsedDate)

                // Insert a colon into the time-zone offset (+hhmm to +hh:mm)
                strISO8601 = strISO8601.substring(0, 22) + ":" + strISO8601.substring(22)
                this@DatesTimePicker.onTimeSelectChangeListener.onTimeSelected(date, strISO8601)
            }
        })

        timePicker.setCancelText(getStringRes(R.string.ls_generic_cancel_capital))

        timePicker.setSubmitText(getStringRes(R.string.ls_dm_candidate_confirm_cta))

        timePicker.setDecorView(decorView)

        return timePicker.build()
    }

    private fun getDayOptions(): List<String> {
        val options = ArrayList<String>()
        for (day in days) {
            options.add(day.display)
        }
        return options
    }

    private fun getHourOptions(): List<String> {
        return (0..23).map { if (it < 10) "0" + it.toString() else it.toString() }
    }

    private fun getMinuteOptions(): List<String> {
        return (listOf(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55)
                ).map { if (it < 10) "0" + it.toString() else  it.toString() }
    }

    private fun buildDays() {
        for (day in (1..14)) {
            val calendar = DateUtils.calendarDaysFromToday(day - 1)
            val dateTime = calendar.time
            val dateStr = DateUtils.formatDateAuto(dateTime)
            when (day) {
                1 -> {
                    val todayStr = getStringRes(R.string.ls_dm_new_date_today)
                    days.add(DateDays(dateTime, todayStr, dateStr))
                }
                2 -> {
                    val tomorrowStr = getStringRes(R.string.ls_dm_new_date_tomorrow)
                    days.add(DateDays(dateTime, tomorrowStr, dateStr))
                }
                else -> {
                    // From the third day on, the formatted date itself is the wheel label.
                    days.add(DateDays(dateTime, dateStr, dateStr))
                }
            }
        }
    }

    private fun getStringRes(resId: Int): String {
        return context.getString(resId)
    }

    fun confirm() {
        if (selectedDayIndex != -1 && selectedHourIndex != -1 && selectedMinuteIndex != -1) {
            datesTimePicker.setSelectOptions(selectedDayIndex, selectedHourIndex, selectedMinuteIndex)
        }
        datesTimePicker.show()
    }

    data class DateDays internal constructor(
        private var day: Date,
        var display: String,
        var dateStr: String)

    interface DatesTimePickerListener {
        fun onTimeSelected(localDateStr: String, selectedISODate: String)
    }

    companion object
}
