/*
 * Routes the screen's events while it is resumed: Finish returns the result, and the other two
 * events go to the navigator. onResume subscribes and connects, and onPause disposes both.
 */
package com.b21.feature.simpleproductdetail.presentation.simpleproductdetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.ProductDetailEvent.Finish
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.ProductDetailEvent.MenuOpen
import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.ProductDetailEvent.SeeCombines
import contract.SimpleProductDetailView
import app.product.search.Product
import javax.inject.Inject
import navigation.SimpleProductNavigator
import io.reactivex.disposables.CompositeDisposable

open class SimpleProductDetailPresenter @Inject constructor(
  private val view: SimpleProductDetailView,
  private val navigator: SimpleProductNavigator,
  private val displayWidth: Int,
  private val product: Product
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()
  /**
   * publish() shares one upstream subscription, and nothing flows until connect is called below.
   */
  private val events = view.events.publish()

  override fun onResume(owner: LifecycleOwner) {
    // The subscription is added before connect so no event is missed, and errors are rethrown.
    disposables.add(events.toFlowable(io.reactivex.BackpressureStrategy.LATEST).subscribe({
      when (it) {
        is Finish -> view.returnResult()
        is SeeCombines -> navigator.openCombines(it.productId)
        // Passes the first image's variant closest to displayWidth, or null when the product has
        // no images.
        MenuOpen -> navigator.openProductMenu(product, product.images.firstOrNull()?.findClosest(displayWidth)?.url)
      }
    }, { throw RuntimeException(it) }))

    disposables.add(events.connect())
  }

  override fun onPause(owner: LifecycleOwner) {
    // Disposes both the subscription and the connection; onResume creates new ones.
    disposables.clear()
  }
}
