/*
 * Turns chart values into text labels: getFormattedValue reads each float as epoch milliseconds in
 * the device's default time zone, picks a pattern from formatType, and stores the label in the
 * caller-supplied map so that a later call with the same value returns it without a Calendar
 * lookup.
 */
package com.calvetec.newsfeedsdk.utils

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Calendar

// Formats epoch-millisecond values as time or date labels, caching each result
class DateValueFormatter(private val formatType:Int, private val formattedDateCache: HashMap<Float, String>
) : ValueFormatter() {
    private var callCount = 0
    private val monthNames = arrayOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )
    override fun getFormattedValue(value: Float): String {
        if (formattedDateCache.containsKey(value)) {
            return formattedDateCache[value]!!
        }
        val date = Calendar.getInstance()
        date.timeInMillis = value.toLong()
        callCount++
        val formattedDate: String
        // A formatType below 2 gives 12-hour time with two-digit minutes (14:05 becomes "2:05"). A
        // formatType of 6 gives month and two-digit year (March 2024 becomes "Mar '24"). Every
        // other value gives month and day ("Mar 5").
        when{
            formatType<2 ->{
                formattedDate = "${date.get(Calendar.HOUR)}:${if(date.get(Calendar.MINUTE)<10) "0" else ""}${date.get(Calendar.MINUTE)}"
            }
            formatType ==6 ->{
                formattedDate = "${monthNames[date.get(Calendar.MONTH)]} '${date.get(
                    Calendar.YEAR).toString().substring(2)}"
            }
            else ->{
                formattedDate = "${monthNames[date.get(Calendar.MONTH)]} ${date.get(
                    Calendar.DAY_OF_MONTH)}"
            }
        }
        formattedDateCache[value] = formattedDate
        return formattedDate
    }

}
