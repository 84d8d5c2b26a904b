/*
 * Shows a brand inside an AspectRatioFrameLayout, either as a Glide-loaded image or, when the
 * brand has no image, as a single-line upper-case label. The image and text views are created on
 * first use, added at full size to this frame and then reused. bindBrand hides both and reveals
 * only the one that matches the brand, so rebinding the same instance switches cleanly. The tint
 * read at construction colors both the image filter and the label.
 */
package com.zenrizo.clean.presentation.base.view

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import brand.Brand
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zenrizo.R

class BrandView(context: Context, attrs: AttributeSet?) : AspectRatioFrameLayout(context, attrs) {

  /**
   * Glide scopes requests made through Glide.with(view) to that view's host, so pending loads
   * follow its lifecycle.
   */
  private lateinit var requestManager: RequestManager

  private var imageView: ImageView? = null
  private var titleView: TextView? = null
  private var tintColor: Int = 0

  init {
    // This is a separate private method from the superclass's initAspectRatio, which has already
    // run. This one sets up Glide and reads the BrandView attributes.
    initAspectRatio(context, attrs)
  }

  private fun initAspectRatio(context: Context, attrs: AttributeSet?) {
    requestManager = Glide.with(this)

    attrs?.also {
      val styledAttrs =
          context.theme.obtainStyledAttributes(attrs, R.styleable.BrandView, 0, 0)
      try {
        // Black is used when the tint attribute is missing; without any attributes tintColor stays
        // 0.
        tintColor = styledAttrs.getColor(R.styleable.BrandView_tintColor, Color.BLACK)
      } finally {
        styledAttrs.recycle()
      }
    }
  }

  private fun createImageView(): ImageView {
    val imageView = ImageView(context)
    imageView.setColorFilter(tintColor)
    addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT))
    return imageView
  }

  private fun createTextView(): TextView {
    val textView = TextView(context)
    textView.gravity = Gravity.CENTER
    // The AllCaps filter upper-cases the text as it is set.
    textView.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    textView.setTextColor(tintColor)
    textView.maxLines = 1
    textView.ellipsize = TextUtils.TruncateAt.END
    addView(textView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT))
    return textView
  }

  private fun showImage(name: String, image: String?) {
    val internalImageView = imageView ?: createImageView().also { imageView = it }

    // bindBrand calls this method only with a non-null image. If image were null, the view would
    // stay hidden.
    if (image != null) {
      requestManager
          .load(image)
          .centerCrop()
          .into(internalImageView)
      internalImageView.contentDescription = name
      internalImageView.visibility = View.VISIBLE
    }
  }

  private fun showText(text: String) {
    val internalTextView = titleView ?: createTextView().also { titleView = it }
    internalTextView.text = text
    internalTextView.contentDescription = text
    internalTextView.visibility = View.VISIBLE
  }

  fun bindBrand(brand: Brand) {
    // Both views are hidden first so that the previous brand's view does not stay visible after a
    // switch between image and text.
    titleView?.visibility = View.GONE
    imageView?.visibility = View.GONE
    if (brand.image == null) {
      showText(brand.name)
    } else {
      showImage(brand.name, brand.image)
    }
  }
}
