/*
 * A ConstraintLayout page that inflates screen_superlink_popup into itself and fills an image, a
 * title and a description from a SuperLink. Each of the three constructors inflates the same
 * layout, so bindPage works whichever one built the view. The three child views are found by id
 * through bindView delegates, and bindPage turns the page's resource ids into a drawable and two
 * strings.
 */
package com.b21.feature.rewards.presentation.superlink

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import bindings.bindView
import feature.rewards.module.core.R

class SuperLinkPageView : ConstraintLayout {

    private val image: ImageView by bindView(R.id.superlinkImage)
    private val title: TextView by bindView(R.id.superlinkTitle)
    private val description: TextView by bindView(R.id.superlinkDescription)

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        // With attachToRoot true, the inflated views become children of this layout, which lets
        // the bindView ids find them.
        LayoutInflater.from(context).inflate(R.layout.screen_superlink_popup, this, true)
    }

    fun bindPage(page: SuperLink) {
        // The page holds resource ids, not values, and they are resolved here against this view's
        // context.
        image.setImageDrawable(ContextCompat.getDrawable(context, page.imageRes))
        title.text = context.getString(page.titleRes)
        description.text = context.getString(page.descriptionRes)
    }
}
