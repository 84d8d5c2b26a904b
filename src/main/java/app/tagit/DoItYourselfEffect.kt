/*
 * Effects the actor emits and the reducer folds into form state: validity flags, loading, error,
 * reset, and a created product.
 */
package app.tagit

import app.product.search.Product

sealed class DoItYourselfEffect {
  data class UpdateForm(
      val isValidProductName: Boolean,
      val isValidPrice: Boolean,
      val isTagButtonEnabled: Boolean
  ) : DoItYourselfEffect()

  object ShowLoading : DoItYourselfEffect()
  object ShowError : DoItYourselfEffect()
  object ResetForm : DoItYourselfEffect()
  data class ProductCreated(val product: Product) : DoItYourselfEffect()
}
