/*
 * Custom AppBarLayout that inflates a collapsing-toolbar header and exposes it through properties
 * and listener setters. Construction inflates the layout into this view, sets the expanded title
 * color and registers a TitleColorUpdater for scrolling over the header container. Title text is
 * written to both the header text view and the toolbar, and the description hides itself when
 * blank. The action click listener reads the toolbar menu's first item, so inflateToolbarMenu has
 * to be called before setActionClickListener.
 */
package com.zenrizo.clean.presentation.hashtags

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.extensions.addTitleScrollingListener
import com.zenrizo.R
import bindings.bindView

class TopBarView(context: Context, attrs: AttributeSet) : AppBarLayout(context, attrs) {

    internal val collapsedLayout: CollapsingToolbarLayout by bindView(R.id.collapsed_layout)

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val headerContainer: ConstraintLayout by bindView(R.id.header_container)

    private val titleTextView: TextView by bindView(R.id.title_text_view)

    private val descriptionTextView: TextView by bindView(R.id.description_text_view)

    var title: String
        get() = toolbar.title.toString()
        set(value) {
            titleTextView.text = value
            // The getter reads from the toolbar, so both views are set to keep the header and the
            // toolbar showing the same title.
            toolbar.setTitle(value)
        }

    var description: CharSequence
        get() = descriptionTextView.text
        set(value) {
            // Blank text, whether empty or whitespace only, sets the view to GONE so it takes no
            // layout space; the text is still assigned afterwards.
            if (value.isBlank()) {
                descriptionTextView.visibility = View.GONE
            } else {
                descriptionTextView.visibility = View.VISIBLE
            }
            descriptionTextView.text = value
        }

    var toolbarVisibility: Int
        get() = collapsedLayout.visibility
        set(value) {
            collapsedLayout.visibility = value
        }

    init {
        // Inflation must come first because the next lines use views bound from this layout, which
        // exist only once it is attached as this view's children.
        LayoutInflater.from(this.context).inflate(R.layout.top_bar_view, this, true)
        collapsedLayout.setExpandedTitleColor(ContextCompat.getColor(this.context, R.color.expanded_title))
        addTitleScrollingListener(headerContainer, TitleColorUpdater(this))
    }

    fun setActionClickListener(listener: () -> Unit) {
        // Reads item 0, so a menu must already be inflated; if that item has no action view, no
        // listener is set.
        toolbar.menu.getItem(0).actionView?.setOnClickListener { listener() }
    }

    fun setLongClickListener(textToCopy: String) {
        descriptionTextView.setOnLongClickListener {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("couponEditorial", textToCopy)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, context.getString(R.string.text_copied, textToCopy), Toast.LENGTH_SHORT).show()
            // Returning true consumes the long click.
            true
        }
    }

    fun setNavigationOnClickListener(listener: () -> Unit) {
        toolbar.setNavigationOnClickListener { listener() }
    }

    fun inflateToolbarMenu(menuRes: Int) {
        toolbar.inflateMenu(menuRes)
    }

    fun setDescriptionBottomMargin(bottomMargin: Int) {
        val layoutParams = (descriptionTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Left and right margins are set to zero and the top margin is kept, so only the
            // bottom margin changes.
            setMargins(0, topMargin, 0, bottomMargin)
        }

        descriptionTextView.layoutParams = layoutParams
    }

    fun hideTitle() {
        titleTextView.visibility = View.GONE
    }
}
