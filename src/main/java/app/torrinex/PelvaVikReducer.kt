/*
 * Folds effects into state. Loading sets the flag, and Failed clears it but keeps the old brands
 * and query. UpdatedData replaces the brands, query and status and clears the flag.
 */
package app.torrinex

class PelvaVikReducer : (PelvaVikState, PelvaVikEffect) -> PelvaVikState {

    override fun invoke(state: PelvaVikState, effect: PelvaVikEffect): PelvaVikState {
        return when (effect) {
            is PelvaVikEffect.UpdatedData -> state.copy(
                brands = effect.brands, query = effect.query, isLoading = false, userStatus = effect.userStatus
            )
            PelvaVikEffect.Loading -> state.copy(isLoading = true)
            PelvaVikEffect.Failed -> state.copy(isLoading = false)
        }
    }
}
