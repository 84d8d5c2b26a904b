package time

import java.util.Calendar

/**
 * A calendar day in the device's time zone. minus steps back whole days; month() counts from 1.
 */
class CalendarDate private constructor(private val calendar: Calendar) {

    fun minus(days: Int): CalendarDate =
        CalendarDate((calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -days) })

    fun year(): Int = calendar.get(Calendar.YEAR)

    fun month(): Int = calendar.get(Calendar.MONTH) + 1

    fun day(): Int = calendar.get(Calendar.DAY_OF_MONTH)

    companion object {
        fun now(): CalendarDate = CalendarDate(Calendar.getInstance())
    }
}
