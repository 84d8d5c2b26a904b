/*
 * Folds each effect into a copy of the form state, so every effect except UpdateForm leaves the
 * validity flags untouched.
 */
package app.tagit

class DoItYourselfReducer :
    (DoItYourselfFormState, DoItYourselfEffect) -> DoItYourselfFormState {
  override fun invoke(
      state: DoItYourselfFormState,
      effect: DoItYourselfEffect
  ): DoItYourselfFormState {
    return when (effect) {
      is DoItYourselfEffect.ShowError -> state.copy(isLoading = false, isError = true)
      is DoItYourselfEffect.ShowLoading -> state.copy(isLoading = true, isError = false)
      is DoItYourselfEffect.ResetForm ->
          state.copy(isProductImageVisible = false, isLoading = false, isError = false)
      is DoItYourselfEffect.ProductCreated ->
          state.copy(productCreated = effect.product, isLoading = false, isError = false)
      is DoItYourselfEffect.UpdateForm ->
          state.copy(
              isValidProductName = effect.isValidProductName,
              isValidPrice = effect.isValidPrice,
              isTagItButtonEnabled = effect.isTagButtonEnabled,
              productCreated = null,
              isLoading = false,
              isError = false)
    }
  }
}
