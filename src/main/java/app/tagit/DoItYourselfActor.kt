/*
 * Turns each domain action into a stream of effects for the reducer, delivered on the given main
 * scheduler. Validation and clearing answer at once with a single effect, while tagging calls the
 * product interactor and emits loading first, then a created or error effect. The current state
 * passed to invoke is not read.
 */
package app.tagit

import app.model.Response
import app.product.search.DomainProductCreate
import app.product.search.Product
import io.reactivex.Observable
import io.reactivex.Scheduler
import product.ProductInteractor

class DoItYourselfActor(
    private val productUseCase: ProductInteractor,
    private val product: DomainProductCreate,
    private val main: Scheduler
) :
    (DoItYourselfFormState, DoItYourselfAction) -> Observable<out DoItYourselfEffect> {
  override fun invoke(
      state: DoItYourselfFormState,
      action: DoItYourselfAction
  ): Observable<out DoItYourselfEffect> {
    return when (action) {
      is DoItYourselfAction.ValidateFields -> validateFields(action)
      is DoItYourselfAction.ClearForm -> Observable.just(DoItYourselfEffect.ResetForm)
      is DoItYourselfAction.TagProduct -> createProduct(action)
    }.observeOn(main)
  }

  private fun String?.isNotBlank(): Boolean {
    if (this == null || this.isBlank()) return false
    return true
  }

  /**
   * Only a price that passes validation is sent; otherwise the amount is null. Errors from the
   * call become ShowError instead of ending the stream.
   */
  private fun createProduct(action: DoItYourselfAction.TagProduct): Observable<DoItYourselfEffect> {
    return productUseCase.createProduct(
            product.create(
                productName = action.productName,
                productAmount =
                    if (isValidPrice(action.price, maxPrice)) parsePrice(action.price) else null,
                currency = action.currency,
                productImages = action.images))
        .toObservable()
        .map { mapToUpdateFormEffect(it) }
        .startWith(DoItYourselfEffect.ShowLoading)
        .onErrorReturn { DoItYourselfEffect.ShowError }
  }

  private fun mapToUpdateFormEffect(
      it: Response<Product, Boolean>
  ): DoItYourselfEffect {
    // Success needs both a true response state and a non-null payload; anything else is shown as
    // an error.
    return if (it.responseState && it.payload != null) {
      DoItYourselfEffect.ProductCreated(it.payload!!)
    } else {
      DoItYourselfEffect.ShowError
    }
  }

  private fun validateFields(action: DoItYourselfAction.ValidateFields): Observable<DoItYourselfEffect> {
    val isValidProductName = action.productName.isNotBlank()

    val isValidPrice = isValidPrice(action.price, maxPrice)
    // An empty price is allowed; a filled-in price must be valid too.
    val isTagButtonEnabled =
        if (action.price.isEmpty()) {
          // For example, name "Lamp" with price "" enables the button even though isValidPrice is
          // false, while price "abc" keeps it disabled.
          isValidProductName
        } else {
          isValidProductName && isValidPrice
        }
    return Observable.just(
        DoItYourselfEffect.UpdateForm(isValidProductName, isValidPrice, isTagButtonEnabled))
  }
}
