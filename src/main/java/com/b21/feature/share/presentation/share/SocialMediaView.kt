/*
 * Compound view that inflates its own layout and fills in a label and an icon from XML attributes.
 */
package com.b21.feature.share.presentation.share

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.bindView
import app.util.android.getOptionalDrawable
import com.zenrizo.R

class SocialMediaView(
    context: Context, attrs: AttributeSet?
): ConstraintLayout(context, attrs) {

    private val imageView by bindView<ImageView>(R.id.socialMediaImage)
    private val textView by bindView<TextView>(R.id.socialMediaText)

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Must run before setupView, which reads the children inflated here.
        LayoutInflater.from(context).inflate(R.layout.socialMediaView, this, true)
        // Without attrs, such as when the view is created from code, the label and icon keep the
        // layout's defaults.
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.socialMediaView,
                0, 0
            )
            try {
                setupView(typedArray)
            } finally {
                // recycle runs in finally, so the TypedArray is returned even if setupView throws.
                typedArray.recycle()
            }
        }
    }

    private fun setupView(typedArray: TypedArray) {
        typedArray.also {
            textView.text = it.getString(R.styleable.socialMediaView_socialMediaViewText)
            // A missing icon attribute leaves the layout's image untouched, while a missing text
            // attribute sets the label to null.
            typedArray.getOptionalDrawable(context, R.styleable.socialMediaView_socialMediaViewIcon)?.let { drawable ->
                imageView.setImageDrawable(drawable)
            }
        }
    }
}
