/*
 * Inflates a product thumbnail that loads its image through Glide and shows a superlinks badge
 * only for commission products when the user status allows it. The card is raised only after the
 * image loads, and a click reports just the product id.
 */
package app.feed.products

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.R
import app.profiles.ContestType
import app.utils.SuperLinkBindings
import bindings.bindView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProductImageView(context: Context) : FrameLayout(context) {

  private val imageView: ImageView by bindView(R.id.product_image)
  private val superLink: ImageView by bindView(R.id.superlinks)

  private val requestManager = Glide.with(this)

  init {
    LayoutInflater.from(context).inflate(R.layout.view_product_image, this, true)
  }

  fun bind(product: ProductImageViewModel, listener: (String) -> Unit, userStatus: ContestType) {

    // Reset so a recycled row shows no shadow until its new image is ready.
    ViewCompat.setElevation(imageView, 0f)

    // The badge needs both hasCommission and a status of WITH_SUPERLINKS or WITH_REWARDS; any
    // other status, including REGULAR, hides it.
    if (product.hasCommission && (userStatus == ContestType.WITH_SUPERLINKS || userStatus == ContestType.WITH_REWARDS)) {
        superLink.visibility = View.VISIBLE
        SuperLinkBindings.bind(superLink, userStatus)
    } else {
        superLink.visibility = View.GONE
    }

    requestManager.load(product.image).placeholder(R.color.image_placeholder).centerCrop().listener(object : RequestListener<Drawable> {
      // Returning false leaves failure handling to Glide; elevation stays at 0.
      override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

      override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        ViewCompat.setElevation(imageView, resources.getDimension(R.dimen.elevation_low))
        return false
      }
    }).into(imageView)

    setOnClickListener { listener(product.id) }
  }
}
