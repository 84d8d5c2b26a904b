/*
 * Shows one product's images, price, name and brand, and turns taps into ProductDetailEvent values
 * on the events relay. onCreate reads the product from the intent extra and injects dependencies
 * through the application's component. Only then does it bind the views, because setImages and
 * bindPrice need requestManager and displayWidth. The presenter is added as a lifecycle observer
 * last and reacts to the events; returnResult hands the product back to the caller. The my-items
 * flag decides whether the toolbar menu appears and what the tag button says and does.
 */
package com.b21.feature.simpleproductdetail.presentation.simpleproductdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import bindings.bindView
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.presentation.base.view.BrandView
import app.di.simpleproductdetail.ProductDetailComponentProvider
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.ProductDetailEvent.Finish
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.ProductDetailEvent.MenuOpen
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.ProductDetailEvent.SeeCombines
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import contract.SimpleProductDetailView
import app.product.search.Product
import app.share.model.Product as ProductDto
import app.core.formatPrice
import imagegallery.ImageListAdapter
import javax.inject.Inject
import resources.R

class SimpleProductDetailActivity : BaseActivity(), ImageListAdapter.ItemClickListener, SimpleProductDetailView,
  Toolbar.OnMenuItemClickListener {

  companion object {
    fun newIntent(context: Context, product: Product): Intent =
      Intent(context, SimpleProductDetailActivity::class.java).apply {
        putExtra("extra_product", ProductDto(product))
      }
    /**
     * Same as newIntent but also sets the my-items flag, which adds the toolbar menu and turns the
     * tag button into see-combines.
     */
    fun newIntentForMyItems(context: Context, product: Product) =
      Intent(context, SimpleProductDetailActivity::class.java).apply {
        putExtra("extra_product", ProductDto(product))
        putExtra("extra_is_my_items", true)
      }
  }
  
  private val toolbar by bindView<Toolbar>(R.id.toolbar)
  private val viewPager by bindView<ViewPager2>(R.id.view_pager)
  private val tabLayout by bindView<TabLayout>(R.id.tab_layout)
  private val ofsViews by bindView<Group>(R.id.ofs_views)
  private val price by bindView<TextView>(R.id.price)
  private val originalPrice by bindView<TextView>(R.id.original_price)
  private val productName by bindView<TextView>(R.id.product_name)
  private val brandView by bindView<BrandView>(R.id.brand_view)
  private val tagButton by bindView<Button>(R.id.tag_button)

  @Inject
  lateinit var requestManager: RequestManager
  /**
   * The presenter only subscribes between onResume and onPause, and a PublishRelay drops any event
   * sent with no subscriber.
   */
  override val events: PublishRelay<ProductDetailEvent> = PublishRelay.create()
  @Inject
  lateinit var presenter: SimpleProductDetailPresenter
  @Inject
  @JvmField
  var displayWidth: Int = 0

  private lateinit var product: Product
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_simple_product_detail)
    // The !! throws if the activity starts without the product extra, so it should be started
    // through newIntent or newIntentForMyItems.
    val dto = intent.getParcelableExtra<ProductDto>("extra_product")!!
    product = dto.toDomain()
    val isMyItems = intent.getBooleanExtra("extra_is_my_items", false)

    (applicationContext as ProductDetailComponentProvider)
      .simpleProductDetailComponent
      .builder()
      .activity(this)
      .view(this)
      .product(product)
      .build()
      .inject(this)

    setupToolbar(isMyItems)
    tagButton.apply { 
      if (isMyItems) { 
        text = getString(R.string.see_combines)
        setOnClickListener { events.accept(SeeCombines(product.id)) }
      } else {
        text = getString(R.string.tag_product)
        setOnClickListener { events.accept(Finish) }
      }
    }
    // For each image this picks the variant closest to displayWidth, which is set only by the
    // inject call above.
    val imagesUrls = product.images.map { it.findClosest(displayWidth).url }
    setImages(imagesUrls)
    // The tabs serve only as page indicators, so the configure callback leaves them without text.
    TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
    updateTabsVisibility(imagesUrls)
    bindPrice()

    brandView.bindBrand(product.brand)

    lifecycle.addObserver(presenter)
  }
  
  override fun onMenuItemClick(item: MenuItem): Boolean =
    if(item.itemId == R.id.action_menu) {
      events.accept(MenuOpen)
      true
    } else false

  /**
   * Sends the product back with RESULT_OK under the same extra key newIntent uses, then closes the
   * screen.
   */
  override fun returnResult() {
    Intent().run {
      putExtra("extra_product", ProductDto(product))
      setResult(Activity.RESULT_OK, this)
      finish()
    }
  }

  override fun onItemClick(imagesUrls: List<String>, position: Int) {

  }
  
  /**
   * Reuses the pager's ImageListAdapter if one is already set, otherwise creates and attaches one,
   * then replaces its items.
   */
  private fun setImages(imagesUrls: List<String>) {
    val adapter = (viewPager.adapter as? ImageListAdapter) ?: ImageListAdapter(
      requestManager,
      this
    )
    if(viewPager.adapter == null)
      viewPager.adapter = adapter
    adapter.items = imagesUrls
  }
  
  private fun bindPrice() {
    price.text = product.price?.formatPrice() ?: getString(R.string.no_price)
    // A null price shows the no-price text in the price_missing colour instead of a formatted
    // amount.
    price.setTextColor(ContextCompat.getColor(this, if (this.product.price == null) R.color.price_missing else R.color.price))
    originalPrice.apply {
      // The strike-through flag is ORed into the existing flags, and a null original price leaves
      // the text empty.
      paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      text = product.originalPrice?.formatPrice()
    }
    productName.text = product.name
  }
  
  private fun updateTabsVisibility(imagesUrls: List<String>) {
    // Tabs are hidden only when there is exactly one image; with zero images they stay visible.
    tabLayout.visibility = if (imagesUrls.size == 1) View.GONE else  View.VISIBLE
    ofsViews.visibility = if(product.shoppable) View.VISIBLE else View.GONE
  }
  
  /**
   * The parameter is the my-items flag. The menu and its listener are set up only when it is true,
   * while back navigation is always wired.
   */
  private fun setupToolbar(otherUser: Boolean) {
    if(otherUser) {
      toolbar.run {
        inflateMenu(R.menu.simple_product_detail)
        menu.findItem(R.id.action_menu).isVisible = true
        setOnMenuItemClickListener(this@SimpleProductDetailActivity)
      }
    }
    toolbar.setNavigationOnClickListener { onBackPressed() }
  }

  /**
   * The application's provider builds this component; onCreate calls all four builder setters
   * before build and inject.
   */
  interface Component {
    fun inject(activity: SimpleProductDetailActivity)

    interface Builder {
      fun activity(activity: BaseActivity): Builder

      fun product(product: Product): Builder

      fun build(): Component

      fun view(view: SimpleProductDetailView): Builder
    }
  }
}
