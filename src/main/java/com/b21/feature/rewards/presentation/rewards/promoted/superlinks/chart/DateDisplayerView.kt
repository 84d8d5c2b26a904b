/*
 * A compound view showing a from/to date range, with each end split into a day-month text and a
 * year text. The layout is inflated into this view at construction, and the bound TextViews come
 * from that layout. setDates then fills in whichever ends are given.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.formatWithPattern
import bindings.bindView
import com.zenrizo.R
import app.rewards.component.ResourceIds
import org.threeten.bp.Instant

class DateDisplayerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val fromDayMonth by bindView<TextView>(ResourceIds.fromDayMonth)
    private val fromYear by bindView<TextView>(ResourceIds.fromYear)
    private val toDayMonth by bindView<TextView>(ResourceIds.toDayMonth)
    private val toYear by bindView<TextView>(ResourceIds.toYear)

    init {
        LayoutInflater.from(context).inflate(R.layout.dateDisplayerView, this, true)
    }

    fun setDates(
        from: Instant?,
        to: Instant?
    ) {
        // A null end leaves its views untouched rather than hiding them, so text or visibility set
        // by an earlier call stays on screen.
        if (from != null) {
            fromDayMonth.visibility = View.VISIBLE
            fromYear.visibility = View.VISIBLE
            // Day-month and year are formatted with separate patterns so that each part lands in
            // its own TextView.
            fromDayMonth.text = formatWithPattern(from, "dMMM")
            fromYear.text = formatWithPattern(from, "yyyy")
        }
        if (to != null) {
            toDayMonth.visibility = View.VISIBLE
            toYear.visibility = View.VISIBLE
            toDayMonth.text = formatWithPattern(to, "dMMM")
            toYear.text = formatWithPattern(to, "yyyy")
        }
    }

}
