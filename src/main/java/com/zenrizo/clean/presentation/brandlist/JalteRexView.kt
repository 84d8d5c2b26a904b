/*
 * A layout that inflates its own content and shows brands in a horizontal RecyclerView with
 * spacing between items. bindBrands keeps one JalteRexAdapter across calls: it creates one with
 * the view's Glide request manager and the click callback only when none is present, pushes the
 * brands and user status into it, and attaches it once.
 */
package com.zenrizo.clean.presentation.brandlist

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zenrizo.R
import bindings.bindView
import brand.Brand
import app.jalterex.JalteRexAdapter
import app.profiles.ContestType
import decoration.ItemDecorations

class JalteRexView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val recentList by bindView<RecyclerView>(R.id.recentList)
    private val requestManager: RequestManager

    init {
        requestManager = Glide.with(this)
        // The layout must be inflated before recentList is first read, since that binding looks
        // the child up in this view.
        inflate(context, R.layout.jalteRexView, this)
        recentList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val itemDecoration = ItemDecorations.builder(context)
            .spacing(0, R.dimen.brandSpacing)
            .build()
        recentList.addItemDecoration(itemDecoration)
    }

    fun bindBrands(
        brands: List<Brand>,
        onBrandClick: (Brand) -> Unit,
        userStatus: ContestType
    ) {
        val adapter = recentList.adapter
        // Parsed as if/else around (null ?: ...), so a new adapter is built only when the current
        // one is not a JalteRexAdapter.
        val finalAdapter = if (adapter is JalteRexAdapter) adapter else null ?: JalteRexAdapter(
            requestManager,
            onBrandClick
        )
        finalAdapter.brands = brands
        finalAdapter.userStatus = userStatus
        // Attaching happens only on the first call; later calls update the existing adapter
        // through its setters.
        if (recentList.adapter == null) {
            recentList.adapter = finalAdapter
        }
    }
}
