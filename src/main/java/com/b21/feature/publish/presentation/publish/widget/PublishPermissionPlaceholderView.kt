/*
 * Frame layout that inflates a permission placeholder into itself. Callers fill in its title,
 * description and button label and set the button's click action.
 */
package com.b21.feature.publish.presentation.publish.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import bindings.bindView
import com.zenrizo.R

class PublishPermissionPlaceholderView(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    init {
        // attachToRoot is true, so the inflated children become children of this view, where the
        // bound views below are found.
        LayoutInflater.from(this.context).inflate(R.layout.permissionPlaceholder, this, true)
    }

    private val title: TextView by bindView(R.id.placeholderTitle)
    private val description: TextView by bindView(R.id.placeholderDescription)
    private val button: TextView by bindView(R.id.placeholderButton)

    fun bind(title: String, description: String, button: String, action: (View) -> Unit) {
        this.title.text = title
        this.description.text = description
        this.button.text = button
        this.button.setOnClickListener(action)
    }
}
