package contract

import com.b21.feature.simpleproductdetail.presentation.simpleproductdetail.ProductDetailEvent
import io.reactivex.Observable

/**
 * The simple product detail screen as its presenter sees it: the events it sends, and the result
 * it returns to the screen that opened it.
 */
interface SimpleProductDetailView {
  val events: Observable<ProductDetailEvent>

  fun returnResult()
}
