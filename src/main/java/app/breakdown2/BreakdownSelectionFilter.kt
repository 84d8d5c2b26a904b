/*
 * Describes which date span a rewards breakdown covers, as a sealed type with four cases that can
 * be passed through a Parcel. Each case writes its Instants with writeSerializable, and its nested
 * creator reads them back with readSerializable in the same order, so the write side and the read
 * side must change together. Because the base is sealed, a when over the four cases needs no
 * fallback branch.
 */
package app.breakdown2

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant

sealed class BreakdownSelectionFilter : Parcelable {

    /**
     * A single day: the one Instant is the whole parcel payload.
     */
    data class OneDaySelected(val date: Instant) : BreakdownSelectionFilter() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(this.date)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OneDaySelected> = OneDaySelectionCreator()
        }

        class OneDaySelectionCreator : Parcelable.Creator<OneDaySelected> {
            /**
             * Throws ClassCastException if the parcel holds anything other than a Instant at this
             * point.
             */
            override fun createFromParcel(parcel: Parcel) = OneDaySelected(parcel.readSerializable() as Instant)

            /**
             * Returns an array with size slots, all null.
             */
            override fun newArray(size: Int) = arrayOfNulls<OneDaySelected>(size)
        }
    }

    /**
     * A from/to pair, written from first and then to. WeeklySelected, OneMonthSelected and
     * MonthlySelected all use this two-value layout, so the parcel bytes alone cannot tell them
     * apart and each must be read by its own creator.
     */
    data class WeeklySelected(val fromDate: Instant, val toDate: Instant) : BreakdownSelectionFilter() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(this.fromDate)
            out.writeSerializable(this.toDate)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WeeklySelected> = WeeklySelectionCreator()
        }

        class WeeklySelectionCreator : Parcelable.Creator<WeeklySelected> {
            override fun createFromParcel(parcel: Parcel): WeeklySelected {
                // The first read becomes fromDate and the second becomes toDate, matching the
                // order in writeToParcel; swapping them would invert the range.
                return WeeklySelected(
                        parcel.readSerializable() as Instant,
                        parcel.readSerializable() as Instant
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<WeeklySelected>(size)
        }
    }

    data class OneMonthSelected(val fromDate: Instant, val toDate: Instant) : BreakdownSelectionFilter() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(this.fromDate)
            out.writeSerializable(this.toDate)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OneMonthSelected> = OneMonthSelectionCreator()
        }

        class OneMonthSelectionCreator : Parcelable.Creator<OneMonthSelected> {
            override fun createFromParcel(parcel: Parcel): OneMonthSelected {
                return OneMonthSelected(
                        parcel.readSerializable() as Instant,
                        parcel.readSerializable() as Instant
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OneMonthSelected>(size)
        }
    }

    data class MonthlySelected(val fromDate: Instant, val toDate: Instant) : BreakdownSelectionFilter() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(this.fromDate)
            out.writeSerializable(this.toDate)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MonthlySelected> = MonthlySelectionCreator()
        }

        class MonthlySelectionCreator : Parcelable.Creator<MonthlySelected> {
            override fun createFromParcel(parcel: Parcel): MonthlySelected {
                return MonthlySelected(
                        parcel.readSerializable() as Instant,
                        parcel.readSerializable() as Instant
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MonthlySelected>(size)
        }
    }

}
