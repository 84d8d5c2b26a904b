/*
 * Wires the form feature: view actions are mapped to domain actions, the actor turns them into
 * effects, and the reducer applies those effects to state. On start, the initial action provider
 * validates the product's existing name and amount.
 */
package app.tagit

import app.product.search.DomainProductCreate
import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.Scheduler
import product.ProductInteractor

open class DoItYourselfViewModel(
    productUseCase: ProductInteractor,
    product: DomainProductCreate,
    main: Scheduler
) :
    BaseFeature<DoItYourselfViewAction, DoItYourselfAction, DoItYourselfEffect, DoItYourselfFormState, Nothing>(
        initialState(product),
        InitialActionProvider(product),
        ViewActionMapper::toDomainAction,
        DoItYourselfActor(productUseCase, product, main),
        DoItYourselfReducer()) {

  companion object {
    /**
     * Starts in a loading state with everything invalid, and the first UpdateForm from the initial
     * validation clears loading. The image shows only when the product has images.
     */
    private fun initialState(product: DomainProductCreate) =
        DoItYourselfFormState(
            isValidProductName = false,
            isValidPrice = false,
            isProductImageVisible = product.images.isNullOrEmpty().not(),
            isTagItButtonEnabled = false,
            productCreated = null,
            isLoading = true,
            isError = false)
  }

  private object ViewActionMapper {
    /**
     * A one-to-one mapping that copies each field unchanged.
     */
    fun toDomainAction(it: DoItYourselfViewAction): DoItYourselfAction {
      return when (it) {
        is DoItYourselfViewAction.AddProductInfo ->
            DoItYourselfAction.ValidateFields(it.productName, it.price)
        is DoItYourselfViewAction.ClearClicked -> DoItYourselfAction.ClearForm
        is DoItYourselfViewAction.ClickTagIt ->
            DoItYourselfAction.TagProduct(it.productName, it.price, it.currency, it.images)
      }
    }
  }
}
