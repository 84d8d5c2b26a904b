/*
 * Lets the user fill in a product's name, price and currency before tagging it. onCreate reads the
 * product from the launch intent, injects a presenter built with it, fills the form, and then
 * registers the presenter as a lifecycle observer. The presenter subscribes to `wishes`, the
 * stream of user actions, and pushes form states back through `render`. `render` shows or hides
 * progress, the image, the validation icons and the button. Once a state carries a created
 * product, the activity returns it to its caller as RESULT_OK.
 */
package com.zenrizo.clean.presentation.share.doityourself

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.base2.BaseComponentActivity
import bindings.bindView
import com.zenrizo.clean.presentation.base.control.InputBox
import com.bumptech.glide.RequestManager
import currency.AmountInputFilter
import currency.CurrencyAdapter
import currency.currencies
import currency.WishesScreen
import app.product.search.Product as DomainProduct
import app.product.search.DomainProductCreate
import app.share.model.Product
import app.share.model.ProductCreate
import io.reactivex.Observable
import res.R
import app.tagit.DoItYourselfFormState
import app.tagit.DoItYourselfViewAction
import java.util.Currency
import javax.inject.Inject
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.itemSelections

class DoItYourselfActivity : BaseComponentActivity(), WishesScreen {

  companion object {
    /**
     * The same key carries the incoming ProductCreate and the outgoing Product result.
     */
    private const val EXTRA_PRODUCT = "extra_product"

    fun createIntent(context: Context, product: DomainProductCreate): Intent =
        Intent(context, DoItYourselfActivity::class.java).apply {
          putExtra(EXTRA_PRODUCT, ProductCreate(product))
        }
  }

  /**
   * Assigned in onCreate and later read by the tag-it action, so it must be set before `wishes` is
   * subscribed.
   */
  private lateinit var productImages: List<String>

  @Inject
  lateinit var presenter: DoItYourselfPresenter

  @Inject
  lateinit var requestManager: RequestManager

  private val progressLayout: FrameLayout by bindView(R.id.progress_layout)
  private val toolbar: Toolbar by bindView(R.id.shopping_bag_toolbar)
  private val imageContainer: CoordinatorLayout by bindView(R.id.product_image_container)

  private val productImage: ImageView by bindView(R.id.product_image)
  private val removeImage: ImageView by bindView(R.id.product_image_remove)
  private val brandName: TextView by bindView(R.id.product_name)
  private val productNameValidationChecker: ImageView by bindView(R.id.product_name_validation_ok)
  private val nameInput: InputBox by bindView(R.id.product_name_input)
  private val priceValidationChecker: ImageView by bindView(R.id.product_price_validation_ok)
  private val priceInput: InputBox by bindView(R.id.product_price_input)
  private val currencySelector: AppCompatSpinner by bindView(R.id.product_price_currency)
  private val tagItBtn: Button by bindView(R.id.share_tag_it_do_it_yourself)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_shopping_bag)

    // The !! throws if the activity is started without this extra, so callers should build the
    // intent with createIntent.
    val product = intent.getParcelableExtra<ProductCreate>(EXTRA_PRODUCT)!!.toDomain()

    // Injection has to finish here, because the presenter is first used when it is added as a
    // lifecycle observer below.
    activityUtils
        .doItYourselfComponentBuilder()
        .withView(this)
        .withProduct(product)
        .build()
        .inject(this)
    toolbar.setNavigationOnClickListener { finish() }
    toolbar.setTitleTextColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.white, null))

    val adapter = CurrencyAdapter(this, currencies)
    currencySelector.adapter = adapter

    brandName.text = product.brandName
    productImages = product.images
    // Only the first image is loaded; with an empty list nothing is loaded into the view.
    if (productImages.isNotEmpty()) {
      requestManager.load(productImages[0])
          .placeholder(R.drawable.product_placeholder)
          .centerCrop()
          .into(productImage)
    }

    nameInput.setCharCounterVisible(false)
    priceInput.setCharCounterVisible(false)
    priceInput.addFilter(AmountInputFilter())
    priceInput.setText(product.amount?.toPlainString())
    nameInput.setText(product.name)
    // This is registered after the views are filled, so the presenter sets the currency and
    // subscribes only to a populated form.
    lifecycle.addObserver(presenter)
  }

  private fun showMessageDialog() = AlertDialog.Builder(this)
      .setMessage(R.string.share_it_error)
      .setPositiveButton(android.R.string.ok) { di, _ -> di.dismiss() }
      .create()
      .show()

  /**
   * Each read of this property builds new streams.
   */
  override val wishes: Observable<DoItYourselfViewAction>
    get() {

      // skip(1) drops the first value from each source, so the prefilled text and the initial
      // spinner selection are not reported as edits. The map reads both fields at event time
      // instead of using the emitted value, and share lets the three sources drive one upstream.
      val changes = Observable.merge(nameInput.editTextObservable.skip(1.toLong()),
          priceInput.editTextObservable.skip(1.toLong()),
          currencySelector.itemSelections().skip(1.toLong()))
          .map { DoItYourselfViewAction.AddProductInfo(nameInput.text, priceInput.text) }
          .share()

      val discard = removeImage.clicks().map { DoItYourselfViewAction.ClearClicked }

      // The action also carries the image list, so a discard followed by tag-it still sends
      // whatever productImages holds.
      val tagIt = tagItBtn.clicks()
          .map {
            // The cast holds because the spinner adapter is built only from
            // currencies.
            DoItYourselfViewAction.ClickTagIt(nameInput.text, priceInput.text,
                currencySelector.selectedItem as Currency, productImages)
          }

      return Observable.merge(changes, discard, tagIt)
    }

  /**
   * A currency missing from the list is ignored and the current selection stays; for example,
   * indexOf returns -1 and nothing changes.
   */
  override fun setCurrency(currency: Currency) {
    val index = currencies.indexOf(currency)
    if (index >= 0) currencySelector.setSelection(index)
  }

  override fun render(state: DoItYourselfFormState) {

    // Even after the finish is requested, the rest of the state is still applied below.
    state.productCreated?.let(this::finishWithProduct)

    if (state.isLoading) {
      progressLayout.visibility = View.VISIBLE
    } else {
      progressLayout.visibility = View.GONE
    }

    if (state.isProductImageVisible) {
      imageContainer.visibility = View.VISIBLE
    } else {
      // INVISIBLE rather than GONE keeps the image area's space in the layout.
      imageContainer.visibility = View.INVISIBLE
    }

    // A new dialog opens on every render whose state has isError set.
    if (state.isError) {
      showMessageDialog()
    }

    setValidationIcon(productNameValidationChecker, state.isValidProductName)
    setValidationIcon(priceValidationChecker, state.isValidPrice)

    if (state.isTagItButtonEnabled) {
      tagItBtn.visibility = View.VISIBLE
    } else {
      tagItBtn.visibility = View.INVISIBLE
    }
  }

  /**
   * Wraps the domain product in the parcelable Product so it can travel in the result intent.
   */
  private fun finishWithProduct(product: DomainProduct) {
    val data = Intent()
    data.putExtra(EXTRA_PRODUCT, Product(product))
    setResult(Activity.RESULT_OK, data)
    finish()
  }

  private fun setValidationIcon(view: ImageView, isValid: Boolean) {
    if (isValid) {
      view.setImageDrawable(
          androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_check_input_validated))
    } else {
      view.setImageDrawable(
          androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_close_input_not_validated))
    }
  }

  interface DoItYourselfComponent {

    fun inject(activity: DoItYourselfActivity)

    interface Builder {
      fun withView(view: WishesScreen): Builder
      fun withProduct(product: DomainProductCreate): Builder
      fun build(): DoItYourselfComponent
    }
  }
}
