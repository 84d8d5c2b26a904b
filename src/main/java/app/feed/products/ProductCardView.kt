/*
 * Inflates a product card and fills it from a Product: the image loads through Glide, followed by
 * the current and original price, then a two-colour brand-and-name label. The card gets an
 * elevation only once its image is ready, so cards whose image fails to load stay flat. Each bind
 * replaces the click listener.
 */
package app.feed.products

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.R
import app.core.formatPrice
import app.product.search.Product
import bindings.bindView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProductCardView(context: Context) : ConstraintLayout(context) {

  private val imageView: ImageView by bindView(R.id.item_product_image)
  private val priceTv: TextView by bindView(R.id.price_view)
  private val originalPriceTv: TextView by bindView(R.id.original_price_view)
  private val nameTv: TextView by bindView(R.id.product_name_view)

  private val requestManager = Glide.with(this)

  init {
    LayoutInflater.from(context).inflate(R.layout.card_product, this, true)
    // The foreground is set only on API 23 and above, where View.setForeground exists; older
    // devices show no foreground drawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      foreground = AppCompatResources.getDrawable(context, R.drawable.product_card_foreground)
    }
    // The original price is always drawn struck through.
    originalPriceTv.paintFlags = originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
  }

  fun bind(product: Product, listener: (Product) -> Unit) {

    // Reset first so a re-bound card shows no shadow until its new image finishes loading.
    ViewCompat.setElevation(imageView, 0f)
    requestManager
        .load(product.images.firstOrNull()?.findClosest(300)?.url)
        .placeholder(R.color.image_placeholder).centerCrop().listener(object : RequestListener<Drawable> {
      // Returning false lets Glide go on with its own failure handling; the elevation stays at 0.
      override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
          false

      override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource,
                                   isFirstResource: Boolean): Boolean {
        // Returning false after this still lets Glide set the drawable into imageView.
        ViewCompat.setElevation(imageView, resources.getDimension(R.dimen.elevation_low))
        return false
      }
    }).into(imageView)

    // A missing price shows the no-price string in gray_54; a present price is formatted and shown
    // in gray_34.
    priceTv.text = product.price?.let { it.formatPrice() } ?: priceTv.context.getString(R.string.product_no_price)
    priceTv.setTextColor(ContextCompat.getColor(priceTv.context,
        if (product.price == null) R.color.gray_54 else R.color.gray_34))
    // A null originalPrice clears the text, so no stale value from an earlier bind remains.
    originalPriceTv.text = product.originalPrice?.let { it.formatPrice() }

    val nameText = SpannableStringBuilder(product.brand.name).append(" ").append(product.name)
    // With brand "Acme" and name "Mug", the text is "Acme Mug": characters 0 to 4 take gray_34,
    // and 4 to 8, including the space, take gray_54.
    nameText.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(nameTv.context, R.color.gray_34)), 0, product.brand.name.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    nameText.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(nameTv.context, R.color.gray_54)), product.brand.name.length,
        nameText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


    nameTv.text = nameText

    setOnClickListener { listener(product) }
  }
}
