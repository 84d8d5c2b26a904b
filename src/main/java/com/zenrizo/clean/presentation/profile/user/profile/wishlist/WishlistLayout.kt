/*
 * A view that shows wishlist products in a two-column grid and turns user actions into intents for
 * its presenter. The factory injects the view through the app component's wishlist builder and
 * then calls setup. setup inflates the layout and installs the grid, which the bindView lookups
 * and the scroll mapping depend on. render picks progress, retry, empty placeholder or list from
 * each WishlistState. wishes merges relay-driven product clicks and refreshes with scroll
 * positions and retry taps. The presenter observes the lifecycle only while the view is attached
 * to a window.
 */
package com.zenrizo.clean.presentation.profile.user.profile.wishlist

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.EventSource
import app.products.filters.ProductListAdapter
import com.bumptech.glide.RequestManager
import dagger.BindsInstance
import dagger.Subcomponent
import app.di2.AppComponent
import javax.inject.Inject
import app.di3.ObjectWatcher
import app.model.Page
import app.product.search.Product
import app.core.Refreshable
import res.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxbinding3.view.clicks
import bindings.bindView
import app.widget.HalfTopSpacingDecoration
import app.widget.ViewUtils
import wishlist3.WishlistState

class WishlistLayout(context: Context) : ConstraintLayout(context), WishlistViewContract, ProductListAdapter.ProductListener, Refreshable {

  private val recyclerView: RecyclerView by bindView(R.id.layout_profile_wishlist_recyclerview)
  private val progressView: ContentLoadingProgressBar by bindView(R.id.layout_profile_wishlist_progress)
  private val emptyPlaceholderGroup: Group by bindView(R.id.profile_wishlist_empty_group)
  private val retryBtn: Button by bindView(R.id.layout_profile_wishlist_try_again_button)
  @Inject lateinit var presenter: WishlistPresenter
  @Inject lateinit var refWatcher: ObjectWatcher
  @Inject lateinit var lifecycle: Lifecycle
  @Inject internal lateinit var requestManager: RequestManager


  /**
   * Feeds intents that come from callbacks, product clicks and refresh, into wishes. A
   * PublishRelay never emits errors or completion, so it cannot end that merged stream.
   */
  private val intentRelay: Relay<WishlistViewContract.WishlistIntent> = PublishRelay.create()

  /**
   * The first call creates an adapter and attaches it only after products are set. Later calls
   * reuse the attached one.
   */
  private fun showWishes(page: Page<List<Product>>, showPostCell: Boolean) {
    val adapter = recyclerView.adapter as? ProductListAdapter
        ?: ProductListAdapter(requestManager, this)
    val caption = if (showPostCell) context.getString(R.string.post_cell_title) else null
    // A null or empty page.next tells the adapter there are no more pages.
    adapter.setProducts(page.data, page.next.isNullOrEmpty().not(), caption)

    if (recyclerView.adapter == null) {
      recyclerView.adapter = adapter
    }
  }

  /**
   * Each scroll event maps to the last visible adapter position. The cast needs the
   * GridLayoutManager that setup installs and throws if none is set.
   */
  private fun recyclerViewScrollEvents(): Observable<WishlistViewContract.WishlistIntent.RecyclerViewScroll> =
    recyclerView.scrollEvents()
        .map { (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition() }
        .map { WishlistViewContract.WishlistIntent.RecyclerViewScroll(it) }


  /**
   * A new merged Observable is built on every read, so each subscriber gets its own click and
   * scroll bindings. Only the relay is shared between them.
   */
  override val wishes: ObservableSource<WishlistViewContract.WishlistIntent>
    get() {
      val retryClicks = retryBtn.clicks().map { WishlistViewContract.WishlistIntent.Retry }
      return Observable.merge(intentRelay, recyclerViewScrollEvents(), retryClicks)
    }

  /**
   * showWishes runs even while loading or in error, so the adapter always holds the latest page.
   */
  override fun render(state: WishlistState, showPostCell: Boolean) {
    showWishes(state.page, showPostCell)
    progressView.visibility = if (state.isLoading) VISIBLE else GONE
    retryBtn.visibility = if (state.isError) VISIBLE else GONE
    // The list shows only for a loaded, non-empty page, and the placeholder only for a loaded,
    // empty one. Error or loading hides both: with isLoading and 5 items, only the progress bar
    // shows.
    recyclerView.visibility = if (state.isError || state.isLoading || state.page.data.isEmpty())
      GONE else VISIBLE
    emptyPlaceholderGroup.visibility = if (state.isError || state.isLoading || state.page.data.isNotEmpty())
      GONE else VISIBLE
  }

  fun setup() {
    LayoutInflater.from(context).inflate(R.layout.layout_profile_wishlist, this, true)
    recyclerView.addItemDecoration(HalfTopSpacingDecoration(context.resources.getDimensionPixelSize(R.dimen.profile_wishlist_offset)))
    // Two spans per row. The lookup asks the attached ProductListAdapter for each position's span
    // size, so the cast fails if a layout pass runs before showWishes attaches an adapter.
    val layoutManager = GridLayoutManager(context, 2)
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        val adapter = recyclerView.adapter as ProductListAdapter
        return adapter.getSpanSize(position)
      }
    }
    recyclerView.layoutManager = layoutManager
  }

  /**
   * Shows only the progress bar before any new state arrives, then emits Retry, which the
   * presenter maps to a Clear wish.
   */
  override fun refresh() {
    progressView.visibility = VISIBLE
    ViewUtils.showOnly(listOf(recyclerView, emptyPlaceholderGroup, retryBtn), progressView)
    intentRelay.accept(WishlistViewContract.WishlistIntent.Retry)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // If the lifecycle is already resumed, addObserver dispatches the missed callbacks up to
    // onResume, so the presenter subscribes at once.
    lifecycle.addObserver(presenter)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lifecycle.removeObserver(presenter)
    // Removing the observer first stops further presenter callbacks before this view is passed to
    // refWatcher.
    refWatcher.watch(this)
  }

  override fun onProductViewed(productId: String) {
    //no need to implement
  }

  override fun onProductClick(product: Product, position: Int) {
    // Only the product goes into the intent; the adapter position is dropped.
    intentRelay.accept(WishlistViewContract.WishlistIntent.ProductClick(product))
  }

  /**
   * Binds the view contract and an EventSource as instances. The factory supplies
   * EventSource.WishList.
   */
  @Subcomponent
  interface WishlistLayoutComponent {

    fun inject(view: WishlistLayout)

    @Subcomponent.Builder
    interface WishlistLayoutComponentBuilder {
      @BindsInstance fun view(view: WishlistViewContract): WishlistLayoutComponentBuilder
      @BindsInstance fun source(source: EventSource): WishlistLayoutComponentBuilder
      fun build(): WishlistLayout.WishlistLayoutComponent
    }
  }

  companion object WishlistLayoutFactory {
    fun create(context: Context, appComponent: AppComponent): WishlistLayout {
      val view = WishlistLayout(context)
      appComponent.wishlistBuilder()
          .view(view)
          .source(EventSource.WishList)
          .build()
          .inject(view)
      view.setup()
      return view
    }
  }
}
