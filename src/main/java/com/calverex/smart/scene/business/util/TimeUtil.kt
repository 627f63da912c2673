/*
 * Turns raw date and time values into display text and numbers, with localized labels read from
 * the application resources through MicroContext. Month codes and weekday names come from fixed
 * string tables, and the weekday is computed from year, month and day by a closed-form formula
 * with no calendar object. Countdown seconds are split into hours, minutes and seconds, and
 * non-zero parts are joined with unit labels. Clock times follow the system 12/24-hour setting and
 * the locale's am/pm position, and each call builds a fresh SimpleDateFormat.
 */
package com.calverex.smart.scene.business.util

import android.content.Context
import android.provider.Settings
import android.text.format.DateFormat
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.pack.R
import com.calverex.smart.utils.CommonUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /**
     * Converts a two-digit month ("01".."12") to its localized name.
     *
     * hint: if English, it will be show [Jan] ... [Dec]; any other value gives January.
     */
    fun formatMonthString(month: String): String {
       // Only exact two-digit strings match, so "1" or "1 " falls to the else branch.
       return when(month){
            "01" -> MicroContext.getApplication().resources.getString(R.string.message_center_jan)
            "02" -> MicroContext.getApplication().resources.getString(R.string.message_center_feb)
            "03" -> MicroContext.getApplication().resources.getString(R.string.message_center_mar)
            "04" -> MicroContext.getApplication().resources.getString(R.string.message_center_apr)
            "05" -> MicroContext.getApplication().resources.getString(R.string.message_center_may)
            "06" -> MicroContext.getApplication().resources.getString(R.string.message_center_jun)
            "07" -> MicroContext.getApplication().resources.getString(R.string.message_center_jul)
            "08" -> MicroContext.getApplication().resources.getString(R.string.message_center_aug)
            "09" -> MicroContext.getApplication().resources.getString(R.string.message_center_sep)
            "10" -> MicroContext.getApplication().resources.getString(R.string.message_center_oct)
            "11" -> MicroContext.getApplication().resources.getString(R.string.message_center_nov)
            "12" -> MicroContext.getApplication().resources.getString(R.string.message_center_dec)
            else -> MicroContext.getApplication().resources.getString(R.string.message_center_jan)
        }
    }

    /**
     * Returns the localized weekday name of the given date.
     *
     * Returns an empty string if year, month or day is null.
     */
    fun formatWeekDayString(year: Int?,month: Int?,day: Int?): String{

        if (year == null || month == null || day == null){
            return ""
        }

        // January and February are counted as months 13 and 14 of the previous year so that the
        // leap day sits at the end of the counting year.
        var m = month
        var y = year
        if (m == 1 || m == 2) {
            m += 12
            y--
        }

        // This yields 0 for Monday through 6 for Sunday; for example, 2024-01-01 becomes m=13,
        // y=2023 and the sum 1+26+8+2023+505-20+5=2548, and 2548 % 7 = 0.
        val d = (day + 2 * m + 3 * (m + 1) / 5 + y + y / 4 - y / 100 + y / 400) % 7

        // A negative sum, which a negative year can produce, gives a negative remainder and
        // reaches the else branch.
        return when(d){
            0 -> {
                MicroContext.getApplication().resources.getString(R.string.single_week_one)
            }
            1 -> {
                MicroContext.getApplication().resources.getString(R.string.single_week_two)
            }
            2 -> {
                MicroContext.getApplication().resources.getString(R.string.single_week_three)
            }
            3 -> {
                MicroContext.getApplication().resources.getString(R.string.single_week_four)
            }
            4 -> {
                MicroContext.getApplication().resources.getString(R.string.single_week_five)
            }
            5 -> {
                MicroContext.getApplication().resources.getString(R.string.single_week_six)
            }
            6 -> {
                MicroContext.getApplication().resources.getString(R.string.single_week_seven)
            }
            else -> {
                MicroContext.getApplication().resources.getString(R.string.single_week_one)
            }
        }
    }

    fun getRepeatString(context: Context, mode: String): String?{
        // Delegates entirely to CommonUtil, so its handling of unknown modes decides the result,
        // including a possible null.
        return CommonUtil.getRepeatString(context, mode)
    }


    fun secondToShowText(delaySeconds: Int):String{
        // For example, 3725 seconds splits into [1, 2, 5] and is shown as 1 hour, 2 minutes and 5
        // seconds, with each number followed by its localized unit.
        val integers = sToHms(delaySeconds)
        return hmsToS(integers)
    }

    private fun sToHms(second: Int):Array<Int>{
        // Integer division truncates, so the three parts always add back to the input for
        // non-negative values.
        val hours = second/3600
        val exceptHour = second%3600
        val minutes = exceptHour/60
        val exceptMinute = exceptHour%3600
        val seconds = exceptMinute%60
        return arrayOf(hours,minutes,seconds)
    }
    private fun hmsToS(integers: Array<Int>):String{
        // With all parts zero, every branch below would append nothing, so "0" plus the seconds
        // label is returned instead of an empty string.
        if (integers[0] == 0 && integers[1] == 0 && integers[2]==0){
            return StringBuilder()
                .append(0)
                .append(MicroContext.getApplication().resources.getString(R.string.thing_countdown_second))
                .toString()
        }
        // Zero parts are left out, so 3600 shows only the hour part and 65 shows only minutes and
        // seconds.
        return StringBuilder()
            .append(
                if (integers[0]!=0){
                    StringBuilder()
                        .append(integers[0])
                        .append(MicroContext.getApplication().getString(R.string.thing_countdown_hour))
                } else {
                    ""
                }
            )
            .append(
                if (integers[1]!=0){
                    StringBuilder()
                        .append(integers[1])
                        .append(MicroContext.getApplication().getString(R.string.thing_countdown_minute))
                } else {
                    ""
                }
            )
            .append(
                if (integers[2]!=0){
                    StringBuilder()
                        .append(integers[2])
                        .append(MicroContext.getApplication().getString(R.string.thing_countdown_second))
                } else {
                    ""
                }
            )
            .toString()
    }

    /**
     * Uses the same formula as formatWeekDayString but returns 1 for Monday through 7 for Sunday,
     * with the else branch also giving 1.
     */
    fun formatWeekDay(year: Int,month: Int,day: Int): Int{
        var m = month
        var y = year
        if (m == 1 || m == 2) {
            m += 12
            y--
        }
        val d = (day + 2 * m + 3 * (m + 1) / 5 + y + y / 4 - y / 100 + y / 400) % 7
        return when(d){
            0 -> {
                1
            }
            1 -> {
                2
            }
            2 -> {
                3
            }
            3 -> {
                4
            }
            4 -> {
                5
            }
            5 -> {
                6
            }
            6 -> {
                7
            }
            else -> {
                1
            }
        }
    }

    /**
     * This only checks whether the locale's best "hm" pattern begins with an am/pm field.
     */
    private fun isAmPmAtStart(): Boolean {
        // Asks the platform for the best hour-minute pattern of the current locale and checks its
        // first character.
        val localeStr = DateFormat.getBestDateTimePattern(Locale.getDefault(), "hm")
        return localeStr.startsWith("a")
    }
    fun format(context: Context, l: Long): String {
        var simpleDateFormat: SimpleDateFormat
        // Only the exact value "12" of the system "time_12_24" setting selects 12-hour output; a
        // missing value or anything else gives the 24-hour pattern.
        if (("12" == Settings.System.getString(context.contentResolver, "time_12_24"))) {
            // The am/pm marker is placed first or last to match the locale's own pattern.
            val pattern = if (isAmPmAtStart()) "aa h:mm:ss" else "h:mm:ss aa"

            simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        } else {
            simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        }
        return simpleDateFormat.format(Date(l))
    }
    /**
     * Same choice of pattern as format(context, l), but without seconds.
     */
    fun formatY(context: Context, l: Long): String {
        var simpleDateFormat: SimpleDateFormat
        if (("12" == Settings.System.getString(context.contentResolver, "time_12_24"))) {
            val pattern = if (isAmPmAtStart()) "aa h:mm" else "h:mm aa"

            simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        } else {
            simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        }
        return simpleDateFormat.format(Date(l))
    }
    fun format(l: Long,format: String): String {
        // The Long is passed straight to SimpleDateFormat, which reads a number as epoch
        // milliseconds.
        return SimpleDateFormat(format, Locale.getDefault()).format(l)
    }

    fun getSpanDayByNow(l:Long):Double{
        val nowL = System.currentTimeMillis()
        // Divides elapsed milliseconds by 86,400,000 per day, so a time 36 hours ago gives 1.5,
        // and a future time gives a negative value.
        return (nowL.toDouble() - l)/86400000
    }
}
