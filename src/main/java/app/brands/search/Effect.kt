/*
 * Each effect is a reducer from the previous state to the next. Every effect except RetrieveError
 * ignores the previous state and simply replaces it.
 */
package app.brands.search

import app.model.Page
import brand.Brand

sealed class Effect : Function1<BrandsState, BrandsState> {

    data class BrandsReceived(val brands: Page<List<Brand>>) : Effect() {
        override fun invoke(previousState: BrandsState): BrandsState = BrandsState.Data(brands)
    }

    object LoadingDefaultBrands: Effect() {
        override fun invoke(previousState: BrandsState): BrandsState = BrandsState.DefaultBrandsState.DefaultLoading
    }

    data class DefaultBrandsReceived(val brands: List<Brand>): Effect() {
        override fun invoke(previousState: BrandsState): BrandsState = BrandsState.DefaultBrandsState.Data(brands)
    }
    object Loading : Effect() {
        override fun invoke(previousState: BrandsState): BrandsState = BrandsState.LoadingState
    }

    object RetrieveError : Effect() {
        override fun invoke(previousState: BrandsState): BrandsState {
            // RetrieveError is valid only from LoadingState or DefaultLoading. From Data,
            // ErrorState or DefaultBrandsState.Data it throws IllegalStateException instead of
            // returning a state.
            if(previousState !is BrandsState.LoadingState && previousState !is BrandsState.DefaultBrandsState.DefaultLoading){
                throw IllegalStateException("Cannot handle RetrieveError effect from state $previousState")
            }else{
                return BrandsState.ErrorState
            }
        }
    }
}
