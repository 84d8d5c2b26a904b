/*
 * A compound view showing a titled horizontal product list with a see-all action, inflating its
 * own layout and exposing setters for the title and the see-all click.
 */
package com.zenrizo.clean.presentation.productslist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.ItemDecorations
import com.zenrizo.R
import bindings.bindView

open class ProductsRecyclerView(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs) {

    private val similarTitle by bindView<TextView>(R.id.similarTitle)
    private val similarRv by bindView<RecyclerView>(R.id.similarRv)
    private val similarSeeAll by bindView<View>(R.id.similarSeeAll)

    init {
        // Inflating into this view with attachToRoot true must happen first, because the bound
        // child views exist only after this call.
        LayoutInflater.from(context).inflate(R.layout.productsRecycler, this, true)
        // A horizontal, non-reversed layout so items scroll sideways.
        similarRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Uses the same spacing resource for horizontal and vertical gaps between items.
        val itemDecoration = ItemDecorations.with(context)
                .horizontal(R.dimen.spacing)
                .vertical(R.dimen.spacing)
                .build()
        similarRv.addItemDecoration(itemDecoration)
    }

    private fun notifySeeAllClick(listener: () -> Unit) {
        listener()
    }

    fun setTitleText(@StringRes textRes: Int) {
        similarTitle.setText(textRes)
    }

    fun setOnSeeAllClick(listener: () -> Unit) {
        // Each call replaces the earlier click listener, so only the last listener passed runs.
        similarSeeAll.setOnClickListener { notifySeeAllClick(listener) }
    }
}
