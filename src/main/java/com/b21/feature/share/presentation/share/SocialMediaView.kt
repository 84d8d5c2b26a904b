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
import com.zenrizo.R.styleable as AttrRes
import com.zenrizo.R.id as IdRes
import com.zenrizo.R.layout as LayoutRes
import com.zenrizo.R.styleable as Styleable

/**
 * Row with an icon and a label, both set from XML attributes.
 */
class SocialMediaView(
    context: Context, attrs: AttributeSet?
): ConstraintLayout(context, attrs) {

    private val imageView by bindView<ImageView>(IdRes.socialMediaImage)
    private val textView by bindView<TextView>(IdRes.socialMediaText)

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Must run first, because the bound image and text views live in this inflated layout.
        LayoutInflater.from(context).inflate(LayoutRes.socialMediaView, this, true)
        // Without attributes, the row keeps the layout's defaults.
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.socialMediaView,
                0, 0
            )
            try {
                setupView(typedArray)
            } finally {
                // Runs in finally, so the TypedArray is released even if setupView throws.
                typedArray.recycle()
            }
        }
    }

    private fun setupView(typedArray: TypedArray) {
        typedArray.also {
            textView.text = it.getString(AttrRes.socialMediaView_socialMediaViewText)
            // A missing icon leaves the layout's image unchanged.
            typedArray.getOptionalDrawable(context, Styleable.socialMediaView_socialMediaViewIcon)?.let { drawable ->
                imageView.setImageDrawable(drawable)
            }
        }
    }
}
