/*
 * Renders product tags as cards and turns taps and swipes on them into TagAction values sent to a
 * single TagListener. The tags list drives the item count and binding, and replacing it redraws
 * every card. Each TagViewHolder looks up its views once and sets up swipe detection in init. On
 * every bind it loads images through the shared RequestManager, shows price, brand and offline
 * state, and rewires its click listeners to the tag just bound.
 */
package com.zenrizo.clean.presentation.post

import android.graphics.Paint
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.analytics2.ProductEventLogger.ProductEventOrigin
import app.core.formatPrice
import com.zenrizo.R
import com.bumptech.glide.RequestManager
import fr.BaseAdapter

class TagAdapter(private val requestManager: RequestManager, private val listener: TagListener) : BaseAdapter<TagAdapter.TagViewHolder>() {

  /**
   * Assigning a new list, even an equal one, calls notifyDataSetChanged, so every visible card is
   * rebound; no per-item diffing is done.
   */
  var tags: List<TagViewModel> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  interface TagListener {
    fun onTagAction(action: TagAction)
  }

  // Reports a downward swipe on a tag card to the listener
  class TagSwipeListener(private val adapter: TagAdapter) : SwipeDetector() {
    /**
     * Only a downward swipe sends SwipeDown and returns true; any other direction returns false
     * and sends nothing.
     */
    override fun onSwipe(direction: SwipeDetector.SwipeDirection): Boolean {
      return when(direction) {
        SwipeDetector.SwipeDirection.DOWN -> {
          adapter.listener.onTagAction(TagAction.SwipeDown)
          true
        }
        else -> false
      }
    }
  }

  /**
   * Inner so that handlers can reach the outer adapter's listener. Each lookup uses !!, so
   * inflating a layout that lacks any of these ids throws as soon as the holder is built.
   */
  inner class TagViewHolder(private val view: View, private val requestManager: RequestManager) : BaseAdapter.BaseViewHolder(view) {
    private val tagImage: ImageView = view.findViewById<ImageView>(R.id.item_tag_image)!!
    private val priceText: TextView = view.findViewById<TextView>(R.id.item_tag_price)!!
    private val originalPriceText: TextView = view.findViewById<TextView>(R.id.item_tag_original_price)!!
    private val nameText: TextView = view.findViewById<TextView>(R.id.item_tag_name)!!
    private val ofsBackground: View = view.findViewById<View>(R.id.item_tag_ofs_bg)!!
    private val ofsText: View = view.findViewById<View>(R.id.item_tag_ofs_text)!!
    private val similarButton: View = view.findViewById<View>(R.id.item_tag_similar_btn)!!
    private val buyButton: Button = view.findViewById<Button>(R.id.item_tag_buy_btn)!!
    private val viewMoreButton: Button = view.findViewById<Button>(R.id.item_tag_view_more_btn)!!
    private val brandNameText: TextView = view.findViewById<TextView>(R.id.item_tag_brand_name)!!
    private val brandImage: ImageView = view.findViewById<ImageView>(R.id.item_tag_brand_image)!!
    private val imageContainer: FrameLayout = view.findViewById<FrameLayout>(R.id.item_tag_img_container)!!
    private val addToWishlistButton: ImageView = view.findViewById<ImageView>(R.id.item_tag_add_to_wishlist)!!

    init {
      // The strike-through flag is set once here because it persists across every later rebind of
      // this holder.
      originalPriceText.paintFlags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      brandImage.setColorFilter(ContextCompat.getColor(view.context, R.color.dark1))
      val detector = GestureDetector(view.context, TagSwipeListener(this@TagAdapter))
      // The detector's result is returned as the touch listener's result, so a touch the detector
      // reports as handled counts as consumed.
      itemView.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    private fun onSimilarClick(adapter: TagAdapter, tag: TagViewModel, v: View) {
      adapter.listener.onTagAction(TagAction.SimilarProductsClick(tag))
    }

    private fun onBuyClick(adapter: TagAdapter, tag: TagViewModel, v: View) {
      adapter.listener.onTagAction(TagAction.BuyWebViewClick(tag))
    }

    /**
     * Button and card clicks both send ViewMoreClick with the image container as the view; only
     * the origin, BUTTON or CARD, tells them apart.
     */
    private fun onViewMoreClick(adapter: TagAdapter, tag: TagViewModel, holder: TagViewHolder, v: View) {
      adapter.listener.onTagAction(TagAction.ViewMoreClick(tag, ProductEventOrigin.BUTTON, holder.imageContainer))
    }

    private fun onCardClick(adapter: TagAdapter, tag: TagViewModel, holder: TagViewHolder, v: View) {
      adapter.listener.onTagAction(TagAction.ViewMoreClick(tag, ProductEventOrigin.CARD, holder.imageContainer))
    }

    private fun onWishlistClick(adapter: TagAdapter, tag: TagViewModel, v: View) {
      // The activated state flips at once, but the action carries isWishlistedByMe read from the
      // tag captured at bind, not the new state: on a first tap, a tag bound as true shows
      // inactive and sends true.
      v.isActivated = !v.isActivated
      adapter.listener.onTagAction(TagAction.WishListActionClick(tag.product.id, tag.id, tag.product.isWishlistedByMe))
    }

    fun bind(tag: TagViewModel) {
      val image = tag.product.images.firstOrNull()
      // Falls back to the post image when the product has no usable image
      val imageUrl = image?.findClosest(PREVIEW_WIDTH)?.url
              ?: tag.postImage?.findClosest(PREVIEW_WIDTH)?.url

      @DrawableRes
      val placeholderDrawableResId: Int = if (imageUrl == null) R.drawable.error else R.color.gray2
      val request = requestManager.load(imageUrl).placeholder(placeholderDrawableResId).centerCrop()
      request.into(tagImage)

      // Brand image and brand name are exclusive, and both branches set both visibilities because
      // a recycled holder may still show the other one.
      if (tag.product.brand.image != null) {
        brandNameText.visibility = View.GONE
        brandImage.visibility = View.VISIBLE
        val brandRequest = requestManager.load(tag.product.brand.image)
        brandRequest.centerCrop().into(brandImage)
      } else {
        brandNameText.text = tag.product.brand.name
        brandNameText.visibility = View.VISIBLE
        brandImage.visibility = View.GONE
      }

      addToWishlistButton.isActivated = tag.product.isWishlistedByMe

      // A missing price shows the no_price string in the dim color, while a present price is
      // formatted and drawn in black.
      val priceTextText = tag.product.price?.formatPrice()
              ?: priceText.context.getString(R.string.no_price)
      priceText.text = priceTextText
      priceText.setTextColor(ContextCompat.getColor(priceText.context, tag.product.price?.let { R.color.black } ?: R.color.dim))

      // A null original price sets null text, clearing any struck-through value left from a
      // previous tag.
      originalPriceText.text = tag.product.originalPrice?.formatPrice()
      nameText.text = tag.product.name

      // Offline products show the overlay, its text and the similar button and hide buy; online
      // products get the reverse.
      val ofs = tag.product.isOffline

      ofsBackground.visibility = if (ofs) {
        View.VISIBLE
      } else {
        View.GONE
      }
      ofsText.visibility = if (ofs) {
        View.VISIBLE
      } else {
        View.GONE
      }
      similarButton.visibility = if (ofs) {
        View.VISIBLE
      } else {
        View.GONE
      }
      // Listeners are reassigned on every bind, so each lambda captures the tag now shown rather
      // than one from an earlier use of this recycled holder.
      similarButton.setOnClickListener { onSimilarClick(this@TagAdapter, tag, it) }

      buyButton.setText(R.string.buy)
      buyButton.visibility = if (ofs) {
        View.GONE
      } else {
        View.VISIBLE
      }
      buyButton.setOnClickListener { onBuyClick(this@TagAdapter, tag, it) }
      viewMoreButton.setOnClickListener { onViewMoreClick(this@TagAdapter, tag, this@TagViewHolder, it) }

      itemView.setOnClickListener { onCardClick(this@TagAdapter, tag, this@TagViewHolder, it) }

      addToWishlistButton.setOnClickListener { onWishlistClick(this@TagAdapter, tag, it) }
    }
  }

  companion object {
    /**
     * Target width passed to findClosest when picking the product or post preview image.
     */
    private const val PREVIEW_WIDTH = 300
  }

  override fun getItemCount(): Int {
    return tags.size
  }

  override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
    // Indexes tags directly, so position must lie within the list whose size getItemCount reports.
    holder.bind(tags[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
    // Passing parent supplies layout params, while attachToRoot false leaves adding the view to
    // the adapter's host.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_view, parent, false)
    return TagViewHolder(view, requestManager)
  }
}
