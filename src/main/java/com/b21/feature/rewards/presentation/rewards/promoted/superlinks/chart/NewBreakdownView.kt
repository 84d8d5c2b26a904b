/*
 * A summary view with a confirmed total and an on-hold total. NewChart fills it through setAmounts
 * each time setRewards runs.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.Price
import app.core.formatPrice
import bindings.bindView
import com.zenrizo.R
import app.rewards.component.ResourceIds

class NewBreakdownView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val confirmedText by bindView<TextView>(ResourceIds.confirmedText)
    private val holdText by bindView<TextView>(ResourceIds.holdText)

    init {
        LayoutInflater.from(context).inflate(R.layout.newBreakdownView, this, true)
    }

    fun setAmounts(confirmed: Price?, hold: Price?) {
        // A null price falls back to the plain string "0" instead of a formatted price. Each field
        // is handled independently.
        confirmedText.text = confirmed?.formatPrice() ?: "0"
        holdText.text = hold?.formatPrice() ?: "0"
    }

}
